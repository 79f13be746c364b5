package app.components;

public final class SafeVersionProvider {
    /**
     * Returns null, not a string, when that class cannot be loaded at runtime.
     */
    public static String getVersionString() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            // The class is not available at runtime.
            return null;
        }
    }
}
