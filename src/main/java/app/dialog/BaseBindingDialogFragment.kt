/*
 * Base for dialog fragments that inflate a view binding in onCreateView and drop it in
 * onDestroyView, so binding is valid only between those two calls. onCreateDialog sends the
 * dialog's back presses to the overridable onBackPressed, which dismisses by default. From SDK 35
 * it also pads the decor view by the system bar insets. The collecting helpers launch in the view
 * lifecycle scope and run only while that lifecycle is at least RESUMED. handleEvents passes each
 * event of an ItemListViewModel to a suspend handler and then removes it from the model.
 */
package app.dialog

import itemlist.ItemListViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding

import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback

abstract class BaseBindingDialogFragment<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : DialogFragment() {

    private var _binding: VB? = null
    /**
     * Throws NullPointerException outside the onCreateView to onDestroyView window; use
     * bindingOrNull where the view may already be gone.
     */
    protected val binding get() = _binding!!
    protected val bindingOrNull get() = _binding

    /**
     * Enabled from the start, so it takes every back press the dialog's dispatcher delivers while
     * this fragment is at least STARTED.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            onBackPressed()
        }

    }

    open fun onBackPressed() {
        dismiss()
    }

    protected fun dismissSheet() {
        // Goes through the activity's dispatcher, not the dialog's, so callbacks registered on the
        // activity handle this press.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /** Hands the back press on, past this dialog, to the activity's dispatcher. */
    protected fun superOnBackPressed() = dismissSheet()

    protected fun callSuperOnBackPressed() = dismissSheet()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment machinery attaches the returned root itself.
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not keep the destroyed view hierarchy
        // reachable.
        _binding = null
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this, backPressCallback)
        // Apps targeting API 35 are drawn edge to edge, so without this padding the content would
        // sit under the system bars.
        if (Build.VERSION.SDK_INT >= 35) {
            dialog.window?.decorView?.let(::applyEdgeToEdgeInsets)
        }
        return dialog
    }

    private fun applyEdgeToEdgeInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> applyInsets(v, insets) }
    }

    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Example: a 63 px status bar and a 126 px navigation bar give top padding 63 and bottom
        // padding 126, replacing any earlier padding; the insets are returned unconsumed so
        // children still receive them.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }

    protected fun <T> Flow<T>.collectInViewLifecycle(collector: FlowCollector<T>) =
        viewLifecycleOwner
            .lifecycleScope
            .launch {
                // flowWithLifecycle cancels collection when the view drops below RESUMED and
                // starts it again on the next resume, so a cold flow runs from its beginning each
                // time.
                this@collectInViewLifecycle
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                    .collect(collector)
            }

    /** The forms the subclasses call. */
    protected fun <T> collectFlow(flow: Flow<T>, collector: FlowCollector<T>) = flow.collectInViewLifecycle(collector)

    /**
     * The JvmName avoids a JVM signature clash with the extension of the same name, which also
     * compiles to a method taking the flow and the collector.
     */
    @JvmName("collectFlowInViewLifecycle")
    protected fun <T> collectInViewLifecycle(flow: Flow<T>, collector: FlowCollector<T>) = flow.collectInViewLifecycle(collector)

    @JvmName("handleEventsOf")
    protected fun <T> handleEvents(viewModel: ItemListViewModel<T>, handler: suspend (T) -> Unit) = viewModel.handleEvents(handler)

    protected fun <T> collectEffects(viewModel: ItemListViewModel<T>, handler: suspend (T) -> Unit) =
        viewModel.handleEvents(handler)

    // Each event is removed from the source once the handler has processed it.
    protected fun <T> ItemListViewModel<T>.handleEvents(eventRequestHandler: suspend (T) -> Unit) {
        viewLifecycleOwner
            .lifecycleScope
            .launch {
                // The block restarts on each resume, so events still held by the model are
                // delivered again after a pause.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    this@handleEvents
                        .asFlow()
                        .collect(
                            object : FlowCollector<T> {
                                override suspend fun emit(value: T) {
                                    eventRequestHandler(value)
                                    // Removal happens only after the handler returns; if the
                                    // handler is cancelled partway, the event stays in the model
                                    // and is handled again on the next resume.
                                    this@handleEvents.remove(value)
                                }
                            }
                        )
                }
            }
    }

}
