/*
 * Names the reasons a bookmark list update can carry; entries caches all seven constants in
 * declaration order.
 */
package app.bookmark.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ChangeReason {
   UNKNOWN,
   AB_CHANGED,
   BM_CHANGED,
   SORT_CHANGED,
   DISPLAY_FEATURE_CHANGED,
   BM_AB_PLAYER_STATE_CHANGED,
   BM_FILE_PLAYER_STATE_CHANGED;

   @NotNull
   private static final EnumEntries<ChangeReason> entries = EnumEntriesKt.enumEntries(values());
}
