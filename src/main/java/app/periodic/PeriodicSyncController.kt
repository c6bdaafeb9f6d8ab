/*
 * Copies stored settings into an analytics service every hour while sync is enabled, and meanwhile
 * advances a stored elapsed-time counter in ten-second steps. Both coroutines read the
 * repository's observed value through one state flow. The refresh loop uses it to align its first
 * run to the next whole hour, and the counter loop adds ten seconds to it on each write.
 * setSyncEnabled starts or cancels both jobs together. sync fetches one snapshot and forwards its
 * fields, converting the two sort-order enums to the analytics enums.
 */
package app.periodic

import app.analytics.ServicePeriodicAnalytics
import app.analytics.ServicePeriodicAnalytics.AbSort
import app.analytics.ServicePeriodicAnalytics.BmSort
import app.coroutine.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import settings2.SettingsRepository
import sync.SyncToggle

class PeriodicSyncController(
    private val servicePeriodicAnalytics: ServicePeriodicAnalytics,
    private val servicePeriodicInfoPref: SettingsRepository,
    private val coScope: CoroutineScope,
) : SyncToggle.Listener {
    /**
     * Handle for the hourly refresh loop; it is replaced on each enable and cancelled on disable.
     */
    private var refreshJob: Job? = null
    /**
     * Handle for the ten-second counter loop, managed in step with refreshJob.
     */
    private var infoJob: Job? = null

    /**
     * SharingStarted.Eagerly begins collecting at construction, so value reads 0L until the
     * repository emits; the first delay then treats elapsed time as zero.
     */
    private val elapsedFlow = servicePeriodicInfoPref.observe()
        .flowOn(AppDispatchers.io)
        .stateIn(coScope, SharingStarted.Eagerly, 0L)

    override fun setSyncEnabled(enabled: Boolean) {
        if (enabled) {
            // Cancelling first keeps a repeated enable from leaving two refresh loops running.
            refreshJob?.cancel()
            refreshJob = coScope.launch(AppDispatchers.io) {
                // Wait until the next full hour of elapsed time, then sync every hour.
                delay(HOURS - elapsedFlow.value % HOURS)
                sync()
                // Each pass waits a fixed hour rather than realigning, so later syncs follow the
                // first one in hourly steps.
                while (isActive) {
                    delay(HOURS)
                    sync()
                }
            }

            infoJob?.cancel()
            infoJob = coScope.launch(AppDispatchers.io) {
                while (!isActive) return@launch
                // The first write comes ten seconds after enabling, matching the amount each write
                // adds.
                delay(10 * SECONDS)
                while (true) {
                    // Reads the latest flow value and writes it plus 10,000 ms, one write per
                    // ten-second step.
                    servicePeriodicInfoPref.setPlayingTime(elapsedFlow.value + 10 * SECONDS)
                    if (!isActive) return@launch
                    delay(10 * SECONDS)
                }
            }
        }
        else {
            // Both handles keep their cancelled jobs; a later enable replaces them.
            refreshJob?.cancel()
            infoJob?.cancel()
        }
    }

    private suspend fun sync() {
        // One snapshot feeds every setter below, so all values sent in a pass come from the same
        // fetch.
        val data = servicePeriodicInfoPref.fetch()

        servicePeriodicAnalytics.setTotalPlayingTime(data.totalPlayingTime)
        servicePeriodicAnalytics.setMediaVolumes(data.mediaEventBeepVolume, data.mediaBackgroundBeepVolume)
        servicePeriodicAnalytics.setEqualizer(data.mediaEqualizerSupported, data.mediaEqualizerEnabled)
        servicePeriodicAnalytics.setSleepTimer(
            data.sleepTimerShakeToPostpone,
            data.sleepTimerShakeToPostponeTime,
            data.sleepTimerBeepBeforeSleep,
            data.sleepTimerBeepBeforeSleepTime,
            data.sleepTimerShakeSensitivity,
        )
        servicePeriodicAnalytics.setUseBtMic(data.mediaUseBtMicIfAvailable)

        servicePeriodicAnalytics.setBmAudio(
            data.bmAudioMinEndDuration,
            data.bmAudioMinCancelDuration,
            data.bmAudioMaxDuration,
        )

        servicePeriodicAnalytics.setPlayback(
            data.playbackSmallStep,
            data.playbackBigStep,
            data.playbackRewindBeforePlay,
            data.dataPlaybackMinGapSize,
            data.rewindBeforeTrackingInterval,
            data.resumePlayingAfterGarviBex,
        )

        servicePeriodicAnalytics.setMediaButtonOverrides(
            data.mediaButtonOverrideOn,
            data.mediaButtonOverridePlayPrevious,
            data.mediaButtonOverridePlayNext,
            data.mediaButtonOverridePausePrevious,
            data.mediaButtonOverridePauseNext,
        )

        // The when is an expression over the enum, so it must stay exhaustive: a new sort constant
        // won't compile until it is mapped here. Null passes through as null.
        val abSort = when (data.abSort) {
            null -> null
            SettingsRepository.AbSortOrder.TITLE_ASC -> AbSort.TITLE_ASC
            SettingsRepository.AbSortOrder.TITLE_DSC -> AbSort.TITLE_DSC
            SettingsRepository.AbSortOrder.AUTHOR_ASC -> AbSort.AUTHOR_ASC
            SettingsRepository.AbSortOrder.AUTHOR_DSC -> AbSort.AUTHOR_DSC
            SettingsRepository.AbSortOrder.CATEGORY_ASC -> AbSort.CATEGORY_ASC
            SettingsRepository.AbSortOrder.CATEGORY_DSC -> AbSort.CATEGORY_DSC
            SettingsRepository.AbSortOrder.PROGRESS_ASC -> AbSort.PROGRESS_ASC
            SettingsRepository.AbSortOrder.PROGRESS_DSC -> AbSort.PROGRESS_DSC
            SettingsRepository.AbSortOrder.DATE_ADDED_ASC -> AbSort.DATE_ADDED_ASC
            SettingsRepository.AbSortOrder.DATE_ADDED_DSC -> AbSort.DATE_ADDED_DSC
            SettingsRepository.AbSortOrder.LAST_PLAYED_ASC -> AbSort.LAST_PLAYED_ASC
            SettingsRepository.AbSortOrder.LAST_PLAYED_DSC -> AbSort.LAST_PLAYED_DSC
        }
        val bmSort = when (data.bmSort) {
            null -> null
            SettingsRepository.BmSortOrder.POSITION_ASC -> BmSort.POSITION_ASC
            SettingsRepository.BmSortOrder.POSITION_DSC -> BmSort.POSITION_DSC
            SettingsRepository.BmSortOrder.CATEGORY_ASC -> BmSort.CATEGORY_ASC
            SettingsRepository.BmSortOrder.CATEGORY_DSC -> BmSort.CATEGORY_DSC
            SettingsRepository.BmSortOrder.DATE_ADDED_ASC -> BmSort.DATE_ADDED_ASC
            SettingsRepository.BmSortOrder.DATE_ADDED_DSC -> BmSort.DATE_ADDED_DSC
        }
        // The converted sort values go in with the list display flags from the same snapshot.
        servicePeriodicAnalytics.setListSettings(
            data.rotationPortrait,
            data.showChapterMarks,
            abSort,
            data.abShowCategory,
            bmSort,
            data.bmShowCategory,
            data.bmExpandAllNotes,
        )
    }

    /**
     * Both constants are in milliseconds, the unit that kotlinx delay takes as a Long.
     */
    private companion object {
        // One hour in milliseconds.
        const val HOURS = 3_600_000L

        // One second in milliseconds.
        const val SECONDS = 1_000L
    }
}
