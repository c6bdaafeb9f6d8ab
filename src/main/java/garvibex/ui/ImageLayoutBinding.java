/*
 * Binds a layout whose ConstraintLayout root holds one required ImageView. inflate builds the view
 * detached and attaches it to the parent only when z is true. bind then resolves the child, and a
 * missing ImageView raises NullPointerException naming its resource.
 */
package garvibex.ui;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import app.artwork.DrawableRes;
import app.artwork.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageLayoutBinding implements ViewBinding {
    /**
     * The same object as rootView: the root itself is exposed under this name.
     */
    public final ConstraintLayout container;
    public final ImageView imageView;
    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ImageLayoutBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.imageView = imageView;
        this.container = constraintLayout2;
    }

    public static ImageLayoutBinding bind(View view) {
        int i = DrawableRes.drawableId;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            // The cast expects the bound view to be the layout's ConstraintLayout root; another
            // type throws ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            return new ImageLayoutBinding(constraintLayout, imageView, constraintLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ImageLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutRes.layoutId, viewGroup, false);
        // Passing z as true needs a non-null viewGroup, because addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
