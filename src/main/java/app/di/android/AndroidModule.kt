package app.di.android

import android.content.Context
import app.permission.AndroidPermissionManager
import app.permission.PermissionManager
import org.koin.core.module.Module
import org.koin.dsl.module
import recording.AppVoiceRecording
import recording.RecorderApi
import recording.RecorderBluetoothEvents

/** What is built over the platform: runtime permissions and the recorder's Bluetooth microphone. */
object AndroidModule {
    @JvmStatic
    fun create(appContext: Context): Module = module {
        single<PermissionManager> { AndroidPermissionManager(appContext) }
        single<AppVoiceRecording> { RecorderBluetoothEvents(get<RecorderApi>()) }
    }
}
