package recording

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The voice recorder's Bluetooth (SCO) events as the main screen reads them. */
class RecorderBluetoothEvents(private val recorder: RecorderApi) : AppVoiceRecording {
    override fun bluetoothEvents(): Flow<AppVoiceRecording.BluetoothEvent> =
        recorder.scoEvents.map { event ->
            when (event) {
                RecorderApi.ScoEvent.Connecting -> AppVoiceRecording.BluetoothEvent.WaitingForDevice
                RecorderApi.ScoEvent.Connected -> AppVoiceRecording.BluetoothEvent.DeviceConnected
            }
        }
}
