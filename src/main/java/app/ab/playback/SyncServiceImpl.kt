/*
 * Tracks which device identity this app instance uses. runSync is read-only: it lists stored
 * devices that share the current device's name, model and platform but have a different guid.
 * setLastSyncId works in the background and takes one of two paths: it adopts a reference guid
 * after removing everything stored under the current one, or it just registers the current guid as
 * a device. isSyncing reflects whether the app instance is idle.
 */
package app.ab.playback

import app.audiobook.data.AbPlaybackDao
import app.audiobook.data.AbPlaybackReader
import app.audiobook.data.AbStatisticDao
import dao.FileLocationDao
import app.coroutine.ApplicationScopes
import app.database.entity.DeviceEntity
import app.instance.AppInstance
import app.logging.AppLogger
import kotlinx.coroutines.launch

class SyncServiceImpl(
    private val appDeviceDao: AbPlaybackReader,
    private val appStatisticDao: AbStatisticDao,
    private val appAbFileDao: FileLocationDao,
    private val appAbPlaybackDao: AbPlaybackDao,
    private val appInstance: AppInstance,
) : SyncStateStore {

    override suspend fun runSync(): List<DeviceEntity> {
        // The comparison uses whatever name, model and platform DeviceEntity(guid) gives the
        // current device.
        val currentDevice = DeviceEntity(appInstance.guid)
        val devices = appDeviceDao.getAll()
        // Other devices that look like this one but carry a different guid.
        val duplicates = devices.filter { device ->
            device.name == currentDevice.name &&
                    device.model == currentDevice.model &&
                    device.platform == currentDevice.platform &&
                    device.guid != currentDevice.guid
        }

        // Nothing is written here, and the list is empty when no other device matches.
        return duplicates
    }

    override fun setLastSyncId(lastSyncId: String?) {
        // The launch returns right away, so callers cannot wait for the work or see its
        // exceptions.
        ApplicationScopes.ioScope.launch {
            val guid = appInstance.guid
            // A null lastSyncId, or one equal to the current guid, leads to addStatistic; for
            // example, guid "x" with lastSyncId "x" only registers "x".
            if (lastSyncId != null && guid != lastSyncId) {
                syncReference(guid, lastSyncId)
            } else {
                addStatistic(guid)
            }
        }
    }

    override fun isSyncing(): Boolean {
        return !appInstance.idle
    }

    private suspend fun addStatistic(guid: String) {
        // The instance is loaded before the device row is inserted or updated.
        appInstance.ensureLoaded()
        appDeviceDao.insertUpdate(DeviceEntity(guid))
    }

    // Clears the data stored for the current guid, switches to the reference guid
    // and creates a device entry for it when none exists yet.
    private suspend fun syncReference(currentGuid: String, referenceGuid: String) {
        // Every cleanup step uses the currentGuid parameter, so the data removed is the old
        // identity's, even though the guid is overwritten afterwards.
        appDeviceDao.markDeleted(currentGuid)
        appStatisticDao.deleteByDevice(currentGuid)
        appAbPlaybackDao.markDeviceDeleted(currentGuid)
        appAbFileDao.deleteSegments(currentGuid)
        appInstance.guid = referenceGuid
        val reference = appDeviceDao.getByGuid(referenceGuid)
        // A reference guid with no stored row still gets a device entry, so the newly adopted guid
        // always has one.
        if (reference == null) {
            appDeviceDao.insertUpdate(DeviceEntity(referenceGuid))
            AppLogger.warn("Reference guid does not exist!")
        }
    }
}
