/*
 * Represents export state as immutable values: Init and Unloaded carry nothing, Ready carries the
 * loaded AbMetadata, a PendingChanges, display fields and a nested BulkExportState, and
 * BulkExportState adds its own fieldless cases plus InProgress with counters. Each fieldless case
 * is a single INSTANCE behind a private constructor, also reachable through the same-named
 * interface constant. Data-carrying classes compare every field and hash them with a
 * multiply-by-31 chain, so two separately built values with equal fields are equal and share a
 * hash. PendingChanges sits inside Ready and has copy helpers that replace one field while keeping
 * the other.
 */
package app.bookmarks;

import app.audiobook.AbMetadata;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface ExportState {
    // The singletons under their class names, for Kotlin callers that use them as values.
    Init Init = app.bookmarks.ExportState.Init.INSTANCE;
    Unloaded Unloaded = app.bookmarks.ExportState.Unloaded.INSTANCE;

    /**
     * Sub-state held in Ready.bulkExport; four cases are fieldless singletons and InProgress is
     * the only one carrying data, so callers tell them apart with instanceof or by equals against
     * the constants.
     */
    interface BulkExportState {
        // The singletons under their class names, for Kotlin callers that use them as values.
        AllBookmarksExported AllBookmarksExported = app.bookmarks.ExportState.BulkExportState.AllBookmarksExported.INSTANCE;
        Disabled Disabled = app.bookmarks.ExportState.BulkExportState.Disabled.INSTANCE;
        HasBookmarksToExport HasBookmarksToExport = app.bookmarks.ExportState.BulkExportState.HasBookmarksToExport.INSTANCE;
        NoIntervalBookmarks NoIntervalBookmarks = app.bookmarks.ExportState.BulkExportState.NoIntervalBookmarks.INSTANCE;

        final class AllBookmarksExported implements BulkExportState {
            public static final AllBookmarksExported INSTANCE = new AllBookmarksExported();

            private AllBookmarksExported() {
            }

            /**
             * Any AllBookmarksExported equals this one; the private constructor means the class
             * itself creates only INSTANCE, so equality and identity agree in practice.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof AllBookmarksExported)) return false;

                return true;
            }

            @Override
            public int hashCode() {
                // A fixed hash keeps hashCode consistent with equals, which treats every instance
                // of the class as the same value; the other fieldless cases follow the same
                // pattern.
                return -1591351003;
            }

            @Override
            public String toString() {
                return "AllBookmarksExported";
            }
        }

        final class Disabled implements BulkExportState {
            public static final Disabled INSTANCE = new Disabled();

            private Disabled() {
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof Disabled)) return false;

                return true;
            }

            @Override
            public int hashCode() {
                return 2142452690;
            }

            @Override
            public String toString() {
                return "Disabled";
            }
        }

        final class HasBookmarksToExport implements BulkExportState {
            public static final HasBookmarksToExport INSTANCE = new HasBookmarksToExport();

            private HasBookmarksToExport() {
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof HasBookmarksToExport)) return false;

                return true;
            }

            @Override
            public int hashCode() {
                return 1903477768;
            }

            @Override
            public String toString() {
                return "HasBookmarksToExport";
            }
        }

        /**
         * Holds a flag, two bookmark counts and a percentage for the current bookmark; the
         * constructor stores the values as given and checks neither a range nor any relation
         * between the two counts.
         */
        final class InProgress implements BulkExportState {
            private final boolean exportForAnotherAbId;
            private final int nBookmarksToExport;
            private final int nBookmarksLeftToExport;
            private final int currentBookmarkPercentage;

            public InProgress(boolean exportForAnotherAbId, int nBookmarksToExport, int nBookmarksLeftToExport, int currentBookmarkPercentage) {
                this.exportForAnotherAbId = exportForAnotherAbId;
                this.nBookmarksToExport = nBookmarksToExport;
                this.nBookmarksLeftToExport = nBookmarksLeftToExport;
                this.currentBookmarkPercentage = currentBookmarkPercentage;
            }

            public final int getCurrentBookmarkPercentage() {
                return currentBookmarkPercentage;
            }

            public final boolean getExportForAnotherAbId() {
                return exportForAnotherAbId;
            }

            /**
             * The getter names drop the n prefix: getBookmarksLeftToExport returns
             * nBookmarksLeftToExport and getBookmarksToExport returns nBookmarksToExport.
             */
            public final int getBookmarksLeftToExport() {
                return nBookmarksLeftToExport;
            }

            public final int getBookmarksToExport() {
                return nBookmarksToExport;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof InProgress)) return false;

                InProgress other = (InProgress) o;
                // All four fields must match, so two snapshots that differ only in the percentage
                // are unequal and each percentage step gives a distinct value.
                if (exportForAnotherAbId != other.exportForAnotherAbId) return false;
                if (nBookmarksToExport != other.nBookmarksToExport) return false;
                if (nBookmarksLeftToExport != other.nBookmarksLeftToExport) return false;
                if (currentBookmarkPercentage != other.currentBookmarkPercentage) return false;
                return true;
            }

            @Override
            public int hashCode() {
                // Boolean.hashCode gives 1231 for true and 1237 for false; for InProgress(false,
                // 0, 0, 0) the chain is ((1237*31+0)*31+0)*31+0 = 36851467, and larger inputs
                // simply wrap in int arithmetic.
                return ((Boolean.hashCode(exportForAnotherAbId) * 31 + Integer.hashCode(nBookmarksToExport)) * 31 + Integer.hashCode(nBookmarksLeftToExport)) * 31 + Integer.hashCode(currentBookmarkPercentage);
            }

            @Override
            public String toString() {
                return "InProgress(" +
                       "exportForAnotherAbId=" + exportForAnotherAbId + ", " +
                       "nBookmarksToExport=" + nBookmarksToExport + ", " +
                       "nBookmarksLeftToExport=" + nBookmarksLeftToExport + ", " +
                       "currentBookmarkPercentage=" + currentBookmarkPercentage + ")";
            }
        }

        final class NoIntervalBookmarks implements BulkExportState {
            public static final NoIntervalBookmarks INSTANCE = new NoIntervalBookmarks();

            private NoIntervalBookmarks() {
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof NoIntervalBookmarks)) return false;

                return true;
            }

            @Override
            public int hashCode() {
                return 367330273;
            }

            @Override
            public String toString() {
                return "NoIntervalBookmarks";
            }
        }
    }

    /**
     * A fieldless case alongside Unloaded; like the other singletons it equals any Init and hashes
     * to a constant.
     */
    final class Init implements ExportState {
        public static final Init INSTANCE = new Init();

        private Init() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Init)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return -1222816990;
        }

        @Override
        public String toString() {
            return "Init";
        }
    }

    /**
     * A pair of nullable strings for a title and an author edit; no constructor checks for null,
     * and Ready keeps one of these as its pendingChanges.
     */
    final class PendingChanges {
        private final String title;
        private final String author;

        public PendingChanges(String title, String author) {
            this.title = title;
            this.author = author;
        }

        /** No pending edit: both fields null. */
        public PendingChanges() {
            this(null, null);
        }

        /**
         * Bit 1 of mask forces title to null and bit 2 forces author to null, whatever argument
         * was passed. Mask 3 gives the same value as the no-argument constructor, mask 0 keeps
         * both arguments, and marker is not read.
         */
        public PendingChanges(String title, String author, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : author);
        }

        /**
         * Each bit set in mask keeps the receiver's field instead of the argument. Called on
         * PendingChanges("A", "B") with ("X", "Y"), mask 1 gives ("A", "Y"), mask 2 gives ("X",
         * "B"), and o is ignored.
         */
        public static PendingChanges copy$default(PendingChanges pendingChanges, String title, String author, int mask, Object o) {
            return pendingChanges.copy((mask & 1) != 0 ? pendingChanges.title : title, (mask & 2) != 0 ? pendingChanges.author : author);
        }

        /**
         * Always builds a new instance; the receiver cannot change because its fields are final.
         */
        public final PendingChanges copy(String title, String author) {
            return new PendingChanges(title, author);
        }

        public final String getAuthor() {
            return author;
        }

        public final String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PendingChanges)) return false;

            PendingChanges other = (PendingChanges) o;
            if (!Intrinsics.areEqual(title, other.title)) return false;
            if (!Intrinsics.areEqual(author, other.author)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            String title1 = title;
            // A null field contributes 0, so PendingChanges(null, null) hashes to 0*31+0 = 0.
            int hash = (title1 == null ? 0 : title1.hashCode()) * 31;
            String author1 = author;
            return hash + (author1 != null ? author1.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "PendingChanges(" +
                   "title=" + title + ", " +
                   "author=" + author + ")";
        }
    }

    /**
     * The loaded case: AbMetadata and pendingChanges, plus title, author, a category number and
     * name, a duration in milliseconds, a progress float and the bulk export sub-state.
     */
    final class Ready implements ExportState {
        private final AbMetadata metadata;
        private final PendingChanges pendingChanges;
        private final String title;
        private final String author;
        private final int category;
        private final String categoryName;
        private final long durationMs;
        private final float progressPercent;
        private final BulkExportState bulkExport;

        public Ready(AbMetadata metadata, PendingChanges pendingChanges, String title, String author, int category, String categoryName, long durationMs, float progressPercent, BulkExportState bulkExport) {
            // metadata, pendingChanges, title and bulkExport are each rejected when null before
            // any field is set; author and categoryName may be null.
            Intrinsics.checkNotNullParameter(metadata, "metadata");
            Intrinsics.checkNotNullParameter(pendingChanges, "pendingChanges");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(bulkExport, "bulkExport");
            this.metadata = metadata;
            this.pendingChanges = pendingChanges;
            this.title = title;
            this.author = author;
            this.category = category;
            this.categoryName = categoryName;
            this.durationMs = durationMs;
            this.progressPercent = progressPercent;
            this.bulkExport = bulkExport;
        }

        public final String getAuthor() {
            return author;
        }

        public final BulkExportState getBulkExport() {
            return bulkExport;
        }

        public final int getCategory() {
            return category;
        }

        public final String getCategoryName() {
            return categoryName;
        }

        public final long getDurationMs() {
            return durationMs;
        }

        public final float getProgressPercent() {
            return progressPercent;
        }

        public final String getTitle() {
            return title;
        }

        /**
         * Compares all nine fields, with metadata, pendingChanges and bulkExport using their own
         * equals, so a change in any nested value makes two Ready values unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Ready)) return false;

            Ready other = (Ready) o;
            if (!Intrinsics.areEqual(metadata, other.metadata)) return false;
            if (!Intrinsics.areEqual(pendingChanges, other.pendingChanges)) return false;
            if (!Intrinsics.areEqual(title, other.title)) return false;
            if (!Intrinsics.areEqual(author, other.author)) return false;
            if (category != other.category) return false;
            if (!Intrinsics.areEqual(categoryName, other.categoryName)) return false;
            if (durationMs != other.durationMs) return false;
            // Float.compare rather than == makes NaN equal NaN and keeps 0.0f distinct from -0.0f,
            // which keeps equals consistent with Float.hashCode below.
            if (Float.compare(progressPercent, other.progressPercent) != 0) return false;
            if (!Intrinsics.areEqual(bulkExport, other.bulkExport)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // The four non-null fields are hashed directly, author and categoryName count as 0
            // when null, and then category, durationMs, progressPercent and bulkExport follow in
            // declaration order, with each step multiplying by 31.
            int hash = ((metadata.hashCode() * 31 + pendingChanges.hashCode()) * 31 + title.hashCode()) * 31;
            String author1 = this.author;
            int hash1 = ((hash + (author1 == null ? 0 : author1.hashCode())) * 31 + Integer.hashCode(category)) * 31;
            String categoryName1 = this.categoryName;
            return (((hash1 + (categoryName1 != null ? categoryName1.hashCode() : 0)) * 31 + Long.hashCode(durationMs)) * 31 + Float.hashCode(progressPercent)) * 31 + bulkExport.hashCode();
        }

        @Override
        public String toString() {
            return "Ready(" +
                   "metadata=" + metadata + ", " +
                   "pendingChanges=" + pendingChanges + ", " +
                   "title=" + title + ", " +
                   "author=" + author + ", " +
                   "category=" + category + ", " +
                   "categoryName=" + categoryName + ", " +
                   "durationMs=" + durationMs + ", " +
                   "progressPercent=" + progressPercent + ", " +
                   "bulkExport=" + bulkExport + ")";
        }
    }

    /**
     * A fieldless case alongside Init; it equals any Unloaded and hashes to a constant.
     */
    final class Unloaded implements ExportState {
        public static final Unloaded INSTANCE = new Unloaded();

        private Unloaded() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Unloaded)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return -420301584;
        }

        @Override
        public String toString() {
            return "Unloaded";
        }
    }
}
