/*
 * Declares permission checks and requests for two kinds, audio recording and post notification,
 * with status published as a StateFlow holding a list of permission types.
 */
package app.permission;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface PermissionManager {
    StateFlow<List<PermissionType>> getPermissionStatus();

    void requestPermission(PermissionType permissionType);

    boolean hasPermission(PermissionType permissionType);

    public static enum PermissionType {
        AUDIO_RECORDING, POST_NOTIFICATION;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
