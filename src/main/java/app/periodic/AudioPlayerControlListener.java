/*
 * Completion callback for RecordingController that pauses the given player when the controller
 * reports completion. It pauses by clearing play-when-ready, rather than stopping or releasing the
 * player.
 */
package app.periodic;

import kotlin.jvm.internal.Intrinsics;

import app.playback6.SeekingAudioPlayer;

import app.recording.RecordingController;

public final class AudioPlayerControlListener implements RecordingController.CompletionListener {
	private final SeekingAudioPlayer audioPlayer;

	public AudioPlayerControlListener(SeekingAudioPlayer audioPlayer) {
		Intrinsics.checkNotNullParameter(audioPlayer, "audioExoPlayer");
		this.audioPlayer = audioPlayer;
	}

	@Override
	public void onComplete() {
		this.audioPlayer.setPlayWhenReady(false);
	}
}
