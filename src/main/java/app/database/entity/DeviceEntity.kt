package app.database.entity

import android.os.Build

/**
 * One row of user_device: an install that shares this library. A new entity describes the device
 * it runs on. SyncServiceImpl compares devices by name, model and platform.
 */
data class DeviceEntity(
    val guid: String,
    val deviceModel: String = Build.MODEL,
    val deviceManufacturer: String = Build.MANUFACTURER,
    val deviceName: String? = null,
    val deviceApi: Int = Build.VERSION.SDK_INT,
    val dateAdded: Long = System.currentTimeMillis(),
    val lastSync: Long = System.currentTimeMillis(),
    val isDeleteRequest: Boolean = false,
) {
    val name: String? get() = deviceName
    val model: String get() = deviceModel
    val platform: String get() = deviceManufacturer
}
