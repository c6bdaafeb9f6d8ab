/*
 * Wraps DialogBodyShareAbBinding.inflate as a three-argument Kotlin function shared through
 * INSTANCE, so the share dialog fragment can hand its layout inflation to BindingFragment.
 */
package share.ab.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import share.ab.dialog.databinding.DialogBodyShareAbBinding;

final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        super(3, DialogBodyShareAbBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Leu/eltator/ab/player/ui_share_ab_dialog/databinding/DialogBodyShareAbBinding;", 0);
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        // Unboxes the third argument, which must be a non-null Boolean. A null there throws
        // NullPointerException, and a wrong type throws ClassCastException.
        return invoke((LayoutInflater) p0, (ViewGroup) p1, ((Boolean) p2).booleanValue());
    }

    public final DialogBodyShareAbBinding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return DialogBodyShareAbBinding.inflate(p0, p1, p2);
    }
}
