package storage

import android.content.Context
import android.media.AudioFormat
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import androidx.media3.common.audio.AudioProcessor
import app.audio.export.ExportAudioProcessor
import app.audio.writer.AacFileWriter
import app.logging.AppLogger
import export.Exporter
import export.Exporter.ExportProgress
import export.Exporter.ExportState
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import track.TrackItem

/**
 * Exports a stretch of an audiobook (from [start] to [end] in ms over its files, in order) into an
 * AAC file: each file in the stretch is decoded to PCM and handed to the export processor, whose
 * writer encodes the declared length and then reports it drained.
 */
class AppContextStore(private val context: Context) : Exporter {

    override suspend fun export(
        list: List<Any?>,
        start: Long,
        end: Long,
        file: File,
        callback: Function1<Any?, Any?>,
        secondCallback: Function1<Any?, Any?>,
    ): Any = withContext(Dispatchers.IO) {
        secondCallback(ExportState.LOADING_FILE)
        callback(ExportProgress.ExportProgressPreparing.INSTANCE)
        val tracks = list.filterIsInstance<TrackItem>()
        val processor = ExportAudioProcessor(AacFileWriter())
        try {
            processor.startExport(file, end - start)
            var trackStart = 0L
            var configured = false
            secondCallback(ExportState.EXPORTING)
            for (track in tracks) {
                val trackEnd = trackStart + track.playtime
                if (trackEnd > start && trackStart < end && !processor.isDrained) {
                    configured = decode(track, start - trackStart, end - trackStart, processor, configured) {
                        callback(ExportProgress.ExportProgressExtracting(processor.progress))
                    }
                }
                trackStart = trackEnd
            }
            if (!configured) {
                secondCallback(ExportState.NO_FILE)
            } else {
                callback(ExportProgress.ExportProgressDone.INSTANCE)
                secondCallback(ExportState.FINISHED)
            }
        } catch (e: CancellationException) {
            secondCallback(ExportState.CANCELED)
            throw e
        } catch (e: Exception) {
            AppLogger.logError(e)
            secondCallback(ExportState.ERROR)
        }
        Unit
    }

    /**
     * Decodes the part of [track] from [fromMs] to [toMs] (relative to the track, either may lie
     * outside it) into [processor]; true once the processor has its format.
     */
    private suspend fun decode(
        track: TrackItem,
        fromMs: Long,
        toMs: Long,
        processor: ExportAudioProcessor,
        alreadyConfigured: Boolean,
        onProgress: () -> Unit,
    ): Boolean {
        var configured = alreadyConfigured
        val extractor = MediaExtractor()
        var codec: MediaCodec? = null
        try {
            extractor.setDataSource(context, Uri.parse(track.uri), null)
            val trackIndex = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return configured
            val format = extractor.getTrackFormat(trackIndex)
            extractor.selectTrack(trackIndex)
            val fromUs = fromMs.coerceAtLeast(0L) * 1000
            val toUs = toMs * 1000
            extractor.seekTo(fromUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            codec.configure(format, null, null, 0)
            codec.start()
            val info = MediaCodec.BufferInfo()
            var inputDone = false
            while (!processor.isDrained) {
                kotlin.coroutines.coroutineContext.ensureActive()
                if (!inputDone) {
                    val inIndex = codec.dequeueInputBuffer(10_000)
                    if (inIndex >= 0) {
                        val size = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                        if (size < 0 || extractor.sampleTime > toUs) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                val outIndex = codec.dequeueOutputBuffer(info, 10_000)
                if (outIndex >= 0) {
                    val output = codec.getOutputBuffer(outIndex)!!
                    if (!configured) {
                        val outFormat = codec.outputFormat
                        processor.configure(
                            AudioProcessor.AudioFormat(
                                outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                                outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT),
                                AudioFormat.ENCODING_PCM_16BIT,
                            ),
                        )
                        processor.flush()
                        configured = true
                    }
                    queueInRange(output, info, fromUs, toUs, codec.outputFormat, processor)
                    codec.releaseOutputBuffer(outIndex, false)
                    onProgress()
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                }
            }
        } finally {
            codec?.stop()
            codec?.release()
            extractor.release()
        }
        return configured
    }

    /** Hands on the part of the decoded buffer that lies between [fromUs] and [toUs]. */
    private fun queueInRange(
        output: ByteBuffer,
        info: MediaCodec.BufferInfo,
        fromUs: Long,
        toUs: Long,
        format: MediaFormat,
        processor: ExportAudioProcessor,
    ) {
        val frameBytes = 2 * format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
        val bytesPerUs = format.getInteger(MediaFormat.KEY_SAMPLE_RATE) * frameBytes / 1_000_000.0
        var begin = info.offset
        var limit = info.offset + info.size
        if (info.presentationTimeUs < fromUs) {
            begin += (((fromUs - info.presentationTimeUs) * bytesPerUs).toInt() / frameBytes * frameBytes)
        }
        val bufferEndUs = info.presentationTimeUs + (info.size / bytesPerUs).toLong()
        if (bufferEndUs > toUs) {
            limit -= (((bufferEndUs - toUs) * bytesPerUs).toInt() / frameBytes * frameBytes)
        }
        if (begin >= limit) return
        val part = output.duplicate()
        part.limit(limit)
        part.position(begin)
        processor.queueInput(part)
        processor.output
    }
}
