package app.dialog;

import I1.a_2;

import Ya.f_2;

import android.view.LayoutInflater;

import dialogs.BaseDialogFragment;

import lb.q_2;

import app.lang.m_2;

public abstract class BindingFragment extends BaseDialogFragment {
    private final q_2 bindingInflater;
    private final f_2 binding = Ya.g_2.b(() -> inflateBinding(this));

    /**
     * bindingInflater receives the fragment's layout inflater, a null parent and FALSE. It must
     * return an a_2 or the cast fails.
     */
    public BindingFragment(q_2 bindingInflater) {
        m_2.e(bindingInflater, "bindingInflater");
        this.bindingInflater = bindingInflater;
    }

    private static final a_2 inflateBinding(BindingFragment fragment) {
        q_2 bindingInflater = fragment.bindingInflater;
        LayoutInflater layoutInflater = fragment.E();
        m_2.d(layoutInflater, "getLayoutInflater(...)");
        return (a_2) bindingInflater.h(layoutInflater, null, Boolean.FALSE);
    }

    protected final a_2 getBinding() {
        return (a_2) this.binding.getValue();
    }
}
