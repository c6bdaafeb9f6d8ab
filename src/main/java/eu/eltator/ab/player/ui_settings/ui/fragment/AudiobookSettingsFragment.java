/*
 * Shows audiobook playback and chapter settings backed by the injected ChaptersPrefs. initViews
 * collects its state flow and rebuilds the whole item list on every emission, so the screen tracks
 * the stored values. User edits go through the listener, which opens a duration or single-choice
 * dialog and writes the picked value back to ChaptersPrefs. Chapter visibility is shown as
 * localized labels, and the chosen label is turned back into its enum value by comparing it with
 * each label.
 */
package eu.eltator.ab.player.ui_settings.ui.fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import res.Strings;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import app.prefs7.ChaptersPrefs;

import app.settings.ui.SettingsAdapter;

import app.settings5.BasePreferenceFragment;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.Iterator;

public final class AudiobookSettingsFragment extends BasePreferenceFragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        
        private Companion() {
        }
    }
    /**
     * Named viewModel but holds ChaptersPrefs, fetched once through the Koin lookup on first
     * access.
     */
    private final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AudiobookSettingsFragment$special$$inlined$inject$default$1(this, null, null));
    private final int titleRes = Strings.audiobookTitle;
    private final SettingsAdapter.Listener settingsListener = new SettingsAdapter.Listener() {
        @Override
        public void onDurationClicked(SettingsAdapter.Item.DurationItem item) {
            if (Intrinsics.areEqual(item.getKey(), "REWIND_BEFORE_PLAY_MS")) {
                // The dialog hands back an untyped value, which is cast to Long milliseconds
                // before it is stored.
                BasePreferenceFragment.showDurationDialog$default(AudiobookSettingsFragment.this, item.getTitle(), item.getValue(), false, false, false, false, value -> {
                    getViewModel().setRewindBeforePlayMs((Long) value);
                    return Unit.INSTANCE;
                }, 60, null);
            }
        }

        @Override
        public void onMultiChoiceClicked(SettingsAdapter.Item.MultiChoiceItem item) {
            if (Intrinsics.areEqual(item.getKey(), "CHAPTER_VISIBILITY")) {
                // The dialog returns the selected label text, not the enum, so visibilityForLabel
                // has to map it back.
                showSingleChoiceDialog(item.getTitle(), item.getSelected(), item.getOptions(), newValue -> {
                    getViewModel().setChaptersVisibility(visibilityForLabel((String) newValue));
                    return Unit.INSTANCE;
                });
            }
        }
    };

    private final ChaptersPrefs getViewModel() {
        return (ChaptersPrefs) this.viewModel.getValue();
    }

    /**
     * Runs a linear search over all enum entries, comparing each entry's text from visibilityLabel
     * with the given label. If two entries had the same text, the first in declaration order would
     * win. A label that matches none of them throws IllegalStateException.
     */
    private final ChaptersPrefs.ChaptersVisibility visibilityForLabel(String label) {
        ChaptersPrefs.ChaptersVisibility match = null;
        Iterator iterator = ChaptersPrefs.ChaptersVisibility.getEntries().iterator();
        while (iterator.hasNext()) {
            ChaptersPrefs.ChaptersVisibility visibility = (ChaptersPrefs.ChaptersVisibility) iterator.next();
            if (Intrinsics.areEqual(visibilityLabel(visibility), label)) {
                match = visibility;
                break;
            }
        }
        if (match == null) {
            throw new IllegalStateException("No match for " + label);
        }
        return match;
    }

    private final String visibilityLabel(ChaptersPrefs.ChaptersVisibility visibility) {
        // Each enum constant maps to one string resource. A constant without a case here reaches
        // the default branch and throws.
        switch (visibility) {
            case HIDDEN:
                return getString(Strings.chapterVisibilityHidden);
            case VISIBLE:
                return getString(Strings.chapterVisibilityVisible);
            case ON_TIMELINE:
                return getString(Strings.chapterVisibilityOnTimeline);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override 
    protected int getTitleResId() {
        return this.titleRes;
    }

    @Override 
    public void initViews() {
        collectFlowInView(getViewModel().getState(), new FlowCollector<ChaptersPrefs.ChaptersState>() {
            @Override
            public final Object emit(ChaptersPrefs.ChaptersState chaptersState, Continuation<? super Unit> continuation) {
                // Options are listed in the order HIDDEN, VISIBLE, ON_TIMELINE, and the selected
                // value is built with the same labels so the dialog can match the current choice.
                // The item keys here must equal those checked in settingsListener.
                AudiobookSettingsFragment.this.submitItems(CollectionsKt.listOf(new SettingsAdapter.Item.SectionNameItem(Strings.playbackSection), new SettingsAdapter.Item.DurationItem("REWIND_BEFORE_PLAY_MS", Strings.rewindBeforePlayTitle, chaptersState.getRewindBeforePlayMs()), new SettingsAdapter.Item.SectionNameItem(Strings.chaptersSection), new SettingsAdapter.Item.MultiChoiceItem("CHAPTER_VISIBILITY", Strings.chapterVisibilityTitle, visibilityLabel(chaptersState.getChaptersVisibility()), CollectionsKt.listOf(new String[]{visibilityLabel(ChaptersPrefs.ChaptersVisibility.HIDDEN), visibilityLabel(ChaptersPrefs.ChaptersVisibility.VISIBLE), visibilityLabel(ChaptersPrefs.ChaptersVisibility.ON_TIMELINE)}))));
                return Unit.INSTANCE;
            }
        });
    }

    @Override 
    protected SettingsAdapter.Listener createAdapterEntries() {
        return this.settingsListener;
    }
}
