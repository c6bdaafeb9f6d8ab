/*
 * Builds a Material alert dialog asking the user to acknowledge, with fixed title, message and
 * button texts from DialogResources. Only the positive button runs the caller's callback; the
 * negative button just closes the dialog. The shared FACTORY builds and shows the dialog in one
 * call.
 */
package dialogs;

import app.dialog.DialogResources;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AcknowledgeDialog extends MaterialAlertDialogBuilder {
    public static final Factory FACTORY = new Factory(null);

    /**
     * Both arguments are null-checked first, and the callback is captured by the positive button's
     * listener, so it runs each time that button is pressed.
     */
    public AcknowledgeDialog(Context context, final Function0 onAcknowledged) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onAcknowledged, "onAcknowledged");
        setTitle(DialogResources.acknowledgeTitle);
        setMessage(DialogResources.acknowledgeText);
        setPositiveButton(DialogResources.acknowledgeButton, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                AcknowledgeDialog.onAcknowledgeClick(onAcknowledged, dialog, which);
            }
        });
        // A null listener means Cancel only dismisses the dialog, so onAcknowledged is never
        // invoked on that path.
        setNegativeButton(DialogResources.cancelButton, null);
    }

    /**
     * The dialog and which arguments are ignored, and the callback is called with no arguments.
     */
    private static final void onAcknowledgeClick(Function0 callback, DialogInterface dialog, int which) {
        callback.invoke();
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        /**
         * show() builds an AlertDialog from this builder and displays it, but the builder is what
         * is returned, not the shown dialog.
         */
        public final AcknowledgeDialog create(Context context, Function0 onAcknowledged) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(onAcknowledged, "onAcknowledged");
            AcknowledgeDialog acknowledgeDialog = new AcknowledgeDialog(context, onAcknowledged);
            acknowledgeDialog.show();
            return acknowledgeDialog;
        }
    }
}
