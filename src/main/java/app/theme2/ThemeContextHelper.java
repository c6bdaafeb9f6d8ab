/*
 * Builds a themed Context for a view from its XML attributes. The material theme overlay is
 * resolved first using the default style attribute and resource, and the context is wrapped with
 * it only when needed. The view's own android:theme or app:theme is then reapplied on top with
 * force, so an explicit theme wins over the overlay.
 */
package app.theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public abstract class ThemeContextHelper {

    private static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    private static final int[] styleAttrs = {R.attr.materialThemeOverlay};

    private static int resolveThemeStyleId(Context context, AttributeSet attrs) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, themeAttrs);
        // Index 0 is android:theme and index 1 is app:theme, following the order of themeAttrs; 0
        // means unset.
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, 0);
        // Recycling returns the TypedArray for reuse and must come after all reads.
        obtainStyledAttributes.recycle();
        // android:theme takes precedence; app:theme is used only when android:theme is 0.
        return resourceId != 0 ? resourceId : resourceId2;
    }

    private static int resolveStyleAttrId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    // Wraps the context with the resolved overlay theme unless it is already applied.
    public static Context createThemedContext(Context base, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // A result of 0 means no overlay was found, which returns base unchanged below.
        int resolveStyleAttrId = resolveStyleAttrId(base, attrs, defStyleAttr, defStyleRes);
        // Skipping a wrapper whose theme id already equals the overlay avoids stacking the same
        // theme twice.
        if (!((base instanceof ContextThemeWrapper) && ((ContextThemeWrapper) base).getThemeResId() == resolveStyleAttrId) && resolveStyleAttrId != 0) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(base, resolveStyleAttrId);
            int resolveThemeStyleId = resolveThemeStyleId(base, attrs);
            if (resolveThemeStyleId != 0) {
                // Passing true forces the view's theme attributes to override values the overlay
                // already set.
                themedContext.getTheme().applyStyle(resolveThemeStyleId, true);
            }
            return themedContext;
        }
        return base;
    }
}
