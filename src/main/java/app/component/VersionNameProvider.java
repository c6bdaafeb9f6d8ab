package app.component;

/**
 * Provides the version string held by KotlinVersion.
 */
public abstract class VersionNameProvider {

    /**
     * Get the version string from KotlinVersion.
     *
     * @return The version name, or null if the class is not available
     */
    public static String getVersionName() {
        try {
            // Touching the field loads KotlinVersion; if that class is absent, the error is caught below
            // and null is returned.
            Object buildInfoVersion = kotlin.KotlinVersion.CURRENT;
            return buildInfoVersion.toString();
        } catch (NoClassDefFoundError e) {
            // Class not on the classpath
            return null;
        }
    }
}
