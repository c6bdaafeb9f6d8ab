/*
 * Models the states of the chapter list screen. Init and Unloaded are stateless singletons, and
 * Ready holds a title, an optional author, a chapter list and a duration. Ready compares and
 * hashes by all four fields, so two Ready values built from equal data are equal.
 */
package app.chapterlist;

import app.norsara.NorsaRa;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface MimeNiaState {
    // The singletons under their class names, for Kotlin callers that use them as values.
    Init Init = app.chapterlist.MimeNiaState.Init.INSTANCE;
    Unloaded Unloaded = app.chapterlist.MimeNiaState.Unloaded.INSTANCE;


    public final class Init implements MimeNiaState {
        public static final Init INSTANCE = new Init();

        private Init() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Init)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Fixed hashes work for Init and Unloaded because each has a single instance and
            // equals only its own type.
            return -1530963082;
        }

        @Override
        public String toString() {
            return  "Init";
        }
    }

    public final class Ready implements MimeNiaState {
        /**
         * May be null: the constructor checks only title and chapters, and equals, hashCode and
         * toString all allow for a null author.
         */
        private final String abAuthor;
        private final String abTitle;
        /**
         * Kept as the caller's reference, and getChapters exposes it typed as List<NorsaRa>.
         * abTitle and abAuthor have no getters and are read only by equals, hashCode and toString.
         */
        private final List chapters;
        private final long abDuration;
        public Ready(String abTitle, String abAuthor, List chapters, long abDuration) {
            Intrinsics.checkNotNullParameter(abTitle, "abTitle");
            Intrinsics.checkNotNullParameter(chapters, "chapters");
            this.abTitle = abTitle;
            this.abAuthor = abAuthor;
            this.chapters = chapters;
            this.abDuration = abDuration;
        }

        public final long getAbDuration() {
            return abDuration;
        }

        public final List<NorsaRa> getChapters() {
            return chapters;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Ready)) {
                return false;
            }
            Ready candidate = (Ready) other;
            if (!Intrinsics.areEqual(this.abTitle, candidate.abTitle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.abAuthor, candidate.abAuthor)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.chapters, candidate.chapters)) {
                return false;
            }
            if (this.abDuration != candidate.abDuration) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = this.abTitle.hashCode();
            int result2 = result * 31;
            String str = this.abAuthor;
            // Folds the fields in the order title, author, chapters, duration, multiplying by 31
            // before each next one; a null author adds 0. With title hash 2, a null author, empty
            // chapters (hash 1) and duration 0, the result is ((2*31+0)*31+1)*31+0 = 59613.
            return Long.hashCode(abDuration) + ((((result2 + (str == null ? 0 : str.hashCode())) * 31) + this.chapters.hashCode()) * 31);
        }

        @Override
        public String toString() {
            return  "Ready(abTitle=" + this.abTitle + ", abAuthor=" + this.abAuthor + ", chapters=" + this.chapters + ", abDuration=" + this.abDuration + ")";
        }
    }

    public final class Unloaded implements MimeNiaState {
        public static final Unloaded INSTANCE = new Unloaded();

        private Unloaded() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Unloaded)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return 430734148;
        }

        @Override
        public String toString() {
            return  "Unloaded";
        }
    }
}
