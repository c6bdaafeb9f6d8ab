/*
 * Shows an image file full-size in a dialog that closes on any click. Factory.newInstance stores
 * the path in the argument bundle under "artworkFilePath", and onViewCreated reads it back,
 * decodes it with BitmapFactory and puts the bitmap into the binding's imageView. The view binding
 * comes from BindingInflater, which is passed to the base class, and the theme comes from
 * StyleRes. Create instances through companion so that the argument is set before the dialog is
 * shown.
 */
package app.artwork;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import kotlin.TuplesKt;
import app.bundle.BundleExtensionsKt;
import garvibex.ui.ImageLayoutBinding;
import app.dialog.BaseBindingDialogFragment;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

public final class BigArtworkDialog extends BaseBindingDialogFragment {
    /**
     * Shared factory. Creating the dialog through it guarantees the argument bundle holds the path
     * that onViewCreated needs.
     */
    public static final Factory companion = new Factory(null);

    public BigArtworkDialog() {
        super(BindingInflater.instance);
    }

    @Override
    public int getTheme() {
        return StyleRes.styleId;
    }

    // private handlers
    private static final void onArtworkClick(BigArtworkDialog this$0, View view) {
        this$0.dismiss();
    }

    private static final void onCloseClick(BigArtworkDialog this$0, View view) {
        this$0.dismiss();
    }

    // Shows the artwork; a click on it or on the container closes the dialog
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // The key must match the one newInstance writes, or the lookup finds nothing.
        String artworkFilePath = BundleExtensionsKt.getRequiredString(getArguments(), "artworkFilePath");

        ((ImageLayoutBinding)this.getBinding()).imageView.setImageBitmap(BitmapFactory.decodeFile(artworkFilePath));

        // Both listeners capture this reference, so a click on the image or on the surrounding
        // container dismisses the same dialog.
        BigArtworkDialog this$0 = this;
        ((ImageLayoutBinding)this.getBinding()).imageView.setOnClickListener((View.OnClickListener) (v -> onArtworkClick(this$0, v)));
        ((ImageLayoutBinding)this.getBinding()).container.setOnClickListener((View.OnClickListener) (v -> onCloseClick(this$0, v)));
    }

    public static final class Factory {

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        public final BigArtworkDialog newInstance(String artworkFilePath) {
            Intrinsics.checkNotNullParameter(artworkFilePath, "artworkFilePath");

            // * Create
            //
            BigArtworkDialog dialog = new BigArtworkDialog();

            // * Use a Bundle to pass data to the new Fragment.
            //
            Bundle args = BundleKt.bundleOf(TuplesKt.to("artworkFilePath", artworkFilePath));

            // * Set argument bundle
            //
            dialog.setArguments(args);

            // * Return data
            //
            return dialog;
        }
    }
}
