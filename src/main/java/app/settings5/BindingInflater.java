/*
 * Function reference to FragmentPrefBinding.inflate, passed by BasePreferenceFragment to its
 * superclass to create its view binding. The one shared instance holds no state; invoke casts the
 * generic arguments and delegates to inflate.
 */
package app.settings5;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import binding.FragmentPrefBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater inflater = new BindingInflater();

    /**
     * Records arity 3, the owner class, the method name and its signature, which describe the
     * reference.
     */
    BindingInflater() {
        super(3, FragmentPrefBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Leu/eltator/ab/player/ui_settings/databinding/FragmentPrefBinding;",
                0);
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        // Unboxing the Boolean throws a NullPointerException for a null third argument; parent is
        // not checked and may be null.
        return inflate((LayoutInflater) o, (ViewGroup) o1, (Boolean) o2);
    }

    public final FragmentPrefBinding inflate(LayoutInflater p0, ViewGroup parent, boolean attachToParent) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return FragmentPrefBinding.inflate(p0, parent, attachToParent);
    }
}
