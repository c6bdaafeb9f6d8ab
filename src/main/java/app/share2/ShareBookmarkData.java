/*
 * Carries the data for sharing one bookmark as an Android Parcelable. It holds three required
 * strings (abId, bmId, abTitle), an optional author, title and note, a position, an optional
 * duration and two optional files. Value equality covers all ten fields. writeToParcel and
 * ShareBookmarkDataCreator.createFromParcel form one format and must write and read the same
 * fields in the same order, so a change to one needs the same change in the other.
 */
package app.share2;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ShareBookmarkData implements Parcelable {
    /**
     * Android finds this static CREATOR field by name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<ShareBookmarkData> CREATOR = new ShareBookmarkDataCreator();
    private final String abId;
    private final String bmId;
    private final String abTitle;
    private final String abAuthor;
    private final String title;
    private final String note;
    private final long position;
    /**
     * Boxed so it can be null; the parcel format encodes that null with a separate flag.
     */
    private final Long duration;
    private final File garviBexFile;
    private File intervalExportFile;

    public ShareBookmarkData(String abId, String bmId, String abTitle, String abAuthor,
            String title, String note, long position, Long duration,
            File garviBexFile, File intervalExportFile) {
        // Only these three are required; the other reference fields may be null, and equals,
        // hashCode and writeToParcel all handle that.
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(bmId, "bmId");
        Intrinsics.checkNotNullParameter(abTitle, "abTitle");
        this.abId = abId;
        this.bmId = bmId;
        this.abTitle = abTitle;
        this.abAuthor = abAuthor;
        this.title = title;
        this.note = note;
        this.position = position;
        this.duration = duration;
        this.garviBexFile = garviBexFile;
        this.intervalExportFile = intervalExportFile;
    }

    public final String getAbAuthor() {
        return this.abAuthor;
    }

    public final String getAbId() {
        return this.abId;
    }

    public final String getAbTitle() {
        return this.abTitle;
    }

    public final String getBmId() {
        return this.bmId;
    }

    @Override
    public final int describeContents() {
        // Returns 0 because the parcel holds no file descriptors or other special objects.
        return 0;
    }

    public final Long getDuration() {
        return this.duration;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareBookmarkData)) {
            return false;
        }
        ShareBookmarkData other = (ShareBookmarkData) obj;
        if (!Intrinsics.areEqual(this.abId, other.abId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bmId, other.bmId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.abTitle, other.abTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.abAuthor, other.abAuthor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.note, other.note)) {
            return false;
        }
        if (this.position != other.position) {
            return false;
        }
        if (!Intrinsics.areEqual(this.duration, other.duration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.garviBexFile, other.garviBexFile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.intervalExportFile, other.intervalExportFile)) {
            return false;
        }
        return true;
    }

    public final File getIntervalExportFile() {
        return this.intervalExportFile;
    }

    public final String getNote() {
        return this.note;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the 31 multiplier and adds 0 for each null
        // field, so objects that are equal field by field always get the same hash.
        int result = ((this.abId.hashCode() * 31 + this.bmId.hashCode()) * 31 + this.abTitle.hashCode()) * 31;
        String abAuthor = this.abAuthor;
        int result2 = (result + (abAuthor == null ? 0 : abAuthor.hashCode())) * 31;
        String title = this.title;
        int result3 = (result2 + (title == null ? 0 : title.hashCode())) * 31;
        String note = this.note;
        int result4 = ((result3 + (note == null ? 0 : note.hashCode())) * 31 + Long.hashCode(this.position)) * 31;
        Long duration = this.duration;
        int result5 = (result4 + (duration == null ? 0 : duration.hashCode())) * 31;
        File garviBexFile = this.garviBexFile;
        int result6 = (result5 + (garviBexFile == null ? 0 : garviBexFile.hashCode())) * 31;
        File intervalExportFile = this.intervalExportFile;
        return result6 + (intervalExportFile != null ? intervalExportFile.hashCode() : 0);
    }

    public final long getPosition() {
        return this.position;
    }

    public final String getTitle() {
        return this.title;
    }

    public final File getGarviBexFile() {
        return this.garviBexFile;
    }

    @Override
    public String toString() {
        String str = this.abId;
        String str2 = this.bmId;
        String str3 = this.abTitle;
        String str4 = this.abAuthor;
        String str5 = this.title;
        String str6 = this.note;
        long j = this.position;
        Long l = this.duration;
        File file = this.garviBexFile;
        return "ShareBookmarkData(abId=" + str + ", bmId=" + str2 + ", abTitle=" + str3 + ", abAuthor=" + str4 + ", title=" + str5 + ", note=" + str6 + ", position=" + j + ", duration=" + l + ", garviBexFile=" + file + ", intervalExportFile=" + this.intervalExportFile + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Order matters: createFromParcel reads six strings, then position, then the duration
        // flag, then the two files, exactly as they are written here.
        dest.writeString(this.abId);
        dest.writeString(this.bmId);
        dest.writeString(this.abTitle);
        dest.writeString(this.abAuthor);
        dest.writeString(this.title);
        dest.writeString(this.note);
        dest.writeLong(this.position);
        Long l = this.duration;
        // Presence flag for the nullable duration: null writes only 0, while a value such as 5000
        // writes 1 and then 5000; the reader reads the long only after it sees a non-zero flag.
        if (l == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(l.longValue());
        }
        // Files are written as Serializable objects, so null is allowed and reads back as null.
        dest.writeSerializable(this.garviBexFile);
        dest.writeSerializable(this.intervalExportFile);
    }

    public static final class ShareBookmarkDataCreator implements Creator {
        @Override
        public final ShareBookmarkData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates constructor arguments left to right, so the reads happen in the order
            // written; if abId, bmId or abTitle reads back as null, the constructor throws.
            return new ShareBookmarkData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), (File) parcel.readSerializable(), (File) parcel.readSerializable());
        }

        @Override
        public final ShareBookmarkData[] newArray(int i) {
            // Returns an array of nulls of length i, as Parcelable.Creator requires when
            // unparcelling arrays.
            return new ShareBookmarkData[i];
        }
    }
}
