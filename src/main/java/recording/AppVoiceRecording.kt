package recording

import kotlinx.coroutines.flow.Flow

/** The voice recorder as the main screen sees it: where its Bluetooth microphone stands. */
interface AppVoiceRecording {
    fun bluetoothEvents(): Flow<BluetoothEvent>

    sealed interface BluetoothEvent {
        /** Recording waits for the Bluetooth headset's microphone to connect. */
        data object WaitingForDevice : BluetoothEvent

        data object DeviceConnected : BluetoothEvent
    }
}
