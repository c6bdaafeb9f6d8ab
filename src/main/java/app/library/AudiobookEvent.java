/*
 * Defines the actions the app.library package can raise as small immutable classes under one
 * marker interface, so a handler can pick the case by testing the concrete type with instanceof.
 * Most events carry only an abId string. OnOpenAbSharing adds a title and an optional author,
 * OnUpdateAbCategory an int category, OnSetSortMethod a sort value, and OnOpenPreferences and
 * OnSetShowCategory a boolean; OnOpenAddAudiobookFragment carries nothing. Each class compares,
 * hashes and prints by its own fields only, so two events of one class with equal data are
 * interchangeable, while events of different classes never compare equal even when their abId
 * matches.
 */
package app.library;

import app.preferences.AudiobookPreferences;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AudiobookEvent {

    /**
     * Holds one abId; equality and hash depend on it alone, so two confirmations built for the
     * same abId are equal and land in the same hash bucket.
     */
    final class OnDeleteConfirmed implements AudiobookEvent {
        @NotNull
        private final String abId;

        public OnDeleteConfirmed(@NotNull String abId) {
            // Rejects a null abId at construction, so every later read of abId, such as the
            // hashCode call, can assume a value.
            Intrinsics.checkNotNullParameter(abId, "abId");
            this.abId = abId;
        }

        @NotNull
        public final String getAbId() {
            return this.abId;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            // The instanceof test runs before the cast, so comparing with null or with another
            // event type returns false instead of throwing.
            if (!(other instanceof OnDeleteConfirmed)) {
                return false;
            }
            return Intrinsics.areEqual(this.abId, ((OnDeleteConfirmed) other).abId);
        }

        public int hashCode() {
            return this.abId.hashCode();
        }

        @NotNull
        public String toString() {
            // Prints the class name and field, e.g. an abId of "b7" gives
            // OnDeleteConfirmed(abId=b7).
            return "OnDeleteConfirmed(abId=" + this.abId + ")";
        }
    }

    /**
     * Same shape as OnDeleteConfirmed, but the class test in equals keeps them apart:
     * OnOpenAbEditor("x") is not equal to OnDeleteConfirmed("x").
     */
    final class OnOpenAbEditor implements AudiobookEvent {
        @NotNull
        private final String abId;

        public OnOpenAbEditor(@NotNull String abId) {
            Intrinsics.checkNotNullParameter(abId, "abId");
            this.abId = abId;
        }

        @NotNull
        public final String getAbId() {
            return this.abId;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnOpenAbEditor)) {
                return false;
            }
            return Intrinsics.areEqual(this.abId, ((OnOpenAbEditor) other).abId);
        }

        public int hashCode() {
            return this.abId.hashCode();
        }

        @NotNull
        public String toString() {
            return "OnOpenAbEditor(abId=" + this.abId + ")";
        }
    }

    /**
     * Carries the abId together with a non-null title and an author that may be null.
     */
    final class OnOpenAbSharing implements AudiobookEvent {
        @NotNull
        private final String abId;

        @Nullable
        private final String author;

        @NotNull
        private final String title;

        /**
         * The parameter order is abId, title, author, which differs from the field declaration
         * order; only abId and title are null-checked, so a null author is accepted and kept.
         */
        public OnOpenAbSharing(@NotNull String abId, @NotNull String title, @Nullable String author) {
            Intrinsics.checkNotNullParameter(abId, "abId");
            Intrinsics.checkNotNullParameter(title, "title");
            this.abId = abId;
            this.title = title;
            this.author = author;
        }

        @NotNull
        public final String getAbId() {
            return this.abId;
        }

        @Nullable
        public final String getAuthor() {
            return this.author;
        }

        @NotNull
        public final String getTitle() {
            return this.title;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnOpenAbSharing)) {
                return false;
            }
            OnOpenAbSharing onOpenAbSharing = (OnOpenAbSharing) other;
            // All three fields must match; Intrinsics.areEqual treats two null authors as equal
            // and a null against a non-null author as different.
            return Intrinsics.areEqual(this.abId, onOpenAbSharing.abId) && Intrinsics.areEqual(this.title, onOpenAbSharing.title) && Intrinsics.areEqual(this.author, onOpenAbSharing.author);
        }

        public int hashCode() {
            // Combines the field hashes as ((abId * 31) + title) * 31 and then adds the author
            // hash, with int overflow wrapping silently.
            int result = ((this.abId.hashCode() * 31) + this.title.hashCode()) * 31;
            String author = this.author;
            // A null author adds 0, so the result is just the combined abId and title part.
            return result + (author == null ? 0 : author.hashCode());
        }

        @NotNull
        public String toString() {
            return "OnOpenAbSharing(abId=" + this.abId + ", title=" + this.title + ", author=" + this.author + ")";
        }
    }

    /**
     * Carries no data; the private constructor means INSTANCE is the only instance this class
     * creates.
     */
    final class OnOpenAddAudiobookFragment implements AudiobookEvent {
        public static final OnOpenAddAudiobookFragment INSTANCE = new OnOpenAddAudiobookFragment();

        private OnOpenAddAudiobookFragment() {
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            // Any instance of the class compares equal, so equality does not depend on identity.
            return other instanceof OnOpenAddAudiobookFragment;
        }

        public int hashCode() {
            // A fixed constant keeps hashCode consistent with equals, since every instance
            // compares equal.
            return -292746339;
        }

        @NotNull
        public String toString() {
            return "OnOpenAddAudiobookFragment";
        }
    }

    /**
     * Carries only the abId whose category is to be chosen; equality and hash follow abId.
     */
    final class OnOpenCategoryPicker implements AudiobookEvent {
        @NotNull
        private final String abId;

        public OnOpenCategoryPicker(@NotNull String abId) {
            Intrinsics.checkNotNullParameter(abId, "abId");
            this.abId = abId;
        }

        @NotNull
        public final String getAbId() {
            return this.abId;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnOpenCategoryPicker)) {
                return false;
            }
            return Intrinsics.areEqual(this.abId, ((OnOpenCategoryPicker) other).abId);
        }

        public int hashCode() {
            return this.abId.hashCode();
        }

        @NotNull
        public String toString() {
            return "OnOpenCategoryPicker(abId=" + this.abId + ")";
        }
    }

    /**
     * Carries only an abId; equality and hash follow abId.
     */
    final class OnOpenDeleteDialog implements AudiobookEvent {
        @NotNull
        private final String abId;

        public OnOpenDeleteDialog(@NotNull String abId) {
            Intrinsics.checkNotNullParameter(abId, "abId");
            this.abId = abId;
        }

        @NotNull
        public final String getAbId() {
            return this.abId;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnOpenDeleteDialog)) {
                return false;
            }
            return Intrinsics.areEqual(this.abId, ((OnOpenDeleteDialog) other).abId);
        }

        public int hashCode() {
            return this.abId.hashCode();
        }

        @NotNull
        public String toString() {
            return "OnOpenDeleteDialog(abId=" + this.abId + ")";
        }
    }

    /**
     * Carries only an abId; equality and hash follow abId.
     */
    final class OnOpenMissingAbFilesDialog implements AudiobookEvent {
        @NotNull
        private final String abId;

        public OnOpenMissingAbFilesDialog(@NotNull String abId) {
            Intrinsics.checkNotNullParameter(abId, "abId");
            this.abId = abId;
        }

        @NotNull
        public final String getAbId() {
            return this.abId;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnOpenMissingAbFilesDialog)) {
                return false;
            }
            return Intrinsics.areEqual(this.abId, ((OnOpenMissingAbFilesDialog) other).abId);
        }

        public int hashCode() {
            return this.abId.hashCode();
        }

        @NotNull
        public String toString() {
            return "OnOpenMissingAbFilesDialog(abId=" + this.abId + ")";
        }
    }

    /**
     * navigateToValviVo is the only field, so two events with the same flag are equal.
     */
    final class OnOpenPreferences implements AudiobookEvent {
        private final boolean navigateToValviVo;

        public OnOpenPreferences(boolean navigateToValviVo) {
            this.navigateToValviVo = navigateToValviVo;
        }

        public final boolean getNavigateToValviVo() {
            return this.navigateToValviVo;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            // The flag is a primitive, so == compares values directly.
            return (other instanceof OnOpenPreferences) && this.navigateToValviVo == ((OnOpenPreferences) other).navigateToValviVo;
        }

        public int hashCode() {
            // Boolean.hashCode yields 1231 for true and 1237 for false, so the two possible events
            // hash differently.
            return Boolean.hashCode(this.navigateToValviVo);
        }

        @NotNull
        public String toString() {
            return "OnOpenPreferences(navigateToValviVo=" + this.navigateToValviVo + ")";
        }
    }

    /**
     * Carries only an abId; equality and hash follow abId.
     */
    final class OnPlayAb implements AudiobookEvent {
        @NotNull
        private final String abId;

        public OnPlayAb(@NotNull String abId) {
            Intrinsics.checkNotNullParameter(abId, "abId");
            this.abId = abId;
        }

        @NotNull
        public final String getAbId() {
            return this.abId;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnPlayAb)) {
                return false;
            }
            return Intrinsics.areEqual(this.abId, ((OnPlayAb) other).abId);
        }

        public int hashCode() {
            return this.abId.hashCode();
        }

        @NotNull
        public String toString() {
            return "OnPlayAb(abId=" + this.abId + ")";
        }
    }

    /**
     * Carries one boolean; two events are equal exactly when their show flags match.
     */
    final class OnSetShowCategory implements AudiobookEvent {
        private final boolean show;

        public OnSetShowCategory(boolean show) {
            this.show = show;
        }

        public final boolean getShow() {
            return this.show;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof OnSetShowCategory) && this.show == ((OnSetShowCategory) other).show;
        }

        public int hashCode() {
            return Boolean.hashCode(this.show);
        }

        @NotNull
        public String toString() {
            return "OnSetShowCategory(show=" + this.show + ")";
        }
    }

    final class OnSetSortMethod implements AudiobookEvent {
        @NotNull
        private final AudiobookPreferences.AudiobookSort sortMethod;

        public OnSetSortMethod(@NotNull AudiobookPreferences.AudiobookSort audiobookSort) {
            // The failure message names "sortMethod", the field, rather than the parameter name
            // audiobookSort.
            Intrinsics.checkNotNullParameter(audiobookSort, "sortMethod");
            this.sortMethod = audiobookSort;
        }

        @NotNull
        public final AudiobookPreferences.AudiobookSort getSortMethod() {
            return this.sortMethod;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            // The sort value is compared by reference with ==, not with equals.
            return (other instanceof OnSetSortMethod) && this.sortMethod == ((OnSetSortMethod) other).sortMethod;
        }

        public int hashCode() {
            return this.sortMethod.hashCode();
        }

        @NotNull
        public String toString() {
            return "OnSetSortMethod(sortMethod=" + this.sortMethod + ")";
        }
    }

    /**
     * Carries only an abId; equality and hash follow abId.
     */
    final class OnShowBookmarkList implements AudiobookEvent {
        @NotNull
        private final String abId;

        public OnShowBookmarkList(@NotNull String abId) {
            Intrinsics.checkNotNullParameter(abId, "abId");
            this.abId = abId;
        }

        @NotNull
        public final String getAbId() {
            return this.abId;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnShowBookmarkList)) {
                return false;
            }
            return Intrinsics.areEqual(this.abId, ((OnShowBookmarkList) other).abId);
        }

        public int hashCode() {
            return this.abId.hashCode();
        }

        @NotNull
        public String toString() {
            return "OnShowBookmarkList(abId=" + this.abId + ")";
        }
    }

    /**
     * Carries an abId and an int category; any int is accepted here, with no range check.
     */
    final class OnUpdateAbCategory implements AudiobookEvent {

        @NotNull
        private final String abId;

        private final int category;

        public OnUpdateAbCategory(@NotNull String abId, int category) {
            Intrinsics.checkNotNullParameter(abId, "abId");
            this.abId = abId;
            this.category = category;
        }

        @NotNull
        public final String getAbId() {
            return this.abId;
        }

        public final int getCategory() {
            return this.category;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnUpdateAbCategory)) {
                return false;
            }
            OnUpdateAbCategory onUpdateAbCategory = (OnUpdateAbCategory) other;
            return Intrinsics.areEqual(this.abId, onUpdateAbCategory.abId) && this.category == onUpdateAbCategory.category;
        }

        public int hashCode() {
            // For abId "a" (hash 97) and category 2 the result is 97 * 31 + 2 = 3009.
            return (this.abId.hashCode() * 31) + Integer.hashCode(this.category);
        }

        @NotNull
        public String toString() {
            return "OnUpdateAbCategory(abId=" + this.abId + ", category=" + this.category + ")";
        }
    }
}
