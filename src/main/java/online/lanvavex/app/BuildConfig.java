/**
 * What the Android build would generate (written by hand here, as there is no Gradle).
 */
package online.lanvavex.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "online.lanvavex.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Field from default config: Firebase Remote Config's minimum fetch interval, in seconds.
  public static final long CONFIG_CACHE = 3600L;
}
