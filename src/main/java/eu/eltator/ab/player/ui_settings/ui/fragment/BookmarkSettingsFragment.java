/*
 * Shows bookmark settings backed by the injected RewindPrefs: a minimum and a maximum duration
 * plus two switches. initViews collects the RewindPrefs data flow and submits a freshly built item
 * list on each emission. The listener sends duration clicks to a duration dialog whose result goes
 * to the matching setter, and sends switch toggles straight to their setters.
 */
package eu.eltator.ab.player.ui_settings.ui.fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import res.Strings;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.Boxing;

import kotlin.jvm.internal.Intrinsics;

import app.prefs7.RewindPrefs;

import app.settings.ui.SettingsAdapter;

import app.settings5.BasePreferenceFragment;

import kotlinx.coroutines.flow.FlowCollector;

public final class BookmarkSettingsFragment extends BasePreferenceFragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        
        private Companion() {
        }
    }
    /**
     * Holds RewindPrefs despite its name, and is resolved once through the Koin lookup on the
     * first getViewModel call.
     */
    private final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BookmarkSettingsFragment$special$$inlined$inject$default$1(this, null, null));
    private final int titleRes = Strings.bookmarksTitle;
    private final SettingsAdapter.Listener settingsListener = new SettingsAdapter.Listener() {
        @Override
        public void onDurationClicked(SettingsAdapter.Item.DurationItem item) {
            // Dispatch is by item key, and a key that matches none of the cases is ignored. Each
            // case passes its own combination of boolean flags and trailing int to
            // showDurationDialog$default, so the dialog is set up differently for each setting.
            String key = item.getKey();
            switch (key) {
                case "PREF_KEY_MAX_DURATION":
                    // The callback value is cast to Long before it is stored, so the dialog has to
                    // report a Long.
                    BasePreferenceFragment.showDurationDialog$default(BookmarkSettingsFragment.this, item.getTitle(), item.getValue(), false, false, false, false, value -> {
                        getViewModel().setMaxDuration((Long) value);
                        return Unit.INSTANCE;
                    }, 60, null);
                    break;
                case "PREF_KEY_REW_BEFORE_TI":
                    BasePreferenceFragment.showDurationDialog$default(BookmarkSettingsFragment.this, item.getTitle(), item.getValue(), false, false, true, false, value -> {
                        getViewModel().setRewindBeforeTi((Long) value);
                        return Unit.INSTANCE;
                    }, 36, null);
                    break;
                case "PREF_KEY_MIN_DURATION":
                    BasePreferenceFragment.showDurationDialog$default(BookmarkSettingsFragment.this, item.getTitle(), item.getValue(), false, false, true, true, value -> {
                        getViewModel().setMinDuration((Long) value);
                        return Unit.INSTANCE;
                    }, 4, null);
                    break;
            }
        }

        @Override
        public void onSwitchChanged(String key, boolean checked) {
            // Only the two switch keys built in initViews are handled; any other key changes
            // nothing.
            if (Intrinsics.areEqual(key, "PREF_KEY_USE_BT_MIC")) {
                getViewModel().setUseBtMic(checked);
            } else if (Intrinsics.areEqual(key, "PREF_KEY_RESUME_AFTER_VM")) {
                getViewModel().setResumeAfterVm(checked);
            }
        }
    };

    private final RewindPrefs getViewModel() {
        return (RewindPrefs) this.viewModel.getValue();
    }

    @Override
    protected int getTitleResId() {
        return this.titleRes;
    }

    @Override 
    public void initViews() {
        collectFlowInView(getViewModel().getData(), new FlowCollector<RewindPrefs.RewindPrefsData>() {
            public final Object emit(RewindPrefs.RewindPrefsData rewindPrefsData, Continuation<? super Unit> continuation) {
                // Builds three sections in order: bookmark durations with minimum before maximum,
                // then Bluetooth microphone, then resume. Summary resource ids are boxed into
                // Integer for the SwitchItem summary argument.
                BookmarkSettingsFragment.this.submitItems(CollectionsKt.listOf(new SettingsAdapter.Item.SectionNameItem(Strings.bookmarksTitle), new SettingsAdapter.Item.DurationItem("PREF_KEY_MIN_DURATION", Strings.minDurationTitle, rewindPrefsData.getMinDuration()), new SettingsAdapter.Item.DurationItem("PREF_KEY_MAX_DURATION", Strings.maxDurationTitle, rewindPrefsData.getMaxDuration()), new SettingsAdapter.Item.SectionNameItem(Strings.btMicSection), new SettingsAdapter.Item.SwitchItem("PREF_KEY_USE_BT_MIC", Strings.useBtMicTitle, Boxing.boxInt(Strings.useBtMicSummary), rewindPrefsData.getUseBtMic()), new SettingsAdapter.Item.SectionNameItem(Strings.resumeSection), new SettingsAdapter.Item.SwitchItem("PREF_KEY_RESUME_AFTER_VM", Strings.resumeAfterVmTitle, Boxing.boxInt(Strings.resumeAfterVmSummary), rewindPrefsData.getResumeAfterVm())));
                return Unit.INSTANCE;
            }
        });
    }

    @Override 
    protected SettingsAdapter.Listener createAdapterEntries() {
        return this.settingsListener;
    }
}
