/*
 * Combines one bookmark with the current states of the bookmark playback controller and the
 * playback presenter into a UiPlayableBookmark for display. map compares each state's bookmark ID
 * with the bookmark's ID. It converts matching states into a playback source and a separate
 * PlayingGarviBex value, and leaves either one null when nothing applies. Three private converters
 * turn a state into a UiPlayableBookmark.PlaybackState. None of them keeps fields, so each call
 * depends only on its arguments.
 */
package mapping;

import java.util.Objects;

import app.bookmark.model.UiBookmark;
import app.bookmark.model.UiPlayableBookmark;
import audio.playback.BookmarkPlaybackController;
import audio.playback.PlaybackPresenter;

import kotlin.NoWhenBranchMatchedException;

/**
 * Pure mapper.
 */
public final class StateMapper {

    /**
     * Either state may be null, and uiBm is read for its ID whenever a state is non-null. A state
     * whose bookmark ID differs from uiBm's ID is ignored.
     */
    public UiPlayableBookmark map(
            UiBookmark uiBm,
            BookmarkPlaybackController.PlaybackState playerState,
            PlaybackPresenter.PlaybackState presenterState
    ) {
        UiPlayableBookmark.PlaybackSource player = null;
        UiPlayableBookmark.PlayingGarviBex presenter = null;

        // The controller's state takes priority for the playback source. The presenter is used
        // only when the controller gives none, for example when it is Ready or belongs to another
        // bookmark.
        if (playerState != null && Objects.equals(playerState.getBookmarkId(), uiBm.getBmId())) {
            player = mapPlayerState(playerState);
        }

        if (player == null && presenterState != null && Objects.equals(presenterState.getBookmarkId(), uiBm.getBmId())) {
            player = mapExtractionState(presenterState);
        }

        // The extraction and recording converters require different audio types, so the same
        // presenter state fills at most one of player and presenter.
        if (presenterState != null && Objects.equals(presenterState.getBookmarkId(), uiBm.getBmId())) {
            presenter = mapRecordingState(presenterState);
        }

        return new UiPlayableBookmark(uiBm, player, presenter);
    }

    /**
     * Ready maps to no source, and the other two recognized states each map to a FromAb. Any other
     * subtype throws NoWhenBranchMatchedException.
     */
    private UiPlayableBookmark.PlaybackSource.FromAb mapPlayerState(BookmarkPlaybackController.PlaybackState state) {
        if (Objects.equals(state, BookmarkPlaybackController.PlaybackState.Ready.INSTANCE)) {
            return null;
        } else if (state instanceof BookmarkPlaybackController.PlaybackState.InProgress) {
            BookmarkPlaybackController.PlaybackState.InProgress playing = (BookmarkPlaybackController.PlaybackState.InProgress) state;
            return new UiPlayableBookmark.PlaybackSource.FromAb(new UiPlayableBookmark.PlaybackState(
                    playing.isPlaying(),
                    playing.getPositionMs(),
                    playing.getDurationMs(),
                    playing.getAutoRepeat(),
                    false
            ));
        } else if (state instanceof BookmarkPlaybackController.PlaybackState.Ended) {
            // For an ended state, the position is set to the duration and playing to false. A
            // 30000 ms clip reports position 30000 of 30000, with the final flag true instead of
            // false.
            BookmarkPlaybackController.PlaybackState.Ended recording = (BookmarkPlaybackController.PlaybackState.Ended) state;
            return new UiPlayableBookmark.PlaybackSource.FromAb(new UiPlayableBookmark.PlaybackState(
                    false,
                    recording.getDurationMs(),
                    recording.getDurationMs(),
                    recording.getAutoRepeat(),
                    true
            ));
        }

        throw new NoWhenBranchMatchedException();
    }

    private UiPlayableBookmark.PlaybackSource.FromFile mapExtractionState(PlaybackPresenter.PlaybackState state) {
        // Null is returned for any audio type other than EXTRACTED_INTERVAL, even when the state
        // is in progress, and for the Ready instance.
        if (state.getAudioType() != PlaybackPresenter.AudioType.EXTRACTED_INTERVAL ||
                Objects.equals(state, PlaybackPresenter.PlaybackState.Ready.INSTANCE)) {
            return null;
        } else if (state instanceof PlaybackPresenter.PlaybackState.InProgress) {
            PlaybackPresenter.PlaybackState.InProgress inProgress = (PlaybackPresenter.PlaybackState.InProgress) state;
            return new UiPlayableBookmark.PlaybackSource.FromFile(new UiPlayableBookmark.PlaybackState(
                    inProgress.isPlaying(),
                    inProgress.getPositionMs(),
                    inProgress.getDurationMs(),
                    inProgress.getAutoRepeat(),
                    false
            ));
        } else if (state instanceof PlaybackPresenter.PlaybackState.Ended) {
            PlaybackPresenter.PlaybackState.Ended ended = (PlaybackPresenter.PlaybackState.Ended) state;
            return new UiPlayableBookmark.PlaybackSource.FromFile(new UiPlayableBookmark.PlaybackState(
                    false,
                    ended.getDurationMs(),
                    ended.getDurationMs(),
                    ended.getAutoRepeat(),
                    true
            ));
        }

        throw new NoWhenBranchMatchedException();
    }

    /**
     * Works like mapExtractionState, but accepts only VOICE_RECORDING states and wraps the result
     * in PlayingGarviBex.
     */
    private UiPlayableBookmark.PlayingGarviBex mapRecordingState(PlaybackPresenter.PlaybackState state) {
        if (state.getAudioType() != PlaybackPresenter.AudioType.VOICE_RECORDING ||
                Objects.equals(state, PlaybackPresenter.PlaybackState.Ready.INSTANCE)) {
            return null;
        } else if (state instanceof PlaybackPresenter.PlaybackState.InProgress) {
            PlaybackPresenter.PlaybackState.InProgress inProgress = (PlaybackPresenter.PlaybackState.InProgress) state;
            return new UiPlayableBookmark.PlayingGarviBex(new UiPlayableBookmark.PlaybackState(
                    inProgress.isPlaying(),
                    inProgress.getPositionMs(),
                    inProgress.getDurationMs(),
                    inProgress.getAutoRepeat(),
                    false
            ));
        } else if (state instanceof PlaybackPresenter.PlaybackState.Ended) {
            PlaybackPresenter.PlaybackState.Ended ended = (PlaybackPresenter.PlaybackState.Ended) state;
            return new UiPlayableBookmark.PlayingGarviBex(new UiPlayableBookmark.PlaybackState(
                    false,
                    ended.getDurationMs(),
                    ended.getDurationMs(),
                    ended.getAutoRepeat(),
                    true
            ));
        }

        // Reached only for a VOICE_RECORDING presenter state that is neither Ready, InProgress nor
        // Ended.
        throw new NoWhenBranchMatchedException();
    }
}
