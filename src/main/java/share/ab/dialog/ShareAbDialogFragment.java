/*
 * Shows a dialog for sharing a book as plain text. Factory.newInstance stores abId, abTitle and
 * abAuthor in the fragment arguments, and lazy fields read them back on first use. initViews
 * reports the dialog as shown, wires the positive button, fills the text field with a description
 * built from the author and title, and ties the checkbox in both directions to the
 * close-after-share preference. Pressing share reports the share, opens the system chooser with
 * the field's current text, and dismisses the dialog only when that checkbox is checked.
 */
package share.ab.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

import app.bundle.BundleExtensionsKt;
import app.dialog.BindingFragment;
import app.settings6.SettingsStore;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowCollector;

import org.koin.core.qualifier.Qualifier;

import resources.InAppCommandExecutor;

import share.ab.dialog.databinding.DialogBodyShareAbBinding;

import sharing.ShareViewModel;

public final class ShareAbDialogFragment extends BindingFragment {
    /**
     * Static entry point for building the fragment with its arguments; the marker argument is
     * ignored.
     */
    public static final ShareAbDialogFragment.Factory FACTORY = new ShareAbDialogFragment.Factory((DefaultConstructorMarker)null);
    private final Lazy abId$delegate;
    private final Lazy abShareViewModel$delegate;
    /**
     * Built on the first getAlertDialog call from the binding root, so getBinding must already
     * work at that point.
     */
    private final Lazy dialog$delegate;
    private final Lazy shareViewModel$delegate;
    private final Lazy abTitle$delegate;
    private final Lazy abAuthor$delegate;

    /**
     * Returns the optional author argument, or null when there are no arguments or no abAuthor
     * entry; newInstance accepts a null author.
     */
    private static final String readAuthor(ShareAbDialogFragment $this) {
        Bundle arguments = $this.getArguments();
        if (arguments != null) {
            String it = arguments.getString("abAuthor");
            if (it != null) {
                return it;
            }
        }

        return null;
    }

    private final String getAbId() {
        return (String)this.abId$delegate.getValue();
    }

    private final ShareViewModel getShareViewModel() {
        return (ShareViewModel)this.shareViewModel$delegate.getValue();
    }

    private final String getAbAuthor() {
        return (String)this.abAuthor$delegate.getValue();
    }

    private final SettingsStore getAbShareViewModel() {
        return (SettingsStore)this.abShareViewModel$delegate.getValue();
    }

    private final String getAbTitle() {
        return (String)this.abTitle$delegate.getValue();
    }

    private final void bindViewModelState() {
        this.collectFlow(this.getAbShareViewModel().getPreferences(), (FlowCollector)(new FlowCollector() {
            // Each emitted preference sets the checkbox. Because initViews attaches the
            // checked-change listener first, an emission that changes the box also sends that same
            // value back through setCloseDialogAfterShare.
            public final Object emit(SettingsStore.SharePreference value, Continuation $completion) {
                ((DialogBodyShareAbBinding)ShareAbDialogFragment.this.getBinding()).checkBox.setChecked(value.getCloseDialogAfterShare());
                return Unit.INSTANCE;
            }

            @Override
            public Object emit(Object value, Continuation $completion) {
                return emit((SettingsStore.SharePreference)value, $completion);
            }
        }));
    }

    private final void setupCheckedListener() {
        ((DialogBodyShareAbBinding)this.getBinding()).checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> setupCheckedListener$lambda$6(this, buttonView, isChecked));
    }

    /**
     * Passes every checked change to the settings store; setChecked with an unchanged value does
     * not fire this listener.
     */
    private static final void setupCheckedListener$lambda$6(ShareAbDialogFragment this$0, CompoundButton buttonView, boolean isChecked) {
        this$0.getAbShareViewModel().setCloseDialogAfterShare(isChecked);
    }

    private final void setupDescription() {
        String abAuthor = this.getAbAuthor();
        String description;
        // A null or blank author falls back to the title alone, and both forms end with a space
        // and two newlines.
        if (abAuthor != null && !StringsKt.isBlank(abAuthor)) {
            description = this.getAbAuthor() + " - " + this.getAbTitle() + " \n\n";
        } else {
            description = this.getAbTitle() + " \n\n";
        }

        ((DialogBodyShareAbBinding)this.getBinding()).inputField.setText(InAppCommandExecutor.descriptionText);
        // The description is inserted at position 0, ahead of the preset text that setText has
        // just put in the field.
        Editable text = ((DialogBodyShareAbBinding)this.getBinding()).inputField.getText();
        if (text != null) {
            text.insert(0, (CharSequence)description);
        }

        ((DialogBodyShareAbBinding)this.getBinding()).inputField.setSelection(description.length() - 2);
        // The cursor was just placed before the description's final two newlines. For title "T"
        // and no author, the description "T \n\n" has length 4, so the cursor sits at 2. This flag
        // is created anew on each setupDescription call and is captured by the focus listener.
        Ref.BooleanRef isNewDescriptionLine = new Ref.BooleanRef();
        isNewDescriptionLine.element = true;
        ((DialogBodyShareAbBinding)this.getBinding()).inputField.setOnFocusChangeListener((view, hasFocus) -> setupDescription$lambda$9(isNewDescriptionLine, this, description, view, hasFocus));
    }

    // Inserts the extra line only the first time the field gains focus.
    private static final void setupDescription$lambda$9(Ref.BooleanRef $isNewDescriptionLine, ShareAbDialogFragment this$0, String $description, View view, boolean hasFocus) {
        // With description length 4, the extra block goes in at 2, ahead of the original two
        // newlines. The cursor then moves to 4 + E - 1, where E is the length of extraLine, which
        // is one character past the inserted block, after the first of the original newlines.
        if (hasFocus && $isNewDescriptionLine.element) {
            $isNewDescriptionLine.element = false;
            String extraLine = "\n\n" + this$0.getString(InAppCommandExecutor.descriptionExtraLine) + "\n";
            Editable text = ((DialogBodyShareAbBinding)this$0.getBinding()).inputField.getText();
            if (text != null) {
                text.insert($description.length() - 2, (CharSequence)extraLine);
            }

            ((DialogBodyShareAbBinding)this$0.getBinding()).inputField.setSelection($description.length() + extraLine.length() - 1);
        }
    }

    private final void setupShareButton() {
        // The listener is set on the button view instead of through the builder, which got null.
        // Buttons wired through the builder dismiss the dialog on any click, while this listener
        // leaves that choice to the checkbox. -1 is DialogInterface.BUTTON_POSITIVE.
        this.getAlertDialog().getButton(-1).setOnClickListener(view -> setupShareButton$lambda$11(this, view));
    }

    private static final void setupShareButton$lambda$11(ShareAbDialogFragment this$0, View it) {
        this$0.shareAbText(String.valueOf(((DialogBodyShareAbBinding)this$0.getBinding()).inputField.getText()));
        // When the box is unchecked, the dialog stays open after the chooser starts, so the user
        // can share again.
        if (((DialogBodyShareAbBinding)this$0.getBinding()).checkBox.isChecked()) {
            this$0.getAlertDialog().dismiss();
        }
    }

    private final void shareAbText(String text) {
        // The share is reported before the chooser launches, so it is recorded even if the user
        // then cancels the chooser.
        this.getShareViewModel().onShareClicked(this.getAbId());
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        sendIntent.putExtra("android.intent.extra.TEXT", text);
        // Wraps the SEND intent in a chooser titled "Share", so the system asks which app gets the
        // text each time.
        ContextCompat.startActivity(this.requireContext(), Intent.createChooser(sendIntent, "Share"), (Bundle)null);
    }

    public ShareAbDialogFragment() {
        super(BindingInflater.INSTANCE);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // The store and the view model are resolved through Koin only on first access, under
        // synchronized lazy initialization.
        this.abShareViewModel$delegate = LazyKt.lazy(mode, new SettingsStoreProvider(this, (Qualifier)null, (Function0)null));
        this.shareViewModel$delegate = LazyKt.lazy(mode, new ShareViewModelProvider(this, (Qualifier)null, (Function0)null));
        this.abId$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                Bundle arguments = ShareAbDialogFragment.this.getArguments();
                return BundleExtensionsKt.getRequiredString(arguments, "abId");
            }
        });
        this.abTitle$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                Bundle arguments = ShareAbDialogFragment.this.getArguments();
                return BundleExtensionsKt.getRequiredString(arguments, "abTitle");
            }
        });
        this.abAuthor$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return readAuthor(ShareAbDialogFragment.this);
            }
        });
        // Both buttons get null listeners here: the positive one is rewired in setupShareButton,
        // and the negative one keeps the default, so clicking it just dismisses.
        this.dialog$delegate = LazyKt.lazy(new Function0<AlertDialog>() {
            @Override
            public final AlertDialog invoke() {
                AlertDialog dialog = new MaterialAlertDialogBuilder(ShareAbDialogFragment.this.requireContext())
                        .setView(((DialogBodyShareAbBinding)ShareAbDialogFragment.this.getBinding()).getRoot())
                        .setPositiveButton(InAppCommandExecutor.shareButton, null)
                        .setNegativeButton(InAppCommandExecutor.dismissButton, null)
                        .create();
                Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                return dialog;
            }
        });
    }

    @Override
    public AlertDialog getAlertDialog() {
        return (AlertDialog)this.dialog$delegate.getValue();
    }

    @Override
    public void initViews() {
        // The dialog is reported as shown before any setup. The checkbox listener is attached
        // before bindViewModelState starts collecting, so updates that come from the store also
        // pass through it.
        this.getShareViewModel().onShareDialogShown(this.getAbId());
        this.setupShareButton();
        this.setupDescription();
        this.setupCheckedListener();
        this.bindViewModelState();
    }

    public static final class Factory {
        private Factory() {
        }

        public final ShareAbDialogFragment newInstance(final String abId, final String title, final String author) {
            Intrinsics.checkNotNullParameter(abId, "abId");
            Intrinsics.checkNotNullParameter(title, "title");
            ShareAbDialogFragment fragment = new ShareAbDialogFragment();
            // abId and title are checked for non-null, but author may be null, and readAuthor then
            // returns null.
            Bundle arguments = BundleKt.bundleOf(new Pair[]{TuplesKt.to("abId", abId), TuplesKt.to("abTitle", title), TuplesKt.to("abAuthor", author)});
            fragment.setArguments(arguments);
            return fragment;
        }

        public Factory(final DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
