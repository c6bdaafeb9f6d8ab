package app.permission;

import Bb.M_2;
import fb.a_2;
import fb.b_2;

public interface PermissionManager {
    M_2 getPermissionStatus();

    void requestPermission(PermissionType permissionType);

    boolean hasPermission(PermissionType permissionType);

    public static enum PermissionType {
        AUDIO_RECORDING, POST_NOTIFICATION;

        /**
         * Built from values(), which lists the constants in declaration order.
         */
        private static final a_2 $ENTRIES = b_2.a(values());
    }
}
