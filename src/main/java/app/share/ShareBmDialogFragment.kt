/*
 * Shows a dialog that lets the user share a bookmark as text, as an exported audio interval or as
 * a voice memo, and leaves every decision to ShareIntervalViewModel. The bookmark comes in through
 * the "shareBookmark" argument that newInstance sets, and is handed to the view model's Args when
 * the view model is first created. setupViews connects the cancel and neutral buttons, then
 * bindState redraws the body, the title and the positive button for each ShareBmState.
 * observeEvents turns one-off ShareBmEvents into dismissing, a permission acknowledgement or a
 * system share chooser. User input goes back to the view model as ShareBmAction values through
 * onEvent.
 */
package app.share

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.dialog.BindingFragment
import dialogs.AcknowledgeDialog
import app.share2.ShareBookmarkData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.error.MissingPropertyException
import org.koin.core.parameter.parametersOf
import strings.AppStrings
import ui.binding.DialogBodyShareBmBinding
import java.io.File

/**
 * Dialog for sharing a bookmark as text, as exported interval audio or as a voice memo.
 */
class ShareBmDialogFragment : BindingFragment<DialogBodyShareBmBinding>(ShareBmBindingInflater) {

    /**
     * This lambda runs only when viewModel is first used. If the arguments are missing or hold no
     * bookmark under the key, it throws MissingPropertyException instead of creating the view
     * model.
     */
    private val viewModel: ShareIntervalViewModel by viewModel {
        val bookmark = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                // On API 33 and later the typed getParcelable overload is used, and older releases
                // fall back to the deprecated untyped one.
                args.getParcelable("shareBookmark", ShareBookmarkData::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<ShareBookmarkData>("shareBookmark")
            }
        } ?: throw MissingPropertyException("shareBookmark not present")
        parametersOf(ShareIntervalViewModel.Args(bookmark))
    }

    /**
     * The dialog is built lazily, so binding.root must already exist the first time it is read.
     * The buttons get null listeners here, and their click listeners are later replaced through
     * getButton so that clicks reach the view model.
     */
    override val alertDialog: AlertDialog by lazy {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(AppStrings.title)
            .setView(binding.root)
            .setNeutralButton(AppStrings.neutral, null)
            .setNegativeButton(AppStrings.cancel, null)
            .setPositiveButton(AppStrings.positive, null)
            .create()
    }

    companion object {

        /**
         * The key used here must match the one the viewModel initializer reads, or creating the
         * view model fails.
         */
        fun newInstance(sb: ShareBookmarkData): ShareBmDialogFragment {
            return ShareBmDialogFragment().apply {
                arguments = bundleOf("shareBookmark" to sb)
            }
        }
    }

    private fun observeEvents() {
        collectEvents(viewModel) {
            when (it) {
                ShareBmEvent.Dismissed -> {
                    dismiss()
                }
                ShareBmEvent.NeedPermission -> {
                    // Once the user acknowledges the dialog, ReturnClick is sent so the view model
                    // can continue.
                    AcknowledgeDialog.FACTORY.create(requireContext()) {
                        viewModel.onEvent(ShareBmAction.ReturnClick)
                    }
                }
                is ShareBmEvent.ShareText -> {
                    shareText(it.text)
                }
                is ShareBmEvent.ShareVoiceFile -> {
                    shareVoiceFile(it.file)
                }
                is ShareBmEvent.ShareExportedFile -> {
                    shareExportedFile(it.file)
                }
            }
        }
    }

    /**
     * The three visibility lines run for every state before the when, so each emission shows one
     * body section and hides the others.
     */
    private fun bindState() {
        collectFlow(viewModel.uiState) {
            binding.dShBmTypeRg.isVisible = it is ShareBmState.TypeSelection
            binding.dShBmShareTextBox.isVisible = it is ShareBmState.TextInput
            // The audio label is shared by progress and finished files, so it stays visible across
            // Working, VoiceFile and ExportedFile.
            binding.dShBmAudioTw.isVisible = it is ShareBmState.Working || it is ShareBmState.VoiceFile || it is ShareBmState.ExportedFile

            when (it) {

                is ShareBmState.Initial -> {
                }

                is ShareBmState.TypeSelection -> {
                    setPositiveVisible(true)
                    setDialogTitle(AppStrings.title)
                    // The checked button is read when the user clicks, not when the state arrives.
                    // If no radio button is checked, the click throws.
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                        val type = when (binding.dShBmTypeRg.checkedRadioButtonId) {
                            binding.dShBmTypeTextOptionRb.id -> ShareType.TEXT
                            binding.dShBmTypeExportedIntervalOptionRb.id -> ShareType.AUDIO_INTERVAL
                            binding.dShBmTypeGarviBexOptionRb.id -> ShareType.VOICE_MEMO
                            else -> throw IllegalStateException("One type must selected")
                        }
                        viewModel.onEvent(ShareBmAction.TypeSelected(type))
                    }
                    binding.dShBmTypeTextOptionRb.isVisible = it.types.contains(ShareType.TEXT)
                    binding.dShBmTypeExportedIntervalOptionRb.isVisible = it.types.contains(ShareType.AUDIO_INTERVAL)
                    binding.dShBmTypeGarviBexOptionRb.isVisible = it.types.contains(ShareType.VOICE_MEMO)
                    val group = binding.dShBmTypeRg
                    // The selection comes from the state. jumpDrawablesToCurrentState then skips
                    // the radio button animation so a redraw does not look like a user change.
                    group.check(
                        when (it.selected) {
                            ShareType.TEXT -> binding.dShBmTypeTextOptionRb.id
                            ShareType.AUDIO_INTERVAL -> binding.dShBmTypeExportedIntervalOptionRb.id
                            ShareType.VOICE_MEMO -> binding.dShBmTypeGarviBexOptionRb.id
                        }
                    )
                    group.jumpDrawablesToCurrentState()
                    // This listener is attached after check, so the programmatic check above is
                    // not reported by it, and only later user changes send TypeChecked.
                    group.setOnCheckedChangeListener { g, checkedId ->
                        val type = when(checkedId) {
                            binding.dShBmTypeTextOptionRb.id -> ShareType.TEXT
                            binding.dShBmTypeExportedIntervalOptionRb.id -> ShareType.AUDIO_INTERVAL
                            binding.dShBmTypeGarviBexOptionRb.id -> ShareType.VOICE_MEMO
                            else -> throw IllegalStateException("One type must checked")
                        }
                        viewModel.onEvent(ShareBmAction.TypeChecked(type))
                    }
                }

                is ShareBmState.TextInput -> {
                    setPositiveVisible(it.enabled)
                    setDialogTitle(AppStrings.text)

                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                        isVisible = true
                        setText(AppStrings.send)
                        // The text and the checkbox value are read when the user clicks, so edits
                        // the view model has not seen yet are still sent.
                        setOnClickListener {
                            viewModel.onEvent(
                                ShareBmAction.ShareTextClick(
                                    binding.input.text.toString(),
                                    binding.checkBox.isChecked
                                )
                            )
                        }
                    }

                    binding.checkBox.apply {
                        // The checkbox is set from the state before its listener is attached, so
                        // this assignment does not send CheckChanged through the new listener.
                        isChecked = it.checked
                        jumpDrawablesToCurrentState()
                        setOnCheckedChangeListener { _, isChecked ->
                            viewModel.onEvent(
                                ShareBmAction.CheckChanged(
                                    isChecked
                                )
                            )
                        }
                    }

                    binding.input.apply {
                        // The field ends up as the state text followed by the hint text, because
                        // the hint is set first and the state text is inserted at position 0.
                        setText(AppStrings.hint)
                        text?.insert(0, it.text)
                        // The caret goes two characters before the end of the state text. For a
                        // text of length 10 it lands at 8, and a text shorter than 2 gives a
                        // negative index, which setSelection rejects.
                        setSelection(it.text.length - 2)
                        // The note is added only the first time the field gains focus
                        var firstViewFocus = true
                        // The flag is a local, so every new TextInput emission creates a fresh
                        // listener and allows the note to be inserted again.
                        setOnFocusChangeListener { view, hasFocus ->
                            if (hasFocus && firstViewFocus) {
                                firstViewFocus = false
                                val note = "\n\n${getString(AppStrings.note)}\n"
                                // The note goes in at the same position as the earlier caret. With
                                // a 10-character text and a 14-character note, it is inserted at 8
                                // and the caret moves to 10 + 14 - 1 = 23.
                                binding.input.text?.insert(it.text.length - 2, note)
                                setSelection(it.text.length + note.length - 1)
                            }
                        }
                    }
                }

                is ShareBmState.Working -> {
                    setPositiveVisible(false)
                    setDialogTitle(AppStrings.share)
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE). apply {
                        isVisible = false
                    }
                    // Each progress kind becomes label text. For example, Percent(42) passes " 42
                    // %" into the working format string, and None clears the label.
                    binding.dShBmAudioTw.text = when (val progress = it.percent) {
                        ShareBmState.Progress.None -> ""
                        ShareBmState.Progress.Preparing -> getString(AppStrings.working, getString(AppStrings.preparing))
                        is ShareBmState.Progress.Percent -> getString(AppStrings.working, " " + progress.value + " %")
                        ShareBmState.Progress.Finalizing -> getString(AppStrings.working, getString(AppStrings.finalizing))
                    }
                }

                is ShareBmState.VoiceFile -> {
                    setPositiveVisible(true)
                    setDialogTitle(AppStrings.share)
                    // Only the file name is shown, and sending happens when the view model answers
                    // VoiceClick with a ShareVoiceFile event.
                    binding.dShBmAudioTw.text = it.file.name
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                        isVisible = true
                        setText(AppStrings.send)
                        setOnClickListener { viewModel.onEvent(ShareBmAction.VoiceClick) }
                    }
                }

                is ShareBmState.ExportedFile -> {
                    setPositiveVisible(true)
                    setDialogTitle(AppStrings.audio)
                    binding.dShBmAudioTw.text = it.file.name
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                        isVisible = true
                        setText(AppStrings.send)
                        setOnClickListener {
                            // The file itself is shared only when the view model answers with a
                            // ShareExportedFile event.
                            viewModel.onEvent(ShareBmAction.ExportedFileClick)
                        }
                    }
                }
            }
        }
    }

    private fun setPositiveVisible(visible: Boolean) {
        // getButton needs the dialog to be created, so this works only after alertDialog has been
        // built and shown.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).isVisible = visible
    }

    private fun setDialogTitle(title: Int) {
        alertDialog.setTitle(title)
    }

    private fun setupCancelButton() {
        // The click goes to the view model instead of closing the dialog directly, and closing
        // happens when a Dismissed event arrives.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).apply {
            setText(AppStrings.cancel)
            setOnClickListener {
                viewModel.onEvent(ShareBmAction.CancelClick)
            }
        }
    }

    private fun setupNeutralButton() {
        alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).apply {
            isVisible = true
            setText(AppStrings.neutral)
            setOnClickListener {
                viewModel.onEvent(ShareBmAction.NeutralClick)
            }
        }
    }

    /**
     * The authority is the package name plus ".provider" and must match a FileProvider declared by
     * the app. getUriForFile throws if the file lies outside that provider's configured paths.
     */
    private fun sendFileIntent(file: File, titleRes: Int) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            // Without this flag the receiving app could not open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val uri = FileProvider
                .getUriForFile(
                    requireContext(),
                    "${requireContext().applicationContext.packageName}.provider",
                    file
                )
            putExtra(Intent.EXTRA_STREAM, uri)
            // Voice memos and exported intervals are both sent as Ogg audio.
            type = "audio/ogg"
        }
        ContextCompat.startActivity(requireContext(), Intent.createChooser(intent, getString(titleRes)), null)
    }

    /**
     * This differs from shareExportedFile only in the chooser title.
     */
    private fun shareVoiceFile(file: File) = sendFileIntent(file, AppStrings.share)

    private fun shareText(text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // Unlike the file choosers, this chooser title is a fixed literal and is not taken from
        // AppStrings.
        ContextCompat.startActivity(requireContext(), Intent.createChooser(intent, "Share"), null)
    }

    private fun shareExportedFile(file: File) = sendFileIntent(file, AppStrings.audio)

    /**
     * The cancel and neutral buttons are set up once, and bindState then keeps rewriting the
     * positive button for each state before events start being handled.
     */
    override fun setupViews() {
        setupCancelButton()
        setupNeutralButton()
        bindState()
        observeEvents()
    }

}
