/*
 * Immutable value holding a session id, the id of the first session, a session index and a start
 * timestamp. equals and hashCode cover all four fields, so instances can be compared or used as
 * map keys. Both ids are checked for null at construction, while the index and the timestamp are
 * stored without any range check.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

public final class SessionDetails {

	private final String sessionId;
	private final String firstSessionId;
	private final int sessionIndex;
	private final long sessionStartTimestampUs;

	public SessionDetails(String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
		Intrinsics.checkNotNullParameter(sessionId, "sessionId");
		Intrinsics.checkNotNullParameter(firstSessionId, "firstSessionId");
		this.sessionId = sessionId;
		this.firstSessionId = firstSessionId;
		this.sessionIndex = sessionIndex;
		this.sessionStartTimestampUs = sessionStartTimestampUs;
	}

	public final String getFirstSessionId() {
		return firstSessionId;
	}

	public final String getSessionId() {
		return sessionId;
	}

	public final int getSessionIndex() {
		return sessionIndex;
	}

	public final long getSessionStartTimestampUs() {
		return sessionStartTimestampUs;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof SessionDetails)) {
			return false;
		}
		SessionDetails that = (SessionDetails) other;
		if (!Intrinsics.areEqual(sessionId, that.sessionId)) {
			return false;
		}
		if (!Intrinsics.areEqual(firstSessionId, that.firstSessionId)) {
			return false;
		}
		if (sessionIndex != that.sessionIndex) {
			return false;
		}
		return sessionStartTimestampUs == that.sessionStartTimestampUs;
	}

	@Override
	public int hashCode() {
		// Computes ((h(sessionId)·31 + h(firstSessionId))·31 + sessionIndex)·31 +
		// Long.hashCode(timestamp). Two details that differ only by 1 in sessionIndex therefore
		// differ by 31 in hash.
		int result = sessionId.hashCode();
		result = result * 31 + firstSessionId.hashCode();
		result = result * 31 + Integer.hashCode(sessionIndex);
		// Long.hashCode XORs the high and low 32 bits. For example, a timestamp of 2^32 + 1 has
		// both halves equal to 1 and so contributes 0.
		result = result * 31 + Long.hashCode(sessionStartTimestampUs);
		return result;
	}

	@Override
	public String toString() {
		return "SessionDetails(sessionId=" + sessionId + ", firstSessionId=" + firstSessionId + ", sessionIndex=" + sessionIndex + ", sessionStartTimestampUs=" + sessionStartTimestampUs + ")";
	}
}
