/*
 * Base for settings screens that show one RecyclerView list under a toolbar. The constructor hands
 * BindingInflater to the superclass to inflate FragmentPrefBinding and sets up a lazy
 * SettingsAdapter whose listener comes from a chain of overridable methods ending at getListener.
 * onViewCreated reattaches an existing adapter, titles the toolbar, wires its back button and then
 * calls the subclass's initViews. The picker helpers show dialogs on the parent fragment manager
 * and route each fragment result back to a caller-supplied callback.
 */
package app.settings5;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BindingFragment2;
import pa.DurationPickerDialogFragment;
import pa.MultiChoiceDialogFragment;
import app.settings.ui.SettingsAdapter;
import app.settings.ui.SettingsItemDecoration;

import binding.FragmentPrefBinding;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BasePreferenceFragment extends PreferenceScreenBase {
    public static final Companion Companion = new Companion(null);
    /**
     * Built on the first getAdapter call, which needs a live binding; after that the same adapter
     * outlives each destroyed view and is reattached to the next RecyclerView.
     */
    private final Lazy adapter$delegate;

    public BasePreferenceFragment() {
        super(BindingInflater.inflater);
        // The lambda captures this, so setupAdapter reads whatever binding the fragment has when
        // the value is first requested.
        adapter$delegate = LazyKt.lazy(() -> setupAdapter(this));
    }

    private static final SettingsAdapter setupAdapter(BasePreferenceFragment fragment) {
        // The listener is fetched before the adapter exists, so a subclass override of any step in
        // the listener chain decides how the rows react.
        SettingsAdapter.Listener listener = fragment.createAdapterListener();
        SettingsAdapter adapter = new SettingsAdapter(listener);
        ((FragmentPrefBinding) fragment.getBinding()).recyclerView.setAdapter(adapter);
        RecyclerView recyclerView = ((FragmentPrefBinding) fragment.getBinding()).recyclerView;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Runs when the lazy adapter is first built; onViewCreated attaches the adapter and adds
        // the decoration again for each recreated view.
        recyclerView.addItemDecoration(new SettingsItemDecoration(context));
        return adapter;
    }

    private static final void onNavigationClick(BasePreferenceFragment fragment, View view) {
        // Same effect as navigateBack: the dispatcher lets registered callbacks handle the press
        // first, otherwise the activity's default back handling runs.
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    // Default-argument bridge for showDurationSelector.
    public static void showDurationSelector$default(BasePreferenceFragment fragment, int titleResId, long initialValueMs,
            boolean showHours, boolean showMinutes, boolean showSeconds, boolean showMillis,
            Function1 onNewValueReceived, int mask, Object handler) {
        // A non-null handler marks a super call with default arguments, which this bridge refuses.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDurationSelector");
        }
        // Only bits 4 through 0x20 are read, so titleResId, initialValueMs and the callback always
        // pass through; mask 0x3C gives hours false, minutes true, seconds true, millis false.
        fragment.showDurationSelector(titleResId, initialValueMs, (mask & 4) != 0 ? false : showHours,
                (mask & 8) != 0 ? true : showMinutes, (mask & 0x10) != 0 ? true : showSeconds,
                (mask & 0x20) != 0 ? false : showMillis, onNewValueReceived);
    }

    private static final void onDurationPicked(Function1 onNewValueReceived, String requestKey, Bundle bundle) {
        Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Bundle.getLong returns 0 for a missing key, so a result without a value reports 0 ms.
        onNewValueReceived.invoke(bundle.getLong("NUMBER_PICKER_VALUE_KEY_MS"));
    }

    private static final void onChoicePicked(Function1 onNewValueReceived, String requestKey, Bundle bundle) {
        Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        String value = bundle.getString("MULTIPLE_CHOICE_VALUE");
        // A result bundle without MULTIPLE_CHOICE_VALUE throws a NullPointerException here, before
        // the callback runs.
        Intrinsics.checkNotNull(value);
        onNewValueReceived.invoke(value);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Checking isInitialized avoids building the adapter here; on a first view it is attached
        // later, when setupAdapter runs on first request.
        if (adapter$delegate.isInitialized()) {
            RecyclerView recyclerView = ((FragmentPrefBinding) getBinding()).recyclerView;
            recyclerView.setAdapter(getAdapter());
            recyclerView.addItemDecoration(new SettingsItemDecoration(requireContext()));
        }
        ((FragmentPrefBinding) getBinding()).toolbar.setTitle(getString(getTitleResId()));
        ((FragmentPrefBinding) getBinding()).toolbar.setNavigationOnClickListener(
                clicked -> onNavigationClick(this, clicked));
        // Runs last, after the binding, any existing adapter and the toolbar are set up.
        initViews();
    }

    @Override
    public void onDestroyView() {
        // Detaching lets the destroyed RecyclerView drop its adapter reference while the lazy
        // holder keeps the adapter; the check avoids building an adapter just to detach it.
        if (adapter$delegate.isInitialized()) {
            ((FragmentPrefBinding) getBinding()).recyclerView.setAdapter(null);
        }
        // The superclass teardown runs after the binding has been used for the detach above.
        super.onDestroyView();
    }

    protected final SettingsAdapter getAdapter() {
        // The first call builds the adapter through setupAdapter and attaches it to the current
        // RecyclerView.
        return (SettingsAdapter) adapter$delegate.getValue();
    }

    /**
     * Each link in createAdapterListener, createAdapterEntries, getPreferenceListener and
     * getListener only delegates to the next, so overriding one link bypasses every link after it.
     */
    protected SettingsAdapter.Listener createAdapterListener() {
        return createAdapterEntries();
    }

    /** The names the screens give their rows' listener by (one of them, or the listener property). */
    protected SettingsAdapter.Listener createAdapterEntries() {
        return getPreferenceListener();
    }

    protected SettingsAdapter.Listener getPreferenceListener() {
        return getListener();
    }

    /**
     * String resource shown as the toolbar title in onViewCreated.
     */
    protected abstract int getTitleResId();

    protected final void navigateBack() {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    protected final void addFragment(Fragment fragment, String tag) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(tag, "tag");
        // replace swaps whatever fills the activity's content container, and addToBackStack under
        // tag lets a back press restore the previous screen; commit is asynchronous, so the new
        // fragment is not attached yet when this returns.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).addToBackStack(tag).commit();
    }

    public abstract void initViews();

    protected final void showDurationSelector(int titleResId, long initialValueMs, boolean showHours,
            boolean showMinutes, boolean showSeconds, boolean showMillis, Function1 onNewValueReceived) {
        Intrinsics.checkNotNullParameter(onNewValueReceived, "onNewValueReceived");
        // Clearing first drops a result left by an earlier dialog, which registering the listener
        // could otherwise deliver to the new callback at once.
        getParentFragmentManager().clearFragmentResult("NUMBER_PICKER_REQUEST_KEY");
        // A new registration under the same key replaces the earlier listener, and tying it to
        // this fragment's lifecycle means results arrive only while the fragment is started.
        getParentFragmentManager().setFragmentResultListener("NUMBER_PICKER_REQUEST_KEY", this,
                (requestKey, bundle) -> onDurationPicked(onNewValueReceived, requestKey, bundle));
        DurationPickerDialogFragment.Companion pickerFactory = DurationPickerDialogFragment.Companion;
        String title = getString(titleResId);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        pickerFactory.newInstance(title, initialValueMs, showHours, showMinutes, showSeconds, showMillis)
                .show(getParentFragmentManager(), "number_picker");
    }

    protected final void showMultipleChoicePicker(int titleResId, String initialValue, List options,
            Function1 onNewValueReceived) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(onNewValueReceived, "onNewValueReceived");
        // Same clear-then-register order as showDurationSelector, here for the choice key.
        getParentFragmentManager().clearFragmentResult("MULTIPLE_CHOICE_REQUEST_KEY");
        getParentFragmentManager().setFragmentResultListener("MULTIPLE_CHOICE_REQUEST_KEY", this,
                (requestKey, bundle) -> onChoicePicked(onNewValueReceived, requestKey, bundle));
        MultiChoiceDialogFragment.Companion pickerFactory = MultiChoiceDialogFragment.Companion;
        String title = getString(titleResId);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        // options and initialValue go to the dialog as given; the chosen string returns through
        // onChoicePicked.
        pickerFactory.newInstance(title, options, initialValue).show(getParentFragmentManager(), "multi_choice_picker");
    }

    /** addFragment under the About screen's name. */
    protected final void navigateTo(Fragment fragment, String tag) {
        addFragment(fragment, tag);
    }

    /** showDurationSelector$default under the Audiobooks and Bookmarks screens' name. */
    public static void showDurationDialog$default(BasePreferenceFragment fragment, int titleResId, long initialValueMs,
            boolean showHours, boolean showMinutes, boolean showSeconds, boolean showMillis,
            Function1 onNewValueReceived, int mask, Object handler) {
        showDurationSelector$default(fragment, titleResId, initialValueMs, showHours, showMinutes, showSeconds,
                showMillis, onNewValueReceived, mask, handler);
    }

    /** showMultipleChoicePicker under the Audiobooks screen's name. */
    protected final void showSingleChoiceDialog(int titleResId, String initialValue, List options,
            Function1 onNewValueReceived) {
        showMultipleChoicePicker(titleResId, initialValue, options, onNewValueReceived);
    }

    public final void submitItems(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // If the adapter has not been built yet, getAdapter builds and attaches it before the list
        // is handed over.
        getAdapter().submitList(list);
    }

    /**
     * Has no members; exists only as the static Companion instance.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
