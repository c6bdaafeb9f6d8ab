/*
 * Attaches a suppressed exception to a cause. It calls Throwable.addSuppressed directly when the
 * SDK level is at least 19 and otherwise uses the PlatformImplementations fallback. The level is
 * read once, by reflection, when the nested holder class loads.
 */
package suppression;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressCompat extends PlatformImplementations {
    private final boolean isSdkAtLeast(int i) {
        Integer sdkInt = SdkVersion.sdkInt;
        // A null level, meaning not Android or unreadable, counts as new enough, so plain JVMs
        // take the direct call.
        return sdkInt == null || sdkInt.intValue() >= i;
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    private static final class SdkVersion {
        public static final SdkVersion instance = new SdkVersion();
        public static final Integer sdkInt;

        // Reads the SDK level by reflection; stays null where it is unavailable or not positive.
        static {
            Integer version;
            Object value;
            Integer result = null;
            try {
                // Class.forName avoids a direct reference to Android classes, so this also loads
                // off Android. Any failure leaves the level null.
                Object field = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get((Object) null);
                if (field instanceof Integer) {
                    value = field;
                } else {
                    value = null;
                }
                version = (Integer) value;
            } catch (Throwable e) {
                version = null;
            }
            if (version != null && version.intValue() > 0) {
                result = version;
            }
            sdkInt = result;
        }

        private SdkVersion() {
        }
    }
}
