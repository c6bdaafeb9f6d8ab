/*
 * Base for bottom sheet dialog fragments with the same binding, back-press and collection plumbing
 * as the plain dialog base, but without inset padding. The binding is typed only as ViewBinding,
 * so subclasses cast it to their generated type. It is set in onCreateView and nulled in
 * onDestroyView. Back presses on the sheet reach the overridable onBackPressed, and the collecting
 * helpers run only while the view lifecycle is RESUMED.
 */
package app.dialog

import itemlist.ItemListViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback

abstract class BaseBottomSheetFragment(private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding) : BottomSheetDialogFragment() {

    /**
     * Registered in onCreateDialog against this fragment, so it is active only while the fragment
     * is at least STARTED.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    private var _binding: ViewBinding? = null

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView.
     */
    protected val binding get() = _binding!!

    open fun onBackPressed() {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this, backPressCallback)
        return dialog
    }

    protected fun <T> Flow<T>.collectInViewLifecycle(collector: FlowCollector<T>) =
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and starts again, from the beginning for a cold flow,
            // on the next resume.
            this@collectInViewLifecycle.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).collect(collector)
        }

    // Each event is removed from the source once the handler has processed it.
    protected fun <T> ItemListViewModel<T>.handleEvents(eventRequestHandler: suspend (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                this@handleEvents.asFlow().collect(object : FlowCollector<T> {
                    override suspend fun emit(value: T) {
                        eventRequestHandler(value)
                        // Removal follows the handler, so an event cut short by cancellation is
                        // delivered again after the next resume.
                        this@handleEvents.remove(value)
                    }
                })
            }
        }
    }

}
