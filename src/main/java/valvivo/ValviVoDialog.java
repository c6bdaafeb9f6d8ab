/*
 * Shows a dialog offering four slot purchase options and forwards a tap on any row to
 * ValviVoViewModel as an event that carries the host activity. setupViews, called by the base
 * BindingFragment, sets the title visibility, wires the rows, locks the activity orientation, and
 * then collects the view model's state. A ShowPrices state fills the four price labels; a Dismiss
 * state, which the view model sets after each purchase request, closes the dialog, and the dismiss
 * listener then restores the orientation that was captured before the lock. The view model, the
 * showTitle argument and the AlertDialog are each built lazily on first use.
 */
package valvivo;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.bundle.BundleExtensionsKt;
import app.dialog.BindingFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import valvivo.databinding.DialogAddSlotsBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import resources.R;

public final class ValviVoDialog extends BindingFragment {

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Resolved on the first getViewModel call through ViewModelProducer; NONE mode takes no lock,
     * so concurrent first reads from different threads could each run the producer.
     */
    private final Lazy viewModel;

    /**
     * Reads the "showTitle" argument once, on first use, and caches the result.
     */
    private final Lazy showTitle;

    /**
     * Built once, on the first getAlertDialog call, by createDialog.
     */
    private final Lazy dialog;

    private final ValviVoViewModel getViewModel() {
        return (ValviVoViewModel) this.viewModel.getValue();
    }

    private final void observeState() {
        collectFlow(getViewModel().getState(), new FlowCollector() {
            public final Object emitState(ValviVoState valviVoState, Continuation continuation) {
                if (valviVoState instanceof ValviVoState.ShowPrices) {
                    // Each label gets the price text for one row: first for one slot, second for
                    // three, third for five, fourth for unlimited.
                    ValviVoDialog.bindingOf(ValviVoDialog.this).firstLabel.setText(((ValviVoState.ShowPrices) valviVoState).getPriceFor1Slot());
                    ValviVoDialog.bindingOf(ValviVoDialog.this).secondLabel.setText(((ValviVoState.ShowPrices) valviVoState).getPriceFor3Slots());
                    ValviVoDialog.bindingOf(ValviVoDialog.this).thirdLabel.setText(((ValviVoState.ShowPrices) valviVoState).getPriceFor5Slots());
                    ValviVoDialog.bindingOf(ValviVoDialog.this).fourthLabel.setText(((ValviVoState.ShowPrices) valviVoState).getPriceForUnlimitedSlots());
                } else {
                    // Only ShowPrices and Dismiss are handled; any other state type throws
                    // NoWhenBranchMatchedException, so a new state class needs a branch here.
                    if (!Intrinsics.areEqual(valviVoState, ValviVoState.Dismiss.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // The view model sets Dismiss right after every purchase request, so tapping
                    // any row closes the dialog.
                    ValviVoDialog.this.dismiss();
                }
                return Unit.INSTANCE;
            }

            // Adapts the untyped collector call to emitState; a value that is not a ValviVoState
            // would fail the cast.
            @Override
            public Object emit(Object obj, Continuation continuation) {
                return emitState((ValviVoState) obj, continuation);
            }
        });
    }

    // Locks the screen orientation while the dialog is shown and restores it on dismiss.
    private final void lockOrientation() {
        // Captured before the change, so the listener can put back the activity's previous
        // orientation rather than the locked one.
        final int requestedOrientation = requireActivity().getRequestedOrientation();
        requireActivity().setRequestedOrientation(14);
        // A dialog keeps only one dismiss listener, so setting another listener on this dialog
        // later would replace this one and the orientation would no longer be restored.
        getAlertDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                ValviVoDialog.restoreOrientation(ValviVoDialog.this, requestedOrientation, dialogInterface);
            }
        });
    }

    /**
     * Receives the value captured in lockOrientation and applies it back to the activity.
     */
    private static final void restoreOrientation(ValviVoDialog fragment, int orientation, DialogInterface dialogInterface) {
        fragment.requireActivity().setRequestedOrientation(orientation);
    }

    /**
     * Each row maps to exactly one event: first row one slot, second three, third five, fourth
     * unlimited.
     */
    private final void bindClickListeners() {
        ((DialogAddSlotsBinding) getBinding()).firstRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ValviVoDialog.onAddOneSlotClicked(ValviVoDialog.this, view);
            }
        });
        ((DialogAddSlotsBinding) getBinding()).secondRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ValviVoDialog.onAddThreeSlotsClicked(ValviVoDialog.this, view);
            }
        });
        ((DialogAddSlotsBinding) getBinding()).thirdRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ValviVoDialog.onAddFiveSlotsClicked(ValviVoDialog.this, view);
            }
        });
        ((DialogAddSlotsBinding) getBinding()).fourthRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ValviVoDialog.onAddUnlimitedSlotsClicked(ValviVoDialog.this, view);
            }
        });
    }

    private static final void onAddOneSlotClicked(ValviVoDialog fragment, View view) {
        ValviVoViewModel viewModel = fragment.getViewModel();
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        // The activity travels inside the event because the view model passes it on to
        // purchaseSlots.
        viewModel.onEvent(new ValviVoEvent.AddOneSlot(requireActivity));
    }

    private static final void onAddThreeSlotsClicked(ValviVoDialog fragment, View view) {
        ValviVoViewModel viewModel = fragment.getViewModel();
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        viewModel.onEvent(new ValviVoEvent.AddThreeSlots(requireActivity));
    }

    private static final void onAddFiveSlotsClicked(ValviVoDialog fragment, View view) {
        ValviVoViewModel viewModel = fragment.getViewModel();
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        viewModel.onEvent(new ValviVoEvent.AddFiveSlots(requireActivity));
    }

    private static final void onAddUnlimitedSlotsClicked(ValviVoDialog fragment, View view) {
        ValviVoViewModel viewModel = fragment.getViewModel();
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        viewModel.onEvent(new ValviVoEvent.AddUnlimitedSlots(requireActivity));
    }

    private final void updateTitleVisibility() {
        View slotsTitle = ((DialogAddSlotsBinding) getBinding()).slotsTitle;
        Intrinsics.checkNotNullExpressionValue(slotsTitle, "slotsTitle");
        // 0 and 8 are View.VISIBLE and View.GONE; GONE also removes the title from layout, so the
        // rows move up.
        slotsTitle.setVisibility(isTitleShown() ? 0 : 8);
    }

    private static final boolean readShowTitle(ValviVoDialog fragment) {
        // The key must match the one written by Companion.newInstance.
        return BundleExtensionsKt.getRequiredBoolean(fragment.getArguments(), "showTitle");
    }

    /**
     * Public static so the anonymous collector in observeState can reach the binding.
     */
    public static final DialogAddSlotsBinding bindingOf(ValviVoDialog fragment) {
        return (DialogAddSlotsBinding) fragment.getBinding();
    }

    private static final AlertDialog createDialog(ValviVoDialog fragment) {
        // The dialog's content is the binding root, so the binding must be readable when this
        // runs; the close button has no listener of its own and only dismisses the dialog, which
        // also triggers the orientation restore.
        return new MaterialAlertDialogBuilder(fragment.requireContext())
                .setView(((DialogAddSlotsBinding) fragment.getBinding()).getRoot())
                .setNeutralButton(R.string.close, null)
                .create();
    }

    private final boolean isTitleShown() {
        // Unboxes the cached argument value.
        return (Boolean) this.showTitle.getValue();
    }

    @Override
    @NotNull
    public AlertDialog getAlertDialog() {
        // The first call builds the dialog from the binding, so it must come after the binding
        // exists; lockOrientation makes that call.
        return (AlertDialog) this.dialog.getValue();
    }

    @Override
    public void setupViews() {
        // Collecting state comes last because a StateFlow delivers its current value at once; by
        // then the click listeners and the restoring dismiss listener are already in place, so
        // even an immediate Dismiss restores the orientation.
        updateTitleVisibility();
        bindClickListeners();
        lockOrientation();
        observeState();
    }

    public ValviVoDialog() {
        // The base class receives InflateBinding as the function it uses to inflate
        // DialogAddSlotsBinding.
        super(InflateBinding.INSTANCE);
        // The owner is this fragment, so the view model lives in this fragment's ViewModelStore
        // rather than the activity's.
        OwnerProducer ownerProducer = new OwnerProducer(this);
        // The qualifier, extras producer and parameters are all null, so the default key, default
        // extras and no parameters are used.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProducer(this, null, ownerProducer, null, null));
        // Deferred because newInstance sets the arguments only after the constructor returns;
        // reading them here would find none.
        this.showTitle = LazyKt.lazy(() -> readShowTitle(this));
        this.dialog = LazyKt.lazy(() -> createDialog(this));
    }

    /** Companion.newInstance for Kotlin callers, which read ValviVoDialog.Companion as the class. */
    public static ValviVoDialog newInstance(boolean showTitle) {
        return Companion.newInstance(showTitle);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The constructor used by the static Companion field, which passes null for the marker.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final ValviVoDialog newInstance(boolean showTitle) {
            ValviVoDialog valviVoDialog = new ValviVoDialog();
            // Stores the flag under "showTitle", the key that readShowTitle reads back.
            valviVoDialog.setArguments(BundleKt.bundleOf(TuplesKt.to("showTitle", Boolean.valueOf(showTitle))));
            return valviVoDialog;
        }
    }

    /**
     * Wraps DialogAddSlotsBinding.inflate as a three-argument function for the base class.
     */
    static final class InflateBinding extends FunctionReferenceImpl implements Function3 {

        public static final InflateBinding INSTANCE = new InflateBinding();

        InflateBinding() {
            super(3, DialogAddSlotsBinding.class, "inflate",
                    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Leu/eltator/ab/player/ui_buy_slots_dialog/databinding/DialogAddSlotsBinding;",
                    0);
        }

        @Override
        public Object invoke(Object inflater, Object parent, Object attachToParent) {
            // Casts each argument; a null attachToParent would fail when it is unboxed to boolean.
            return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
        }

        public final DialogAddSlotsBinding inflate(LayoutInflater p0, ViewGroup parent, boolean attachToParent) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return DialogAddSlotsBinding.inflate(p0, parent, attachToParent);
        }
    }

    public static final class OwnerProducer implements Function0 {

        final Fragment fragment;

        public OwnerProducer(Fragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Returns the fragment itself, which serves as the ViewModelStoreOwner in
         * ViewModelProducer.
         */
        @Override
        public final Fragment invoke() {
            return fragment;
        }
    }

    /**
     * Resolves ValviVoViewModel through Koin, from the owner's ViewModelStore and this fragment's
     * scope.
     */
    public static final class ViewModelProducer implements Function0 {

        final Fragment fragment;
        final Qualifier qualifier;
        final Function0 ownerProducer;
        final Function0 extrasProducer;
        final Function0 parameters;

        public ViewModelProducer(Fragment fragment, Qualifier qualifier, Function0 ownerProducer, Function0 extrasProducer, Function0 parameters) {
            this.fragment = fragment;
            this.qualifier = qualifier;
            this.ownerProducer = ownerProducer;
            this.extrasProducer = extrasProducer;
            this.parameters = parameters;
        }

        @Override
        public final ViewModel invoke() {
            Fragment fragment = this.fragment;
            Qualifier qualifier = this.qualifier;
            Function0 ownerProducer = this.ownerProducer;
            Function0 extrasProducer = this.extrasProducer;
            Function0 parameters = this.parameters;
            // Takes the store from whichever owner ownerProducer yields, which is this fragment as
            // constructed.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
            CreationExtras extras;
            // Falls back to the fragment's default creation extras when there is no extras
            // producer or it returns null; with the null producer passed in, the fallback is
            // always taken.
            if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
                extras = fragment.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(extras, "<get-defaultViewModelCreationExtras>(...)");
            }
            Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
            // The null argument is the key, so the store's default key for ValviVoViewModel
            // applies.
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ValviVoViewModel.class), viewModelStore, null, extras, qualifier, scope, parameters);
        }
    }
}
