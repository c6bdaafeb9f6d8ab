/*
 * NorsaRa is an immutable value holding id, abId, a chapter number, position and duration, a
 * title, an optional author, abAddedOn and lastUpdate, with value equality over all nine fields.
 * It implements Parcelable. writeToParcel writes the fields in declaration order, and
 * NorsaRaCreator.createFromParcel reads them back in that same order, so the two lists must always
 * change together. chapterAuthor is the only field that may be null; the constructor rejects a
 * null id, abId or chapterTitle.
 */
package app.norsara;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NorsaRa implements Parcelable {
	public static final Companion Companion = new Companion(null);

	/**
	 * Android finds this field by its name when unparcelling, so it must stay public, static and
	 * named CREATOR.
	 */
	public static final Parcelable.Creator<NorsaRa> CREATOR = new NorsaRaCreator();

	private final String id;
	private final String abId;
	private final int chapterNumber;
	private final long chapterPosition;
	private final long chapterDuration;
	private final String chapterTitle;
	private final String chapterAuthor;
	private final long abAddedOn;
	private final long lastUpdate;

	/**
	 * Since Parcel.readString can return null, a parcel whose id, abId or chapterTitle slot holds
	 * null makes createFromParcel throw at these checks.
	 */
	public NorsaRa(String id, String abId, int chapterNumber, long chapterPosition, long chapterDuration, String chapterTitle, String chapterAuthor, long abAddedOn, long lastUpdate) {
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(abId, "abId");
		Intrinsics.checkNotNullParameter(chapterTitle, "chapterTitle");
		this.id = id;
		this.abId = abId;
		this.chapterNumber = chapterNumber;
		this.chapterPosition = chapterPosition;
		this.chapterDuration = chapterDuration;
		this.chapterTitle = chapterTitle;
		this.chapterAuthor = chapterAuthor;
		this.abAddedOn = abAddedOn;
		this.lastUpdate = lastUpdate;
	}

	public final String getAbId() {
		return abId;
	}

	public final String getChapterAuthor() {
		return chapterAuthor;
	}

	public final long getChapterDuration() {
		return chapterDuration;
	}

	public final int getChapterNumber() {
		return chapterNumber;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	public final long getChapterPosition() {
		return chapterPosition;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof NorsaRa)) {
			return false;
		}
		NorsaRa that = (NorsaRa) other;
		// Intrinsics.areEqual tolerates null, which matters only for chapterAuthor. Two records
		// with null authors compare equal on that field.
		if (!Intrinsics.areEqual(id, that.id)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.abId, that.abId)) {
			return false;
		}
		if (chapterNumber != that.chapterNumber) {
			return false;
		}
		if (chapterPosition != that.chapterPosition) {
			return false;
		}
		if (chapterDuration != that.chapterDuration) {
			return false;
		}
		if (!Intrinsics.areEqual(chapterTitle, that.chapterTitle)) {
			return false;
		}
		if (!Intrinsics.areEqual(chapterAuthor, that.chapterAuthor)) {
			return false;
		}
		if (abAddedOn != that.abAddedOn) {
			return false;
		}
		return lastUpdate == that.lastUpdate;
	}

	public final String getChapterTitle() {
		return chapterTitle;
	}

	public final String getId() {
		return id;
	}

	@Override
	public int hashCode() {
		// Folds the fields in declaration order using multiplier 31. A null chapterAuthor
		// contributes 0, which keeps the hash consistent with equals treating two null authors as
		// equal.
		int result = id.hashCode();
		result = result * 31 + abId.hashCode();
		result = result * 31 + Integer.hashCode(chapterNumber);
		result = result * 31 + Long.hashCode(chapterPosition);
		result = result * 31 + Long.hashCode(chapterDuration);
		result = result * 31 + chapterTitle.hashCode();
		result = result * 31 + (chapterAuthor == null ? 0 : chapterAuthor.hashCode());
		result = result * 31 + Long.hashCode(abAddedOn);
		result = result * 31 + Long.hashCode(lastUpdate);
		return result;
	}

	@Override
	public String toString() {
		return "NorsaRa(id=" + id + ", abId=" + abId + ", chapterNumber=" + chapterNumber + ", chapterPosition=" + chapterPosition + ", chapterDuration=" + chapterDuration + ", chapterTitle=" + chapterTitle + ", chapterAuthor=" + chapterAuthor + ", abAddedOn=" + abAddedOn + ", lastUpdate=" + lastUpdate + ")";
	}


	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker constructorMarker) {
			this();
		}
	}

	public static final class NorsaRaCreator implements Parcelable.Creator {
		@Override
		public final NorsaRa createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			// The read order must match writeToParcel slot for slot. Reading one value out of
			// place shifts every later field onto the wrong data.
			return new NorsaRa(
					parcel.readString(),
					parcel.readString(),
					parcel.readInt(),
					parcel.readLong(),
					parcel.readLong(),
					parcel.readString(),
					parcel.readString(),
					parcel.readLong(),
					parcel.readLong()
			);
		}

		@Override
		public final NorsaRa[] newArray(int size) {
			// Returns an array of nulls of the requested size, for the framework to fill.
			return new NorsaRa[size];
		}
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		Intrinsics.checkNotNullParameter(dest, "dest");
		dest.writeString(id);
		dest.writeString(abId);
		dest.writeInt(chapterNumber);
		dest.writeLong(chapterPosition);
		dest.writeLong(chapterDuration);
		dest.writeString(chapterTitle);
		// writeString accepts null, so a missing author round-trips as null.
		dest.writeString(chapterAuthor);
		dest.writeLong(abAddedOn);
		dest.writeLong(lastUpdate);
	}
}
