/*
 * Describes what the app.library package holds as state: Initial, a single data-free value, or
 * Loaded, which wraps an AbList together with a pro-version flag. AbList does not implement
 * LibraryState itself; it is reached only through Loaded.getAbList. Each class compares and hashes
 * by its fields, so two states built from equal data are equal.
 */
package app.library;

import java.util.List;

import app.preferences.AudiobookPreferences;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LibraryState {

    /**
     * Bundles an already sorted list with the sort method and the show-category flag. The
     * constructor stores the list reference it receives, and equals and hashCode read that list on
     * every call, so a caller that changes the list afterwards changes this object's equality and
     * hash as well.
     */
    public static final class AbList {

        @NotNull
        private final List sortedList;

        @NotNull
        private final AudiobookPreferences.AudiobookSort sortMethod;

        private final boolean showCategory;

        public AbList(@NotNull List sortedList, @NotNull AudiobookPreferences.AudiobookSort audiobookSort, boolean showCategory) {
            Intrinsics.checkNotNullParameter(sortedList, "sortedList");
            Intrinsics.checkNotNullParameter(audiobookSort, "sortMethod");
            this.sortedList = sortedList;
            this.sortMethod = audiobookSort;
            this.showCategory = showCategory;
        }

        public final boolean getShowCategory() {
            return this.showCategory;
        }

        @NotNull
        public final AudiobookPreferences.AudiobookSort getSortMethod() {
            return this.sortMethod;
        }

        @NotNull
        public final List getSortedList() {
            return this.sortedList;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AbList)) {
                return false;
            }
            AbList abList = (AbList) other;
            // The lists compare element by element through their equals, the sort method compares
            // by reference, and the flag compares by value.
            return Intrinsics.areEqual(this.sortedList, abList.sortedList) && this.sortMethod == abList.sortMethod && this.showCategory == abList.showCategory;
        }

        public int hashCode() {
            // Combines as ((list * 31) + sort) * 31 plus the flag hash, with overflow wrapping.
            return (((this.sortedList.hashCode() * 31) + this.sortMethod.hashCode()) * 31) + Boolean.hashCode(this.showCategory);
        }

        @NotNull
        public String toString() {
            return "AbList(sortedList=" + this.sortedList + ", sortMethod=" + this.sortMethod + ", showCategory=" + this.showCategory + ")";
        }
    }

    public static final class Initial implements LibraryState {

        /**
         * The private constructor makes INSTANCE the only Initial this class creates.
         */
        public static final Initial INSTANCE = new Initial();

        private Initial() {
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Initial;
        }

        public int hashCode() {
            // A fixed constant matches equals, under which every Initial is equal.
            return -1413971115;
        }

        @NotNull
        public String toString() {
            return "Initial";
        }
    }

    public static final class Loaded implements LibraryState {

        @NotNull
        private final AbList abList;

        private final boolean isProVersionEnabled;

        /**
         * A null abList fails at construction; the flag can take either value.
         */
        public Loaded(@NotNull AbList abList, boolean isProVersionEnabled) {
            Intrinsics.checkNotNullParameter(abList, "abList");
            this.abList = abList;
            this.isProVersionEnabled = isProVersionEnabled;
        }

        @NotNull
        public final AbList getAbList() {
            return this.abList;
        }

        public final boolean isProVersionEnabled() {
            return this.isProVersionEnabled;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Loaded)) {
                return false;
            }
            Loaded loaded = (Loaded) other;
            return Intrinsics.areEqual(this.abList, loaded.abList) && this.isProVersionEnabled == loaded.isProVersionEnabled;
        }

        public int hashCode() {
            return (this.abList.hashCode() * 31) + Boolean.hashCode(this.isProVersionEnabled);
        }

        @NotNull
        public String toString() {
            return "Loaded(abList=" + this.abList + ", isProVersionEnabled=" + this.isProVersionEnabled + ")";
        }
    }
}
