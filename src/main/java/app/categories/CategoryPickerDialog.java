/*
 * Shows a dialog fragment over six categories in two modes: a chooser, where tapping a row reports
 * its index 0 to 5 to the listener and dismisses, and an editor, where the six names can be
 * changed and saved. The view model's state flow fills both the row labels and the edit fields
 * with the current names, and submitInput sends the edited fields back as one Input. setupViews
 * wires the row clicks, takes over the positive and neutral buttons, and starts collecting state.
 * setExpanded switches between the modes, and the expanded flag decides what the two dialog
 * buttons do.
 */
package app.categories;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import categorybinding.DialogBodyBmCategoryPickerBinding;
import categorymodel.CategoryPickerViewModel;
import categoryres.CategoryStrings;
import app.dialog.BindingFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowCollector;

public final class CategoryPickerDialog extends BindingFragment<DialogBodyBmCategoryPickerBinding> {
    /**
     * Called from notifyOptionSelected with the chosen row index, 0 to 5, just before the dialog
     * is dismissed.
     */
    private final Function1 categoryListener;
    private final Lazy viewModel;
    private final Lazy dialog;
    /**
     * False is chooser mode and true is editor mode; it starts false and only setExpanded changes
     * it, so views and buttons must be switched through that method to stay in step with the flag.
     */
    private boolean expanded;

    public CategoryPickerDialog(Function1<? super Integer, Unit> categorySelectedListener) {
        super(BindingInflater.inflater);
        Intrinsics.checkNotNullParameter(categorySelectedListener, "categorySelectedListener");
        this.categoryListener = categorySelectedListener;
        // Resolved through Koin on the first getValue, with this fragment as the component;
        // SYNCHRONIZED makes concurrent first reads share one instance.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyResolver(this, null, null));
        final CategoryPickerDialog dialogWrapper = this;
        // Built on first access, which calls requireContext and getBinding, so getAlertDialog
        // needs an attached fragment (requireContext throws otherwise) and an existing binding.
        this.dialog = LazyKt.lazy(() -> createDialog(dialogWrapper));
    }

    /**
     * Static accessor that the anonymous state collector uses to reach this fragment's binding.
     */
    public static DialogBodyBmCategoryPickerBinding getBinding(final CategoryPickerDialog dialogWrapper) {
        return dialogWrapper.getBinding();
    }

    /**
     * The buttons get null listeners here because setupDialogButtons later installs its own on the
     * positive and neutral buttons; the negative button keeps the dialog's default of dismissing
     * on click.
     */
    private static AlertDialog createDialog(final CategoryPickerDialog dialogWrapper) {
        AlertDialog create = new MaterialAlertDialogBuilder(dialogWrapper.requireContext()).setTitle(CategoryStrings.chooseTitle)
                .setView(dialogWrapper.getBinding().getRoot())
                .setNegativeButton(CategoryStrings.cancel, null)
                .setNeutralButton(CategoryStrings.showSelector, null)
                .setPositiveButton(CategoryStrings.editTitle, null)
                .create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }

    private final CategoryPickerViewModel getViewModel() {
        return (CategoryPickerViewModel) this.viewModel.getValue();
    }

    private final void observeState() {
        final CategoryPickerDialog dialogWrapper = this;
        // Each emitted state overwrites all six edit fields as well as the six labels, so text
        // typed in editor mode is replaced if a new state arrives before it is submitted.
        collectFlow(getViewModel().getState(), new FlowCollector() {
            public final Object bindState(CategoryPickerViewModel.State state, Continuation continuation) {
                getBinding(dialogWrapper).firstText.setText(state.getNames().getFirst());
                getBinding(dialogWrapper).secondText.setText(state.getNames().getSecond());
                getBinding(dialogWrapper).thirdText.setText(state.getNames().getThird());
                getBinding(dialogWrapper).fourthText.setText(state.getNames().getFourth());
                getBinding(dialogWrapper).fifthText.setText(state.getNames().getFifth());
                getBinding(dialogWrapper).sixthText.setText(state.getNames().getSixth());
                getBinding(dialogWrapper).firstLabel.setText(state.getNames().getFirst());
                getBinding(dialogWrapper).secondLabel.setText(state.getNames().getSecond());
                getBinding(dialogWrapper).thirdLabel.setText(state.getNames().getThird());
                getBinding(dialogWrapper).fourthLabel.setText(state.getNames().getFourth());
                getBinding(dialogWrapper).fifthLabel.setText(state.getNames().getFifth());
                getBinding(dialogWrapper).sixthLabel.setText(state.getNames().getSixth());
                return Unit.INSTANCE;
            }

            @Override
            public Object emit(Object value, Continuation continuation) {
                return bindState((CategoryPickerViewModel.State) value, continuation);
            }
        });
    }

    private final void submitInput() {
        // Reads the six edit fields in row order, first to sixth, as the positional arguments of
        // Input.
        getViewModel().submit(new CategoryPickerViewModel.Input(
                getBinding().firstText.getText().toString(),
                getBinding().secondText.getText().toString(),
                getBinding().thirdText.getText().toString(),
                getBinding().fourthText.getText().toString(),
                getBinding().fifthText.getText().toString(),
                getBinding().sixthText.getText().toString()));
    }

    private final void bindOptionClicks() {
        final CategoryPickerDialog dialogWrapper = this;
        // A row's layout and its button report the same index, with row n giving n minus 1. The
        // handler names swap Primary and Secondary between the first three rows and the last
        // three, so only the number inside each handler matters. For example, fourthLayout and
        // fourthButton both lead to index 3.
        getBinding().firstLayout.setOnClickListener(view -> onPrimaryOption0Click(dialogWrapper, view));
        getBinding().secondLayout.setOnClickListener(view -> onPrimaryOption1Click(dialogWrapper, view));
        getBinding().thirdLayout.setOnClickListener(view -> onPrimaryOption2Click(dialogWrapper, view));
        getBinding().fourthLayout.setOnClickListener(view -> onSecondaryOption3Click(dialogWrapper, view));
        getBinding().fifthLayout.setOnClickListener(view -> onSecondaryOption4Click(dialogWrapper, view));
        getBinding().sixthLayout.setOnClickListener(view -> onSecondaryOption5Click(dialogWrapper, view));

        getBinding().firstButton.setOnClickListener(view -> onSecondaryOption0Click(dialogWrapper, view));
        getBinding().secondButton.setOnClickListener(view -> onSecondaryOption1Click(dialogWrapper, view));
        getBinding().thirdButton.setOnClickListener(view -> onSecondaryOption2Click(dialogWrapper, view));
        getBinding().fourthButton.setOnClickListener(view -> onPrimaryOption3Click(dialogWrapper, view));
        getBinding().fifthButton.setOnClickListener(view -> onPrimaryOption4Click(dialogWrapper, view));
        getBinding().sixthButton.setOnClickListener(view -> onPrimaryOption5Click(dialogWrapper, view));
    }

    private static void notifyOptionSelected(final CategoryPickerDialog dialogWrapper,
                                             final int index) {
        // The listener is called before dismissing, so the caller receives the index while the
        // dialog is still showing.
        dialogWrapper.categoryListener.invoke(index);
        dialogWrapper.dismiss();
    }

    private static void onPrimaryOption0Click(final CategoryPickerDialog dialogWrapper, View view) {
        notifyOptionSelected(dialogWrapper, 0);
    }

    private static void onPrimaryOption3Click(final CategoryPickerDialog dialogWrapper, View view) {
        notifyOptionSelected(dialogWrapper, 3);
    }

    private static void onPrimaryOption4Click(final CategoryPickerDialog dialogWrapper, View view) {
        notifyOptionSelected(dialogWrapper, 4);
    }

    private static void onPrimaryOption5Click(final CategoryPickerDialog dialogWrapper, View view) {
        notifyOptionSelected(dialogWrapper, 5);
    }

    private static void onPrimaryOption1Click(final CategoryPickerDialog dialogWrapper, View view) {
        notifyOptionSelected(dialogWrapper, 1);
    }

    private static void onPrimaryOption2Click(final CategoryPickerDialog dialogWrapper, View view) {
        notifyOptionSelected(dialogWrapper, 2);
    }

    private static void onSecondaryOption3Click(final CategoryPickerDialog dialogWrapper, View view) {
        notifyOptionSelected(dialogWrapper, 3);
    }

    private static void onSecondaryOption4Click(final CategoryPickerDialog dialogWrapper, View view) {
        notifyOptionSelected(dialogWrapper, 4);
    }

    private static void onSecondaryOption5Click(final CategoryPickerDialog dialogWrapper, View view) {
        notifyOptionSelected(dialogWrapper, 5);
    }

    private static void onSecondaryOption0Click(final CategoryPickerDialog dialogWrapper, View view) {
        notifyOptionSelected(dialogWrapper, 0);
    }

    private static void onSecondaryOption1Click(final CategoryPickerDialog dialogWrapper, View view) {
        notifyOptionSelected(dialogWrapper, 1);
    }

    private static void onSecondaryOption2Click(final CategoryPickerDialog dialogWrapper, View view) {
        notifyOptionSelected(dialogWrapper, 2);
    }

    private final void setupDialogButtons() {
        final CategoryPickerDialog dialogWrapper = this;
        // Setting a click listener directly on a button replaces the dialog's automatic dismiss,
        // so each handler decides whether to close. getButton returns null until the dialog has
        // been shown, so this must run after that. The negative button starts hidden because the
        // dialog opens in chooser mode.
        getAlertDialog().getButton(-1).setOnClickListener(view -> onPositiveClicked(dialogWrapper, view));
        getAlertDialog().getButton(-3).setOnClickListener(view -> onNeutralClicked(dialogWrapper, view));
        View btnNegative = getAlertDialog().getButton(-2);
        Intrinsics.checkNotNullExpressionValue(btnNegative, "getButton(...)");
        btnNegative.setVisibility(View.GONE);
    }

    /**
     * In editor mode the positive button saves the fields and closes; in chooser mode it switches
     * to editor mode without closing.
     */
    private static void onPositiveClicked(final CategoryPickerDialog dialogWrapper, View view) {
        if (dialogWrapper.expanded) {
            dialogWrapper.submitInput();
            dialogWrapper.dismiss();
        } else {
            dialogWrapper.setExpanded(true);
        }
    }

    /**
     * This is the mirror of the positive button. In editor mode it returns to chooser mode and
     * leaves any typed text unsubmitted; in chooser mode it submits the current fields and closes.
     */
    private static void onNeutralClicked(final CategoryPickerDialog dialogWrapper, View view) {
        if (dialogWrapper.expanded) {
            dialogWrapper.setExpanded(false);
        } else {
            dialogWrapper.submitInput();
            dialogWrapper.dismiss();
        }
    }

    /**
     * Keeps the flag, the two content boxes, the title, the positive label and the negative
     * button's visibility in step. Expanded hides cpPrimaryBox (8 is GONE), shows cpExpand (0 is
     * VISIBLE), titles the dialog for editing, labels positive as save and shows negative.
     * Collapsed does the opposite, with the choose title and the edit label.
     */
    private final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (expanded) {
            View cpPrimaryBox = getBinding().cpPrimaryBox;
            Intrinsics.checkNotNullExpressionValue(cpPrimaryBox, "cpPrimaryBox");
            cpPrimaryBox.setVisibility(8);
            View cpExpand = getBinding().cpExpand;
            Intrinsics.checkNotNullExpressionValue(cpExpand, "cpExpand");
            cpExpand.setVisibility(0);
            getAlertDialog().setTitle(CategoryStrings.editTitle);
            getAlertDialog().getButton(-1).setText(CategoryStrings.save);
            View btnNegative = getAlertDialog().getButton(-2);
            Intrinsics.checkNotNullExpressionValue(btnNegative, "getButton(...)");
            btnNegative.setVisibility(0);
            return;
        }
        View cpPrimaryBox2 = getBinding().cpPrimaryBox;
        Intrinsics.checkNotNullExpressionValue(cpPrimaryBox2, "cpPrimaryBox");
        cpPrimaryBox2.setVisibility(0);
        View cpExpand2 = getBinding().cpExpand;
        Intrinsics.checkNotNullExpressionValue(cpExpand2, "cpExpand");
        cpExpand2.setVisibility(8);
        getAlertDialog().setTitle(CategoryStrings.chooseTitle);
        getAlertDialog().getButton(-1).setText(CategoryStrings.edit);
        View btnNegative2 = getAlertDialog().getButton(-2);
        Intrinsics.checkNotNullExpressionValue(btnNegative2, "getButton(...)");
        btnNegative2.setVisibility(8);
    }

    @Override
    public AlertDialog getAlertDialog() {
        return (AlertDialog) this.dialog.getValue();
    }

    @Override
    public void setupViews() {
        bindOptionClicks();
        setupDialogButtons();
        observeState();
    }
}
