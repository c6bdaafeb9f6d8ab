/*
 * Media3 analytics listener that logs every player error and load error through AppLogger, and
 * asks the SeekingAudioPlayer to recover for a subset of them. A player error triggers recovery
 * only when its cause is Loader.UnexpectedLoaderException. A load error triggers recovery unless
 * the load was canceled.
 */
package app.periodic;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.upstream.Loader;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import app.logging.AppLogger;

import app.playback6.SeekingAudioPlayer;

public final class PlaybackErrorListener implements AnalyticsListener {

	private final SeekingAudioPlayer audioPlayer;

	public PlaybackErrorListener(SeekingAudioPlayer audioPlayer) {
		Intrinsics.checkNotNullParameter(audioPlayer, "audioExoPlayer");
		this.audioPlayer = audioPlayer;
	}

	@Override
	public void onPlayerError(AnalyticsListener.EventTime eventTime, PlaybackException error) {
		Intrinsics.checkNotNullParameter(eventTime, "eventTime");
		Intrinsics.checkNotNullParameter(error, "error");
		AppLogger.INSTANCE.logError((Throwable) error);
		// Player errors with any other cause are logged without any recovery attempt.
		if (error.getCause() instanceof Loader.UnexpectedLoaderException) {
			this.audioPlayer.recoverFromError();
		}

	}

	@Override
	public void onLoadError(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
		Intrinsics.checkNotNullParameter(eventTime, "eventTime");
		Intrinsics.checkNotNullParameter(loadEventInfo, "loadEventInfo");
		Intrinsics.checkNotNullParameter(mediaLoadData, "mediaLoadData");
		Intrinsics.checkNotNullParameter(error, "error");
		AppLogger.INSTANCE.logError((Throwable) error);
		// A canceled load is still logged, but only loads that ended by failing trigger recovery.
		// Media3 reports each failed load here, so a run of failures calls recoverFromError once
		// per failure.
		if (!wasCanceled) {
			this.audioPlayer.recoverFromError();
		}

	}
}
