/*
 * Models actions from a chapter list screen as immutable value objects: adding a chapter, going
 * back, clicking a chapter, and OnMimeNiaClicked, which also carries a lone-chapter flag. Each
 * event with data compares and hashes by all of its fields, so two events built from equal inputs
 * are equal. OnBackPressed carries no data and is kept as one shared instance. The constructors
 * reject a null list or chapter through Intrinsics, throwing before any field is set.
 */
package app.chapterlist;

import app.norsara.NorsaRa;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface MimeNiaEvent {
    // The singletons under their class names, for Kotlin callers that use them as values.
    OnBackPressed OnBackPressed = app.chapterlist.MimeNiaEvent.OnBackPressed.INSTANCE;


    public final class OnAddChapterClicked implements MimeNiaEvent {
        /**
         * Stored as given, as a raw List; getExistingChapters returns it typed as List<NorsaRa>
         * without checking its elements.
         */
        private final List existingChapters;
        private final long abDuration;
        public OnAddChapterClicked(List existingChapters, long abDuration) {
            Intrinsics.checkNotNullParameter(existingChapters, "existingChapters");
            this.existingChapters = existingChapters;
            this.abDuration = abDuration;
        }

        public final long getAbDuration() {
            return abDuration;
        }

        public final List<NorsaRa> getExistingChapters() {
            return existingChapters;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnAddChapterClicked)) {
                return false;
            }
            OnAddChapterClicked candidate = (OnAddChapterClicked) other;
            // Intrinsics.areEqual is a null-safe equals, so the lists match when List.equals finds
            // equal elements in the same order.
            if (!Intrinsics.areEqual(this.existingChapters, candidate.existingChapters)) {
                return false;
            }
            if (this.abDuration != candidate.abDuration) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Computes list hash times 31 plus the duration hash; for an empty list (hash 1) and
            // abDuration 5 this gives 31 + 5 = 36.
            return Long.hashCode(abDuration) + (existingChapters.hashCode() * 31);
        }

        @Override
        public String toString() {
            return "OnAddChapterClicked(existingChapters=" + existingChapters + ", abDuration=" + abDuration + ")";
        }
    }

    public final class OnBackPressed implements MimeNiaEvent {
        public static final OnBackPressed INSTANCE = new OnBackPressed();

        private OnBackPressed() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnBackPressed)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // A fixed hash fits here because every OnBackPressed equals every other.
            return 1454869631;
        }

        @Override
        public String toString() {
            return  "OnBackPressed";
        }
    }

    public final class OnChapterClicked implements MimeNiaEvent {
        private final NorsaRa chapter;
        public OnChapterClicked(NorsaRa ch) {
            Intrinsics.checkNotNullParameter(ch, "ch");
            this.chapter = ch;
        }

        public final NorsaRa getChapter() {
            return chapter;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnChapterClicked)) {
                return false;
            }
            OnChapterClicked candidate = (OnChapterClicked) other;
            if (!Intrinsics.areEqual(this.chapter, candidate.chapter)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Uses only the chapter's hash, which matches equals, since equals compares nothing
            // else.
            return chapter.hashCode();
        }

        @Override
        public String toString() {
            return  "OnChapterClicked(ch=" + chapter + ")";
        }
    }

    public final class OnMimeNiaClicked implements MimeNiaEvent {
        private final NorsaRa chapter;
        private final boolean isLoneChapter;
        /**
         * Only the chapter is checked for null; isLoneChapter is a primitive and cannot be null.
         */
        public OnMimeNiaClicked(NorsaRa ch, boolean isLoneChapter) {
            Intrinsics.checkNotNullParameter(ch, "ch");
            this.chapter = ch;
            this.isLoneChapter = isLoneChapter;
        }

        public final NorsaRa getChapter() {
            return chapter;
        }

        public final boolean isLoneChapter() {
            return isLoneChapter;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnMimeNiaClicked)) {
                return false;
            }
            OnMimeNiaClicked candidate = (OnMimeNiaClicked) other;
            if (!Intrinsics.areEqual(this.chapter, candidate.chapter)) {
                return false;
            }
            if (this.isLoneChapter != candidate.isLoneChapter) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so two events on the same
            // chapter that differ only in the flag differ by 6 in hash.
            return Boolean.hashCode(isLoneChapter) + (chapter.hashCode() * 31);
        }

        @Override
        public String toString() {
            return  "OnMimeNiaClicked(ch=" + chapter + ", isLoneChapter=" + isLoneChapter + ")";
        }
    }
}
