/*
 * Base for fragments whose layout comes from a view binding, which is created in onCreateView and
 * dropped in onDestroyView. Flow and view-model collection is tied to the view lifecycle and runs
 * only while the view is resumed. A back-press callback is registered on attach and a back-stack
 * listener keeps it enabled only while this fragment is last in its parent manager. Subclasses
 * override isBackPressEnabled to consume back presses.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import itemlist.ItemListViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

abstract class BindingFragment2<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: VB? = null

    /**
     * checkNotNull throws IllegalStateException if read before the view exists or after it is
     * destroyed.
     */
    protected val viewBinding: VB
        get() = checkNotNull(_binding)

    /** The name the subclasses read the binding by. */
    protected val binding: VB
        get() = viewBinding

    /**
     * Collection is cancelled with the view's lifecycle scope and paused below RESUMED; the
     * returned Job lets a caller cancel it sooner.
     */
    protected fun <T> Flow<T>.collectFlowInView(
        collector: FlowCollector<T>,
    ): Job = viewLifecycleOwner.lifecycleScope.launch {
        this@collectFlowInView
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .collect(collector)
    }

    protected fun <T> ItemListViewModel<T>.collectWhenResumed(
        eventRequestHandler: suspend (T) -> Unit,
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // repeatOnLifecycle restarts this collection on each resume. A message is removed
                // only after the handler returns, so cancellation mid-handler leaves it in the
                // view model.
                this@collectWhenResumed.asFlow().collect { message ->
                    eventRequestHandler(message)
                    this@collectWhenResumed.remove(message)
                }
            }
        }
    }

    /** The two-argument forms the screens call. */
    @JvmName("collectEventsWhenResumed")
    protected fun <T> collectWhenResumed(viewModel: ItemListViewModel<T>, handler: suspend (T) -> Unit) =
        viewModel.collectWhenResumed(handler)

    /**
     * Both JvmName annotations are needed because the extension forms compile to the same JVM
     * signatures, receiver first.
     */
    @JvmName("collectFlowWhileResumed")
    protected fun <T> collectFlowInView(flow: Flow<T>, collector: FlowCollector<T>): Job =
        flow.collectFlowInView(collector)

    /** Stops intercepting back and passes this back press on to the activity. */
    protected fun disableBackCallback() {
        // Disabling first keeps the dispatch from looping back into this callback.
        backPressedCallback.isEnabled = false
        dispatchBackPress()
    }

    /**
     * Intercepts back button press.
     * If it returns false the back press is passed on to the activity's dispatcher.
     *
     * @return false by default
     */
    protected open fun isBackPressEnabled(): Boolean = false

    protected fun dispatchBackPress() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * If isBackPressEnabled returns true, the press is consumed here. Otherwise the callback turns
     * itself off, re-dispatches so the activity handles it, then re-enables only if still topmost.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!isBackPressEnabled()) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                updateBackCallback()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing the fragment as lifecycle owner ties the callback's registration to the
        // fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onDetach() {
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDetach()
    }

    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        updateBackCallback()
    }

    // The callback is only active while this fragment is the topmost one.
    private fun updateBackCallback() {
        val callback = backPressedCallback
        // parentFragmentManager throws IllegalStateException when the fragment has no manager; the
        // callback is then disabled.
        callback.isEnabled = try {
            val currentFragment = parentFragmentManager.fragments.last()
            currentFragment == this
        } catch (e: IllegalStateException) {
            false
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // false leaves attaching the root to the fragment manager.
        _binding = bindingInflater(inflater, container, false)
        return viewBinding.root
    }
}
