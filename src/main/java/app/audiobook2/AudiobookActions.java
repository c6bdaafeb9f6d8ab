/*
 * Turns calls from UI code into immutable action objects and publishes them on three hot Kotlin
 * shared flows, so that listeners react by collecting instead of being called directly. Navigation
 * requests (NavAction) go to navFlow, list requests (ListAction) go to mainFlow, and per-audiobook
 * requests (AbEvent) go to eventFlow. Each public emitter null-checks its object arguments, builds
 * one value and hands it to tryEmit on the matching private channel. The channels share no state
 * and no call order is required, but a value reaches only collectors already subscribed, since
 * nothing is replayed.
 */
package app.audiobook2;

import app.norsara.NorsaRa;
import audio.AudioSource;
import app.audiobook.AbMetadata;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;

public final class AudiobookActions {
    /**
     * Replay 0 and one extra buffer slot: a value emitted while nobody collects is discarded, and
     * a new subscriber sees only values emitted after it starts. Because every emitter here uses
     * tryEmit, the SUSPEND policy never blocks a caller; tryEmit returns false instead when the
     * single slot is still held for a slow collector, and the emitters do not inspect that result.
     */
    private final MutableSharedFlow mainChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    /**
     * Read-only view returned by getMainFlow, so collectors can observe ListAction values but
     * cannot emit into mainChannel themselves.
     */
    private final SharedFlow mainFlow = FlowKt.asSharedFlow(mainChannel);
    /**
     * Same configuration as mainChannel; receives only NavAction values, from showBookmarks and
     * showPlayer.
     */
    private final MutableSharedFlow navChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    private final SharedFlow navFlow = FlowKt.asSharedFlow(navChannel);
    /**
     * Same configuration again; every emitter below that builds an AbEvent sends it here.
     */
    private final MutableSharedFlow eventChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    private final SharedFlow eventFlow = FlowKt.asSharedFlow(eventChannel);

    /**
     * Values published on eventFlow. Each implementation is an immutable value class whose equals
     * compares object fields with the null-safe Intrinsics.areEqual and boolean fields with ==,
     * and whose hashCode folds the field hashes with factor 31 in constructor-argument order, so
     * events built from equal arguments are equal and hash alike.
     */
    public interface AbEvent {
        /**
         * Carries only an audiobook id; BulkExport, ChapterList, EditAb and MissingAbFiles are
         * built the same way and differ only in type, so a collector must tell them apart by class
         * rather than by field.
         */
        final class BulkExport implements AbEvent {
            private final String abId;

            public BulkExport(String str) {
                // A null abId makes the constructor throw, which is why hashCode can call
                // abId.hashCode() without a null check.
                Intrinsics.checkNotNullParameter(str, "abId");
                this.abId = str;
            }

            public final String getAbId() {
                return this.abId;
            }

            public boolean equals(Object p0) {
                if (this == p0) {
                    return true;
                }
                if (!(p0 instanceof BulkExport)) {
                    return false;
                }
                BulkExport bulkExport = (BulkExport) p0;
                if (!Intrinsics.areEqual(this.abId, bulkExport.abId)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return this.abId.hashCode();
            }

            public String toString() {
                String str = this.abId;
                return "BulkExport(abId=" + str + ")";
            }
        }

        final class ChapterList implements AbEvent {
            private final String abId;

            public ChapterList(String str) {
                Intrinsics.checkNotNullParameter(str, "abId");
                this.abId = str;
            }

            public final String getAbId() {
                return this.abId;
            }

            public boolean equals(Object p0) {
                if (this == p0) {
                    return true;
                }
                if (!(p0 instanceof ChapterList)) {
                    return false;
                }
                ChapterList chapterList = (ChapterList) p0;
                if (!Intrinsics.areEqual(this.abId, chapterList.abId)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return this.abId.hashCode();
            }

            public String toString() {
                String str = this.abId;
                return "ChapterList(abId=" + str + ")";
            }
        }

        final class EditAb implements AbEvent {
            private final String abId;

            public EditAb(String str) {
                Intrinsics.checkNotNullParameter(str, "abId");
                this.abId = str;
            }

            public final String getAbId() {
                return this.abId;
            }

            public boolean equals(Object p0) {
                if (this == p0) {
                    return true;
                }
                if (!(p0 instanceof EditAb)) {
                    return false;
                }
                EditAb editAb = (EditAb) p0;
                if (!Intrinsics.areEqual(this.abId, editAb.abId)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return this.abId.hashCode();
            }

            public String toString() {
                String str = this.abId;
                return "EditAb(abId=" + str + ")";
            }
        }

        /**
         * The constructor takes bookmarkId first and abId second, the reverse of the field
         * declaration order; equals, hashCode and toString all follow the constructor order.
         */
        final class EditBookmark implements AbEvent {
            private final String abId;
            private final String bookmarkId;
            private final boolean isBookmarkNew;

            public EditBookmark(String str, String str2, boolean z) {
                Intrinsics.checkNotNullParameter(str, "bookmarkId");
                Intrinsics.checkNotNullParameter(str2, "abId");
                this.bookmarkId = str;
                this.abId = str2;
                this.isBookmarkNew = z;
            }

            public final String getAbId() {
                return this.abId;
            }

            public final String getBookmarkId() {
                return this.bookmarkId;
            }

            public final boolean isBookmarkNew() {
                return this.isBookmarkNew;
            }

            public boolean equals(Object p0) {
                if (this == p0) {
                    return true;
                }
                if (!(p0 instanceof EditBookmark)) {
                    return false;
                }
                EditBookmark editBookmark = (EditBookmark) p0;
                if (!Intrinsics.areEqual(this.bookmarkId, editBookmark.bookmarkId)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.abId, editBookmark.abId)) {
                    return false;
                }
                if (this.isBookmarkNew == editBookmark.isBookmarkNew) {
                    return true;
                }
                return false;
            }

            public int hashCode() {
                // Computes (h(bookmarkId) * 31 + h(abId)) * 31 + Boolean.hashCode(isBookmarkNew),
                // where Boolean.hashCode gives 1231 for true and 1237 for false and int overflow
                // wraps; with string hashes 2 and 3 and a new bookmark: (2 * 31 + 3) * 31 + 1231 =
                // 2015 + 1231 = 3246.
                return (((this.bookmarkId.hashCode() * 31) + this.abId.hashCode()) * 31) + Boolean.hashCode(this.isBookmarkNew);
            }

            public String toString() {
                String str = this.bookmarkId;
                String str2 = this.abId;
                boolean z = this.isBookmarkNew;
                return "EditBookmark(bookmarkId=" + str + ", abId=" + str2 + ", isBookmarkNew=" + z + ")";
            }
        }

        /**
         * Wraps a NorsaRa object rather than an id, so equality and hashing depend on NorsaRa's
         * own equals and hashCode.
         */
        final class EditChapter implements AbEvent {
            private final NorsaRa ch;
            private final boolean isAlone;
            private final boolean isNew;

            /**
             * The second argument becomes isNew and the third isAlone; both are plain booleans, so
             * swapping them at a call site compiles but reverses their meaning.
             */
            public EditChapter(NorsaRa norsaRa, boolean z, boolean z2) {
                Intrinsics.checkNotNullParameter(norsaRa, "ch");
                this.ch = norsaRa;
                this.isNew = z;
                this.isAlone = z2;
            }

            /**
             * The getter is named differently from the field ch, which toString still prints under
             * that name.
             */
            public final NorsaRa getChapter() {
                return this.ch;
            }

            public final boolean isAlone() {
                return this.isAlone;
            }

            public final boolean isNew() {
                return this.isNew;
            }

            public boolean equals(Object p0) {
                if (this == p0) {
                    return true;
                }
                if (!(p0 instanceof EditChapter)) {
                    return false;
                }
                EditChapter editChapter = (EditChapter) p0;
                if (!Intrinsics.areEqual(this.ch, editChapter.ch)) {
                    return false;
                }
                if (this.isNew != editChapter.isNew) {
                    return false;
                }
                if (this.isAlone == editChapter.isAlone) {
                    return true;
                }
                return false;
            }

            public int hashCode() {
                return (((this.ch.hashCode() * 31) + Boolean.hashCode(this.isNew)) * 31) + Boolean.hashCode(this.isAlone);
            }

            public String toString() {
                NorsaRa norsaRa = this.ch;
                boolean z = this.isNew;
                boolean z2 = this.isAlone;
                return "EditChapter(ch=" + norsaRa + ", isNew=" + z + ", isAlone=" + z2 + ")";
            }
        }

        /**
         * Carries a file path instead of an id; showFullScreenArtwork is its only emitter in this
         * class.
         */
        final class FullScreenArtwork implements AbEvent {
            private final String artworkFilePath;

            public FullScreenArtwork(String str) {
                Intrinsics.checkNotNullParameter(str, "artworkFilePath");
                this.artworkFilePath = str;
            }

            public final String getArtworkFilePath() {
                return this.artworkFilePath;
            }

            public boolean equals(Object p0) {
                if (this == p0) {
                    return true;
                }
                if (!(p0 instanceof FullScreenArtwork)) {
                    return false;
                }
                FullScreenArtwork fullScreenArtwork = (FullScreenArtwork) p0;
                if (!Intrinsics.areEqual(this.artworkFilePath, fullScreenArtwork.artworkFilePath)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return this.artworkFilePath.hashCode();
            }

            public String toString() {
                String str = this.artworkFilePath;
                return "FullScreenArtwork(artworkFilePath=" + str + ")";
            }
        }

        final class MissingAbFiles implements AbEvent {
            private final String abId;

            public MissingAbFiles(String str) {
                Intrinsics.checkNotNullParameter(str, "abId");
                this.abId = str;
            }

            public final String getAbId() {
                return this.abId;
            }

            public boolean equals(Object p0) {
                if (this == p0) {
                    return true;
                }
                if (!(p0 instanceof MissingAbFiles)) {
                    return false;
                }
                MissingAbFiles missingAbFiles = (MissingAbFiles) p0;
                if (!Intrinsics.areEqual(this.abId, missingAbFiles.abId)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return this.abId.hashCode();
            }

            public String toString() {
                String str = this.abId;
                return "MissingAbFiles(abId=" + str + ")";
            }
        }

        /**
         * Built by two emitters: reportMissingBmFile sets isVoiceFileMissing to false and
         * reportMissingVoiceFile sets it to true, so that flag is the only field telling the two
         * reports apart.
         */
        final class MissingBmFile implements AbEvent {
            private final String abId;
            private final boolean isVoiceFileMissing;
            private final String bmId;
            private final String missingFileName;

            public MissingBmFile(String str, String str2, String str3, boolean z) {
                Intrinsics.checkNotNullParameter(str, "bmId");
                Intrinsics.checkNotNullParameter(str2, "abId");
                Intrinsics.checkNotNullParameter(str3, "missingFileName");
                this.bmId = str;
                this.abId = str2;
                this.missingFileName = str3;
                this.isVoiceFileMissing = z;
            }

            public final String getAbId() {
                return this.abId;
            }

            public final String getBmId() {
                return this.bmId;
            }

            public final String getMissingFileName() {
                return this.missingFileName;
            }

            public final boolean isVoiceFileMissing() {
                return this.isVoiceFileMissing;
            }

            public boolean equals(Object p0) {
                if (this == p0) {
                    return true;
                }
                if (!(p0 instanceof MissingBmFile)) {
                    return false;
                }
                MissingBmFile missingBmFile = (MissingBmFile) p0;
                if (!Intrinsics.areEqual(this.bmId, missingBmFile.bmId)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.abId, missingBmFile.abId)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.missingFileName, missingBmFile.missingFileName)) {
                    return false;
                }
                if (this.isVoiceFileMissing == missingBmFile.isVoiceFileMissing) {
                    return true;
                }
                return false;
            }

            public int hashCode() {
                // Folds four values with factor 31; with string hashes 1, 2 and 3 and the flag
                // true: ((1 * 31 + 2) * 31 + 3) * 31 + 1231 = 1026 * 31 + 1231 = 31806 + 1231 =
                // 33037.
                return (((((this.bmId.hashCode() * 31) + this.abId.hashCode()) * 31) + this.missingFileName.hashCode()) * 31) + Boolean.hashCode(this.isVoiceFileMissing);
            }

            public String toString() {
                String str = this.bmId;
                String str2 = this.abId;
                String str3 = this.missingFileName;
                boolean z = this.isVoiceFileMissing;
                return "MissingBmFile(bmId=" + str + ", abId=" + str2 + ", missingFileName=" + str3 + ", isVoiceFileMissing=" + z + ")";
            }
        }

        /**
         * The one AbEvent with a field that may be null; both shareAb and shareAbDetails produce
         * it.
         */
        final class ShareAb implements AbEvent {
            private final String abId;
            private final String author;
            private final String title;

            /**
             * author is the only field not passed through Intrinsics.checkNotNullParameter, so it may be null. hashCode and
             * toString both allow for that.
             */
            public ShareAb(String abId, String title, String author) {
                Intrinsics.checkNotNullParameter(abId, "abId");
                Intrinsics.checkNotNullParameter(title, "title");
                this.abId = abId;
                this.title = title;
                this.author = author;
            }

            public final String getAbId() {
                return this.abId;
            }

            public final String getAuthor() {
                return this.author;
            }

            public final String getTitle() {
                return this.title;
            }

            public boolean equals(Object p0) {
                if (this == p0) {
                    return true;
                }
                if (!(p0 instanceof ShareAb)) {
                    return false;
                }
                ShareAb shareAb = (ShareAb) p0;
                if (!Intrinsics.areEqual(this.abId, shareAb.abId)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.title, shareAb.title)) {
                    return false;
                }
                // areEqual treats two null authors as equal, which matches hashCode using 0 for a
                // null author.
                if (!Intrinsics.areEqual(this.author, shareAb.author)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                // With h(abId) = 1, h(title) = 2 and a null author, the result is (1 * 31 + 2) *
                // 31 + 0 = 1023.
                int iHashCode = ((this.abId.hashCode() * 31) + this.title.hashCode()) * 31;
                String str = this.author;
                return iHashCode + (str == null ? 0 : str.hashCode());
            }

            public String toString() {
                String str = this.abId;
                String str2 = this.title;
                // A null author is printed as the text null by string concatenation.
                String str3 = this.author;
                return "ShareAb(abId=" + str + ", title=" + str2 + ", author=" + str3 + ")";
            }
        }

        /**
         * Holds the whole AbMetadata and AudioSource objects rather than their ids, so a collector
         * receives the same instances the caller passed and equality depends on those classes' own
         * equals and hashCode.
         */
        final class ShareBookmark implements AbEvent {
            private final AbMetadata ab;
            private final AudioSource bm;

            public ShareBookmark(AbMetadata abMetadata, AudioSource audioSource) {
                Intrinsics.checkNotNullParameter(abMetadata, "ab");
                Intrinsics.checkNotNullParameter(audioSource, "bm");
                this.ab = abMetadata;
                this.bm = audioSource;
            }

            public final AbMetadata getAb() {
                return this.ab;
            }

            public final AudioSource getBm() {
                return this.bm;
            }

            public boolean equals(Object p0) {
                if (this == p0) {
                    return true;
                }
                if (!(p0 instanceof ShareBookmark)) {
                    return false;
                }
                ShareBookmark shareBookmark = (ShareBookmark) p0;
                if (!Intrinsics.areEqual(this.ab, shareBookmark.ab)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.bm, shareBookmark.bm)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return (this.ab.hashCode() * 31) + this.bm.hashCode();
            }

            public String toString() {
                AbMetadata abMetadata = this.ab;
                AudioSource audioSource = this.bm;
                return "ShareBookmark(ab=" + abMetadata + ", bm=" + audioSource + ")";
            }
        }
    }

    /**
     * Values published on mainFlow. NewAudiobook is the only member defining equals, hashCode and
     * toString; OpenAudiobook and Toggle inherit Object's identity equality, so two OpenAudiobook
     * values with the same abId are not equal and print without their fields.
     */
    public interface ListAction {
        final class NewAudiobook implements ListAction {
            /**
             * The private constructor keeps this the only instance, so collectors can compare
             * against INSTANCE directly.
             */
            public static final NewAudiobook INSTANCE = new NewAudiobook();

            private NewAudiobook() {
            }

            @Override
            public boolean equals(Object p0) {
                if (this == p0) {
                    return true;
                }
                if (!(p0 instanceof NewAudiobook)) {
                    return false;
                }
                // Any NewAudiobook counts as equal, which keeps equals consistent with the
                // constant hashCode below.
                return true;
            }

            @Override
            public int hashCode() {
                return -33530937;
            }

            @Override
            public String toString() {
                return "NewAudiobook";
            }
        }

        /**
         * Carries the abId given to openAudiobook; the id is null-checked both in that method and
         * in this constructor.
         */
        final class OpenAudiobook implements ListAction {
            private final String abId;

            public OpenAudiobook(String str) {
                Intrinsics.checkNotNullParameter(str, "abId");
                this.abId = str;
            }

            public final String getAbId() {
                return this.abId;
            }
        }

        /**
         * Carries a single flag; both toggle and openPreferences build it, so a collector cannot
         * tell Toggle(false) from openPreferences apart from one sent by toggle(false).
         */
        final class Toggle implements ListAction {
            private final boolean enabled;

            public Toggle(boolean z) {
                this.enabled = z;
            }

            public final boolean isEnabled() {
                return this.enabled;
            }
        }
    }

    /**
     * Values published on navFlow: ShowBookmarks carrying an id, or the ShowPlayer singleton.
     */
    public interface NavAction {
        final class ShowBookmarks implements NavAction {
            private final String abId;

            /**
             * abId is stored as given, and hashCode and toString tolerate a null value.
             * showBookmarks passes abId through Intrinsics.checkNotNullParameter before constructing this.
             */
            public ShowBookmarks(String str) {
                this.abId = str;
            }

            public final String getAbId() {
                return this.abId;
            }

            public boolean equals(Object p0) {
                if (this == p0) {
                    return true;
                }
                if (!(p0 instanceof ShowBookmarks)) {
                    return false;
                }
                ShowBookmarks showBookmarks = (ShowBookmarks) p0;
                if (!Intrinsics.areEqual(this.abId, showBookmarks.abId)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                String str = this.abId;
                return str == null ? 0 : str.hashCode();
            }

            public String toString() {
                String str = this.abId;
                return "ShowBookmarks(abId=" + str + ")";
            }
        }

        /**
         * Singleton in the same pattern as NewAudiobook; showPlayer emits this same INSTANCE on
         * every call.
         */
        final class ShowPlayer implements NavAction {
            public static final ShowPlayer INSTANCE = new ShowPlayer();

            private ShowPlayer() {
            }

            @Override
            public boolean equals(Object p0) {
                if (this == p0) {
                    return true;
                }
                if (!(p0 instanceof ShowPlayer)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -197271770;
            }

            @Override
            public String toString() {
                return "ShowPlayer";
            }
        }
    }

    /**
     * To see a navigation request, a collector must already be subscribed when showBookmarks or
     * showPlayer runs, since the flow has no replay.
     */
    public final SharedFlow getNavFlow() {
        return this.navFlow;
    }

    /**
     * The flow is hot, so each active collector receives every event emitted while it is
     * collecting.
     */
    public final SharedFlow getEventFlow() {
        return this.eventFlow;
    }

    /**
     * Delivers the ListAction values sent by newAudiobook, openAudiobook, toggle and
     * openPreferences.
     */
    public final SharedFlow getMainFlow() {
        return this.mainFlow;
    }

    /**
     * abId goes through Intrinsics.checkNotNullParameter here because the ShowBookmarks constructor does not do so itself.
     */
    public final void showBookmarks(String str) {
        Intrinsics.checkNotNullParameter(str, "abId");
        // tryEmit does not suspend, so this can be called from ordinary non-suspending code.
        this.navChannel.tryEmit(new NavAction.ShowBookmarks(str));
    }

    public final void showPlayer() {
        // Emits the shared singleton, so no object is allocated per call.
        this.navChannel.tryEmit(NavAction.ShowPlayer.INSTANCE);
    }

    public final void editAb(String str) {
        Intrinsics.checkNotNullParameter(str, "abId");
        this.eventChannel.tryEmit(new AbEvent.EditAb(str));
    }

    public final void shareAb(AbMetadata abMetadata) {
        Intrinsics.checkNotNullParameter(abMetadata, "ab");
        // Copies id, title and author out of the metadata at emit time, so the event keeps those
        // values even if abMetadata later changes; if getTitle returned null the ShareAb
        // constructor would throw, while a null author is carried through.
        this.eventChannel.tryEmit(new AbEvent.ShareAb(abMetadata.getAbId(), abMetadata.getTitle(), abMetadata.getAuthor()));
    }

    /**
     * Produces the same ShareAb value as shareAb, from separate strings; author is not
     * null-checked and may be null.
     */
    public final void shareAbDetails(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "abId");
        Intrinsics.checkNotNullParameter(str2, "title");
        this.eventChannel.tryEmit(new AbEvent.ShareAb(str, str2, str3));
    }

    public final void newAudiobook() {
        // Goes to mainChannel, not eventChannel, so only mainFlow collectors receive it.
        this.mainChannel.tryEmit(ListAction.NewAudiobook.INSTANCE);
    }

    /**
     * First argument is the bookmark id and second the audiobook id, the same order the
     * EditBookmark constructor expects.
     */
    public final void editBookmark(String str, String str2, boolean z) {
        Intrinsics.checkNotNullParameter(str, "bmId");
        Intrinsics.checkNotNullParameter(str2, "abId");
        this.eventChannel.tryEmit(new AbEvent.EditBookmark(str, str2, z));
    }

    public final void shareBookmark(AbMetadata abMetadata, AudioSource audioSource) {
        Intrinsics.checkNotNullParameter(abMetadata, "ab");
        Intrinsics.checkNotNullParameter(audioSource, "bm");
        // Both objects are stored by reference in the event, not copied.
        this.eventChannel.tryEmit(new AbEvent.ShareBookmark(abMetadata, audioSource));
    }

    public final void bulkExport(String str) {
        Intrinsics.checkNotNullParameter(str, "abId");
        this.eventChannel.tryEmit(new AbEvent.BulkExport(str));
    }

    public final void editChapter(NorsaRa norsaRa, boolean z, boolean z2) {
        Intrinsics.checkNotNullParameter(norsaRa, "ch");
        this.eventChannel.tryEmit(new AbEvent.EditChapter(norsaRa, z, z2));
    }

    public final void chapterList(String str) {
        Intrinsics.checkNotNullParameter(str, "abId");
        this.eventChannel.tryEmit(new AbEvent.ChapterList(str));
    }

    public final void showFullScreenArtwork(String str) {
        Intrinsics.checkNotNullParameter(str, "artworkFilePath");
        this.eventChannel.tryEmit(new AbEvent.FullScreenArtwork(str));
    }

    public final void reportMissingAbFiles(String str) {
        Intrinsics.checkNotNullParameter(str, "abId");
        this.eventChannel.tryEmit(new AbEvent.MissingAbFiles(str));
    }

    public final void reportMissingBmFile(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "bmId");
        Intrinsics.checkNotNullParameter(str2, "abId");
        Intrinsics.checkNotNullParameter(str3, "missingFileName");
        // Differs from reportMissingVoiceFile below only in this last constructor argument.
        this.eventChannel.tryEmit(new AbEvent.MissingBmFile(str, str2, str3, false));
    }

    public final void reportMissingVoiceFile(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "bmId");
        Intrinsics.checkNotNullParameter(str2, "abId");
        Intrinsics.checkNotNullParameter(str3, "missingFileName");
        this.eventChannel.tryEmit(new AbEvent.MissingBmFile(str, str2, str3, true));
    }

    public final void openAudiobook(String str) {
        Intrinsics.checkNotNullParameter(str, "abId");
        // Each call builds a new OpenAudiobook, and because that class compares by identity, no
        // two emitted values are equal even for the same abId.
        this.mainChannel.tryEmit(new ListAction.OpenAudiobook(str));
    }

    /** Opens the settings (the Bookmarks tab's menu calls it by this name). */
    public final void openPreferences() {
        // Emits exactly what toggle(false) emits, so mainFlow collectors handle both calls the
        // same way.
        toggle(false);
    }

    public final void toggle(boolean z) {
        // Unlike the other emitters there is nothing to null-check, since the only argument is a
        // primitive boolean.
        this.mainChannel.tryEmit(new ListAction.Toggle(z));
    }

    // Default-argument entry: when bit 0 of the mask is set, enabled falls back to false.
    public static void toggle$default(AudiobookActions actions, boolean z, int mask, Object marker) {
        actions.toggle((mask & 1) != 0 ? false : z);
    }
}
