/*
 * Builds a Material alert dialog whose title and positive-button label are optional and whose
 * message is required. The caller's block runs when the positive button is pressed, while Cancel
 * closes the dialog without running it. FACTORY.create constructs the dialog and shows it at once.
 */
package dialogs;

import app.dialog.DialogResources;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigurableDialog extends MaterialAlertDialogBuilder {
    public static final Factory FACTORY = new Factory(null);

    /**
     * A null titleRes leaves the dialog without a title, and a null buttonRes falls back to
     * DialogResources.confirmButton as the positive label.
     */
    public ConfigurableDialog(Context context, Integer titleRes, Integer buttonRes, int textRes, final Function0 block) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(block, "block");
        if (titleRes != null) {
            setTitle(titleRes.intValue());
        }
        setMessage(textRes);
        // Cancel gets a null listener, so it only dismisses the dialog.
        setNegativeButton(DialogResources.cancelButton, null);
        setPositiveButton(buttonRes != null ? buttonRes.intValue() : DialogResources.confirmButton, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                ConfigurableDialog.onButtonClick(block, dialog, which);
            }
        });
    }

    /**
     * Invokes the block with no arguments and ignores the dialog and the button index.
     */
    private static final void onButtonClick(Function0 callback, DialogInterface dialog, int which) {
        callback.invoke();
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        /**
         * The Integer textRes is unboxed into the constructor's int message parameter, so passing
         * null here throws NullPointerException. The int buttonRes is boxed and so is never null,
         * which means a dialog built here always uses it in place of the default confirm label.
         */
        public final MaterialAlertDialogBuilder create(Context context, Integer titleRes, Integer textRes, int buttonRes, Function0 block) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(block, "block");
            // Callers pass the message third and the button's text fourth.
            ConfigurableDialog configurableDialog = new ConfigurableDialog(context, titleRes, buttonRes, textRes, block);
            configurableDialog.show();
            return configurableDialog;
        }
    }
}
