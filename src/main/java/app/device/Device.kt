package app.device

import android.os.Parcel
import android.os.Parcelable

/**
 * Another install of the app known from the synced data (user_device): what the same-device
 * picker lists after a reinstall. name is the manufacturer, type the device's own name, os its API
 * level, lastSeen its last sync, status whether it is marked deleted.
 */
data class Device(
    val guid: String,
    val name: String,
    val type: String?,
    val os: Int,
    val model: String,
    val lastSeen: Long,
    val status: Boolean,
) : Parcelable {
    /** The picker lists the most recently seen device first. */
    fun sortKey(): Long = lastSeen

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(guid)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeInt(os)
        dest.writeString(model)
        dest.writeLong(lastSeen)
        dest.writeInt(if (status) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Device> {
            override fun createFromParcel(source: Parcel) = Device(
                source.readString()!!, source.readString()!!, source.readString(), source.readInt(),
                source.readString()!!, source.readLong(), source.readInt() == 1,
            )

            override fun newArray(size: Int) = arrayOfNulls<Device>(size)
        }
    }
}
