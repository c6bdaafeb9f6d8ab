/*
 * Reads stored media and app preferences through an accessor and packs them into a snapshot for a
 * settings repository, reporting each setting as null when it still holds its preference default
 * so that only changed values carry data. Total playing time is handled apart: fetch reads it raw,
 * setPlayingTime writes it, and observe exposes it as a flow through the second accessor. Enum
 * preferences are matched by their stored key, fall back to the default when no constant matches,
 * and are then mapped to snapshot booleans or sort orders. No state is kept beyond the two
 * injected accessors, and the methods need no particular call order.
 */
package app.observe;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.jvm.internal.Intrinsics;
import prefkeys.BooleanPref;
import prefkeys.EnumPrefKey;
import prefkeys.FloatPref;
import prefkeys.IntPref;
import prefkeys.LongPref;
import app.prefs.AppPrefs;
import app.prefs.MediaPrefs;
import settings2.SettingsRepository;
import app.pref.store.PrefAccessor;
import app.pref.store.PrefFlowAccessor;

public final class SettingsFilterSource implements SettingsRepository {
    /**
     * Synchronous read and write access to stored preferences, used by fetch and setPlayingTime.
     */
    private final PrefAccessor accessor;
    /**
     * Source of change flows, used here just by observe for the total playing time.
     */
    private final PrefFlowAccessor observer;

    /**
     * Both arguments are checked up front, so a null accessor fails at construction rather than on
     * the first read.
     */
    public SettingsFilterSource(PrefAccessor accessor, PrefFlowAccessor observer) {
        Intrinsics.checkNotNullParameter(accessor, "accessor");
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.accessor = accessor;
        this.observer = observer;
    }

    // The *OrNull helpers return null when the stored value equals the preference's default.
    private final Boolean booleanOrNull(BooleanPref pref) {
        boolean current = accessor.getBoolean(pref);
        // The default is unboxed and compared as a primitive, so null means "equal to default",
        // not "never stored"; with default false, a stored false gives null and a stored true
        // gives Boolean.TRUE.
        if (current == pref.getDefaultValue().booleanValue()) {
            return null;
        }
        return Boolean.valueOf(current);
    }

    private final Float floatOrNull(FloatPref pref) {
        float current = accessor.getFloat(pref);
        // Float equality is exact: a stored 0.5f against a default of 0.5f gives null, but a
        // stored NaN never equals anything and is returned as a value.
        if (current == pref.getDefaultValue().floatValue()) {
            return null;
        }
        return Float.valueOf(current);
    }

    private final Integer intOrNull(IntPref pref) {
        int current = accessor.getInt(pref);
        if (current == pref.getDefaultValue().intValue()) {
            return null;
        }
        return Integer.valueOf(current);
    }

    private final Long longOrNull(LongPref pref) {
        long current = accessor.getLong(pref);
        if (current == pref.getDefaultValue().longValue()) {
            return null;
        }
        return Long.valueOf(current);
    }

    @Override
    public Object setPlayingTime(final long millis, Continuation<? super Unit> continuation) {
        accessor.setLong(MediaPrefs.INSTANCE.getTotalPlayingTime(), Boxing.boxLong(millis));
        return Unit.INSTANCE;
    }

    @Override
    public kotlinx.coroutines.flow.Flow observe() {
        // Emits the stored total playing time and later changes to it, as provided by the flow
        // accessor.
        return observer.observeLong(MediaPrefs.INSTANCE.getTotalPlayingTime());
    }

    @Override
    public Object fetch(Continuation<? super SettingsRepository.PrefsSnapshot> continuation) {
        // Unlike the other fields, playing time is not filtered against its default, so the
        // snapshot always carries a concrete number, zero included.
        long playingTime = accessor.getLong(MediaPrefs.INSTANCE.getTotalPlayingTime());
        Float floatOrNull = floatOrNull(MediaPrefs.INSTANCE.getEventBeepVolume());
        Float floatOrNull2 = floatOrNull(MediaPrefs.INSTANCE.getBackgroundBeepVolume());
        Boolean booleanOrNull = booleanOrNull(MediaPrefs.INSTANCE.getEqualizerSupported());
        Boolean booleanOrNull2 = booleanOrNull(MediaPrefs.INSTANCE.getEqualizerEnabled());
        Boolean booleanOrNull3 = booleanOrNull(MediaPrefs.INSTANCE.getSleepShakeToPostpone());
        Long longOrNull = longOrNull(MediaPrefs.INSTANCE.getSleepShakeToPostponeTime());
        Boolean booleanOrNull4 = booleanOrNull(MediaPrefs.INSTANCE.getSleepBeepBeforeSleep());
        Long longOrNull2 = longOrNull(MediaPrefs.INSTANCE.getSleepBeepBeforeSleepTime());
        Integer intOrNull = intOrNull(MediaPrefs.INSTANCE.getSleepShakeSensitivity());
        Boolean booleanOrNull5 = booleanOrNull(MediaPrefs.INSTANCE.getUseBtMicIfPossible());
        Long longOrNull3 = longOrNull(MediaPrefs.INSTANCE.getBmAudioMinEndDuration());
        Long longOrNull4 = longOrNull(MediaPrefs.INSTANCE.getBmAudioMinCancelDuration());
        Long longOrNull5 = longOrNull(MediaPrefs.INSTANCE.getBmAudioMaxDuration());
        Long longOrNull6 = longOrNull(MediaPrefs.INSTANCE.getRewFfSmallStep());
        Long longOrNull7 = longOrNull(MediaPrefs.INSTANCE.getRewFfBigStep());
        Long longOrNull8 = longOrNull(MediaPrefs.INSTANCE.getRewBeforePlay());
        Long longOrNull9 = longOrNull(MediaPrefs.INSTANCE.getPlaybackMinGapSize());
        Long longOrNull10 = longOrNull(MediaPrefs.INSTANCE.getRewBeforeInterval());
        Boolean booleanOrNull6 = booleanOrNull(MediaPrefs.INSTANCE.getResumePlayingAfterGarviBex());
        Boolean booleanOrNull7 = booleanOrNull(MediaPrefs.INSTANCE.getButtonOverrideOn());
        // The four button-override values are passed through intOrNull like the other numeric
        // settings, each reported as null when it matches its own default.
        Integer intOrNull2 = intOrNull(MediaPrefs.INSTANCE.getButtonOverridePlayPrevious());
        Integer intOrNull3 = intOrNull(MediaPrefs.INSTANCE.getButtonOverridePlayNext());
        Integer intOrNull4 = intOrNull(MediaPrefs.INSTANCE.getButtonOverridePausePrevious());
        Integer intOrNull5 = intOrNull(MediaPrefs.INSTANCE.getButtonOverridePauseNext());
        // Each enum preference: look up the constant by its stored key, fall back to the default,
        // and report null when the result is the default.
        EnumPrefKey rotationPref = AppPrefs.INSTANCE.getRotationMode();
        // The stored string is matched against each constant's getKey(), not its enum name(), so a
        // key that matches no constant leaves storedRotation null.
        String rotationName = accessor.getEnumName(rotationPref);
        AppPrefs.RotationMode storedRotation = null;
        for (AppPrefs.RotationMode candidate : AppPrefs.RotationMode.values()) {
            if (Intrinsics.areEqual(candidate.getKey(), rotationName)) {
                storedRotation = candidate;
                break;
            }
        }
        // An unknown or missing key falls back to the preference default, so an unreadable stored
        // value is treated the same as an untouched one.
        Object objectOrDefault = storedRotation == null ? rotationPref.getDefaultValue() : storedRotation;
        // Intrinsics.areEqual is null-safe; whenever the resolved mode equals the default,
        // rotationMode becomes null and the boolean below is null too.
        AppPrefs.RotationMode rotationMode = (AppPrefs.RotationMode) (Intrinsics.areEqual(objectOrDefault, rotationPref.getDefaultValue()) ? null : objectOrDefault);
        // PORTRAIT maps to true and LANDSCAPE to false, while FREE maps to null, so null can mean
        // either the default or FREE; the default branch throws for any constant not listed, so a
        // new RotationMode needs its own case here.
        Boolean boolBoxBoolean = rotationMode == null ? null : switch (rotationMode) {
            case FREE -> null;
            case PORTRAIT -> Boxing.boxBoolean(true);
            case LANDSCAPE -> Boxing.boxBoolean(false);
            default -> throw new NoWhenBranchMatchedException();
        };
        EnumPrefKey chapterPref = AppPrefs.INSTANCE.getChapterVisibility();
        // Same key lookup, default fallback and default-to-null filtering as for rotation, applied
        // to chapter visibility.
        String chapterName = accessor.getEnumName(chapterPref);
        AppPrefs.ChapterVisibility storedChapter = null;
        for (AppPrefs.ChapterVisibility candidate : AppPrefs.ChapterVisibility.values()) {
            if (Intrinsics.areEqual(candidate.getKey(), chapterName)) {
                storedChapter = candidate;
                break;
            }
        }
        Object objectOrDefault2 = storedChapter == null ? chapterPref.getDefaultValue() : storedChapter;
        AppPrefs.ChapterVisibility chapterVisibility = (AppPrefs.ChapterVisibility) (Intrinsics.areEqual(objectOrDefault2, chapterPref.getDefaultValue()) ? null : objectOrDefault2);
        // VISIBLE gives true, ON_TIMELINE gives false and HIDDEN gives null, matching the
        // three-state boolean shape used for rotation.
        Boolean boolBoxBoolean2 = chapterVisibility == null ? null : switch (chapterVisibility) {
            case HIDDEN -> null;
            case VISIBLE -> Boxing.boxBoolean(true);
            case ON_TIMELINE -> Boxing.boxBoolean(false);
            default -> throw new NoWhenBranchMatchedException();
        };
        EnumPrefKey abSortPref = AppPrefs.INSTANCE.getAbSort();
        // Audiobook sort is resolved the same way, but mapped to the repository's own sort enum
        // instead of a boolean.
        String abSortName = accessor.getEnumName(abSortPref);
        AppPrefs.AudiobookSort storedAbSort = null;
        for (AppPrefs.AudiobookSort candidate : AppPrefs.AudiobookSort.values()) {
            if (Intrinsics.areEqual(candidate.getKey(), abSortName)) {
                storedAbSort = candidate;
                break;
            }
        }
        Object objectOrDefault3 = storedAbSort == null ? abSortPref.getDefaultValue() : storedAbSort;
        AppPrefs.AudiobookSort audiobookSort = (AppPrefs.AudiobookSort) (Intrinsics.areEqual(objectOrDefault3, abSortPref.getDefaultValue()) ? null : objectOrDefault3);
        // Each AudiobookSort constant maps one-to-one to the AbSortOrder constant of the same
        // name; a constant added to one enum without a case here reaches the throwing default
        // branch.
        SettingsRepository.AbSortOrder abSortOrder = audiobookSort == null ? null : switch (audiobookSort) {
            case TITLE_ASC -> SettingsRepository.AbSortOrder.TITLE_ASC;
            case TITLE_DSC -> SettingsRepository.AbSortOrder.TITLE_DSC;
            case AUTHOR_ASC -> SettingsRepository.AbSortOrder.AUTHOR_ASC;
            case AUTHOR_DSC -> SettingsRepository.AbSortOrder.AUTHOR_DSC;
            case CATEGORY_ASC -> SettingsRepository.AbSortOrder.CATEGORY_ASC;
            case CATEGORY_DSC -> SettingsRepository.AbSortOrder.CATEGORY_DSC;
            case PROGRESS_ASC -> SettingsRepository.AbSortOrder.PROGRESS_ASC;
            case PROGRESS_DSC -> SettingsRepository.AbSortOrder.PROGRESS_DSC;
            case DATE_ADDED_ASC -> SettingsRepository.AbSortOrder.DATE_ADDED_ASC;
            case DATE_ADDED_DSC -> SettingsRepository.AbSortOrder.DATE_ADDED_DSC;
            case LAST_PLAYED_ASC -> SettingsRepository.AbSortOrder.LAST_PLAYED_ASC;
            case LAST_PLAYED_DSC -> SettingsRepository.AbSortOrder.LAST_PLAYED_DSC;
            default -> throw new NoWhenBranchMatchedException();
        };
        // The audiobook category flag is read between the two sort settings because its position
        // in the snapshot arguments sits there.
        Boolean booleanOrNull8 = booleanOrNull(AppPrefs.INSTANCE.getAbShowCategory());
        EnumPrefKey bmSortPref = AppPrefs.INSTANCE.getBmSort();
        // Bookmark sort repeats the key lookup, default fallback and default-to-null steps used
        // for the other enum preferences.
        String bmSortName = accessor.getEnumName(bmSortPref);
        AppPrefs.BookmarkSort storedBmSort = null;
        for (AppPrefs.BookmarkSort candidate : AppPrefs.BookmarkSort.values()) {
            if (Intrinsics.areEqual(candidate.getKey(), bmSortName)) {
                storedBmSort = candidate;
                break;
            }
        }
        Object objectOrDefault4 = storedBmSort == null ? bmSortPref.getDefaultValue() : storedBmSort;
        AppPrefs.BookmarkSort bookmarkSort = (AppPrefs.BookmarkSort) (Intrinsics.areEqual(objectOrDefault4, bmSortPref.getDefaultValue()) ? null : objectOrDefault4);
        // Each BookmarkSort constant maps to the BmSortOrder constant of the same name, and the
        // throwing default branch catches any unlisted constant.
        SettingsRepository.BmSortOrder bmSortOrder = bookmarkSort == null ? null : switch (bookmarkSort) {
            case POSITION_ASC -> SettingsRepository.BmSortOrder.POSITION_ASC;
            case POSITION_DSC -> SettingsRepository.BmSortOrder.POSITION_DSC;
            case CATEGORY_ASC -> SettingsRepository.BmSortOrder.CATEGORY_ASC;
            case CATEGORY_DSC -> SettingsRepository.BmSortOrder.CATEGORY_DSC;
            case DATE_ADDED_ASC -> SettingsRepository.BmSortOrder.DATE_ADDED_ASC;
            case DATE_ADDED_DSC -> SettingsRepository.BmSortOrder.DATE_ADDED_DSC;
            default -> throw new NoWhenBranchMatchedException();
        };
        // Arguments are positional and many share a type (ten Longs, eight Booleans from
        // booleanOrNull, four Integers in a row), so reordering them compiles but silently swaps
        // settings; the order must follow the PrefsSnapshot constructor, and the last two bookmark
        // flags are read inline here.
        return new SettingsRepository.PrefsSnapshot(
            playingTime,
            floatOrNull,
            floatOrNull2,
            booleanOrNull,
            booleanOrNull2,
            booleanOrNull3,
            longOrNull,
            booleanOrNull4,
            longOrNull2,
            intOrNull,
            booleanOrNull5,
            longOrNull3,
            longOrNull4,
            longOrNull5,
            longOrNull6,
            longOrNull7,
            longOrNull8,
            longOrNull9,
            longOrNull10,
            booleanOrNull6,
            booleanOrNull7,
            intOrNull2,
            intOrNull3,
            intOrNull4,
            intOrNull5,
            boolBoxBoolean,
            boolBoxBoolean2,
            abSortOrder,
            booleanOrNull8,
            bmSortOrder,
            booleanOrNull(AppPrefs.INSTANCE.getBmShowCategory()),
            booleanOrNull(AppPrefs.INSTANCE.getBmExpandAllNotes())
        );
    }
}
