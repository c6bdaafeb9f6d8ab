/*
 * Provides an AlertDialog.Builder whose dialogs get a Material surface background. The background
 * is a MaterialShapeDrawable tinted from backgroundTint or colorSurface, with corners from the
 * platform dialogCornerRadius on API 28 and up, inset by the theme's dialog background insets. The
 * constructor resolves the theme, builds the drawable and computes the insets. create() then puts
 * both onto the dialog window and installs a touch listener using the same insets. The setter
 * overrides only narrow the return type so chained calls keep this builder's type.
 */
package app.dialog2;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import androidx.core.view.ViewCompat;

import com.google.android.material.dialog.InsetDialogOnTouchListener;
import com.google.android.material.dialog.MaterialDialogs;
import com.google.android.material.shape.MaterialShapeDrawable;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

public class MaterialDialogBuilder extends AlertDialog.Builder {
    /**
     * Built in the constructor and applied to the window in each create() call.
     */
    private Drawable background;
    /**
     * Shared by the window background and the touch listener so both use the same margin.
     */
    private final Rect insets;

    /**
     * These two values drive every attribute lookup here; dialogThemeAttr is resolved to find the
     * theme layered on top.
     */
    private static final int defStyleAttr = R.attr.alertDialogStyle;
    private static final int defStyleRes = R.style.MaterialAlertDialog_MaterialComponents;
    private static final int dialogThemeAttr = R.attr.alertDialogTheme;

    public MaterialDialogBuilder(Context context) {
        this(context, 0);
    }

    /**
     * Both static helpers run before super, so the builder's context is already themed when the
     * constructor body reads attributes; a themeResId of 0 means use the theme's alertDialogTheme.
     */
    public MaterialDialogBuilder(Context context,int themeResId) {
        super(wrapContext(context), resolveThemeResId(context, themeResId));

        // getContext() returns the wrapped context, so attributes resolve against the overlaid
        // theme rather than the caller's.
        final Context context2 = getContext();
        Resources.Theme theme = context2.getTheme();

        insets = MaterialDialogs.getDialogBackgroundInsets(context2, defStyleAttr, defStyleRes);

        // colorSurface is the fallback fill; the class name is passed to MaterialColors to
        // identify the caller when the attribute cannot be resolved.
        int defaultColor = MaterialColors.getColor(context2, R.attr.colorSurface,
                getClass().getCanonicalName());

        TypedArray ta = context2.obtainStyledAttributes(
                null, R.styleable.MaterialAlertDialog, defStyleAttr, defStyleRes);
        // A backgroundTint in the style wins over colorSurface.
        int backgroundColor = ta.getColor(R.styleable.MaterialAlertDialog_backgroundTint, defaultColor);
        ta.recycle();

        MaterialShapeDrawable materialShapeDrawable =
                new MaterialShapeDrawable(context2, null, defStyleAttr, defStyleRes);
        // Enables the elevation overlay so the elevation set in create() can shade the surface
        // colour.
        materialShapeDrawable.initializeElevationOverlay(context2);

        materialShapeDrawable.setFillColor(ColorStateList.valueOf(backgroundColor));

        // android.R.attr.dialogCornerRadius is only available from API 28, so older versions keep
        // the corner size from the default style.
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue value = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, value, true);
            float dimension = value.getDimension(getContext().getResources().getDisplayMetrics());
            // The radius is used only when the attribute resolved to a dimension of zero or more;
            // otherwise the computed value is ignored.
            if (value.type == TypedValue.TYPE_DIMENSION && dimension >= 0) {
                materialShapeDrawable.setCornerSize(dimension);
            }
        }

        background = materialShapeDrawable;
    }

    /**
     * First applies the Material theme overlay for the default dialog style, then layers
     * alertDialogTheme on top when the theme defines one. The lookup reads the caller's original
     * context, not the overlaid one.
     */
    private static Context wrapContext(Context context) {
        final int themeResId = getDefaultThemeResId(context);
        final Context wrappedContext = MaterialThemeOverlay.wrap(
                context, null, defStyleAttr, defStyleRes);
        return (themeResId == 0) ? wrappedContext : new ContextThemeWrapper(wrappedContext, themeResId);
    }

    private static int getDefaultThemeResId(Context context) {
        TypedValue typedValue = MaterialAttributes.resolve(context, dialogThemeAttr);
        // Returns 0 when the theme has no alertDialogTheme; otherwise data holds the theme
        // resource id.
        return typedValue == null ? 0 : typedValue.data;
    }

    /**
     * A non-zero explicit theme is kept as is; only 0 is replaced by the default.
     */
    private static int resolveThemeResId(Context context, int themeResId) {
        if (themeResId == 0) {
            themeResId = getDefaultThemeResId(context);
        }
        return themeResId;
    }

    /**
     * The base builder returns itself, so this cast always holds and lets callers keep chaining on
     * MaterialDialogBuilder.
     */
    @Override
    public MaterialDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.setNegativeButton(textId, listener);
    }

    @Override
    public MaterialDialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.setNeutralButton(textId, listener);
    }

    @Override
    public MaterialDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        return (MaterialDialogBuilder) super.setOnKeyListener(onKeyListener);
    }

    @Override
    public MaterialDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.setPositiveButton(textId, listener);
    }

    @Override
    public MaterialDialogBuilder setSingleChoiceItems(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.setSingleChoiceItems(adapter, checkedItem, listener);
    }

    @Override
    public MaterialDialogBuilder setTitle(int titleId) {
        return (MaterialDialogBuilder) super.setTitle(titleId);
    }

    @Override
    public MaterialDialogBuilder setTitle(CharSequence title) {
        return (MaterialDialogBuilder) super.setTitle(title);
    }

    @Override
    public MaterialDialogBuilder setView(View view) {
        return (MaterialDialogBuilder) super.setView(view);
    }

    @Override
    public AlertDialog create() {
        // Everything below modifies the dialog super.create() just built, not the builder, so each
        // create() call configures its own dialog.
        AlertDialog dialog = super.create();

        Window window = dialog.getWindow();
        View decorView = window.getDecorView();

        // Copies the decor view's elevation so the overlay shading matches the window's actual
        // elevation.
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setElevation(ViewCompat.getElevation(decorView));
        }

        // Replaces the window background with the inset shape, so the visible surface sits inside
        // the computed margins.
        window.setBackgroundDrawable(MaterialDialogs.insetDrawable(background, insets));

        // Uses the same insets so touches landing in the transparent margin are treated as outside
        // the visible dialog.
        decorView.setOnTouchListener(new InsetDialogOnTouchListener(dialog, insets));

        return dialog;
    }

    @Override
    public MaterialDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.setAdapter(adapter, listener);
    }

    @Override
    public MaterialDialogBuilder setCancelable(boolean cancelable) {
        return (MaterialDialogBuilder) super.setCancelable(cancelable);
    }

    @Override
    public MaterialDialogBuilder setCustomTitle(View customTitleView) {
        return (MaterialDialogBuilder) super.setCustomTitle(customTitleView);
    }

    @Override
    public MaterialDialogBuilder setIcon(Drawable icon) {
        return (MaterialDialogBuilder) super.setIcon(icon);
    }

    @Override
    public MaterialDialogBuilder setIcon(int iconId) {
        return (MaterialDialogBuilder) super.setIcon(iconId);
    }

    @Override
    public MaterialDialogBuilder setMessage(CharSequence message) {
        return (MaterialDialogBuilder) super.setMessage(message);
    }

}
