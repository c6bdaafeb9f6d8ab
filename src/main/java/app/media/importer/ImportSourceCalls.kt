package app.media.importer

import app.audio.UriWithName

/**
 * importFiles with its progress reporter as a suspend function (reporter(books, current book,
 * files of the book)); ImportSource is a Java interface, which can only name it as a Function4.
 */
@Suppress("UNCHECKED_CAST")
suspend fun ImportSource.importFiles(
    candidateAudioFiles: List<List<UriWithName>>,
    reporter: suspend (Int, Int, Int) -> Unit,
): Int = importFiles(candidateAudioFiles, reporter as Function4<Int, Int, Int, kotlin.coroutines.Continuation<Unit>, Any?>)
