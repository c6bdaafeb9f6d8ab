package app.artwork;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.DialogBigArtworkBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Function reference to DialogBigArtworkBinding.inflate
final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared instance passed to the base dialog constructor to inflate the binding.
     */
    public final static BindingInflater instance = new BindingInflater();

    BindingInflater() { super(3, DialogBigArtworkBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Leu/eltator/ab/player/ui_artwork/databinding/DialogBigArtworkBinding;", 0); }

    @Override public Object invoke(Object p1, Object p2, Object p3) {
        // p3 must be a Boolean; a null value throws on unboxing.
        return inflate((LayoutInflater)p1, (ViewGroup)p2, ((Boolean)p3).booleanValue());
    }

    public final DialogBigArtworkBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
        // Only the inflater is checked; the parent p1 may be null.
        Intrinsics.checkNotNullParameter(p0, "p0");

        return DialogBigArtworkBinding.inflate(p0, p1, p2);
    }
}
