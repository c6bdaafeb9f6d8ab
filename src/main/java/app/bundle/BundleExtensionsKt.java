/*
 * Static helpers that read values out of a possibly null Bundle, plus a formatter that turns a
 * millisecond count into a clock string. The optional reader turns absence into null. The required
 * readers raise a MissingPropertyException naming the key through sneakyThrow, so none of them has
 * a throws clause.
 */
package app.bundle;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.error.MissingPropertyException;

public abstract class BundleExtensionsKt {
    public static final Long getOptionalLong(Bundle $this, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Long longOrNull = null;
        if ($this != null) {
            // -1 serves as the missing marker, so only values of zero or more come back. A stored
            // 5 gives 5, while a missing key and a stored -3 both give null.
            Long it = $this.getLong(key, -1L);
            if (it >= 0L) {
                longOrNull = it;
            }
        }
        return longOrNull;
    }
    /**
     * Splits the absolute value into hours, minutes and seconds and prefixes a sign. Negatives get
     * "- ". "+ " appears only when signedHours is set and the value is not negative. Otherwise
     * there is no prefix. Hours are not wrapped at 24.
     */
    public static final String formatDuration(long $this$formatDuration, String delimiter, boolean alwaysShowHours, boolean signedHours) {
        Intrinsics.checkNotNullParameter(delimiter, "delimiter");
        String sign;
        if ($this$formatDuration < 0L) {
            sign = "- ";
        } else if (signedHours) {
            sign = "+ ";
        } else {
            sign = "";
        }
        long ms = $this$formatDuration < 0L ? -$this$formatDuration : $this$formatDuration;
        // Worked example: 3,723,000 ms gives seconds 3, minutes 2 and hours 1, so the default form
        // is 1:02:03 and the alwaysShowHours form is 01:02:03. 65,000 ms has no hours and gives
        // 1:05, and -65,000 gives - 1:05.
        long seconds = (ms / (long)1000) % (long)60;
        long minutes = (ms / (long)60000) % (long)60;
        long hours = (ms / (long)3600000);
        String str;
        if (alwaysShowHours) {
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            str = String.format(sign + "%02d" + delimiter + "%02d" + delimiter + "%02d", Arrays.copyOf(new Object[]{hours, minutes, seconds}, 3));
            Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        } else if (hours > (long)0) {
            StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
            str = String.format(sign + "%d" + delimiter + "%02d" + delimiter + "%02d", Arrays.copyOf(new Object[]{hours, minutes, seconds}, 3));
            Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        } else {
            StringCompanionObject stringCompanionObject3 = StringCompanionObject.INSTANCE;
            str = String.format(sign + "%d" + delimiter + "%02d", Arrays.copyOf(new Object[]{minutes, seconds}, 2));
            Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        }
        return str;
    }
    /**
     * Fills in a default for each parameter whose bit is set in mask. Bit 2 sets delimiter to a
     * colon, and bits 4 and 8 clear alwaysShowHours and signedHours. millis has no default, and
     * defaultsMarker is not read.
     */
    public static String formatDuration$default(long millis, String delimiter, boolean alwaysShowHours, boolean signedHours, int mask, Object defaultsMarker) {
        if ((mask & 2) != 0) {
            delimiter = ":";
        }
        if ((mask & 4) != 0) {
            alwaysShowHours = false;
        }

        if ((mask & 8) != 0) {
            signedHours = false;
        }

        return formatDuration(millis, delimiter, alwaysShowHours, signedHours);
    }
    public static final boolean getRequiredBoolean(Bundle $this, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Checks the key set first because getBoolean returns false for a missing key, which would
        // look the same as a stored false.
        Bundle bundle = $this != null && $this.keySet().contains(key) ? $this : null;
        if (bundle == null)
            throw sneakyThrow(new MissingPropertyException(key + " not present"));
        return bundle.getBoolean(key);
    }
    public static final long getRequiredLong(Bundle $this, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Only a null bundle throws here; a bundle without the key returns the getLong default of
        // 0.
        if ($this == null)
            throw sneakyThrow(new MissingPropertyException(key + " not present"));
        return $this.getLong(key);
    }
    public static final String getRequiredString(Bundle $this, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A null bundle, a missing key and a key stored with a null value all end in the same
        // exception.
        String str = $this != null ? $this.getString(key) : null;
        if (str == null)
            throw sneakyThrow(new MissingPropertyException(key + " not present"));
        return str;
    }
    public static final ArrayList getRequiredStringList(Bundle $this, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // As with strings, an absent list and a list stored as null are both reported as not
        // present.
        ArrayList arrayList = $this != null ? $this.getStringArrayList(key) : null;
        if (arrayList == null)
            throw sneakyThrow(new MissingPropertyException(key + " not present"));
        return arrayList;
    }
    // Throws the checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
