/*
 * Shows a dialog where the user picks one of six categories, or switches to an expanded view where
 * the six category names can be edited and saved. initViews wires the row click handlers first,
 * then the dialog's buttons, then starts collecting the view model's state. Each emitted state
 * fills both the labels and the edit fields with the six names. A row click reports its index to
 * the caller's callback and dismisses. Saving sends the six edited texts to the view model, and
 * the expanded flag decides what the positive and neutral buttons do.
 */
package app.categories;

import android.content.ComponentCallbacks;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.dialog.BindingFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.resources2.StringResources;
import app.ui.editor.DialogBodyAbCategoryPickerBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.FlowCollector;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import viewmodel.CategoryPickerViewModel;

public final class CategoryPickerDialog2 extends BindingFragment<DialogBodyAbCategoryPickerBinding> {

    /**
     * False means the collapsed picker view and true the editable view; it starts false to match
     * the dialog's initial collapsed title and layout, and only setExpanded changes it.
     */
    private boolean expanded;

    /**
     * Receives the zero-based index, 0 to 5, of the tapped category row, and is called before the
     * dialog is dismissed.
     */
    private final Function1<Integer, Unit> onCategorySelected;

    private final Lazy<CategoryPickerViewModel> viewModel;
    /**
     * Built once, on the first getDialog() call; the builder reads getBinding().getRoot(), so the
     * binding must exist before that first access.
     */
    private final Lazy<AlertDialog> dialog;

    public CategoryPickerDialog2(Function1<Integer, Unit> categorySelectedListener) {
        super(BindingInflater.INSTANCE);
        onCategorySelected = categorySelectedListener;
        // The view model is looked up from Koin on first use, with no qualifier and no parameters,
        // and the same instance is returned afterwards.
        viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelResolver(this, null, null));
        // All three buttons get null listeners here; setupDialogButtons later installs the real
        // positive and neutral handlers directly on the buttons and hides the negative one.
        dialog = LazyKt.lazy(() -> new MaterialAlertDialogBuilder(requireContext())
                .setTitle(StringResources.collapsedTitle)
                .setView(getBinding().getRoot())
                .setNegativeButton(StringResources.negativeLabel, null)
                .setPositiveButton(StringResources.positiveLabel, null)
                .setNeutralButton(StringResources.expandedTitle, null)
                .create());
    }

    private CategoryPickerViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public AlertDialog getDialog() {
        return dialog.getValue();
    }

    @Override
    public void initViews() {
        setupClickListeners();
        setupDialogButtons();
        observeState();
    }

    private void observeState() {
        // Each emission writes the same six names into both the edit fields and the read-only
        // labels, so anything typed in the fields is replaced whenever a new state arrives.
        collectFlow(getViewModel().getState(), new FlowCollector<CategoryPickerViewModel.State>() {
            @Override
            public Object emit(CategoryPickerViewModel.State state, Continuation<? super Unit> continuation) {
                getBinding().firstText.setText(state.getCategories().getFirst());
                getBinding().secondText.setText(state.getCategories().getSecond());
                getBinding().thirdText.setText(state.getCategories().getThird());
                getBinding().fourthText.setText(state.getCategories().getFourth());
                getBinding().fifthText.setText(state.getCategories().getFifth());
                getBinding().sixthText.setText(state.getCategories().getSixth());

                getBinding().firstLabel.setText(state.getCategories().getFirst());
                getBinding().secondLabel.setText(state.getCategories().getSecond());
                getBinding().thirdLabel.setText(state.getCategories().getThird());
                getBinding().fourthLabel.setText(state.getCategories().getFourth());
                getBinding().fifthLabel.setText(state.getCategories().getFifth());
                getBinding().sixthLabel.setText(state.getCategories().getSixth());

                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Reads the six edit fields in order, first to sixth, and hands them to the view model as one
     * SubmitCategories action; nothing here waits for a result.
     */
    private void submitCategories() {
        getViewModel().submit(
                new CategoryPickerViewModel.SubmitCategories(
                        getBinding().firstText.getText().toString(),
                        getBinding().secondText.getText().toString(),
                        getBinding().thirdText.getText().toString(),
                        getBinding().fourthText.getText().toString(),
                        getBinding().fifthText.getText().toString(),
                        getBinding().sixthText.getText().toString()
                )
        );
    }

    /**
     * The whole row layout and its button call selectCategory with the same index, so tapping
     * either the third row or its button reports 2.
     */
    private void setupClickListeners() {
        getBinding().firstLayout.setOnClickListener(view -> selectCategory(0));
        getBinding().secondLayout.setOnClickListener(view -> selectCategory(1));
        getBinding().thirdLayout.setOnClickListener(view -> selectCategory(2));
        getBinding().fourthLayout.setOnClickListener(view -> selectCategory(3));
        getBinding().fifthLayout.setOnClickListener(view -> selectCategory(4));
        getBinding().sixthLayout.setOnClickListener(view -> selectCategory(5));

        getBinding().firstButton.setOnClickListener(view -> selectCategory(0));
        getBinding().secondButton.setOnClickListener(view -> selectCategory(1));
        getBinding().thirdButton.setOnClickListener(view -> selectCategory(2));
        getBinding().fourthButton.setOnClickListener(view -> selectCategory(3));
        getBinding().fifthButton.setOnClickListener(view -> selectCategory(4));
        getBinding().sixthButton.setOnClickListener(view -> selectCategory(5));
    }

    /**
     * The callback runs first and the dialog closes afterwards.
     */
    private void selectCategory(int idx) {
        onCategorySelected.invoke(idx);
        dismiss();
    }

    private void setupDialogButtons() {
        // Setting the listener on the Button itself replaces the dialog's own click handling, so
        // the branch that should close calls dismiss() explicitly. In the collapsed state a tap
        // opens the editor; in the expanded state it saves and closes.
        getDialog().getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            if (expanded) {
                // Save categories and close
                submitCategories();
                dismiss();
            } else {
                // Switch to the expanded view
                setExpanded(true);
            }
        });
        // The neutral button does the opposite: in the expanded state it returns to the picker
        // without saving, while in the collapsed state it saves the current field texts and
        // closes.
        getDialog().getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(view -> {
            if (expanded) {
                // Go back to the collapsed view without saving
                setExpanded(false);
            } else {
                // Save categories and close
                submitCategories();
                dismiss();
            }
        });
        // Hidden in the collapsed view; setExpanded(true) shows it again, and because its listener
        // is null it keeps the dialog's default button handling.
        getDialog().getButton(AlertDialog.BUTTON_NEGATIVE).setVisibility(View.GONE);
    }

    /**
     * Keeps the flag, the visible box, the title, the positive label and the negative button in
     * step. For example, true hides cpPrimaryBox, shows cpExpand, sets the expanded title and
     * positive label and reveals the negative button, and false undoes each of these.
     */
    private void setExpanded(boolean expand) {
        expanded = expand;
        if (expand) {
            // Hide the primary box, show the expanded box
            getBinding().cpPrimaryBox.setVisibility(View.GONE);
            getBinding().cpExpand.setVisibility(View.VISIBLE);
            getDialog().setTitle(StringResources.expandedTitle);
            getDialog().getButton(AlertDialog.BUTTON_POSITIVE).setText(StringResources.positiveExpandedLabel);
            getDialog().getButton(AlertDialog.BUTTON_NEGATIVE).setVisibility(View.VISIBLE);
        } else {
            // Back to the collapsed view
            getBinding().cpPrimaryBox.setVisibility(View.VISIBLE);
            getBinding().cpExpand.setVisibility(View.GONE);
            getDialog().setTitle(StringResources.collapsedTitle);
            getDialog().getButton(AlertDialog.BUTTON_POSITIVE).setText(StringResources.positiveCollapsedLabel);
            getDialog().getButton(AlertDialog.BUTTON_NEGATIVE).setVisibility(View.GONE);
        }
    }

    /**
     * Factory for the lazy view model: invoke asks the Koin instance tied to the component
     * callbacks for a CategoryPickerViewModel, using the stored qualifier and parameters, both
     * passed as null above.
     */
    public static final class ViewModelResolver implements Function0<CategoryPickerViewModel> {
        final ComponentCallbacks componentCallbacks;
        final Qualifier qualifier;
        final Function0 parameters;

        public ViewModelResolver(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
            this.componentCallbacks = componentCallbacks;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }

        @Override
        public final CategoryPickerViewModel invoke() {
            return ComponentCallbackExtKt.getKoin(componentCallbacks).get(
                    Reflection.getOrCreateKotlinClass(CategoryPickerViewModel.class),
                    qualifier,
                    parameters);
        }
    }

    // Function reference to DialogBodyAbCategoryPickerBinding.inflate, passed to the base fragment
    static final class BindingInflater extends FunctionReferenceImpl
            implements Function3<LayoutInflater, ViewGroup, Boolean, DialogBodyAbCategoryPickerBinding> {
        public static final BindingInflater INSTANCE = new BindingInflater();

        BindingInflater() {
            // The arity 3 and the name describe the referenced static inflate method for Kotlin's
            // function-reference support; invoke does not use them.
            super(3, DialogBodyAbCategoryPickerBinding.class, "inflate",
                    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Leu/eltator/ab/player/ui_categories/databinding/DialogBodyAbCategoryPickerBinding;",
                    0);
        }

        @Override
        public DialogBodyAbCategoryPickerBinding invoke(LayoutInflater p0, ViewGroup p1, Boolean p2) {
            // The boxed Boolean is unboxed when passed on, so a null third argument throws
            // NullPointerException.
            return inflateBinding(p0, p1, p2);
        }

        public final DialogBodyAbCategoryPickerBinding inflateBinding(LayoutInflater p0, ViewGroup p1, boolean p2) {
            return DialogBodyAbCategoryPickerBinding.inflate(p0, p1, p2);
        }
    }
}
