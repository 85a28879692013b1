/*
 * Builds the shared Dependencies in onCreate, before any activity runs, and gives CameraX the
 * default Camera2 setup.
 */
package online.lanvavex.app.app

import android.app.Application
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import online.lanvavex.app.di.Dependencies

class App : Application(), CameraXConfig.Provider {
    companion object {
        /**
         * Reading di before onCreate has run throws, because it is lateinit.
         */
        lateinit var di: Dependencies
    }

    override fun onCreate() {
        super.onCreate()
        di = Dependencies(this)
        di.initialize()
    }

    override fun getCameraXConfig(): CameraXConfig = Camera2Config.defaultConfig()
}
