package app.periodic;

import kotlin.jvm.internal.Intrinsics;

import app.playback6.SeekingAudioPlayer;

import timer.SleepTimer;

public final class AudioPlayerControlListener implements SleepTimer.CompletionListener {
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
