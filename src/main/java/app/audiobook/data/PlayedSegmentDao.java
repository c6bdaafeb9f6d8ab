package app.audiobook.data;

/**
 * DAO over ab_played_segment; PlayedSegmentDaoImpl is its Room implementation and AbDatabase hands
 * it out as AudiobookStore, which holds its members.
 */
public interface PlayedSegmentDao extends AudiobookStore {
}
