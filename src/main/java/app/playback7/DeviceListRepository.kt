/*
 * Adapts SyncStateStore to Handler2: awaitResult runs a sync and converts its records into Device
 * objects, while setToken and isReady pass straight through to the store.
 */
package app.playback7

import app.ab.playback.SyncStateStore
import app.device.Device
import callback.Handler2

class DeviceListRepository(
    private val deviceRepository: SyncStateStore,
) : Handler2 {

    /**
     * Each synced record becomes a new Device, copying its seven fields in the same order.
     */
    override suspend fun awaitResult(): List<Device> =
        deviceRepository.runSync().map { d ->
            Device(d.guid, d.name, d.type, d.os, d.model, d.lastSeen, d.status)
        }

    override fun setToken(state: String?) {
        deviceRepository.setLastSyncId(state)
    }

    override fun isReady(): Boolean = deviceRepository.isSyncing()
}
