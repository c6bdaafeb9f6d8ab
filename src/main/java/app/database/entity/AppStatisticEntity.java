package app.database.entity;

import java.util.UUID;

import androidx.annotation.NonNull;

import db.migrations.DeviceIdProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * App database entity to keep book play statistics data.
 * @property id the unique identifier of the entity.
 * @property abId the unique identifier of the audio book
 * @property deviceGuid the unique identifier of the device.
 * @property abPlaybackTime the total time played book.
 * @property abIntervalBookmarkTime the total time saved bookmarks interval.
 * @property abGarviBexTime the total time recoded voice memos for book.
 * @property nShareScreenShot the count of the book screenshots are shared.
 * @property nInterval the count of the book bookmarks are saved.
 * @property nText the count of the book text memos are written.
 * @property nGarviBex the count of the book voice memos are recoded.
 * @property nShareImg the count of the shared images.
 * @property nShareAudio the count of the audio shares.
 * @property nShareGarviBex the count of the voice memo shares.
 * @property nShareText the count of the text shares.
 * @property nShareVideo the count of the video shares.
 * @property nIgStory the count of the Instagram stories are shared for book.
 * @property nFbStory the count of the Facebook stories are shared for book.
 * @property uploadDate the upload date.
 * @property addedOn the row creation time in milliseconds.
 * @property lastUpdate the last editing time in milliseconds.
 * @property abRemoved is the book removed or not.
 */
public final class AppStatisticEntity {
    /**
     * id is the only field with a random default. Two entities for the same abId and deviceGuid
     * therefore still differ by id unless the caller passes one.
     */
    @NonNull
    private final String id;

    @NonNull
    private final String abId;

    @NonNull
    private final String deviceGuid;

    /**
     * The three time totals are long and default to 0 in the mask constructor.
     */
    private final long abPlaybackTime;

    private final long abIntervalBookmarkTime;

    private final long abGarviBexTime;

    /**
     * This count is a long while the other counts are int. hashCode hashes it with Long.hashCode,
     * so a change of type must be mirrored there.
     */
    private final long nShareScreenShot;

    /**
     * Counts are int, so each holds at most Integer.MAX_VALUE (2147483647). The mask constructor
     * defaults them to 0.
     */
    private final int nInterval;

    private final int nText;

    private final int nGarviBex;

    private final int nShareImg;

    private final int nShareAudio;

    private final int nShareGarviBex;

    private final int nShareText;

    private final int nShareVideo;

    private final int nIgStory;

    private final int nFbStory;

    /**
     * Defaults to 0 in the mask constructor, whereas addedOn and lastUpdate default to the current
     * time.
     */
    private final long uploadDate;

    private final long addedOn;

    private final long lastUpdate;

    private final boolean abRemoved;

    public AppStatisticEntity(
            @NonNull String id,
            @NonNull String abId,
            @NonNull String deviceGuid,
            long abPlaybackTime,
            long abIntervalBookmarkTime,
            long abGarviBexTime,
            long nShareScreenShot,
            int nInterval,
            int nText,
            int nGarviBex,
            int nShareImg,
            int nShareAudio,
            int nShareGarviBex,
            int nShareText,
            int nShareVideo,
            int nIgStory,
            int nFbStory,
            long uploadDate,
            long addedOn,
            long lastUpdate,
            boolean abRemoved
    ) {
        // Every value is stored as given. The NonNull annotations are not checked at run time, so
        // a null string is accepted here and only fails later in hashCode. Counters and times are
        // not checked either and may be negative.
        this.id = id;
        this.abId = abId;
        this.deviceGuid = deviceGuid;
        this.abPlaybackTime = abPlaybackTime;
        this.abIntervalBookmarkTime = abIntervalBookmarkTime;
        this.abGarviBexTime = abGarviBexTime;
        this.nShareScreenShot = nShareScreenShot;
        this.nInterval = nInterval;
        this.nText = nText;
        this.nGarviBex = nGarviBex;
        this.nShareImg = nShareImg;
        this.nShareAudio = nShareAudio;
        this.nShareGarviBex = nShareGarviBex;
        this.nShareText = nShareText;
        this.nShareVideo = nShareVideo;
        this.nIgStory = nIgStory;
        this.nFbStory = nFbStory;
        this.uploadDate = uploadDate;
        this.addedOn = addedOn;
        this.lastUpdate = lastUpdate;
        this.abRemoved = abRemoved;
    }

    /**
     * Creates the entity, taking the default value for every property whose bit is set in the mask.
     */
    public AppStatisticEntity(
            String id,
            String abId,
            String deviceGuid,
            long abPlaybackTime,
            long abIntervalBookmarkTime,
            long abGarviBexTime,
            long nShareScreenShot,
            int nInterval,
            int nText,
            int nGarviBex,
            int nShareImg,
            int nShareAudio,
            int nShareGarviBex,
            int nShareText,
            int nShareVideo,
            int nIgStory,
            int nFbStory,
            long uploadDate,
            long addedOn,
            long lastUpdate,
            boolean abRemoved,
            int defaultsMask,
            DefaultConstructorMarker marker
    ) {
        // Bit n of defaultsMask stands for parameter n in declaration order: 1 is id, 4
        // deviceGuid, 8 abPlaybackTime, and so on up to 0x100000 for abRemoved. Bit 2 would be
        // abId, which has no default, so abId is always taken as passed. Arguments whose bit is
        // set are ignored. For example, 0x1FFFFD, which is every bit except 2, gives a new random
        // UUID, the device id from DeviceIdProvider, every time and counter at 0, uploadDate 0 and
        // abRemoved false. It also sets addedOn and lastUpdate from two separate clock reads that
        // may differ slightly.
        this(
                (defaultsMask & 1) != 0 ? UUID.randomUUID().toString() : id,
                abId,
                (defaultsMask & 4) != 0 ? DeviceIdProvider.instance.getDeviceGuid() : deviceGuid,
                (defaultsMask & 8) != 0 ? 0L : abPlaybackTime,
                (defaultsMask & 0x10) != 0 ? 0L : abIntervalBookmarkTime,
                (defaultsMask & 0x20) != 0 ? 0L : abGarviBexTime,
                (defaultsMask & 0x40) != 0 ? 0L : nShareScreenShot,
                (defaultsMask & 0x80) != 0 ? 0 : nInterval,
                (defaultsMask & 0x100) != 0 ? 0 : nText,
                (defaultsMask & 0x200) != 0 ? 0 : nGarviBex,
                (defaultsMask & 0x400) != 0 ? 0 : nShareImg,
                (defaultsMask & 0x800) != 0 ? 0 : nShareAudio,
                (defaultsMask & 0x1000) != 0 ? 0 : nShareGarviBex,
                (defaultsMask & 0x2000) != 0 ? 0 : nShareText,
                (defaultsMask & 0x4000) != 0 ? 0 : nShareVideo,
                (defaultsMask & 0x8000) != 0 ? 0 : nIgStory,
                (defaultsMask & 0x10000) != 0 ? 0 : nFbStory,
                (defaultsMask & 0x20000) != 0 ? 0L : uploadDate,
                (defaultsMask & 0x40000) != 0 ? System.currentTimeMillis() : addedOn,
                (defaultsMask & 0x80000) != 0 ? System.currentTimeMillis() : lastUpdate,
                (defaultsMask & 0x100000) != 0 ? false : abRemoved
        );
    }

    /**
     * Called to get the string representation of the entity.
     */
    @NonNull
    @Override
    public String toString() {
        // Lists all 21 fields in declaration order, including deviceGuid.
        return "AppStatisticEntity(id=" + id + ", abId=" + abId + ", deviceGuid=" + deviceGuid + ", " +
                "abPlaybackTime=" + abPlaybackTime + ", abIntervalBookmarkTime=" + abIntervalBookmarkTime + ", " +
                "abGarviBexTime=" + abGarviBexTime + ", nShareScreenShot=" + nShareScreenShot + ", " +
                "nInterval=" + nInterval + ", nText=" + nText + ", nGarviBex=" + nGarviBex + ", " +
                "nShareImg=" + nShareImg + ", nShareAudio=" + nShareAudio + ", nShareGarviBex=" + nShareGarviBex + ", " +
                "nShareText=" + nShareText + ", nShareVideo=" + nShareVideo + ", nIgStory=" + nIgStory + ", " +
                "nFbStory=" + nFbStory + ", uploadDate=" + uploadDate + ", addedOn=" + addedOn + ", " +
                "lastUpdate=" + lastUpdate + ", abRemoved=" + abRemoved + ")";
    }

    /**
     * Called to get [AppStatisticEntity] data hash code.
     */
    @Override
    public int hashCode() {
        // Combines the fields in declaration order, multiplying by 31 at each step, over the same
        // fields that equals compares. id, abId and deviceGuid are dereferenced directly, so a
        // null in any of them throws NullPointerException here.
        int result = id.hashCode();
        result = result * 31 + abId.hashCode();
        result = result * 31 + deviceGuid.hashCode();
        result = result * 31 + Long.hashCode(abPlaybackTime);
        result = result * 31 + Long.hashCode(abIntervalBookmarkTime);
        result = result * 31 + Long.hashCode(abGarviBexTime);
        result = result * 31 + Long.hashCode(nShareScreenShot);
        result = result * 31 + Integer.hashCode(nInterval);
        result = result * 31 + Integer.hashCode(nText);
        result = result * 31 + Integer.hashCode(nGarviBex);
        result = result * 31 + Integer.hashCode(nShareImg);
        result = result * 31 + Integer.hashCode(nShareAudio);
        result = result * 31 + Integer.hashCode(nShareGarviBex);
        result = result * 31 + Integer.hashCode(nShareText);
        result = result * 31 + Integer.hashCode(nShareVideo);
        result = result * 31 + Integer.hashCode(nIgStory);
        result = result * 31 + Integer.hashCode(nFbStory);
        result = result * 31 + Long.hashCode(uploadDate);
        result = result * 31 + Long.hashCode(addedOn);
        result = result * 31 + Long.hashCode(lastUpdate);
        result = result * 31 + Boolean.hashCode(abRemoved);
        return result;
    }

    /**
     * Called to check is [AppStatisticEntity] data equals to another [AppStatisticEntity] data
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppStatisticEntity)) return false;

        // Equality is by value over all 21 fields, not by id alone. Two instances with the same id
        // but a different counter or lastUpdate are unequal. Keep this field list in step with
        // hashCode.
        return (Intrinsics.areEqual(id, ((AppStatisticEntity) other).id) &&
                Intrinsics.areEqual(abId, ((AppStatisticEntity) other).abId) &&
                Intrinsics.areEqual(deviceGuid, ((AppStatisticEntity) other).deviceGuid) &&
                abPlaybackTime == ((AppStatisticEntity) other).abPlaybackTime &&
                abIntervalBookmarkTime == ((AppStatisticEntity) other).abIntervalBookmarkTime &&
                abGarviBexTime == ((AppStatisticEntity) other).abGarviBexTime &&
                nShareScreenShot == ((AppStatisticEntity) other).nShareScreenShot &&
                nInterval == ((AppStatisticEntity) other).nInterval &&
                nText == ((AppStatisticEntity) other).nText &&
                nGarviBex == ((AppStatisticEntity) other).nGarviBex &&
                nShareImg == ((AppStatisticEntity) other).nShareImg &&
                nShareAudio == ((AppStatisticEntity) other).nShareAudio &&
                nShareGarviBex == ((AppStatisticEntity) other).nShareGarviBex &&
                nShareText == ((AppStatisticEntity) other).nShareText &&
                nShareVideo == ((AppStatisticEntity) other).nShareVideo &&
                nIgStory == ((AppStatisticEntity) other).nIgStory &&
                nFbStory == ((AppStatisticEntity) other).nFbStory &&
                uploadDate == ((AppStatisticEntity) other).uploadDate &&
                addedOn == ((AppStatisticEntity) other).addedOn &&
                lastUpdate == ((AppStatisticEntity) other).lastUpdate &&
                abRemoved == ((AppStatisticEntity) other).abRemoved);
    }

    /**
     * Called to get statistic entity unique identifier.
     */
    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Called to get the unique identifier of the audio book
     */
    @NonNull
    public String getAbId() {
        return abId;
    }

    /**
     * Called to get unique identifier of the device that records this statistic.
     */
    @NonNull
    public String getDeviceGuid() {
        return deviceGuid;
    }

    /**
     * Called to get the total time played book
     */
    public long getAbPlaybackTime() {
        return abPlaybackTime;
    }

    /**
     * Called to get the total time saved bookmarks interval
     */
    public long getAbIntervalBookmarkTime() {
        return abIntervalBookmarkTime;
    }

    /**
     * Called to get the total time recoded voice memos for book.
     */
    public long getAbGarviBexTime() {
        return abGarviBexTime;
    }

    /**
     * Called to get the count of the book screenshots are shared.
     */
    public long getNShareScreenShot() {
        return nShareScreenShot;
    }

    /**
     * Called to get the count of the book bookmarks are saved.
     */
    public int getNInterval() {
        return nInterval;
    }

    /**
     * Called to get the count of the book text memos are written.
     */
    public int getNText() {
        return nText;
    }

    /**
     * Called to get the count of the book voice memos are recoded.
     */
    public int getNGarviBex() {
        return nGarviBex;
    }

    /**
     * Called to get the count of the shared images.
     */
    public int getNShareImg() {
        return nShareImg;
    }

    /**
     * Called to get the count of the audio shares.
     */
    public int getNShareAudio() {
        return nShareAudio;
    }

    /**
     * Called to get the count of the voice memo shares.
     */
    public int getNShareGarviBex() {
        return nShareGarviBex;
    }

    /**
     * Called to get the count of the text shares.
     */
    public int getNShareText() {
        return nShareText;
    }

    /**
     * Called to get the count of the video shares.
     */
    public int getNShareVideo() {
        return nShareVideo;
    }

    /**
     * Called to get the count of the Instagram stories are shared for book.
     */
    public int getNIgStory() {
        return nIgStory;
    }

    /**
     * Called to get the count of the Facebook stories are shared for book.
     */
    public int getNFbStory() {
        return nFbStory;
    }

    /**
     * Called to get the upload date.
     */
    public long getUploadDate() {
        return uploadDate;
    }

    /**
     * Called to get the row creation time in milliseconds.
     */
    public long getAddedOn() {
        return addedOn;
    }

    /**
     * Called to get the last editing time in milliseconds.
     */
    public long getLastUpdate() {
        return lastUpdate;
    }

    /**
     * Called to get is the book removed or not.
     */
    public boolean getAbRemoved() {
        return abRemoved;
    }

    // The name AbStatisticDaoImpl reads ab_removed by.
    public boolean isAbRemoved() {
        return abRemoved;
    }

}
