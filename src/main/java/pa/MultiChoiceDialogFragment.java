package pa;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import app.dialog.BindingFragment;

import databinding.DialogBodyMultiChoiceBinding;
import binding.TextViewBinding;

import e0.i_2;

import J.d_2;

import Ya.f_2;
import Ya.g_2;
import Ya.p_2;

import lb.q_2;

import app.lang.k_2;
import app.lang.m_2;

import res.Dimens;

import app.bundle.BundleExtensionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog that lists string options as radio buttons. Picking one reports it when it differs from
 * the initial value.
 */
public final class MultiChoiceDialogFragment extends BindingFragment {
    public static final Companion Companion = new Companion(null);
    private final f_2 dialog;
    private final f_2 initialValue;
    private final f_2 options;

    public MultiChoiceDialogFragment() {
        super(InflateFunction.INSTANCE);
        MultiChoiceDialogFragment multiChoiceDialogFragment = this;
        this.options = g_2.b(() -> readOptions(multiChoiceDialogFragment));
        this.initialValue = g_2.b(() -> readInitialValue(multiChoiceDialogFragment));
        this.dialog = g_2.b(() -> createDialog(multiChoiceDialogFragment));
    }

    private static final ArrayList readOptions(MultiChoiceDialogFragment fragment) {
        return BundleExtensionsKt.getRequiredStringList(fragment.s(), "options");
    }

    private final void addOptionButtons() {
        for (String option : (ArrayList<String>) getOptions()) {
            RadioButton radioButton = new RadioButton(x1());
            // Each button gets a generated id, so no two added buttons share one.
            radioButton.setId(View.generateViewId());
            radioButton.setText(option);
            // A button starts checked only when its text equals the initial value. With no match,
            // no button starts checked, and every equal duplicate starts checked.
            radioButton.setChecked(m_2.a(option, getInitialValue()));
            MultiChoiceDialogFragment multiChoiceDialogFragment = this;
            radioButton.setOnClickListener(view -> onOptionClicked(multiChoiceDialogFragment, option, view));
            // Start and vertical padding come from dimension resources, and end padding is 0.
            radioButton.setPadding(radioButton.getResources().getDimensionPixelSize(Dimens.optionPaddingStart), radioButton.getResources().getDimensionPixelSize(Dimens.optionPaddingVertical), 0, radioButton.getResources().getDimensionPixelSize(Dimens.optionPaddingVertical));
            ((DialogBodyMultiChoiceBinding) getBinding()).optionGroup.addView(radioButton);
        }
    }

    private static final void onOptionClicked(MultiChoiceDialogFragment fragment, String value, View view) {
        fragment.selectOption(value);
    }

    private final void selectOption(String option) {
        // Choosing the value already in effect sends no result. T1 runs either way.
        if (!m_2.a(option, getInitialValue())) {
            i_2.b(this, "MULTIPLE_CHOICE_REQUEST_KEY", d_2.b(p_2.a("MULTIPLE_CHOICE_VALUE", option)));
        }
        T1();
    }

    private static final AlertDialog createDialog(MultiChoiceDialogFragment fragment) {
        TextViewBinding titleBinding = TextViewBinding.inflate(LayoutInflater.from(fragment.u()));
        m_2.d(titleBinding, "inflate(...)");
        titleBinding.textView.setText(BundleExtensionsKt.getRequiredString(fragment.s(), "title"));
        return new AlertDialog.Builder(fragment.x1())
                .e(titleBinding.getRoot())
                .p(((DialogBodyMultiChoiceBinding) fragment.getBinding()).getRoot())
                .a();
    }

    private final String getInitialValue() {
        return (String) this.initialValue.getValue();
    }

    private final ArrayList getOptions() {
        return (ArrayList) this.options.getValue();
    }

    private static final String readInitialValue(MultiChoiceDialogFragment fragment) {
        return BundleExtensionsKt.getRequiredString(fragment.s(), "initialValue");
    }

    private static final void onCancelClicked(MultiChoiceDialogFragment fragment, View view) {
        fragment.T1();
    }

    /**
     * The back button and the option buttons are wired only after the base dialog has been built.
     */
    @Override
    public Dialog Y1(Bundle bundle) {
        Dialog dialog = super.Y1(bundle);
        MultiChoiceDialogFragment multiChoiceDialogFragment = this;
        ((DialogBodyMultiChoiceBinding) getBinding()).backButton.setOnClickListener(view -> onCancelClicked(multiChoiceDialogFragment, view));
        addOptionButtons();
        return dialog;
    }

    @Override // app.dialog.BindingFragment
    public AlertDialog getAlertDialog() {
        return (AlertDialog) this.dialog.getValue();
    }

    static final class InflateFunction extends k_2 implements q_2 {
        public static final InflateFunction INSTANCE = new InflateFunction();

        InflateFunction() {
            super(3, DialogBodyMultiChoiceBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Leu/eltator/ab/player/ui_settings/databinding/DialogBodyMultiChoiceBinding;", 0);
        }

        public final DialogBodyMultiChoiceBinding inflate(LayoutInflater p0, ViewGroup p1, boolean z) {
            m_2.e(p0, "p0");
            return DialogBodyMultiChoiceBinding.inflate(p0, p1, z);
        }

        @Override
        public Object h(Object obj, Object obj2, Object obj3) {
            return inflate((LayoutInflater) obj, (ViewGroup) obj2, ((Boolean) obj3).booleanValue());
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(mb.g_2 constructorMarker) {
            this();
        }

        public final MultiChoiceDialogFragment newInstance(String title, List options, String initialValue) {
            m_2.e(title, "title");
            m_2.e(options, "options");
            m_2.e(initialValue, "initialValue");
            MultiChoiceDialogFragment multiChoiceDialogFragment = new MultiChoiceDialogFragment();
            // Options are copied into a new ArrayList, the type readOptions returns.
            multiChoiceDialogFragment.E1(d_2.b(p_2.a("title", title), p_2.a("options", new ArrayList(options)), p_2.a("initialValue", initialValue)));
            return multiChoiceDialogFragment;
        }
    }
}
