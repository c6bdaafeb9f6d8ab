package dialogs;

import app.dialog.DialogResources;

import android.content.Context;
import android.content.DialogInterface;

import lb.a_2;
import app.lang.g_2;
import app.lang.m_2;

public final class AcknowledgeDialog extends h3.b_2 {
    /**
     * Created with a null marker. The Factory ignores that argument.
     */
    public static final Factory FACTORY = new Factory(null);

    public AcknowledgeDialog(Context context, final a_2 onAcknowledged) {
        super(context);
        m_2.e(context, "context");
        m_2.e(onAcknowledged, "onAcknowledged");
        F(DialogResources.acknowledgeTitle);
        y(DialogResources.acknowledgeText);
        // Pressing the confirm button runs onAcknowledged once per click. The dialog and which
        // arguments are ignored.
        D(DialogResources.acknowledgeButton, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                AcknowledgeDialog.onAcknowledgeClick(onAcknowledged, dialog, which);
            }
        });
        // The cancel button has no listener, so it never runs onAcknowledged.
        B(DialogResources.cancelButton, null);
    }

    private static final void onAcknowledgeClick(a_2 callback, DialogInterface dialog, int which) {
        callback.e();
    }

    public static final class Factory {
        public Factory(g_2 marker) {
            this();
        }

        private Factory() {
        }

        /**
         * Calls q() on the new dialog before returning it. Using the constructor directly skips
         * that call.
         */
        public final AcknowledgeDialog create(Context context, a_2 onAcknowledged) {
            m_2.e(context, "context");
            m_2.e(onAcknowledged, "onAcknowledged");
            AcknowledgeDialog acknowledgeDialog = new AcknowledgeDialog(context, onAcknowledged);
            acknowledgeDialog.q();
            return acknowledgeDialog;
        }
    }
}
