package dialogs;

import app.dialog.DialogResources;

import android.content.Context;
import android.content.DialogInterface;

import lb.a_2;
import app.lang.g_2;
import app.lang.m_2;

public final class ConfigurableDialog extends h3.b_2 {
    public static final Factory FACTORY = new Factory(null);

    public ConfigurableDialog(Context context, Integer titleRes, Integer buttonRes, int textRes, final a_2 block) {
        super(context);
        m_2.e(context, "context");
        m_2.e(block, "block");
        // With a null titleRes, no title is set.
        if (titleRes != null) {
            F(titleRes.intValue());
        }
        y(textRes);
        // The cancel button has no listener, so it never runs block.
        B(DialogResources.cancelButton, null);
        // With a null buttonRes, the button uses DialogResources.confirmButton. Each click runs
        // block; dialog and which are ignored.
        D(buttonRes != null ? buttonRes.intValue() : DialogResources.confirmButton, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                ConfigurableDialog.onButtonClick(block, dialog, which);
            }
        });
    }

    private static final void onButtonClick(a_2 callback, DialogInterface dialog, int which) {
        callback.e();
    }

    public static final class Factory {
        public Factory(g_2 marker) {
            this();
        }

        private Factory() {
        }

        /**
         * Calls q() on the new dialog before returning it. The return type is the base class, not
         * ConfigurableDialog.
         */
        public final h3.b_2 create(Context context, Integer titleRes, Integer buttonRes, int textRes, a_2 block) {
            m_2.e(context, "context");
            m_2.e(block, "block");
            ConfigurableDialog configurableDialog = new ConfigurableDialog(context, titleRes, buttonRes, textRes, block);
            configurableDialog.q();
            return configurableDialog;
        }
    }
}
