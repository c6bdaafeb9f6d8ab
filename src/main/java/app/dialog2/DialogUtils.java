/*
 * Reads the background insets of a Material alert dialog from theme attributes, falling back to
 * the Material Components dimension resources, and wraps a drawable in them. resolveDialogInsets
 * yields a Rect that insetDrawable then applies.
 */
package app.dialog2;

import com.google.android.material.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import com.google.android.material.internal.ThemeEnforcement;

public abstract class DialogUtils {
    /**
     * The attribute set is null, so each inset comes from the default style attribute or resource
     * when present, else from the library dimension.
     */
    public static Rect resolveDialogInsets(Context context, int defStyleAttr, int defStyleRes) {
        TypedArray ta = ThemeEnforcement.obtainStyledAttributes(
                context, null, R.styleable.MaterialAlertDialog, defStyleAttr, defStyleRes);
        int insetLeft = ta.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetStart,
                context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int insetTop = ta.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetTop,
                context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int insetRight = ta.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetEnd,
                context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int insetBottom = ta.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetBottom,
                context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // All four values are read before this point; the TypedArray must not be touched after
        // recycling.
        ta.recycle();

        // The start and end attributes are logical sides; in RTL the start edge is the right one,
        // so start 24 and end 8 yield Rect(8, top, 24, bottom).
        if (context.getResources().getConfiguration().getLayoutDirection() ==
                View.LAYOUT_DIRECTION_RTL) {
            // Swap left and right insets if RTL
            int temp = insetLeft;
            insetLeft = insetRight;
            insetRight = temp;
        }
        return new Rect(insetLeft, insetTop, insetRight, insetBottom);
    }

    /**
     * The rect's four sides become the drawable's insets, so the drawable is painted inside that
     * margin.
     */
    public static InsetDrawable insetDrawable(Drawable drawable, Rect insets) {
        return new InsetDrawable(
                drawable, insets.left, insets.top, insets.right, insets.bottom);
    }
}
