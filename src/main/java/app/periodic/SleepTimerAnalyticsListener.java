/*
 * Adapter that forwards each RecordingController tracking callback, with unchanged arguments, to
 * SleepTimerAnalytics. Timer start, tick, update and finish events therefore reach analytics
 * exactly as the controller reports them. The class keeps no state beyond the analytics reference.
 */
package app.periodic;

import app.analytics.SleepTimerAnalytics;

import kotlin.jvm.internal.Intrinsics;

import app.recording.RecordingController;

public final class SleepTimerAnalyticsListener implements RecordingController.TrackingCallback {

	private final SleepTimerAnalytics sleepTimerAnalytics;

	public SleepTimerAnalyticsListener(SleepTimerAnalytics sleepTimerAnalytics) {
		Intrinsics.checkNotNullParameter(sleepTimerAnalytics, "sleepTimerAnalytics");
		this.sleepTimerAnalytics = sleepTimerAnalytics;
	}

	@Override
	public void onStart(long totalTimeSec, boolean remoteRequest) {
		this.sleepTimerAnalytics.onStart(totalTimeSec, remoteRequest);
	}

	@Override
	public void onTick(long remainingTimeSec, boolean skipped) {
		this.sleepTimerAnalytics.onTick(remainingTimeSec, skipped);
	}

	@Override
	public void onUpdate(long remainSec, boolean remoteRequest) {
		this.sleepTimerAnalytics.onUpdate(remainSec, remoteRequest);
	}

	@Override
	public void onFinish(boolean success) {
		this.sleepTimerAnalytics.onFinish(success);
	}
}
