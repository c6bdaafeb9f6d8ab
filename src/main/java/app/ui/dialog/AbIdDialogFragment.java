/*
 * Shows a confirmation dialog for an audiobook id passed in the fragment's arguments. The
 * companion's newInstance stores the id under "abId" and reports it to the settings view model as
 * selected. When the user presses the positive button, applyChange opens that audiobook and then
 * reports the id as confirmed. Both collaborators are fetched lazily from the fragment's Koin
 * scope, and the id is read lazily from the arguments, so none of them is resolved before first
 * use.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;

import app.audiobook2.AudiobookActions;
import app.bundle.BundleExtensionsKt;
import app.settings.SettingsViewModel;
import app.strings.StringIds;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class AbIdDialogFragment extends DialogFragment {
	public static final Companion Companion = new Companion(null);
	private final Lazy abId$delegate;
	private final Lazy settingsViewModel$delegate;
	private final Lazy taskViewModel$delegate;

	public AbIdDialogFragment() {
		// SYNCHRONIZED makes each lazy value resolve once, even if two threads touch it first.
		LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
		this.taskViewModel$delegate = LazyKt.lazy(mode, () -> AndroidKoinScopeExtKt.getKoinScope(this)
				.get(Reflection.getOrCreateKotlinClass(AudiobookActions.class), (Qualifier) null, (Function0) null));
		this.settingsViewModel$delegate = LazyKt.lazy(mode, () -> AndroidKoinScopeExtKt.getKoinScope(this)
				.get(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), (Qualifier) null, (Function0) null));
		// Reading is deferred so it sees the arguments newInstance sets after construction,
		// because the constructor runs before any arguments exist.
		this.abId$delegate = LazyKt.lazy(() -> readAbId(this));
	}

	private static final String readAbId(AbIdDialogFragment fragment) {
		return BundleExtensionsKt.getRequiredString(fragment.getArguments(), "abId");
	}

	private final String getAbId() {
		return (String)this.abId$delegate.getValue();
	}

	private final SettingsViewModel getSettingsViewModel() {
		return (SettingsViewModel)this.settingsViewModel$delegate.getValue();
	}

	private final AudiobookActions getTaskViewModel() {
		return (AudiobookActions)this.taskViewModel$delegate.getValue();
	}

	/**
	 * Opens the audiobook before recording the confirmation. Both calls use the same cached id.
	 */
	private final void applyChange() {
		this.getTaskViewModel().openAudiobook(this.getAbId());
		this.getSettingsViewModel().onAbIdConfirmed(this.getAbId());
	}

	private static final void onCreateDialog$lambda$0(AbIdDialogFragment this$0, DialogInterface d, int which) {
		this$0.applyChange();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Only the positive button acts. The negative button has no listener, so it just closes
		// the dialog without telling either view model.
		AlertDialog dialog = new MaterialAlertDialogBuilder(this.requireContext())
				.setTitle(StringIds.dialog_title)
				.setMessage(StringIds.dialog_message)
				.setPositiveButton(StringIds.confirm_button, (d, which) -> onCreateDialog$lambda$0(this, d, which))
				.setNegativeButton(StringIds.cancel_button, null)
				.create();
		return dialog;
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {
		}

		public final AbIdDialogFragment newInstance(String abId) {
			AbIdDialogFragment fragment = new AbIdDialogFragment();
			// Arguments are set before anything reads the id, since the lazy reader depends on
			// them.
			fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("abId", abId)));
			fragment.getSettingsViewModel().onAbIdSelected(abId);
			return fragment;
		}
	}
}
