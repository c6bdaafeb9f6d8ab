package app.recorder

import recording.RecorderApi
import recording.RecorderApi.RecorderState
import recording.RecorderApi.ScoEvent
import app.log.LogBridge
import app.cliptrack.ClipTrackPrefs as VoiceRecorderPrefs
import app.coroutine.AppDispatchers
import app.coroutine.ApplicationScopes
import app.ui.actions.ActionHandler
import app.logging.AppLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Build
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Records microphone audio to an AAC file, optionally routing input through a Bluetooth
 * communication device, and publishes progress through state and scoEvents. startRecording runs a
 * whole session: it checks for Idle, sets up Bluetooth, prepares and starts the recorder under the
 * mutex, then suspends in the ticker until recordingJob ends. cancel, stopRecording and a SCO
 * disconnect each end a session by cancelling recordingJob with their own exception type, which
 * startRecording maps to keeping the file, deleting it or rethrowing. state returns to Idle in a
 * finally block whatever the outcome.
 */
class VoiceRecorder(
  private val appContext: Context,
  private val appSounds: ActionHandler,
  private val voiceRecorderShPref: VoiceRecorderPrefs,
): RecorderApi {

  companion object

  private fun log(
    msg: String
  ) {
    LogBridge.d(
      tag = "VRec",
      msg = msg
    )
  }

  private fun logBluetooth(
    msg: String
  ) {
    LogBridge.d(
      tag = "VRec Bt",
      msg = msg
    )
  }

  /**
   * Declared inner because it reads the outer scoConnected and cancels the outer recordingJob.
   */
  private inner class ScoReceiver(
    private val onDeviceConnected: () -> Unit,
  ): BroadcastReceiver() {

    private fun logScoMessage(msg: String) {
      LogBridge.a(
        msg = msg
      )
    }

    private fun logScoStep(step: Int) {
      LogBridge.b(
        tag = "VRec BtSco",
        step = step,
      )
    }

    override fun onReceive(
      context: Context,
      intent: Intent
    ) {
      logScoStep(step = 1)
      // A broadcast without the extra yields -1, which matches neither branch, so only step 1 is
      // logged; other SCO states are ignored as well.
      when(intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)){
        AudioManager.SCO_AUDIO_STATE_CONNECTED -> {
          logScoStep(step = 2)
          onDeviceConnected()
          logScoStep(step = 3)
        }
        AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> {
          logScoStep(step = 4)
          logScoMessage(msg = "Bluetooth sco disconnected")
          // Only a link already reported connected ends the session, so a disconnect before any
          // connect leaves recording running; StopException makes startRecording treat it like
          // stopRecording and keep the file.
          if (scoConnected) {
            logScoStep(step = 5)
            logScoMessage(
              msg = "Ending recording via disconnecting bluetooth sco...")
            recordingJob?.cancel(
              cause = StopException()
            )
          }
          logScoStep(step = 6)
        }
      }
    }
  }

  /**
   * Cancellation reasons passed to recordingJob.cancel; startRecording catches each type to choose
   * the outcome, and since they extend CancellationException the job ends as cancelled, not
   * failed.
   */
  private class CancelException: CancellationException()
  private class StopException: CancellationException()
  private class RecordingTimeoutException: CancellationException()

  /**
   * With no collectors tryEmit succeeds and the event is lost; with collectors one event can wait
   * in the buffer, and a second emitted before it is taken makes tryEmit return false and is
   * dropped.
   */
  override val scoEvents = MutableSharedFlow<ScoEvent>(
    extraBufferCapacity = 1
  )
  override val state = MutableStateFlow<RecorderState>(RecorderState.Idle)

  /**
   * Holds the ticker's Deferred during the ticking phase; cancelling it is how every stop request
   * reaches startRecording. Before the ticker starts it still refers to the previous session's
   * finished job, so cancelling it then changes nothing.
   */
  private var recordingJob: Job? = null
  private val mutex = Mutex()

  /**
   * Built on first use and reused for every session; on API 31 and later it comes from
   * RecorderFactory after RecorderCompat.warmUp, otherwise from the deprecated constructor.
   */
  private val recorderLazy = lazy {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      RecorderCompat.warmUp()
      RecorderFactory.createRecorder(appContext)
    } else {
      @Suppress("DEPRECATION")
      MediaRecorder()
    }
  }

  private val audioManagerLazy = lazy {
    appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
  }

  private val recorder: MediaRecorder by recorderLazy
  private val audioManager: AudioManager by audioManagerLazy
  private var startTimeMillis: Long = 0L
  /**
   * Wall-clock time since startRecorder ran; read when a session ends to report its length.
   */
  private val elapsedMillis: Long get() =
    System.currentTimeMillis() - startTimeMillis

  private var outputFile: File? = null

  private var scoJob: Job? = null
  private var scoReceiver: ScoReceiver? = null
  /**
   * Set true only by the receiver's connected callback and reset by restartScoIfIdle; it decides
   * whether a SCO disconnect stops the session and is passed to onStopped and onCanceled as the
   * Bluetooth flag.
   */
  private var scoConnected: Boolean = false

  private fun deleteCanceledFile() {
    log(msg = "deleting canceled voice memo file")
    // Logs null when no file was set, otherwise the true or false result of delete.
    outputFile?.delete().let {
      log(msg = "deleted canceled voice memo file: $it")
    }
  }

  /**
   * The recorder is stopped before its file is deleted, then Bluetooth routing is released, then
   * appSounds.release runs; endRecording follows the same order without deleting the file.
   */
  private suspend fun cancelRecording() {
    log(msg = "canceling voice memo")
    stopRecorder()
    deleteCanceledFile()
    stopScoIfStarted()
    playCanceledBeep()
    log(msg = "canceling voice memo done")

  }

  private suspend fun endRecording() {
    log(msg = "ending voice memo")
    stopRecorder()
    stopScoIfStarted()
    playPostRecordingBeep()
    log(msg = "ending voice memo done")
  }

  /**
   * The two 100 ms delays around appSounds.pause add about 200 ms to the end of every session.
   */
  private suspend fun playPostRecordingBeep() {
    log(msg = "playing post-recording beep")
    delay(timeMillis = 100)
    appSounds.pause()
    delay(timeMillis = 100)
    log(msg = "playing post-recording beep done")
  }

  private suspend fun playPreStartBeep() {
    log(msg = "playing pre-start beep")
    appSounds.stop()
    delay(timeMillis = 100)
    log(msg = "playing pre-start beep done")
  }

  private suspend fun playCanceledBeep() {
    log(msg = "playing recording canceled beep")
    delay(timeMillis = 100)
    appSounds.release()
    delay(timeMillis = 100)
    log(msg = "playing recording canceled beep done")
  }

  /**
   * Calls follow MediaRecorder's required order: source, format, encoder settings and output file,
   * then prepare. Output is mono AAC in ADTS at 32 kbit/s and 44.1 kHz.
   */
  private suspend fun prepareRecorder(
    file: File
  ) {
    log(msg = "setting audio source")
    recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
    log(msg = "setting recording parameters")
    recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
    recorder.setAudioChannels(1)
    recorder.setAudioEncodingBitRate(32_000)
    recorder.setAudioSamplingRate(44_100)
    recorder.setOutputFile(file.path)
    val settings = voiceRecorderShPref.settings().first()
    // The settings value is narrowed to Int, so a limit above Int.MAX_VALUE milliseconds, about
    // 24.8 days, would wrap.
    recorder.setMaxDuration(
      settings.maxDurationMillis().toInt())
    log(msg = "preparing recorder")
    recorder.prepare()
    log(msg = "preparing recorder done")
  }

  /**
   * Replaces any earlier receiver with a new one. When waitForDevice is true it emits Connecting
   * and suspends until the device connects or 1500 ms pass: the connect callback cancels the delay
   * job, and join returns in either case.
   */
  private suspend fun registerScoReceiver(
    waitForDevice: Boolean
  ) {
    unregisterScoReceiver()
    logBluetooth(msg = "registering bluetooth scope")
    val scoTimeout = when {
      waitForDevice -> {
        scoEvents.tryEmit(ScoEvent.Connecting)
        ApplicationScopes.ioScope.launch {
          delay(timeMillis = 1500)
        }
      }
      else -> null
    }
    logBluetooth(msg = "registering broadcast receiver")
    // The callback runs on the main thread when the broadcast arrives. Only the pre-31 path, where
    // waitForDevice is false, emits Connected and calls launchSoundLoader here.
    val receiver = ScoReceiver(
      onDeviceConnected = {
        if (! waitForDevice) {
          scoEvents.tryEmit(ScoEvent.Connected)
          launchSoundLoader()
        }
        logBluetooth(msg = "Bluetooth sco connected")
        scoConnected = true
        scoTimeout?.cancel()
      }
    )
    appContext.registerReceiver(
      receiver,
      IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
    )
    scoReceiver = receiver
    logBluetooth(msg = "registering broadcast receiver waiting for device")
    scoTimeout?.let {
      try {
        it.join()
      } catch (_: CancellationException) {
          // ignore
      }
    }
    logBluetooth(msg = "registering bluetooth scope done")
  }

  private suspend fun turnOnScoAndWait() {
    turnOnBluetoothSco()
  }

  /**
   * Clears scoConnected for the new session and sets up Bluetooth only when the setting enables
   * it; otherwise recording uses the MIC source with default routing.
   */
  private suspend fun restartScoIfIdle() {
    scoConnected = false
    val startBluetooth: Boolean =
      voiceRecorderShPref.settings().first().isBluetoothEnabled
    when {
      startBluetooth -> {
        turnOnScoAndWait()
      }
    }
  }

  @Suppress("DEPRECATION")
  private suspend fun turnOnBluetoothSco() {
    logBluetooth(msg = "turning on bluetooth sco")

    when {
        // since 31, setBluetoothScoOn() is deprecated
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
        // Keeps SCO, BLE headset and A2DP devices. None means no routing change; one is used
        // directly; with several, a device whose address is in an active recording wins, then one
        // in active playback, else the first. Example: devices A and B, B is playing music and
        // nothing records, so B is chosen.
        audioManager.availableCommunicationDevices
          .filter { deviceInfo ->
            deviceInfo.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
              deviceInfo.type == AudioDeviceInfo.TYPE_BLE_HEADSET ||
              deviceInfo.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
          }
          .also { devices ->
            when (devices.size) {
              0 -> {
                null
              }
              1 -> {
                devices.first()
              }
              else -> {
                // prefer a device already recording, then one already playing
                val recordingDevices = audioManager.activeRecordingConfigurations.map {
                    record -> record.audioDevice.address
                }
                val playbackDevices = audioManager.activePlaybackConfigurations.mapNotNull {
                    playback -> playback.audioDeviceInfo?.address
                }
                devices.find {
                    deviceInfo -> deviceInfo.address in recordingDevices
                } ?: devices.find {
                    deviceInfo -> deviceInfo.address in playbackDevices
                } ?: devices.first()
              }
            }?.let { device ->
              if (audioManager.setCommunicationDevice(device)) {
                state.value = RecorderState.Starting
                registerScoReceiver(
                  waitForDevice = true)
              }
            }
          }
      }

      else -> {
        // Before API 31 SCO is started directly with MODE_IN_CALL; turnOffBluetoothSco undoes
        // both.
        audioManager.startBluetoothSco()
        audioManager.mode = AudioManager.MODE_IN_CALL
        registerScoReceiver(waitForDevice = false)
      }
    }

    logBluetooth(msg = "turning on bluetooth sco done")
  }

  /**
   * Cancelling the earlier job first keeps at most one appSounds.finish call pending on the main
   * scope; stopBluetoothMic cancels it too.
   */
  private fun launchSoundLoader() {
    scoJob?.cancel()
    scoJob = ApplicationScopes.mainScope.launch {
      appSounds.finish()
    }
  }

  private suspend fun startRecorder() {
    log(msg = "starting recorder")
    recorder.start()
    log(msg = "recorder is starting")
    // Set after start returns, so elapsedMillis counts from the moment recording began.
    startTimeMillis = System.currentTimeMillis()
    state.value = RecorderState.Recording(durationMillis = 0)
    delay(timeMillis = 100)
    log(msg = "recorder is likely started")
  }

  private suspend fun startTicker() {
    withContext(AppDispatchers.ioDispatcher) {
      val tickerJob = async {
        // scan emits its seed 0 first, and the ticker fires at once and then every 1000 ms, so the
        // published duration is 0 and then 1000 right after start, and 2000 about one second
        // later.
        ticker(
          delayMillis = 1_000,
          initialDelayMillis = 0,
        ).consumeAsFlow().scan(0L) { acc, _ ->
            acc + 1_000
          }.collect { newTime ->
            state.value = RecorderState.Recording(
              durationMillis = newTime)
          }
      }
      recordingJob = tickerJob
      // await rethrows the cancel cause, so the exception type chosen by the canceller reaches
      // startRecording's catch blocks.
      tickerJob.await() // throws CancellationException if canceled
    }
  }

  @Suppress("DEPRECATION")
  private fun turnOffBluetoothSco() {
    logBluetooth(msg = "turning off bluetooth sco")
    when {
        // since 31, stopBluetoothSco() is deprecated
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->{
        audioManager.clearCommunicationDevice()
      }
      else -> {
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
        audioManager.mode = AudioManager.MODE_NORMAL
      }
    }
    logBluetooth(msg = "turning off bluetooth sco done")
  }

  /**
   * The receiver is unregistered before routing is cleared, so a disconnect broadcast caused by
   * clearing is not delivered to it.
   */
  private fun stopBluetoothMic() {
    logBluetooth(msg = "stopping bluetooth mic")
    scoJob?.cancel()
    unregisterScoReceiver()
    turnOffBluetoothSco()
    logBluetooth(msg = "stopping bluetooth mic done")
  }

  /**
   * A non-null scoReceiver marks that Bluetooth was set up this session; the API 31+ path with no
   * device or a refused device leaves it null, so nothing is turned off.
   */
  private fun stopScoIfStarted() {
    when {
      scoReceiver != null -> {
        stopBluetoothMic()
      }
    }
  }

  private fun unregisterScoReceiver() {
    logBluetooth(msg = "unregistering bluetooth scope")
    scoReceiver?.let {
      appContext.unregisterReceiver(it)
      scoReceiver = null
    }
    logBluetooth(msg = "unregistering bluetooth scope done")
  }

  private suspend fun stopRecorder() {
    // Shares the mutex with the prepare and start section of startRecording, so stop cannot run
    // while the recorder is still being started.
    mutex.withLock(mutex) {
      log(msg = "stopping recorder")
      recorder.stop()
      log(msg = "stopping recorder done")
    }
  }

  /**
   * Logged and ignored when Idle; otherwise CancelException leads startRecording to delete the
   * file and call onCanceled.
   */
  override fun cancel() {
    log(msg = "canceling voice memo")
    when (state.value) {
      RecorderState.Idle -> {
        AppLogger.n(
          msg = "Recording Cancel Request while not recording")
      }
      else -> {
        recordingJob?.cancel(
          cause = CancelException())
      }
    }
  }

  /**
   * Suspends for the whole session. A call while not Idle is logged and returns at once with no
   * callback. A failure in prepare or start resets the recorder, releases Bluetooth, sets Idle and
   * is rethrown; onStarted runs inside the mutex once recording has begun.
   */
  override suspend fun startRecording(
    file: File,
    onStarted: suspend () -> Unit, // recording
    onStopped: suspend (Long, Boolean) -> Unit, // duration, is bluetooth
    onCanceled: suspend (Long, Boolean) -> Unit // duration, is bluetooth
  ) {
    log(msg ="starting voice memo")
    when (state.value) {
      RecorderState.Idle -> {
        log(msg = "starting voice memo on dispatcher")
      }
      else -> {
        AppLogger.n(
          msg = "Recording Request while a recording is in progress.")
        return
      }
    }
    withContext(AppDispatchers.ioDispatcher) {
      outputFile = file
      playPreStartBeep()
        // restart bluetooth if requested on each recording start
      restartScoIfIdle()
      log(msg = "starting voice memo on concurrency lock")
      mutex.withLock(mutex) {
        try {
          prepareRecorder(file = file)
          startRecorder()
        } catch (e: Exception) {
          recorder.reset()
          stopScoIfStarted()
          state.value = RecorderState.Idle
          throw e
        }
        log(msg = "starting voice memo done")
        onStarted()
      }
      log(msg = "start ticker")
      try {
        // StopException keeps the file, CancelException deletes it, a ticker that ends without
        // cancellation counts as a timeout and keeps it, and any other cancellation ends the
        // recorder and is rethrown with no callback. elapsedMillis is read after endRecording, so
        // it includes its two 100 ms delays.
        try {
          startTicker()
          throw RecordingTimeoutException() // if ticker has ended unexpectedly
        } catch (_: StopException) {
          endRecording()
          onStopped(elapsedMillis, scoConnected)
        } catch (_: CancelException) {
          cancelRecording()
          onCanceled(elapsedMillis, scoConnected)
        } catch (_: RecordingTimeoutException) {
          AppLogger.b(
            msg = "Voice recorder timeout reached!")
          endRecording()
          onStopped(elapsedMillis, scoConnected)
        } catch (e: CancellationException) {
          // NonCancellable lets the mutex and delays in endRecording suspend although the
          // coroutine is already cancelled; without it the first suspension would throw and the
          // recorder would keep running.
          withContext(NonCancellable) {
            endRecording()
          }
          throw e
        }
      } finally {
        // Runs on every path, including rethrown cancellations, so a later startRecording is
        // accepted.
        state.value = RecorderState.Idle
      }
    }
  }

  /**
   * Like cancel, but StopException makes startRecording keep the file and call onStopped.
   */
  override fun stopRecording() {
    log(msg = "ending voice memo")
    when (state.value) {
      RecorderState.Idle -> {
        AppLogger.n(
          msg = "Recording End Request while not recording.")
      }
      else -> {
        recordingJob?.cancel(
          cause = StopException())
      }
    }
  }
}
