/*
 * Adapts the generated dialog-body binding's static inflate into a Kotlin three-argument function,
 * so that its one shared instance can be passed to a binding fragment's constructor.
 */
package app.categories;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import categorybinding.DialogBodyBmCategoryPickerBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class BindingInflater implements Function3<LayoutInflater, ViewGroup, Boolean, DialogBodyBmCategoryPickerBinding> {
    public static final BindingInflater inflater = new BindingInflater();

    BindingInflater() {
    }

    @Override
    public DialogBodyBmCategoryPickerBinding invoke(LayoutInflater p0, ViewGroup p1, Boolean p2) {
        // Unboxes the attach flag here, so a null Boolean argument throws a NullPointerException
        // before any inflation happens.
        return inflate(p0, p1, p2.booleanValue());
    }

    public final DialogBodyBmCategoryPickerBinding inflate(LayoutInflater p0, ViewGroup p1, boolean z) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return DialogBodyBmCategoryPickerBinding.inflate(p0, p1, z);
    }
}
