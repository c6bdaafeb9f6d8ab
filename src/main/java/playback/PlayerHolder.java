/*
 * Holds at most one AudioPlayer, installed by setPlayer and dropped by clear, and getPosition
 * returns null whenever no player is held.
 */
package playback;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import player.AudioPlayer;

public final class PlayerHolder {

    @Nullable
    private AudioPlayer player;

    // Negative positions are reported as no position.
    @Nullable
    public final Long getPosition() {
        AudioPlayer player = this.player;
        if (player == null) {
            return null;
        }
        Long position = player.getCurrentPosition();
        // Zero counts as a valid position; only values below zero turn into null.
        return position.longValue() >= 0L ? position : null;
    }

    public final void clear() {
        player = null;
    }

    public final void setPlayer(@NotNull AudioPlayer player) {
        Intrinsics.checkNotNullParameter(player, "player");
        this.player = player;
    }
}
