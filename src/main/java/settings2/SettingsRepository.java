/*
 * Declares a settings repository with three operations. observe emits Long values, setPlayingTime
 * stores a playing time, and fetch loads a PrefsSnapshot. PrefsSnapshot is an immutable holder of
 * thirty-two settings values, most of them boxed so that each can be null. It has two getters per
 * field, content-based equals and hashCode, and a toString listing every field. The enums
 * AbSortOrder and BmSortOrder supply the values held in abSort and bmSort.
 */
package settings2;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * observe() gives a Flow. fetch and setPlayingTime take a Continuation and return Object,
 * following the coroutine convention in which the result may arrive through the continuation
 * rather than as the return value.
 */
public interface SettingsRepository {
    /**
     * Values arrive boxed as Long, so a collector comparing emissions should use equals rather
     * than ==.
     */
    Flow<Long> observe( );

    /**
     * duration is a primitive long and can't be null. The Unit continuation means success carries
     * no value, and failure resumes it with an exception.
     */
    Object setPlayingTime(long duration, Continuation<? super kotlin.Unit> consumer);

    /**
     * A Java caller must check whether the return is the COROUTINE_SUSPENDED marker from
     * kotlin.coroutines.intrinsics. If it is, the snapshot comes later through resumeWith.
     * Otherwise the return itself is the snapshot.
     */
    Object fetch(Continuation<? super PrefsSnapshot> consumer);

    /**
     * Only totalPlayingTime is primitive. The other thirty-one fields are boxed or enum references
     * and may be null, since the constructor checks nothing. Null takes part in equality as a
     * value of its own: two nulls match, null and non-null don't, and null hashes as 0.
     */
    final class PrefsSnapshot {
        /**
         * The only field that can never be null. It is compared with != and hashed with
         * Long.hashCode.
         */
        private final long totalPlayingTime;

        /**
         * Float fields compare with Float.equals, which goes by bit pattern, so 0.0f and -0.0f
         * differ while NaN equals NaN. hashCode uses the same bits, so the two stay consistent.
         */
        private final Float mediaEventBeepVolume;

        private final Float mediaBackgroundBeepVolume;

        /**
         * Boolean fields hold three states: true, false and null.
         */
        private final Boolean mediaEqualizerSupported;

        private final Boolean mediaEqualizerEnabled;

        private final Boolean sleepTimerShakeToPostpone;

        /**
         * Long fields are compared with equals, not ==, so two separately boxed Long objects with
         * the same value match.
         */
        private final Long sleepTimerShakeToPostponeTime;

        private final Boolean sleepTimerBeepBeforeSleep;

        private final Long sleepTimerBeepBeforeSleepTime;

        private final Integer sleepTimerShakeSensitivity;

        private final Boolean mediaUseBtMicIfAvailable;

        private final Long bmAudioMinEndDuration;

        private final Long bmAudioMinCancelDuration;

        private final Long bmAudioMaxDuration;

        private final Long playbackSmallStep;

        private final Long playbackBigStep;

        private final Long playbackRewindBeforePlay;

        private final Long dataPlaybackMinGapSize;

        private final Long rewindBeforeTrackingInterval;

        private final Boolean resumePlayingAfterGarviBex;

        private final Boolean mediaButtonOverrideOn;

        /**
         * These four override fields are held as plain Integers, and this class does no conversion
         * to or from PlaybackControlAction.
         */
        private final Integer mediaButtonOverridePlayPrevious;

        private final Integer mediaButtonOverridePlayNext;

        private final Integer mediaButtonOverridePausePrevious;

        private final Integer mediaButtonOverridePauseNext;

        private final Boolean rotationPortrait;

        private final Boolean showChapterMarks;

        /**
         * Enum fields are compared by reference in equals. This is exact for enum constants and
         * also treats two nulls as equal.
         */
        private final AbSortOrder abSort;

        private final Boolean abShowCategory;

        private final BmSortOrder bmSort;

        private final Boolean bmShowCategory;

        private final Boolean bmExpandAllNotes;

        /**
         * Arguments are positional, and many neighbours share a type: eight Longs run from
         * bmAudioMinEndDuration to rewindBeforeTrackingInterval, and four Integers follow
         * mediaButtonOverrideOn. A swap among them compiles silently, so callers must keep this
         * exact order.
         */
        public PrefsSnapshot(
                long totalPlayingTime,
                Float mediaEventBeepVolume,
                Float mediaBackgroundBeepVolume,
                Boolean mediaEqualizerSupported,
                Boolean mediaEqualizerEnabled,
                Boolean sleepTimerShakeToPostpone,
                Long sleepTimerShakeToPostponeTime,
                Boolean sleepTimerBeepBeforeSleep,
                Long sleepTimerBeepBeforeSleepTime,
                Integer sleepTimerShakeSensitivity,
                Boolean mediaUseBtMicIfAvailable,
                Long bmAudioMinEndDuration,
                Long bmAudioMinCancelDuration,
                Long bmAudioMaxDuration,
                Long playbackSmallStep,
                Long playbackBigStep,
                Long playbackRewindBeforePlay,
                Long dataPlaybackMinGapSize,
                Long rewindBeforeTrackingInterval,
                Boolean resumePlayingAfterGarviBex,
                Boolean mediaButtonOverrideOn,
                Integer mediaButtonOverridePlayPrevious,
                Integer mediaButtonOverridePlayNext,
                Integer mediaButtonOverridePausePrevious,
                Integer mediaButtonOverridePauseNext,
                Boolean rotationPortrait,
                Boolean showChapterMarks,
                AbSortOrder abSort,
                Boolean abShowCategory,
                BmSortOrder bmSort,
                Boolean bmShowCategory,
                Boolean bmExpandAllNotes
        ) {
            // Stores each reference as given, with no null or range check.
            this.totalPlayingTime = totalPlayingTime;
            this.mediaEventBeepVolume = mediaEventBeepVolume;
            this.mediaBackgroundBeepVolume = mediaBackgroundBeepVolume;
            this.mediaEqualizerSupported = mediaEqualizerSupported;
            this.mediaEqualizerEnabled = mediaEqualizerEnabled;
            this.sleepTimerShakeToPostpone = sleepTimerShakeToPostpone;
            this.sleepTimerShakeToPostponeTime = sleepTimerShakeToPostponeTime;
            this.sleepTimerBeepBeforeSleep = sleepTimerBeepBeforeSleep;
            this.sleepTimerBeepBeforeSleepTime = sleepTimerBeepBeforeSleepTime;
            this.sleepTimerShakeSensitivity = sleepTimerShakeSensitivity;
            this.mediaUseBtMicIfAvailable = mediaUseBtMicIfAvailable;
            this.bmAudioMinEndDuration = bmAudioMinEndDuration;
            this.bmAudioMinCancelDuration = bmAudioMinCancelDuration;
            this.bmAudioMaxDuration = bmAudioMaxDuration;
            this.playbackSmallStep = playbackSmallStep;
            this.playbackBigStep = playbackBigStep;
            this.playbackRewindBeforePlay = playbackRewindBeforePlay;
            this.dataPlaybackMinGapSize = dataPlaybackMinGapSize;
            this.rewindBeforeTrackingInterval = rewindBeforeTrackingInterval;
            this.resumePlayingAfterGarviBex = resumePlayingAfterGarviBex;
            this.mediaButtonOverrideOn = mediaButtonOverrideOn;
            this.mediaButtonOverridePlayPrevious = mediaButtonOverridePlayPrevious;
            this.mediaButtonOverridePlayNext = mediaButtonOverridePlayNext;
            this.mediaButtonOverridePausePrevious = mediaButtonOverridePausePrevious;
            this.mediaButtonOverridePauseNext = mediaButtonOverridePauseNext;
            this.rotationPortrait = rotationPortrait;
            this.showChapterMarks = showChapterMarks;
            this.abSort = abSort;
            this.abShowCategory = abShowCategory;
            this.bmSort = bmSort;
            this.bmShowCategory = bmShowCategory;
            this.bmExpandAllNotes = bmExpandAllNotes;
        }

        /**
         * These are plain field reads. Each plain-named getter further down forwards to the
         * matching one here, so both names return the same value and a change belongs in this
         * group.
         */
        public Boolean getAbShowCategoryValue() {
            return abShowCategory;
        }

        public AbSortOrder getAbSortValue() {
            return abSort;
        }

        public Long getBmAudioMaxDurationValue() {
            return bmAudioMaxDuration;
        }

        public Long getBmAudioMinCancelDurationValue() {
            return bmAudioMinCancelDuration;
        }

        public Long getBmAudioMinEndDurationValue() {
            return bmAudioMinEndDuration;
        }

        public Boolean getBmExpandAllNotesValue() {
            return bmExpandAllNotes;
        }

        public Boolean getBmShowCategoryValue() {
            return bmShowCategory;
        }

        public BmSortOrder getBmSortValue() {
            return bmSort;
        }

        public Long getDataPlaybackMinGapSizeValue() {
            return dataPlaybackMinGapSize;
        }

        public Float getMediaBackgroundBeepVolumeValue() {
            return mediaBackgroundBeepVolume;
        }

        public Boolean getMediaButtonOverrideOnValue() {
            return mediaButtonOverrideOn;
        }

        public Integer getMediaButtonOverridePauseNextValue() {
            return mediaButtonOverridePauseNext;
        }

        public Integer getMediaButtonOverridePausePreviousValue() {
            return mediaButtonOverridePausePrevious;
        }

        public Integer getMediaButtonOverridePlayNextValue() {
            return mediaButtonOverridePlayNext;
        }

        public Integer getMediaButtonOverridePlayPreviousValue() {
            return mediaButtonOverridePlayPrevious;
        }

        public Boolean getMediaEqualizerEnabledValue() {
            return mediaEqualizerEnabled;
        }

        public Boolean getMediaEqualizerSupportedValue() {
            return mediaEqualizerSupported;
        }

        public Float getMediaEventBeepVolumeValue() {
            return mediaEventBeepVolume;
        }

        public Boolean getMediaUseBtMicIfAvailableValue() {
            return mediaUseBtMicIfAvailable;
        }

        public Long getPlaybackBigStepValue() {
            return playbackBigStep;
        }

        public Long getPlaybackRewindBeforePlayValue() {
            return playbackRewindBeforePlay;
        }

        public Long getPlaybackSmallStepValue() {
            return playbackSmallStep;
        }

        public Boolean getResumePlayingAfterGarviBexValue() {
            return resumePlayingAfterGarviBex;
        }

        public Long getRewindBeforeTrackingIntervalValue() {
            return rewindBeforeTrackingInterval;
        }

        public Boolean getRotationPortraitValue() {
            return rotationPortrait;
        }

        public Boolean getShowChapterMarksValue() {
            return showChapterMarks;
        }

        public Boolean getSleepTimerBeepBeforeSleepValue() {
            return sleepTimerBeepBeforeSleep;
        }

        public Long getSleepTimerBeepBeforeSleepTimeValue() {
            return sleepTimerBeepBeforeSleepTime;
        }

        public Integer getSleepTimerShakeSensitivityValue() {
            return sleepTimerShakeSensitivity;
        }

        public Boolean getSleepTimerShakeToPostponeValue() {
            return sleepTimerShakeToPostpone;
        }

        public Long getSleepTimerShakeToPostponeTimeValue() {
            return sleepTimerShakeToPostponeTime;
        }

        /**
         * Returns the primitive, so unlike every other getter it never yields null.
         */
        public long getTotalPlayingTimeValue() {
            return totalPlayingTime;
        }

        // The names its readers use (data.totalPlayingTime ...).
        public Boolean getAbShowCategory() {
            return getAbShowCategoryValue();
        }

        public AbSortOrder getAbSort() {
            return getAbSortValue();
        }

        public Long getBmAudioMaxDuration() {
            return getBmAudioMaxDurationValue();
        }

        public Long getBmAudioMinCancelDuration() {
            return getBmAudioMinCancelDurationValue();
        }

        public Long getBmAudioMinEndDuration() {
            return getBmAudioMinEndDurationValue();
        }

        public Boolean getBmExpandAllNotes() {
            return getBmExpandAllNotesValue();
        }

        public Boolean getBmShowCategory() {
            return getBmShowCategoryValue();
        }

        public BmSortOrder getBmSort() {
            return getBmSortValue();
        }

        public Long getDataPlaybackMinGapSize() {
            return getDataPlaybackMinGapSizeValue();
        }

        public Float getMediaBackgroundBeepVolume() {
            return getMediaBackgroundBeepVolumeValue();
        }

        public Boolean getMediaButtonOverrideOn() {
            return getMediaButtonOverrideOnValue();
        }

        public Integer getMediaButtonOverridePauseNext() {
            return getMediaButtonOverridePauseNextValue();
        }

        public Integer getMediaButtonOverridePausePrevious() {
            return getMediaButtonOverridePausePreviousValue();
        }

        public Integer getMediaButtonOverridePlayNext() {
            return getMediaButtonOverridePlayNextValue();
        }

        public Integer getMediaButtonOverridePlayPrevious() {
            return getMediaButtonOverridePlayPreviousValue();
        }

        public Boolean getMediaEqualizerEnabled() {
            return getMediaEqualizerEnabledValue();
        }

        public Boolean getMediaEqualizerSupported() {
            return getMediaEqualizerSupportedValue();
        }

        public Float getMediaEventBeepVolume() {
            return getMediaEventBeepVolumeValue();
        }

        public Boolean getMediaUseBtMicIfAvailable() {
            return getMediaUseBtMicIfAvailableValue();
        }

        public Long getPlaybackBigStep() {
            return getPlaybackBigStepValue();
        }

        public Long getPlaybackRewindBeforePlay() {
            return getPlaybackRewindBeforePlayValue();
        }

        public Long getPlaybackSmallStep() {
            return getPlaybackSmallStepValue();
        }

        public Boolean getResumePlayingAfterGarviBex() {
            return getResumePlayingAfterGarviBexValue();
        }

        public Long getRewindBeforeTrackingInterval() {
            return getRewindBeforeTrackingIntervalValue();
        }

        public Boolean getRotationPortrait() {
            return getRotationPortraitValue();
        }

        public Boolean getShowChapterMarks() {
            return getShowChapterMarksValue();
        }

        public Boolean getSleepTimerBeepBeforeSleep() {
            return getSleepTimerBeepBeforeSleepValue();
        }

        public Long getSleepTimerBeepBeforeSleepTime() {
            return getSleepTimerBeepBeforeSleepTimeValue();
        }

        public Integer getSleepTimerShakeSensitivity() {
            return getSleepTimerShakeSensitivityValue();
        }

        public Boolean getSleepTimerShakeToPostpone() {
            return getSleepTimerShakeToPostponeValue();
        }

        public Long getSleepTimerShakeToPostponeTime() {
            return getSleepTimerShakeToPostponeTimeValue();
        }

        /**
         * Keeps the primitive long return, so callers get no unboxing step and no null case.
         */
        public long getTotalPlayingTime() {
            return getTotalPlayingTimeValue();
        }

        /**
         * Copies each field to a local, then joins them as name=value pairs in constructor order
         * under the prefix Pref. Null fields print as null.
         */
        public String toString() {
            long totalPlayingTime = this.totalPlayingTime;
            Float mediaEventBeepVolume = this.mediaEventBeepVolume;
            Float mediaBackgroundBeepVolume = this.mediaBackgroundBeepVolume;
            Boolean mediaEqualizerSupported = this.mediaEqualizerSupported;
            Boolean mediaEqualizerEnabled = this.mediaEqualizerEnabled;
            Boolean sleepTimerShakeToPostpone = this.sleepTimerShakeToPostpone;
            Long sleepTimerShakeToPostponeTime = this.sleepTimerShakeToPostponeTime;
            Boolean sleepTimerBeepBeforeSleep = this.sleepTimerBeepBeforeSleep;
            Long sleepTimerBeepBeforeSleepTime = this.sleepTimerBeepBeforeSleepTime;
            Integer sleepTimerShakeSensitivity = this.sleepTimerShakeSensitivity;
            Boolean mediaUseBtMicIfAvailable = this.mediaUseBtMicIfAvailable;
            Long bmAudioMinEndDuration = this.bmAudioMinEndDuration;
            Long bmAudioMinCancelDuration = this.bmAudioMinCancelDuration;
            Long bmAudioMaxDuration = this.bmAudioMaxDuration;
            Long playbackSmallStep = this.playbackSmallStep;
            Long playbackBigStep = this.playbackBigStep;
            Long playbackRewindBeforePlay = this.playbackRewindBeforePlay;
            Long dataPlaybackMinGapSize = this.dataPlaybackMinGapSize;
            Long rewindBeforeTrackingInterval = this.rewindBeforeTrackingInterval;
            Boolean resumePlayingAfterGarviBex = this.resumePlayingAfterGarviBex;
            Boolean mediaButtonOverrideOn = this.mediaButtonOverrideOn;
            Integer mediaButtonOverridePlayPrevious = this.mediaButtonOverridePlayPrevious;
            Integer mediaButtonOverridePlayNext = this.mediaButtonOverridePlayNext;
            Integer mediaButtonOverridePausePrevious = this.mediaButtonOverridePausePrevious;
            Integer mediaButtonOverridePauseNext = this.mediaButtonOverridePauseNext;
            Boolean rotationPortrait = this.rotationPortrait;
            Boolean showChapterMarks = this.showChapterMarks;
            AbSortOrder abSort = this.abSort;
            Boolean abShowCategory = this.abShowCategory;
            BmSortOrder bmSort = this.bmSort;
            Boolean bmShowCategory = this.bmShowCategory;
            Boolean bmExpandAllNotes = this.bmExpandAllNotes;
            // For totalPlayingTime 0 with every other field null, the text begins
            // Pref(totalPlayingTime=0, mediaEventBeepVolume=null, and ends bmExpandAllNotes=null).
            return "Pref(totalPlayingTime=" + totalPlayingTime + ", mediaEventBeepVolume=" + mediaEventBeepVolume + ", mediaBackgroundBeepVolume=" + mediaBackgroundBeepVolume + ", mediaEqualizerSupported=" + mediaEqualizerSupported + ", mediaEqualizerEnabled=" + mediaEqualizerEnabled + ", sleepTimerShakeToPostpone=" + sleepTimerShakeToPostpone + ", sleepTimerShakeToPostponeTime=" + sleepTimerShakeToPostponeTime + ", sleepTimerBeepBeforeSleep=" + sleepTimerBeepBeforeSleep + ", sleepTimerBeepBeforeSleepTime=" + sleepTimerBeepBeforeSleepTime + ", sleepTimerShakeSensitivity=" + sleepTimerShakeSensitivity + ", mediaUseBtMicIfAvailable=" + mediaUseBtMicIfAvailable + ", bmAudioMinEndDuration=" + bmAudioMinEndDuration + ", bmAudioMinCancelDuration=" + bmAudioMinCancelDuration + ", bmAudioMaxDuration=" + bmAudioMaxDuration + ", playbackSmallStep=" + playbackSmallStep + ", playbackBigStep=" + playbackBigStep + ", playbackRewindBeforePlay=" + playbackRewindBeforePlay + ", dataPlaybackMinGapSize=" + dataPlaybackMinGapSize + ", rewindBeforeTrackingInterval=" + rewindBeforeTrackingInterval + ", resumePlayingAfterGarviBex=" + resumePlayingAfterGarviBex + ", mediaButtonOverrideOn=" + mediaButtonOverrideOn + ", mediaButtonOverridePlayPrevious=" + mediaButtonOverridePlayPrevious + ", mediaButtonOverridePlayNext=" + mediaButtonOverridePlayNext + ", mediaButtonOverridePausePrevious=" + mediaButtonOverridePausePrevious + ", mediaButtonOverridePauseNext=" + mediaButtonOverridePauseNext + ", rotationPortrait=" + rotationPortrait + ", showChapterMarks=" + showChapterMarks + ", abSort=" + abSort + ", abShowCategory=" + abShowCategory + ", bmSort=" + bmSort + ", bmShowCategory=" + bmShowCategory + ", bmExpandAllNotes=" + bmExpandAllNotes + ")";
        }

        /**
         * A 31-based fold over all thirty-two fields in constructor order, in int arithmetic that
         * wraps on overflow, where a null field adds 0. Each step adds a field's hash and then
         * multiplies by 31, and the last field is added with no multiply. This matches the usual
         * result = 31 * result + h form.
         */
        public int hashCode() {
            int result = Long.hashCode(totalPlayingTime);
            Float floatValue = mediaEventBeepVolume;
            // Does two steps at once: multiplies totalPlayingTime's hash by 31, adds the first
            // Float's hash, then multiplies again ready for the next field.
            result = ((result * 31) + (floatValue == null ? 0 : floatValue.hashCode())) * 31;
            floatValue = mediaBackgroundBeepVolume;
            result = (result + (floatValue == null ? 0 : floatValue.hashCode())) * 31;
            Boolean boolValue = mediaEqualizerSupported;
            // Boolean.hashCode is 1231 for true and 1237 for false.
            result = (result + (boolValue == null ? 0 : boolValue.hashCode())) * 31;
            boolValue = mediaEqualizerEnabled;
            result = (result + (boolValue == null ? 0 : boolValue.hashCode())) * 31;
            boolValue = sleepTimerShakeToPostpone;
            result = (result + (boolValue == null ? 0 : boolValue.hashCode())) * 31;
            Long longValue = sleepTimerShakeToPostponeTime;
            result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
            boolValue = sleepTimerBeepBeforeSleep;
            result = (result + (boolValue == null ? 0 : boolValue.hashCode())) * 31;
            longValue = sleepTimerBeepBeforeSleepTime;
            result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
            Integer intValue = sleepTimerShakeSensitivity;
            result = (result + (intValue == null ? 0 : intValue.hashCode())) * 31;
            // flagValue is a second Boolean local doing the same job as boolValue. The locals only
            // hold each field in turn.
            Boolean flagValue = mediaUseBtMicIfAvailable;
            result = (result + (flagValue == null ? 0 : flagValue.hashCode())) * 31;
            longValue = bmAudioMinEndDuration;
            result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
            longValue = bmAudioMinCancelDuration;
            result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
            longValue = bmAudioMaxDuration;
            result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
            longValue = playbackSmallStep;
            result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
            longValue = playbackBigStep;
            result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
            longValue = playbackRewindBeforePlay;
            result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
            longValue = dataPlaybackMinGapSize;
            result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
            longValue = rewindBeforeTrackingInterval;
            result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
            flagValue = resumePlayingAfterGarviBex;
            result = (result + (flagValue == null ? 0 : flagValue.hashCode())) * 31;
            flagValue = mediaButtonOverrideOn;
            result = (result + (flagValue == null ? 0 : flagValue.hashCode())) * 31;
            intValue = mediaButtonOverridePlayPrevious;
            result = (result + (intValue == null ? 0 : intValue.hashCode())) * 31;
            intValue = mediaButtonOverridePlayNext;
            result = (result + (intValue == null ? 0 : intValue.hashCode())) * 31;
            intValue = mediaButtonOverridePausePrevious;
            result = (result + (intValue == null ? 0 : intValue.hashCode())) * 31;
            intValue = mediaButtonOverridePauseNext;
            result = (result + (intValue == null ? 0 : intValue.hashCode())) * 31;
            flagValue = rotationPortrait;
            result = (result + (flagValue == null ? 0 : flagValue.hashCode())) * 31;
            flagValue = showChapterMarks;
            result = (result + (flagValue == null ? 0 : flagValue.hashCode())) * 31;
            // Enum hashCode is identity-based, so a snapshot's hash isn't stable across process
            // runs and shouldn't be stored.
            AbSortOrder abSortValue = abSort;
            result = (result + (abSortValue == null ? 0 : abSortValue.hashCode())) * 31;
            flagValue = abShowCategory;
            result = (result + (flagValue == null ? 0 : flagValue.hashCode())) * 31;
            BmSortOrder bmSortValue = bmSort;
            result = (result + (bmSortValue == null ? 0 : bmSortValue.hashCode())) * 31;
            flagValue = bmShowCategory;
            result = (result + (flagValue == null ? 0 : flagValue.hashCode())) * 31;
            flagValue = bmExpandAllNotes;
            // Example: with totalPlayingTime 0 and every other field null, result stays 0
            // throughout and the hash is 0. Setting only bmExpandAllNotes to true gives 0 + 1231 =
            // 1231, and setting it to false gives 1237.
            return result + (flagValue != null ? flagValue.hashCode() : 0);
        }

        /**
         * Checks fields in constructor order and returns false at the first difference.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            // instanceof is false for null, so equals(null) returns false. The class is final, so
            // no subclass can make equality one-sided.
            if (!(other instanceof PrefsSnapshot)) {
                return false;
            }

            PrefsSnapshot that = (PrefsSnapshot) other;
            // totalPlayingTime is compared as a primitive long.
            if (totalPlayingTime != that.totalPlayingTime) {
                return false;
            }

            // Intrinsics.areEqual returns true when both are null and false when only one is.
            // Otherwise it calls equals on the first.
            if (!Intrinsics.areEqual(mediaEventBeepVolume, that.mediaEventBeepVolume)) {
                return false;
            }

            if (!Intrinsics.areEqual(mediaBackgroundBeepVolume, that.mediaBackgroundBeepVolume)) {
                return false;
            }

            if (!Intrinsics.areEqual(mediaEqualizerSupported, that.mediaEqualizerSupported)) {
                return false;
            }

            if (!Intrinsics.areEqual(mediaEqualizerEnabled, that.mediaEqualizerEnabled)) {
                return false;
            }

            if (!Intrinsics.areEqual(sleepTimerShakeToPostpone, that.sleepTimerShakeToPostpone)) {
                return false;
            }

            if (!Intrinsics.areEqual(sleepTimerShakeToPostponeTime, that.sleepTimerShakeToPostponeTime)) {
                return false;
            }

            if (!Intrinsics.areEqual(sleepTimerBeepBeforeSleep, that.sleepTimerBeepBeforeSleep)) {
                return false;
            }

            if (!Intrinsics.areEqual(sleepTimerBeepBeforeSleepTime, that.sleepTimerBeepBeforeSleepTime)) {
                return false;
            }

            if (!Intrinsics.areEqual(sleepTimerShakeSensitivity, that.sleepTimerShakeSensitivity)) {
                return false;
            }

            if (!Intrinsics.areEqual(mediaUseBtMicIfAvailable, that.mediaUseBtMicIfAvailable)) {
                return false;
            }

            if (!Intrinsics.areEqual(bmAudioMinEndDuration, that.bmAudioMinEndDuration)) {
                return false;
            }

            if (!Intrinsics.areEqual(bmAudioMinCancelDuration, that.bmAudioMinCancelDuration)) {
                return false;
            }

            if (!Intrinsics.areEqual(bmAudioMaxDuration, that.bmAudioMaxDuration)) {
                return false;
            }

            if (!Intrinsics.areEqual(playbackSmallStep, that.playbackSmallStep)) {
                return false;
            }

            if (!Intrinsics.areEqual(playbackBigStep, that.playbackBigStep)) {
                return false;
            }

            if (!Intrinsics.areEqual(playbackRewindBeforePlay, that.playbackRewindBeforePlay)) {
                return false;
            }

            if (!Intrinsics.areEqual(dataPlaybackMinGapSize, that.dataPlaybackMinGapSize)) {
                return false;
            }

            if (!Intrinsics.areEqual(rewindBeforeTrackingInterval, that.rewindBeforeTrackingInterval)) {
                return false;
            }

            if (!Intrinsics.areEqual(resumePlayingAfterGarviBex, that.resumePlayingAfterGarviBex)) {
                return false;
            }

            if (!Intrinsics.areEqual(mediaButtonOverrideOn, that.mediaButtonOverrideOn)) {
                return false;
            }

            if (!Intrinsics.areEqual(mediaButtonOverridePlayPrevious, that.mediaButtonOverridePlayPrevious)) {
                return false;
            }

            if (!Intrinsics.areEqual(mediaButtonOverridePlayNext, that.mediaButtonOverridePlayNext)) {
                return false;
            }

            if (!Intrinsics.areEqual(mediaButtonOverridePausePrevious, that.mediaButtonOverridePausePrevious)) {
                return false;
            }

            if (!Intrinsics.areEqual(mediaButtonOverridePauseNext, that.mediaButtonOverridePauseNext)) {
                return false;
            }

            if (!Intrinsics.areEqual(rotationPortrait, that.rotationPortrait)) {
                return false;
            }

            if (!Intrinsics.areEqual(showChapterMarks, that.showChapterMarks)) {
                return false;
            }

            // Enum references use != directly, which is exact for enum constants and for null.
            if (abSort != that.abSort) {
                return false;
            }

            if (!Intrinsics.areEqual(abShowCategory, that.abShowCategory)) {
                return false;
            }

            if (bmSort != that.bmSort) {
                return false;
            }

            if (!Intrinsics.areEqual(bmShowCategory, that.bmShowCategory)) {
                return false;
            }

            if (!Intrinsics.areEqual(bmExpandAllNotes, that.bmExpandAllNotes)) {
                return false;
            }

            // Reached only when all thirty-two fields matched.
            return true;
        }
    }

    /**
     * Six choices held in PrefsSnapshot.bmSort, an ASC and a DSC constant for each of three keys.
     * Declaration order fixes ordinal(), so inserting or reordering constants changes the ordinals
     * of those after them.
     */
    enum BmSortOrder {
        POSITION_ASC,

        POSITION_DSC,

        CATEGORY_ASC,

        CATEGORY_DSC,

        DATE_ADDED_ASC,

        DATE_ADDED_DSC;

        /**
         * Built once from values(), so it lists the constants in declaration order.
         */
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    /**
     * Twelve choices held in PrefsSnapshot.abSort, an ASC and a DSC constant for each of six keys.
     * CATEGORY_ASC and DATE_ADDED_ASC share names with BmSortOrder constants, but they are
     * distinct types and never compare equal.
     */
    enum AbSortOrder {
        TITLE_ASC,

        TITLE_DSC,

        AUTHOR_ASC,

        AUTHOR_DSC,

        CATEGORY_ASC,

        CATEGORY_DSC,

        PROGRESS_ASC,

        PROGRESS_DSC,

        DATE_ADDED_ASC,

        DATE_ADDED_DSC,

        LAST_PLAYED_ASC,

        LAST_PLAYED_DSC;

        /**
         * A private list of all twelve constants in declaration order.
         */
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }
}
