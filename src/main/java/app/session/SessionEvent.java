/*
 * Immutable triple of an event type, session data and application info, with value equality,
 * hashing and a readable toString. The constructor requires all three to be non-null, which is why
 * hashCode calls each field's hashCode without null guards.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

public final class SessionEvent {

	private final AlbumListAdapter eventType;
	private final BulkCommandsAction sessionData;
	private final ApplicationInfo applicationInfo;

	public SessionEvent(AlbumListAdapter eventType, BulkCommandsAction sessionData, ApplicationInfo applicationInfo) {
		Intrinsics.checkNotNullParameter(eventType, "eventType");
		Intrinsics.checkNotNullParameter(sessionData, "sessionData");
		Intrinsics.checkNotNullParameter(applicationInfo, "applicationInfo");
		this.eventType = eventType;
		this.sessionData = sessionData;
		this.applicationInfo = applicationInfo;
	}

	public final ApplicationInfo getApplicationInfo() {
		return applicationInfo;
	}

	public final AlbumListAdapter getEventType() {
		return eventType;
	}

	public final BulkCommandsAction getSessionData() {
		return sessionData;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof SessionEvent)) {
			return false;
		}
		SessionEvent that = (SessionEvent) other;
		// eventType is compared by reference identity, while sessionData and applicationInfo go
		// through equals. Two events whose eventType objects are distinct but equal therefore
		// count as different.
		if (eventType != that.eventType) {
			return false;
		}
		if (!Intrinsics.areEqual(sessionData, that.sessionData)) {
			return false;
		}
		if (!Intrinsics.areEqual(applicationInfo, that.applicationInfo)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals. If a field is added to or removed from equals, this must
		// change with it so that equal events keep equal hashes.
		int result = eventType.hashCode();
		result = result * 31 + sessionData.hashCode();
		result = result * 31 + applicationInfo.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "SessionEvent(eventType=" + eventType + ", sessionData=" + sessionData + ", applicationInfo=" + applicationInfo + ")";
	}
}
