/*
 * Wraps the static ImageLayoutBinding.inflate as a three-argument Kotlin function object, so
 * BigArtworkDialog can hand it to its base class as the binding factory. invoke unboxes the
 * inflater, the parent and the attach flag and forwards them to inflate.
 */
package app.artwork;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import garvibex.ui.ImageLayoutBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Function reference to ImageLayoutBinding.inflate
final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public final static BindingInflater instance = new BindingInflater();

    BindingInflater() { super(3, ImageLayoutBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lgarvibex/ui/ImageLayoutBinding;", 0); }

    @Override public Object invoke(Object p1, Object p2, Object p3) {
        // The casts assume the caller passes a LayoutInflater, a ViewGroup and a Boolean in that
        // order; other types raise ClassCastException.
        return inflate((LayoutInflater)p1, (ViewGroup)p2, ((Boolean)p3).booleanValue());
    }

    public final ImageLayoutBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
        // Only the inflater is checked; the parent may be null.
        Intrinsics.checkNotNullParameter(p0, "p0");

        return ImageLayoutBinding.inflate(p0, p1, p2);
    }
}
