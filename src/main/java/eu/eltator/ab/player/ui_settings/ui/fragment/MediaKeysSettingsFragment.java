/*
 * Lets the user turn on an override for the previous and next media keys and pick which
 * ButtonAction each key runs, separately while playing and while paused. initViews collects
 * ButtonActionPrefs.observeOverride() and rebuilds the whole item list from each emitted value.
 * The listener built in the constructor writes switch, choice and revert actions back to the same
 * prefs object. Choices travel as localized labels: labelFor turns an action into its display
 * string, and findEntryByLabel turns the picked string back into the action, so the two must agree
 * for every ButtonAction constant.
 */
package eu.eltator.ab.player.ui_settings.ui.fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.fragment.app.FragmentActivity;

import resourceids.Strings;

import dialogs.ConfigurableDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import app.prefs7.ButtonActionPrefs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.settings.ui.SettingsAdapter;

import app.settings5.BasePreferenceFragment;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.jvm.internal.Boxing;

public final class MediaKeysSettingsFragment extends BasePreferenceFragment {

    /**
     * Holds no state; it exists only as the class's single companion instance.
     */
    public static final Companion INSTANCE = new Companion(null);

    /**
     * A string resource, returned by getTitleResId as the screen title.
     */
    private final int layoutId = Strings.media_keys_settings_title;

    /**
     * Resolved through Koin by MediaKeysSettingsFragmentInject on first access, then cached for
     * this fragment instance. The SYNCHRONIZED mode makes the first access run the lookup only
     * once.
     */
    private final Lazy prefs = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new MediaKeysSettingsFragmentInject(this, null, null));

    private final ButtonActionPrefs getPrefs() {
        return (ButtonActionPrefs) this.prefs.getValue();
    }

    /**
     * The callback body for the revert dialog. It clears the stored override and returns Unit to
     * satisfy the Function0 contract.
     */
    private static final Unit onRevertConfirmed(MediaKeysSettingsFragment mediaKeysSettingsFragment) {
        mediaKeysSettingsFragment.getPrefs().resetOverride();
        return Unit.INSTANCE;
    }

    /**
     * Builds the revert dialog from the activity plus title, button and message resources. The
     * passed Function0 resets the override whenever the dialog invokes it. requireActivity throws
     * if the fragment is not attached.
     */
    private final void revertToDefault() {
        ConfigurableDialog.Factory factory = ConfigurableDialog.FACTORY;
        FragmentActivity fragmentActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
        int i = Strings.revert_dialog_title;
        int i2 = Strings.revert_to_default;
        int i3 = Strings.revert_dialog_text;
        // Captured as a final local so the anonymous Function0 can refer to this fragment.
        final MediaKeysSettingsFragment mediaKeysSettingsFragment = this;
        factory.create(fragmentActivity, i, i2, i3, new Function0() {
            @Override // kotlin.jvm.functions.Function0
            public Object invoke() {
                return MediaKeysSettingsFragment.onRevertConfirmed(mediaKeysSettingsFragment);
            }
        });
    }

    /**
     * Assigned once in the constructor and handed to the base class through getPreferenceListener.
     */
    private final SettingsAdapter.Listener preferenceListener;

    @Override // app.settings5.BasePreferenceFragment
    protected SettingsAdapter.Listener getPreferenceListener() {
        return this.preferenceListener;
    }

    @Override // app.settings5.BasePreferenceFragment
    protected int getTitleResId() {
        return this.layoutId;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructormarker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * The listener handles three callback kinds: custom actions, switches and multi-choice items.
     * Keys it does not recognise are ignored in each of them.
     */
    public MediaKeysSettingsFragment() {
        this.preferenceListener = new SettingsAdapter.Listener() {
            @Override // app.settings.ui.SettingsAdapter.Listener
            public void onAction(String key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Only the revert item is a custom action on this screen. It opens a dialog rather
                // than resetting directly.
                if (Intrinsics.areEqual(key, "PREF_KEY_REVERT_TO_DEFAULT")) {
                    MediaKeysSettingsFragment.resetToDefault(MediaKeysSettingsFragment.this);
                }
            }

            @Override // app.settings.ui.SettingsAdapter.Listener
            public void onSwitchChanged(String key, boolean enabled) {
                Intrinsics.checkNotNullParameter(key, "key");
                // The switch value goes straight to the prefs. The item list itself changes only
                // when observeOverride emits again.
                if (Intrinsics.areEqual(key, "PREF_KEY_OVERRIDE_ON")) {
                    MediaKeysSettingsFragment.prefsOf(MediaKeysSettingsFragment.this).setOverrideEnabled(enabled);
                }
            }

            @Override // app.settings.ui.SettingsAdapter.Listener
            public void onMultiChoiceChanged(final SettingsAdapter.Item.MultiChoiceItem item) {
                Intrinsics.checkNotNullParameter(item, "item");

                switch (item.getKey()) {
                    case "PREF_KEY_OVERRIDE_PAUSE_NEXT": {
                        final MediaKeysSettingsFragment mediaKeysSettingsFragment = MediaKeysSettingsFragment.this;
                        Function1 function1 = it -> {
                            Intrinsics.checkNotNullParameter(it, "it");
                            // The picker result arrives as an Object and is cast to String. A
                            // label that matches no action makes findEntryFor throw
                            // IllegalStateException.
                            MediaKeysSettingsFragment.prefsOf(mediaKeysSettingsFragment).setOverridePauseNext(MediaKeysSettingsFragment.findEntryFor(mediaKeysSettingsFragment, (String) it));
                            return Unit.INSTANCE;
                        };
                        showChoiceDialog(mediaKeysSettingsFragment, item.getTitle(), item.getValue(), item.getOptions(), function1);
                        break;
                    }
                    case "PREF_KEY_OVERRIDE_PAUSE_PREVIOUS": {
                        final MediaKeysSettingsFragment mediaKeysSettingsFragment2 = MediaKeysSettingsFragment.this;
                        Function1 function1 = it -> {
                            Intrinsics.checkNotNullParameter(it, "it");
                            MediaKeysSettingsFragment.prefsOf(mediaKeysSettingsFragment2).setOverridePausePrevious(MediaKeysSettingsFragment.findEntryFor(mediaKeysSettingsFragment2, (String) it));
                            return Unit.INSTANCE;
                        };
                        showChoiceDialog(mediaKeysSettingsFragment2, item.getTitle(), item.getValue(), item.getOptions(), function1);
                        break;
                    }
                    case "PREF_KEY_OVERRIDE_PLAY_NEXT": {
                        final MediaKeysSettingsFragment mediaKeysSettingsFragment3 = MediaKeysSettingsFragment.this;
                        Function1 function13 = it -> {
                            Intrinsics.checkNotNullParameter(it, "it");
                            MediaKeysSettingsFragment.prefsOf(mediaKeysSettingsFragment3).setOverridePlayNext(MediaKeysSettingsFragment.findEntryFor(mediaKeysSettingsFragment3, (String) it));
                            return Unit.INSTANCE;
                        };
                        showChoiceDialog(mediaKeysSettingsFragment3, item.getTitle(), item.getValue(), item.getOptions(), function13);
                        break;
                    }
                    case "PREF_KEY_OVERRIDE_PLAY_PREVIOUS": {
                        final MediaKeysSettingsFragment mediaKeysSettingsFragment4 = MediaKeysSettingsFragment.this;
                        Function1 function1 = it -> {
                            Intrinsics.checkNotNullParameter(it, "it");
                            MediaKeysSettingsFragment.prefsOf(mediaKeysSettingsFragment4).setOverridePlayPrevious(MediaKeysSettingsFragment.findEntryFor(mediaKeysSettingsFragment4, (String) it));
                            return Unit.INSTANCE;
                        };
                        showChoiceDialog(mediaKeysSettingsFragment4, item.getTitle(), item.getValue(), item.getOptions(), function1);
                        break;
                    }
                }
            }
        };
    }

    /**
     * Searches the enum entries in order and compares each one's localized label with str. If two
     * actions shared a label, the first in entries order would be returned. With no match, it
     * throws IllegalStateException naming the label.
     */
    private final ButtonActionPrefs.ButtonAction findEntryByLabel(String str) {
        Iterator it = ButtonActionPrefs.ButtonAction.getEntries().iterator();
        Object next;
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            // labelFor is called on each entry as the search goes. A constant without a case there
            // throws before a later match is reached.
            if (Intrinsics.areEqual(labelFor((ButtonActionPrefs.ButtonAction) next), str)) {
                break;
            }
        }
        ButtonActionPrefs.ButtonAction buttonAction = (ButtonActionPrefs.ButtonAction) next;
        if (buttonAction != null) {
            return buttonAction;
        }
        throw new IllegalStateException(("No entry for " + str).toString());
    }

    /**
     * Maps each ButtonAction to its localized string with getString, so the fragment must be
     * attached.
     */
    private final String labelFor(ButtonActionPrefs.ButtonAction buttonAction) {
        switch (buttonAction) {
            case REW_BIG:
                int i = Strings.action_rew_big;
                String string = getString(i);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            case REW_SMALL:
                String string2 = getString(Strings.action_rew_small);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                return string2;
            case INTERVAL_START_END:
                String string3 = getString(Strings.action_interval_start_end);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                return string3;
            case INTERVAL_CANCEL:
                String string4 = getString(Strings.action_interval_cancel);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                return string4;
            case VOICE_RECORDING_START_END:
                String string5 = getString(Strings.action_voice_recording_start_end);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                return string5;
            case VOICE_RECORDING_CANCEL:
                String string6 = getString(Strings.action_voice_recording_cancel);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                return string6;
            // Any ButtonAction constant without a case here throws NoWhenBranchMatchedException.
            // That would break both building the list and looking up a label.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }


    /**
     * Forwards to the private getter so the anonymous listener and lambdas can reach the lazily
     * resolved prefs.
     */
    public static final ButtonActionPrefs prefsOf(MediaKeysSettingsFragment mediaKeysSettingsFragment) {
        return mediaKeysSettingsFragment.getPrefs();
    }

    /**
     * Forwards to the base class picker. The listener receives the chosen option.
     */
    public static final void showChoiceDialog(MediaKeysSettingsFragment mediaKeysSettingsFragment, int titleRes, String value, List options, Function1 listener) {
        mediaKeysSettingsFragment.showMultipleChoicePicker(titleRes, value, options, listener);
    }

    public static final void resetToDefault(MediaKeysSettingsFragment mediaKeysSettingsFragment) {
        mediaKeysSettingsFragment.revertToDefault();
    }

    /**
     * Forwards to findEntryByLabel and shares its exception when no label matches.
     */
    public static final ButtonActionPrefs.ButtonAction findEntryFor(MediaKeysSettingsFragment mediaKeysSettingsFragment, String other) {
        return mediaKeysSettingsFragment.findEntryByLabel(other);
    }

    public static final String labelOf(MediaKeysSettingsFragment mediaKeysSettingsFragment, ButtonActionPrefs.ButtonAction buttonAction) {
        return mediaKeysSettingsFragment.labelFor(buttonAction);
    }

    @Override // app.settings5.BasePreferenceFragment
    public void initViews() {
        // Each emitted ButtonActionPref replaces the whole submitted list. Nothing is patched item
        // by item.
        collectFlow(getPrefs().observeOverride(), new FlowCollector() {
            public final Object emit(ButtonActionPrefs.ButtonActionPref buttonActionPref, Continuation continuation) {
                ButtonActionPrefs.ButtonActionPref buttonActionPref2 = buttonActionPref;
                // The header is always a section plus the switch. The switch is checked exactly
                // when the override is Enabled.
                List listOf2 = CollectionsKt.listOf(new SettingsAdapter.Item[]{new SettingsAdapter.Item.SectionNameItem(Strings.section_override), new SettingsAdapter.Item.SwitchItem("PREF_KEY_OVERRIDE_ON", Strings.override_on, Boxing.boxInt(Strings.override_on_summary), buttonActionPref2.getOverride() instanceof ButtonActionPrefs.ButtonActionOverride.Enabled)});
                ButtonActionPrefs.ButtonActionOverride override = buttonActionPref2.getOverride();
                List listOf;
                // Disabled adds no per-key items. Any override that is neither Disabled nor
                // Enabled throws NoWhenBranchMatchedException.
                if (Intrinsics.areEqual(override, ButtonActionPrefs.ButtonActionOverride.Disabled.INSTANCE)) {
                    listOf = CollectionsKt.emptyList();
                } else {
                    if (!(override instanceof ButtonActionPrefs.ButtonActionOverride.Enabled)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Iterable<ButtonActionPrefs.ButtonAction> entries = ButtonActionPrefs.ButtonAction.getEntries();
                    MediaKeysSettingsFragment mediaKeysSettingsFragment = MediaKeysSettingsFragment.this;
                    // Capacity is the entry count when entries is a Collection, otherwise 10.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
                    for (ButtonActionPrefs.ButtonAction buttonAction : entries) {
                        arrayList.add(MediaKeysSettingsFragment.labelOf(mediaKeysSettingsFragment, buttonAction));
                    }
                    // A single options list, in enum order, is shared by all four choice items.
                    // Each item shows the label of its currently stored action as its value.
                    List<String> list = arrayList;
                    listOf = CollectionsKt.listOf(new SettingsAdapter.Item[]{new SettingsAdapter.Item.SectionNameItem(Strings.section_while_playing), new SettingsAdapter.Item.MultiChoiceItem("PREF_KEY_OVERRIDE_PLAY_PREVIOUS", Strings.key_previous, MediaKeysSettingsFragment.labelOf(MediaKeysSettingsFragment.this, ((ButtonActionPrefs.ButtonActionOverride.Enabled) override).getPreviousWhilePlay()), list), new SettingsAdapter.Item.MultiChoiceItem("PREF_KEY_OVERRIDE_PLAY_NEXT", Strings.key_next, MediaKeysSettingsFragment.labelOf(MediaKeysSettingsFragment.this, ((ButtonActionPrefs.ButtonActionOverride.Enabled) override).getNextWhilePlay()), list), new SettingsAdapter.Item.SectionNameItem(Strings.section_while_paused), new SettingsAdapter.Item.MultiChoiceItem("PREF_KEY_OVERRIDE_PAUSE_PREVIOUS", Strings.key_previous, MediaKeysSettingsFragment.labelOf(MediaKeysSettingsFragment.this, ((ButtonActionPrefs.ButtonActionOverride.Enabled) override).getPreviousWhilePause()), list), new SettingsAdapter.Item.MultiChoiceItem("PREF_KEY_OVERRIDE_PAUSE_NEXT", Strings.key_next, MediaKeysSettingsFragment.labelOf(MediaKeysSettingsFragment.this, ((ButtonActionPrefs.ButtonActionOverride.Enabled) override).getNextWhilePause()), list), new SettingsAdapter.Item.SectionNameItem(Strings.revert_to_default), new SettingsAdapter.Item.CustomActionItem("PREF_KEY_REVERT_TO_DEFAULT", Strings.revert_to_default, null, null, 12, null)});
                }
                // The info section is appended in every case. With Disabled, the list is 2 header
                // items plus 2 info items, 4 in total. With Enabled, the 8 items above sit between
                // them, 12 in total.
                MediaKeysSettingsFragment.this.submitItems(CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) listOf2, (Iterable) listOf), (Iterable) CollectionsKt.listOf(new SettingsAdapter.Item[]{new SettingsAdapter.Item.SectionNameItem(Strings.section_info), new SettingsAdapter.Item.InfoItem(Boxing.boxInt(Strings.info_title), MediaKeysSettingsFragment.this.getString(Strings.info_text))})));
                return Unit.INSTANCE;
            }

            @Override // kotlinx.coroutines.flow.FlowCollector
            public Object emit(Object value, Continuation continuation) {
                return emit((ButtonActionPrefs.ButtonActionPref) value, continuation);
            }
        });
    }
}
