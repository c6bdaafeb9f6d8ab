package app.ui.resources

import app.audiobook3.AbCandidate
import app.audiobook3.AudioFileInfo

/**
 * prepareAbCandidateFromUriList under the names its Kotlin callers use: the audio files with their
 * durations, the folder names above them (innermost first) and, when files are added to a stored
 * book, its id. Null when no audiobook can be made of the files.
 */
suspend fun CandidateProvider.prepareCandidates(
    audioFileInfoList: List<AudioFileInfo>,
    textFileUriList: List<String>,
    existingAbId: String? = null,
): AbCandidate? = prepareAbCandidateFromUriList(audioFileInfoList, textFileUriList, existingAbId)
