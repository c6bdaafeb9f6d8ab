/*
 * Immutable value pairing a non-null id with three integer counts. equals, hashCode and toString
 * cover all four fields, and each count can be read through two getters that return the same
 * field.
 */
package app.miterex;

import kotlin.jvm.internal.Intrinsics;

public final class CountHelperEntity {

    /**
     * Fields are declared memo, bex, interval, while equals, hashCode and toString compare and
     * print them in the order memo, interval, bex.
     */
    private final int nTextMemo, nGarviBex, nInterval;
    private final String abId;

    /**
     * Argument order is abId, nTextMemo, nInterval, nGarviBex, which is not the field order.
     * Positional callers must keep nInterval third.
     */
    public CountHelperEntity(String abId, int nTextMemo, int nInterval, int nGarviBex) {
        // Rejecting a null id lets hashCode call abId.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(abId, "abId");
        this.abId = abId;
        this.nTextMemo = nTextMemo;
        this.nInterval = nInterval;
        this.nGarviBex = nGarviBex;
    }

    public final String getAbId() {
        return this.abId;
    }

    public final int getNInterval() {
        return this.nInterval;
    }

    public final int getNTextMemo() {
        return this.nTextMemo;
    }

    public final int getNGarviBex() {
        return this.nGarviBex;
    }

    // The names BookmarkManagerImpl reads the counts by.
    public final int getTextMemo() {
        return this.nTextMemo;
    }

    public final int getInterval() {
        return this.nInterval;
    }

    public final int getGarviBex() {
        return this.nGarviBex;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountHelperEntity)) {
            return false;
        }

        CountHelperEntity cOther = (CountHelperEntity) other;

        if (!Intrinsics.areEqual(this.abId, cOther.abId)) {
            return false;
        }
        if (this.nTextMemo != cOther.nTextMemo) {
            return false;
        }
        if (this.nInterval != cOther.nInterval) {
            return false;
        }
        if (this.nGarviBex != cOther.nGarviBex) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order abId, memo, interval, bex with multiplier 31, wrapping on
        // int overflow. For an id hashing to 1 with counts 2, 3 and 4: 1*31+2=33, then
        // 33*31+3=1026, then 1026*31+4=31810.
        int hc = this.abId.hashCode();
        hc = hc * 31 + Integer.hashCode(this.nTextMemo);
        hc = hc * 31 + Integer.hashCode(this.nInterval);
        hc = hc * 31 + Integer.hashCode(this.nGarviBex);
        return hc;
    }

    @Override
    public String toString() {
        return "CountHelperEntity(abId=" + this.abId + ", nTextMemo=" + this.nTextMemo +
                ", nInterval=" + this.nInterval + ", nGarviBex=" + this.nGarviBex + ")";
    }
}
