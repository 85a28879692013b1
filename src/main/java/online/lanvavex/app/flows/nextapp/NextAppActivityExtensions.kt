/*
 * Extension functions on NextAppActivity that check and request runtime permissions and open the
 * camera screen. Each request uses a fixed code: 123 for location and notifications, 124 for
 * camera, and 125 for camera and gallery. launchCamera stores the config and sets launchingCamera
 * before the permission check, so both are set even when a permission request is made instead of a
 * launch.
 */
package online.lanvavex.app.flows.nextapp

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import online.lanvavex.app.R
import online.lanvavex.app.app.App
import online.lanvavex.app.flows.camera.CameraFragment
import online.lanvavex.app.utils.errorlog

fun NextAppActivity.requestCameraPermission() {
	if (!hasPermissions(NextAppActivity.cameraPermissionsList))
		requestPermissionsList(NextAppActivity.cameraPermissionsList, 124)
}

fun NextAppActivity.requestCameraAndGalleryPermission() {
	val cameraAndGalleryPermissions = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
	if (!hasPermissions(cameraAndGalleryPermissions))
		requestPermissionsList(cameraAndGalleryPermissions, 125)
}

fun NextAppActivity.requestGeolocationAndNotificationsPermissions() {
	try {
		val locationPermissions = NextAppJavaScriptInterface.locationPermissions.toMutableList()
		// POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so it is
		// requested only there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			locationPermissions.add("android.permission.POST_NOTIFICATIONS")

		if (!hasPermissions(locationPermissions.toTypedArray()))
			requestPermissionsList(locationPermissions.toTypedArray(), 123)
	} catch (e: SecurityException) {
		errorlog("Could not get location due to security exception")
	}
}

fun NextAppActivity.hasPermissions(permissions: Array<String>): Boolean {
	// Below API 23, permissions are granted at install time, so this returns true without
	// checking.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		for (permission in permissions) {
			if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
				return false
		}
	}
	return true
}

fun NextAppActivity.launchTestCamera() {
	launchCamera("{\"showPhotoButton\":false, \"showDoneButton\":false, \"mask_\": \"https://app.example/config/demo/img/mask/selfie.png\", \"minPhotoCount\":1, \"maxPhotoCount\":1, \"headerMessage\": \"headerMessage\", \"retakeText\": \"retakeText\"}")
}

fun NextAppActivity.launchCamera(configJsonStr: String) {
	cameraPendingConfig = configJsonStr
	launchingCamera = true
	if (hasPermissions(NextAppJavaScriptInterface.cameraPermissionsList)) {
		launchCameraFragment(configJsonStr)
	} else requestPermissionsList(NextAppJavaScriptInterface.cameraPermissionsList, 124)
}

fun NextAppActivity.requestPermissionsList(permissionsList: Array<String>,
                                           requestCode: Int) {
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		requestPermissions(permissionsList, requestCode)
	else
		ActivityCompat.requestPermissions(this, permissionsList, requestCode)
}

fun NextAppActivity.launchCameraFragment(configJsonStr: String) {
	// Registers cameraShotsDataListener with App.di before the fragment is created. The fragment's
	// completion value goes to finalizeCamera.
	App.di.addCameraPhotosListener(cameraShotsDataListener)
	startSpinner()
	val cameraFragment =
		CameraFragment.newInstance(configJsonStr) {
			finalizeCamera(it)
		}
	supportFragmentManager.beginTransaction()
		.replace(R.id.cameraFragmentContainer, cameraFragment, "CameraFragment")
		.addToBackStack(null)
		.commit()
	// This runs the committed replace at once instead of on a later loop pass, on the UI thread
	// where the fragment manager must be used.
	runOnUiThread {
		supportFragmentManager.executePendingTransactions()
	}
}

/**
 * Returns true only when every result is PERMISSION_GRANTED. An empty array also yields true.
 */
fun NextAppActivity.isPermissionsGranted(grantResults: IntArray): Boolean {
var answer = true
for (result in grantResults)
	if (result != PackageManager.PERMISSION_GRANTED) {
		answer = false
		break
	}
return answer
}
