package app.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.permission.PermissionManager.PermissionType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Permissions through the Android runtime. A request that is not granted yet is put on
 * [getPermissionStatus], where the launcher activity picks it up and asks the user.
 */
class AndroidPermissionManager(private val context: Context) : PermissionManager {
    private val pending = MutableStateFlow<List<PermissionType>>(emptyList())

    override fun getPermissionStatus(): StateFlow<List<PermissionType>> = pending

    override fun requestPermission(permissionType: PermissionType) {
        if (!hasPermission(permissionType) && permissionType !in pending.value) {
            pending.value = pending.value + permissionType
        }
    }

    override fun hasPermission(permissionType: PermissionType): Boolean {
        val permission = manifestPermission(permissionType) ?: return true
        val granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        if (granted) pending.value = pending.value - permissionType
        return granted
    }

    companion object {
        /** The manifest permission, or null where the platform grants it without asking. */
        fun manifestPermission(permissionType: PermissionType): String? =
            when (permissionType) {
                PermissionType.AUDIO_RECORDING -> Manifest.permission.RECORD_AUDIO
                PermissionType.POST_NOTIFICATION ->
                    if (Build.VERSION.SDK_INT >= 33) Manifest.permission.POST_NOTIFICATIONS else null
            }
    }
}
