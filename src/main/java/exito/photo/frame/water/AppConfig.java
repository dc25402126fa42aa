/*
 * Holds compile-time constants for this build: flavor, debug flag, application id, build type and
 * Java level.
 */
package exito.photo.frame.water;

public final class AppConfig {
  public static final String FLAVOR = "universal";
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "exito.photo.frame.water";
  public static final String BUILD_TYPE = "release";
  public static final int JAVA_MAJOR = 8;
  public static final String JAVA_VERSION = "1.7";
}
