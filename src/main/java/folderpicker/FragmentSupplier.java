/*
 * Function that returns the fragment it was built with; it serves as the view model's store-owner
 * producer.
 */
package folderpicker;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentSupplier implements Function0 {
    final Fragment fragment;

    public FragmentSupplier(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
