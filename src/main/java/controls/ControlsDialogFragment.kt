/*
 * Shows media controls in a fullscreen dialog. Its buttons call the view model, and its tracking
 * and playback widgets follow two view-model flows. onCreateDialog locks the activity orientation,
 * inflates the binding, wires the clicks, starts collecting state and then calls
 * viewModel.start(). onStart hides the system bars each time the dialog is shown. onDismiss undoes
 * this: on API 30 and above it shows the activity's bars again, then it stops the view model and
 * puts back the orientation saved before the lock.
 */
package controls

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import databinding.ControlsBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import connector.MediaServiceConnector
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.ControlsColors
import resources.ControlsTheme

class ControlsDialogFragment : DialogFragment() {

    private val viewModel: ControlsViewModel by viewModel()

    /**
     * Holds the activity's requested orientation from before the lock. It stays UNSPECIFIED if
     * there is no activity when lockOrientation runs.
     */
    private var savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    // Functions
    private fun <T> launchCollect(
        flow: Flow<T>,
        block: suspend (T) -> Unit
    ): Job =
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least STARTED and starts
            // again when it returns, so the binding is not updated while the fragment is stopped.
            // The returned Job is not kept, so collection ends only with lifecycleScope.
            flow.flowWithLifecycle(lifecycle).collect {
                block(it)
            }
        }

    private fun lockOrientation() {
        // The current value must be read before the next line sets LOCKED, or LOCKED would be
        // saved and later restored.
        activity?.let { savedOrientation = it.requestedOrientation }
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
    }

    private fun restoreOrientation() {
        activity?.requestedOrientation = savedOrientation
    }

    private fun bindClickListeners(dialog: Dialog, binding: ControlsBinding) = with(binding) {
        closeButton.setOnClickListener { dismissOnClick(dialog, it) }
        primaryButton.setOnClickListener { onPrimaryClick(it) }
        trackingControl.setOnClickListener { onSecondaryClick(it) }
        playbackControl.setOnClickListener { onTertiaryClick(it) }
    }

    private fun dismissOnClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun onPrimaryClick(view: View) {
        viewModel.primaryAction()
    }

    private fun onSecondaryClick(view: View) {
        viewModel.secondaryAction()
    }

    private fun onTertiaryClick(view: View) {
        viewModel.tertiaryAction()
    }

    private fun hideSystemBars() {
        // System bar colors
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(requireContext(), ControlsColors.barColor)
            navigationBarColor = ContextCompat.getColor(requireContext(), ControlsColors.barColor)
        }
        // Immersive mode to fullscreen, hide navigation bars and status bar
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            dialog?.window?.apply {
                decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            // Hide navigation bars and status bar
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            // Sticky immersive
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                // Let the window draw the system bar backgrounds
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        } else {
            // API 30 and above
            dialog?.window?.apply {
                // Lets the dialog content draw behind the bars. The swipe behaviour shows hidden
                // bars only for a moment.
                setDecorFitsSystemWindows(false)
                insetsController?.apply {
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    hide(WindowInsets.Type.systemBars())
                }
            }
            // The activity window is hidden as well, because onDismiss shows the bars again only
            // on the activity window and only on API 30 and above.
            requireActivity().window?.apply {
                setDecorFitsSystemWindows(false)
                insetsController?.apply {
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    hide(WindowInsets.Type.systemBars())
                }
            }
        }
    }

    // Observers
    private fun observeState(binding: ControlsBinding) {
        // Only TRACKING turns the interval on, and any other status turns it off. The playback
        // check below works the same way with PLAY.
        launchCollect(viewModel.trackingStates()) { state ->
            binding.trackingControl.setTrackingInterval(
                state == MediaServiceConnector.RecordingStatus.TRACKING
            )
        }
        launchCollect(viewModel.playingStates()) {
            binding.playbackControl.setPlaying(
                it == MediaServiceConnector.PlaybackStatus.PLAY
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the bars are hidden again when the dialog comes back to the
        // foreground.
        hideSystemBars()
    }

    override fun getTheme(): Int = ControlsTheme.dialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        lockOrientation()
        savedInstanceState?.let { savedOrientation = it.getInt(KEY_SAVED_ORIENTATION, savedOrientation) }
        val dialog = super.onCreateDialog(savedInstanceState)
        val binding = ControlsBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        bindClickListeners(dialog, binding)
        observeState(binding)
        // Called only after both collectors are launched. It is paired with viewModel.stop() in
        // onDismiss.
        viewModel.start()
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the orientation from before the lock so that it survives recreation for
        // onCreateDialog to read back.
        outState.putInt(KEY_SAVED_ORIENTATION, savedOrientation)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // exit fullscreen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The activity's bars are shown again before super.onDismiss. The dialog window needs
            // no reset because it is going away.
            requireActivity().window?.apply {
                setDecorFitsSystemWindows(true)
                insetsController?.apply {
                    show(WindowInsets.Type.systemBars())
                }
            }
        }
        super.onDismiss(dialog)
        viewModel.stop()
        restoreOrientation()
    }

    private companion object {
        const val KEY_SAVED_ORIENTATION = "saved_orientation"
    }
}
