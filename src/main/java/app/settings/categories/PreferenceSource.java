/*
 * Exposes a Flow of CategoryPref values. Each CategoryPref pairs two CategoryNames sets, ab and
 * bm. Each set holds six non-null strings addressed by index 0 to 5. Both classes are immutable
 * and compare by value, so two instances built from equal strings are equal and hash alike.
 */
package app.settings.categories;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

public interface PreferenceSource {
    Flow<CategoryPref> getPreferences();

    /**
     * Six names fixed at construction; position matters, so two sets holding the same names in a
     * different order are not equal.
     */
    final class CategoryNames {
        private final String category0;
        private final String category1;
        private final String category2;
        private final String category3;
        private final String category4;
        private final String category5;

        /**
         * Each argument is checked before any field is assigned, so a null name throws and no
         * partly built object results.
         */
        public CategoryNames(String category0, String category1, String category2, String category3, String category4, String category5) {
            Intrinsics.checkNotNullParameter(category0, "category0");
            Intrinsics.checkNotNullParameter(category1, "category1");
            Intrinsics.checkNotNullParameter(category2, "category2");
            Intrinsics.checkNotNullParameter(category3, "category3");
            Intrinsics.checkNotNullParameter(category4, "category4");
            Intrinsics.checkNotNullParameter(category5, "category5");
            this.category0 = category0;
            this.category1 = category1;
            this.category2 = category2;
            this.category3 = category3;
            this.category4 = category4;
            this.category5 = category5;
        }

        /**
         * Valid indices are 0 to 5. For example, getCategory(3) returns category3, while
         * getCategory(6) or getCategory(-1) throws IllegalStateException with the index in its
         * message.
         */
        public final String getCategory(int i) {
            if (i == 0) {
                return this.category0;
            }
            if (i == 1) {
                return this.category1;
            }
            if (i == 2) {
                return this.category2;
            }
            if (i == 3) {
                return this.category3;
            }
            if (i == 4) {
                return this.category4;
            }
            // Reached only for an index outside 0 to 4, so only 5 gets past this check.
            if (i != 5) {
                throw new IllegalStateException("Illegal category index: " + i);
            }
            return this.category5;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CategoryNames)) {
                return false;
            }
            CategoryNames categoryNames = (CategoryNames) obj;
            // Compares fields in declaration order and stops at the first mismatch.
            if (!Intrinsics.areEqual(this.category0, categoryNames.category0)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.category1, categoryNames.category1)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.category2, categoryNames.category2)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.category3, categoryNames.category3)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.category4, categoryNames.category4)) {
                return false;
            }
            return Intrinsics.areEqual(this.category5, categoryNames.category5);
        }

        @Override
        public int hashCode() {
            // Combines the six hashes in field order with multiplier 31, so equal objects get
            // equal hashes. The constructor's null checks ensure none of these hashCode calls sees
            // a null.
            return (((((((((this.category0.hashCode() * 31) + this.category1.hashCode()) * 31) + this.category2.hashCode()) * 31) + this.category3.hashCode()) * 31) + this.category4.hashCode()) * 31) + this.category5.hashCode();
        }

        @Override
        public String toString() {
            return "CategoryNames(category0=" + this.category0 + ", category1=" + this.category1 + ", category2=" + this.category2 + ", category3=" + this.category3 + ", category4=" + this.category4 + ", category5=" + this.category5 + ')';
        }
    }

    /**
     * Pairs the ab and bm name sets; both are required and fixed.
     */
    final class CategoryPref {
        private final CategoryNames abCategoryNames;
        private final CategoryNames bmCategoryNames;

        public CategoryPref(CategoryNames abCategoryNames, CategoryNames bmCategoryNames) {
            Intrinsics.checkNotNullParameter(abCategoryNames, "abCategoryNames");
            Intrinsics.checkNotNullParameter(bmCategoryNames, "bmCategoryNames");
            this.abCategoryNames = abCategoryNames;
            this.bmCategoryNames = bmCategoryNames;
        }

        public final CategoryNames getAbCategoryNames() {
            return this.abCategoryNames;
        }

        public final CategoryNames getBmCategoryNames() {
            return this.bmCategoryNames;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CategoryPref)) {
                return false;
            }
            CategoryPref categoryPref = (CategoryPref) obj;
            if (!Intrinsics.areEqual(this.abCategoryNames, categoryPref.abCategoryNames)) {
                return false;
            }
            return Intrinsics.areEqual(this.bmCategoryNames, categoryPref.bmCategoryNames);
        }

        @Override
        public int hashCode() {
            // Same 31-multiplier scheme as CategoryNames, applied to the two name sets.
            return (this.abCategoryNames.hashCode() * 31) + this.bmCategoryNames.hashCode();
        }

        @Override
        public String toString() {
            // The text starts with "Pref(" rather than the class name, followed by each
            // CategoryNames' own toString.
            return "Pref(abCategoryNames=" + this.abCategoryNames + ", bmCategoryNames=" + this.bmCategoryNames + ')';
        }
    }
}
