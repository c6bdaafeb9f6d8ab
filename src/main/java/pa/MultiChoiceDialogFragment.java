/*
 * Shows a list of text options as radio buttons in an AlertDialog and reports the picked option as
 * a fragment result. The companion's factory stores the title, the options and the current value
 * as arguments, and lazy fields read them once, on first use. When the dialog is created, one
 * button is built per option, and the option equal to the current value starts checked. Tapping
 * any option posts it under a fixed request key when it differs from the current value and then
 * dismisses; the back button only dismisses.
 */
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

import androidx.fragment.app.FragmentKt;

import androidx.core.os.BundleKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import res.Dimens;

import app.bundle.BundleExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public final class MultiChoiceDialogFragment extends BindingFragment {
    public static final Companion Companion = new Companion(null);
    private final Lazy dialog;
    private final Lazy initialValue;
    private final Lazy options;

    /**
     * Arguments are set by newInstance after construction, so these readers stay lazy and do not
     * touch the arguments until first used.
     */
    public MultiChoiceDialogFragment() {
        super(InflateFunction.INSTANCE);
        MultiChoiceDialogFragment multiChoiceDialogFragment = this;
        this.options = LazyKt.lazy(() -> readOptions(multiChoiceDialogFragment));
        this.initialValue = LazyKt.lazy(() -> readInitialValue(multiChoiceDialogFragment));
        this.dialog = LazyKt.lazy(() -> createDialog(multiChoiceDialogFragment));
    }

    private static final ArrayList readOptions(MultiChoiceDialogFragment fragment) {
        return BundleExtensionsKt.getRequiredStringList(fragment.getArguments(), "options");
    }

    /**
     * Options are added in list order. An empty list adds no buttons and leaves only the back
     * button. Every option equal to the initial value is checked.
     */
    private final void addOptionButtons() {
        for (String option : (ArrayList<String>) getOptions()) {
            RadioButton radioButton = new RadioButton(requireContext());
            // A generated id gives each runtime-made button its own id within the view hierarchy.
            radioButton.setId(View.generateViewId());
            radioButton.setText(option);
            radioButton.setChecked(Intrinsics.areEqual(option, getInitialValue()));
            MultiChoiceDialogFragment multiChoiceDialogFragment = this;
            radioButton.setOnClickListener(view -> onOptionClicked(multiChoiceDialogFragment, option, view));
            // Padding goes to the start, top and bottom, taken from dimension resources, with 0 at
            // the end.
            radioButton.setPadding(radioButton.getResources().getDimensionPixelSize(Dimens.optionPaddingStart), radioButton.getResources().getDimensionPixelSize(Dimens.optionPaddingVertical), 0, radioButton.getResources().getDimensionPixelSize(Dimens.optionPaddingVertical));
            ((DialogBodyMultiChoiceBinding) getBinding()).optionGroup.addView(radioButton);
        }
    }

    private static final void onOptionClicked(MultiChoiceDialogFragment fragment, String value, View view) {
        fragment.selectOption(value);
    }

    /**
     * Picking the already-current option posts nothing, so listeners hear only about changes; the
     * dialog closes in both cases.
     */
    private final void selectOption(String option) {
        if (!Intrinsics.areEqual(option, getInitialValue())) {
            FragmentKt.setFragmentResult(this, "MULTIPLE_CHOICE_REQUEST_KEY", BundleKt.bundleOf(TuplesKt.to("MULTIPLE_CHOICE_VALUE", option)));
        }
        dismiss();
    }

    /**
     * Built once by the dialog lazy, with a separately inflated title view and the binding root as
     * the body.
     */
    private static final AlertDialog createDialog(MultiChoiceDialogFragment fragment) {
        TextViewBinding titleBinding = TextViewBinding.inflate(LayoutInflater.from(fragment.getContext()));
        Intrinsics.checkNotNullExpressionValue(titleBinding, "inflate(...)");
        titleBinding.textView.setText(BundleExtensionsKt.getRequiredString(fragment.getArguments(), "title"));
        return new AlertDialog.Builder(fragment.requireContext())
                .setCustomTitle(titleBinding.getRoot())
                .setView(((DialogBodyMultiChoiceBinding) fragment.getBinding()).getRoot())
                .create();
    }

    private final String getInitialValue() {
        return (String) this.initialValue.getValue();
    }

    private final ArrayList getOptions() {
        return (ArrayList) this.options.getValue();
    }

    private static final String readInitialValue(MultiChoiceDialogFragment fragment) {
        return BundleExtensionsKt.getRequiredString(fragment.getArguments(), "initialValue");
    }

    private static final void onCancelClicked(MultiChoiceDialogFragment fragment, View view) {
        fragment.dismiss();
    }

    /**
     * The back button listener and the option buttons are set up after super.onCreateDialog
     * returns, and this method returns the dialog super produced.
     */
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        MultiChoiceDialogFragment multiChoiceDialogFragment = this;
        ((DialogBodyMultiChoiceBinding) getBinding()).backButton.setOnClickListener(view -> onCancelClicked(multiChoiceDialogFragment, view));
        addOptionButtons();
        return dialog;
    }

    @Override // app.dialog.BindingFragment
    public AlertDialog getAlertDialog() {
        return (AlertDialog) this.dialog.getValue();
    }

    /**
     * Adapts the binding's static inflate to the three-argument function that the BindingFragment
     * constructor takes.
     */
    static final class InflateFunction extends FunctionReferenceImpl implements Function3 {
        public static final InflateFunction INSTANCE = new InflateFunction();

        InflateFunction() {
            super(3, DialogBodyMultiChoiceBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Leu/eltator/ab/player/ui_settings/databinding/DialogBodyMultiChoiceBinding;", 0);
        }

        public final DialogBodyMultiChoiceBinding inflate(LayoutInflater p0, ViewGroup p1, boolean z) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return DialogBodyMultiChoiceBinding.inflate(p0, p1, z);
        }

        @Override
        public Object invoke(Object obj, Object obj2, Object obj3) {
            return inflate((LayoutInflater) obj, (ViewGroup) obj2, ((Boolean) obj3).booleanValue());
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Copies the options into a new ArrayList before storing them, so later changes to the
         * caller's list do not reach the arguments.
         */
        public final MultiChoiceDialogFragment newInstance(String title, List options, String initialValue) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(options, "options");
            Intrinsics.checkNotNullParameter(initialValue, "initialValue");
            MultiChoiceDialogFragment multiChoiceDialogFragment = new MultiChoiceDialogFragment();
            multiChoiceDialogFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("title", title), TuplesKt.to("options", new ArrayList(options)), TuplesKt.to("initialValue", initialValue)));
            return multiChoiceDialogFragment;
        }
    }
}
