package folderpicker;

import androidx.fragment.app.Fragment;

import functions.AcknowledgeCallback;

/**
 * Always returns the fragment given at construction.
 */
public final class FragmentSupplier implements AcknowledgeCallback {
    final Fragment fragment;

    public FragmentSupplier(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
