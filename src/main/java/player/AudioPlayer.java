package player;

/**
 * A player whose position PlayerHolder reports.
 */
public interface AudioPlayer {
    long getCurrentPosition();
}
