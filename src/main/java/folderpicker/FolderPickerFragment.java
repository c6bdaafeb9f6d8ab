/*
 * Drives a single alert dialog through a folder-import flow. The view model is created lazily from
 * the "folderName" and "folderUri" arguments that Companion.newInstance stores, so the fragment
 * must be built through that factory. Once onViewReady runs, the view model's UI state flow is
 * collected. Each state rewrites the dialog's message, shows or hides its positive and neutral
 * buttons, or dismisses it. Positive-button clicks send confirm actions back to the view model,
 * and the view model answers with the next state.
 */
package folderpicker;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.core.os.BundleKt;

import app.bundle.BundleExtensionsKt;

import dialogs.BaseDialogFragment;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import res.PluralRes;
import res.StringRes;

import kotlin.coroutines.jvm.internal.Boxing;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.koin.core.qualifier.Qualifier;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import kotlin.NoWhenBranchMatchedException;

import org.koin.core.error.MissingPropertyException;

public final class FolderPickerFragment extends BaseDialogFragment {

    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Created with LazyThreadSafetyMode.NONE, so there is no locking and it must only be read from
     * one thread. The first read runs ViewModelCreator, which in turn reads the fragment
     * arguments.
     */
    private final Lazy<ImportViewModel> viewModel;
    /**
     * Uses the default synchronized lazy, so the dialog is built once, on the first getDialog
     * call.
     */
    private final Lazy<AlertDialog> dialog;

    public FolderPickerFragment() {
        FolderPickerFragment folderPickerFragment = this;
        // Runs only when the view model is first resolved, so the arguments are read then and not
        // in the constructor, where they are not yet set.
        Function0 parametersProducer = () -> buildParametersDefinition(folderPickerFragment);
        // Passing the fragment as store owner ties the view model's lifetime to this fragment.
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        // No qualifier and no extras producer, so ViewModelCreator falls back to the fragment's
        // default extras. The parameters producer goes in the last slot and carries the InitData.
        viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelCreator(this, (Qualifier) null, fragmentSupplier, (Function0) null, parametersProducer));
        dialog = LazyKt.lazy(() -> createDialog(folderPickerFragment));
    }

    /**
     * -1 is DialogInterface.BUTTON_POSITIVE. A null label or a null listener hides the button with
     * GONE (8), so both are needed to show it.
     */
    private final void configurePositiveButton(final Integer textRes, final Function1 listener) {
        if (listener == null || textRes == null) {
            View button = getDialog().getButton(-1);
            Intrinsics.checkNotNullExpressionValue(button, "getButton(...)");
            button.setVisibility(8);
            return;
        }
        getDialog().getButton(-1).setText(textRes.intValue());
        View button = getDialog().getButton(-1);
        Intrinsics.checkNotNullExpressionValue(button, "getButton(...)");
        button.setVisibility(0);
        // The listener is set directly on the button View, which replaces AlertDialog's own click
        // handling, so a click does not close the dialog by itself.
        getDialog().getButton(-1).setOnClickListener(view -> invokeButtonClick(listener, view));
    }

    // Bit 1 of the mask selects the default label, bit 2 a missing listener.
    static void showPositiveButton$default(FolderPickerFragment fragment, Integer textRes, Function1 listener, int mask, Object marker) {
        // Example: Loading passes mask 2 with null arguments, so the listener becomes null and the
        // button is hidden; bit 1 is unset, so textRes stays null.
        fragment.configurePositiveButton((mask & 1) != 0 ? Integer.valueOf(StringRes.defaultPositiveButton) : textRes, (mask & 2) != 0 ? null : listener);
    }

    private static final void invokeButtonClick(Function1 listener, View view) {
        listener.invoke(view);
    }

    /**
     * -3 is DialogInterface.BUTTON_NEUTRAL; hiding uses GONE (8).
     */
    private final void setNeutralButtonVisible(boolean visible) {
        View button = getDialog().getButton(-3);
        Intrinsics.checkNotNullExpressionValue(button, "getButton(...)");
        button.setVisibility(visible ? View.VISIBLE : 8);
    }

    /**
     * Builds the Koin parameters for the view model. The folder name comes from getRequiredString.
     * On API 33 and up the Uri is read with the typed getParcelable; older levels use the untyped
     * call. Missing arguments or a missing Uri raise MissingPropertyException, rethrown unchecked.
     */
    private static final ParametersHolder buildParametersDefinition(FolderPickerFragment folderPickerFragment) {
        String requiredString = BundleExtensionsKt.getRequiredString(folderPickerFragment.getArguments(), "folderName");
        Parcelable parcelable = null;
        Bundle arguments = folderPickerFragment.getArguments();
        if (arguments != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                parcelable = arguments.getParcelable("folderUri", Uri.class);
            } else {
                parcelable = arguments.getParcelable("folderUri");
            }
        }
        if (parcelable == null) {
            // sneakyThrow itself throws, so the outer throw is never reached; it only ends the
            // method without a return value.
            throw sneakyThrow(new MissingPropertyException("folderUri" + " not present"));
        }
        return ParametersHolderKt.parametersOf(new Object[]{new ImportViewModel.InitData(requiredString, (Uri) parcelable)});
    }

    /**
     * These static forwarders let the anonymous collector and its click lambdas call the private
     * dialog helpers.
     */
    public static final ImportViewModel viewModelOf(FolderPickerFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void showMessage(FolderPickerFragment fragment, String message) {
        fragment.setMessageText(message);
    }

    public static final void showPositiveButton(FolderPickerFragment fragment, Integer textRes, Function1 listener) {
        fragment.configurePositiveButton(textRes, listener);
    }

    public static final void showNeutralButton(FolderPickerFragment fragment, boolean visible) {
        fragment.setNeutralButtonVisible(visible);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Both values must be non-null. They are stored under the same keys that
         * buildParametersDefinition reads back; a Uri is Parcelable, so the bundle can hold it.
         */
        public final FolderPickerFragment newInstance(String folderName, Uri folderUri) {
            Intrinsics.checkNotNullParameter(folderName, "folderName");
            Intrinsics.checkNotNullParameter(folderUri, "folderUri");
            FolderPickerFragment folderPickerFragment = new FolderPickerFragment();
            folderPickerFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("folderName", folderName), TuplesKt.to("folderUri", folderUri)));
            return folderPickerFragment;
        }
    }

    private static final AlertDialog createDialog(FolderPickerFragment folderPickerFragment) {
        // An empty message is set at creation so the dialog lays out a message area that
        // setMessageText can fill later. The neutral button's listener is a no-op, so a click has
        // only the dialog's default effect.
        return new MaterialAlertDialogBuilder(folderPickerFragment.requireContext()).setTitle(StringRes.title).setMessage((CharSequence) "").setNeutralButton(StringRes.negativeButton, (dialogInterface, i) -> doNothing(dialogInterface, i)).create();
    }

    private static final void doNothing(DialogInterface dialogInterface, int i) {
    }

    private final ImportViewModel getViewModel() {
        return (ImportViewModel) this.viewModel.getValue();
    }

    /**
     * Collects the view model's UI state through the base class's collectFlow. Each emission is
     * mapped onto the dialog by handleState.
     */
    private final void observeState() {
        collectFlow(getViewModel().getUiState(), new FlowCollector() {
            @Override
            public Object emit(Object obj, Continuation continuation) {
                return handleState((ImportViewModel.ImportState) obj, continuation);
            }

            public final Object handleState(ImportViewModel.ImportState importState, Continuation continuation) {
                // While loading, the positive button is hidden and the neutral button stays
                // available.
                if (Intrinsics.areEqual(importState, ImportViewModel.ImportState.Loading.INSTANCE)) {
                    String message = FolderPickerFragment.this.getString(StringRes.loadingMessage);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    FolderPickerFragment fragment = FolderPickerFragment.this;
                    FolderPickerFragment.showMessage(fragment, message);
                    FolderPickerFragment.showPositiveButton$default(FolderPickerFragment.this, (Integer) null, (Function1) null, 2, (Object) null);
                    FolderPickerFragment.showNeutralButton(FolderPickerFragment.this, true);
                } else if (importState instanceof ImportViewModel.ImportState.NoCandidatesInFolder) {
                    String message = FolderPickerFragment.this.getString(StringRes.noCandidatesMessage, ((ImportViewModel.ImportState.NoCandidatesInFolder) importState).getFolderName());
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    FolderPickerFragment fragment = FolderPickerFragment.this;
                    FolderPickerFragment.showMessage(fragment, message);
                    FolderPickerFragment.showPositiveButton(FolderPickerFragment.this, Boxing.boxInt(StringRes.closeButton), view -> {
                        FolderPickerFragment.this.dismiss();
                        return Unit.INSTANCE;
                    });
                    FolderPickerFragment.showNeutralButton(FolderPickerFragment.this, false);
                } else if (importState instanceof ImportViewModel.ImportState.ShowScanResultOverview) {
                    ImportViewModel.ImportState.ShowScanResultOverview showScanResultOverview = (ImportViewModel.ImportState.ShowScanResultOverview) importState;
                    // abCount serves both as the plural quantity and as the first format argument;
                    // the folder name is the second. Example: a count of 1 selects the "one" form,
                    // filled with 1 and the name.
                    String quantityString = FolderPickerFragment.this.getResources().getQuantityString(PluralRes.scanResultOverview, showScanResultOverview.getAbCount(), new Object[]{Boxing.boxInt(showScanResultOverview.getAbCount()), showScanResultOverview.getFolderName()});
                    Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                    FolderPickerFragment fragment = FolderPickerFragment.this;
                    FolderPickerFragment.showMessage(fragment, quantityString);
                    FolderPickerFragment.showPositiveButton(FolderPickerFragment.this, Boxing.boxInt(StringRes.scanOverviewButton), view -> {
                        FolderPickerFragment.viewModelOf(FolderPickerFragment.this).onAction(ImportViewModel.Action.ScanOverviewConfirmed.INSTANCE);
                        return Unit.INSTANCE;
                    });
                    FolderPickerFragment.showNeutralButton(FolderPickerFragment.this, true);
                } else if (importState instanceof ImportViewModel.ImportState.ShowCandidates) {
                    FolderPickerFragment fragment = FolderPickerFragment.this;
                    // Names are separated by a blank line with no prefix or suffix. A limit of -1
                    // means no truncation, so "..." is never appended. Example: ["A","B"] becomes
                    // "A\n\nB".
                    FolderPickerFragment.showMessage(fragment, CollectionsKt.joinToString(((ImportViewModel.ImportState.ShowCandidates) importState).getAbNames(), "\n\n", "", "", -1, "...", (Function1) null));
                    FolderPickerFragment.showPositiveButton(FolderPickerFragment.this, Boxing.boxInt(StringRes.candidatesButton), view -> {
                        FolderPickerFragment.viewModelOf(FolderPickerFragment.this).onAction(ImportViewModel.Action.CandidatesConfirmed.INSTANCE);
                        return Unit.INSTANCE;
                    });
                    FolderPickerFragment.showNeutralButton(FolderPickerFragment.this, true);
                } else if (Intrinsics.areEqual(importState, ImportViewModel.ImportState.ShowContinueInBackgroundServicePrompt.INSTANCE)) {
                    String message = FolderPickerFragment.this.getString(StringRes.backgroundPromptMessage);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    FolderPickerFragment fragment = FolderPickerFragment.this;
                    FolderPickerFragment.showMessage(fragment, message);
                    FolderPickerFragment.showPositiveButton(FolderPickerFragment.this, Boxing.boxInt(StringRes.backgroundPromptButton), view -> {
                        FolderPickerFragment.viewModelOf(FolderPickerFragment.this).onAction(ImportViewModel.Action.BackgroundPromptConfirmed.INSTANCE);
                        return Unit.INSTANCE;
                    });
                    FolderPickerFragment.showNeutralButton(FolderPickerFragment.this, true);
                } else if (Intrinsics.areEqual(importState, ImportViewModel.ImportState.Close.INSTANCE)) {
                    FolderPickerFragment.this.dismiss();
                } else {
                    // Reached for any state outside the handled cases.
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
        });
    }

    private final void setMessageText(String str) {
        getDialog().setMessage(str);
    }

    @Override
    public AlertDialog getDialog() {
        return (AlertDialog) this.dialog.getValue();
    }

    @Override
    public void onViewReady() {
        observeState();
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged,
        // without wrapping.
        throw (T) thrown;
    }
}
