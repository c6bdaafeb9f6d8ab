package app.database.entity

import android.os.Build

/**
 * One row of user_device: an install that shares this library. A new entity describes the device
 * it runs on. SyncServiceImpl compares devices by name (the manufacturer, as the device picker
 * shows it), model and platform (the API level); DeviceListRepository reads the other names.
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
    val name: String get() = deviceManufacturer
    val model: String get() = deviceModel
    val platform: Int get() = deviceApi
    val type: String? get() = deviceName
    val os: Int get() = deviceApi
    val lastSeen: Long get() = lastSync
    val status: Boolean get() = isDeleteRequest
}
