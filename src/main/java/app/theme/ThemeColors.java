/*
 * Resolution methods come in two kinds. Throwing variants use resolveTypedValueOrThrow, and
 * lenient variants return null or a fallback when the attribute is absent. Both kinds turn the
 * TypedValue into a color through resolveTypedValueColor. The blending helpers take the background
 * first and the foreground second.
 */
package app.theme;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Central helper for resolving colors from theme attributes.
 * Delegates to MaterialAttributes for the actual attribute resolution.
 */
public abstract class ThemeColors {

    /**
     * Multiplies the color's existing alpha by alpha/255 using integer division: a color with
     * alpha 200 and an alpha argument of 128 gets 200*128/255 = 100.
     */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255);
    }

    public static int resolveColorOrDefault(Context context, int attr, int fallback) {
        Integer color = resolveThemeColor(context, attr);
        return color != null ? color : fallback;
    }

    public static int resolveColorByName(Context context, int theme, String attr) {
        TypedValue value = MaterialAttributes.resolveTypedValueOrThrow(context, theme, attr);
        return resolveTypedValueColor(context, value);
    }

    public static int resolveViewColor(View view, int attr) {
        TypedValue value = MaterialAttributes.resolveTypedValueOrThrow(view, attr);
        return resolveTypedValueColor(view.getContext(), value);
    }

    /**
     * Uses the lenient path, unlike resolveViewColor, so an unresolved attribute gives fallback
     * instead of an exception.
     */
    public static int resolveViewColorOrDefault(View view, int attr, int fallback) {
        return resolveColorOrDefault(view.getContext(), attr, fallback);
    }

    public static Integer resolveThemeColor(Context context, int attr) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        if (value == null) return null;
        return resolveTypedValueColor(context, value);
    }

    /**
     * A resource reference yields that resource's ColorStateList. Otherwise a nonzero literal
     * becomes a single-color list, and a literal 0 gives null, just like an unresolved attribute.
     */
    public static ColorStateList resolveColorStateList(Context context, int attr) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        if (value == null) return null;
        if (value.resourceId != 0) {
            return ContextCompat.getColorStateList(context, value.resourceId);
        }
        if (value.data != 0) {
            return ColorStateList.valueOf(value.data);
        }
        return null;
    }

    public static boolean isLightColor(int color) {
        // 0 is never reported as light, whatever ColorUtils.calculateLuminance returns for it.
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    /**
     * ColorUtils takes the foreground first, so the arguments are swapped to keep this class's
     * background-first order.
     */
    public static int compositeColors(int background, int foreground) {
        return ColorUtils.compositeColors(foreground, background);
    }

    public static int blendColors(int background, int foreground, float ratio) {
        // The ratio scales the foreground's own alpha before compositing. For example, alpha 255
        // with ratio 0.4 gives round(102.0) = 102.
        int alphaColor = ColorUtils.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * ratio));
        return compositeColors(background, alphaColor);
    }

    public static int blendViewColors(View view, int bgAttr, int fgAttr, float ratio) {
        return blendColors(resolveViewColor(view, bgAttr), resolveViewColor(view, fgAttr), ratio);
    }

    /**
     * A nonzero resourceId means the attribute points to a color resource, which is loaded;
     * otherwise data holds the literal ARGB value.
     */
    private static int resolveTypedValueColor(Context context, TypedValue value) {
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }
}
