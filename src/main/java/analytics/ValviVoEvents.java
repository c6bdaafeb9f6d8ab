/*
 * Logs purchase choices on the buy-slots screen through the session callbacks it implements. Each
 * method emits one fixed ui_buy_slots_buy_ event with no parameters, named for 1, 3, 5 or
 * unlimited.
 */
package analytics;

import callbacks.SessionCallbacks;

import tracking.LibraryAction;

public final class ValviVoEvents extends LibraryAction implements SessionCallbacks {
    @Override
    public void onReady() {
        LibraryAction.log$default(this, "ui_buy_slots_buy_unlimited", null, 2, null);
    }

    @Override
    public void onSessionStop() {
        LibraryAction.log$default(this, "ui_buy_slots_buy_5", null, 2, null);
    }

    @Override
    public void onSessionStart() {
        LibraryAction.log$default(this, "ui_buy_slots_buy_3", null, 2, null);
    }

    @Override
    public void onError() {
        LibraryAction.log$default(this, "ui_buy_slots_buy_1", null, 2, null);
    }
}
