package app.uri

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A file or folder of a document tree the user picked: its document uri, display name, size as the
 * provider gives it ("-1" when unknown), whether it is a folder, and whether the user left it out
 * of the import. The file screens call it Entry; it travels in the media preparer's arguments.
 */
data class UriWithName(
    val uri: Uri,
    val name: String,
    val size: String,
    val isDirectory: Boolean = false,
    val isExcluded: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeString(name)
        dest.writeString(size)
        dest.writeInt(if (isDirectory) 1 else 0)
        dest.writeInt(if (isExcluded) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UriWithName> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel) = UriWithName(
                source.readParcelable(Uri::class.java.classLoader)!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() == 1,
                source.readInt() == 1,
            )

            override fun newArray(size: Int) = arrayOfNulls<UriWithName>(size)
        }
    }
}
