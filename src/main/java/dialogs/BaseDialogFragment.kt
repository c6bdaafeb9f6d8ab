package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import itemlist.ItemListViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * A dialog fragment that shows one AlertDialog (built by the subclass around its views) and sets
 * its views up once the dialog is shown, when its buttons exist. The subclasses name the hooks
 * variously; each of them is called.
 */
abstract class BaseDialogFragment : DialogFragment() {

    private var viewsReady = false

    /** The dialog the fragment shows. */
    open val alertDialog: AlertDialog
        get() = dialog as AlertDialog

    open fun onCreateDialog(): Dialog = alertDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = onCreateDialog()

    open fun setupViews() {}

    open fun initViews() {}

    open fun onViewReady() {}

    open fun bindViews() {}

    open fun onDialogReady() {}

    override fun onStart() {
        super.onStart()
        if (!viewsReady) {
            viewsReady = true
            setupViews()
            initViews()
            onViewReady()
            bindViews()
            onDialogReady()
        }
    }

    /** Collects while the fragment is started. */
    fun <T> collectFlow(flow: Flow<T>, collector: FlowCollector<T>): Job =
        lifecycleScope.launch {
            flow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect(collector)
        }

    fun <T> collectLA(flow: Flow<T>, collector: FlowCollector<T>): Job = collectFlow(flow, collector)

    /** Hands each pending item of the view model to the handler, then removes it. */
    fun <T> collectEvents(viewModel: ItemListViewModel<T>, handler: suspend (T) -> Unit): Job =
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.asFlow().collect { item ->
                    handler(item)
                    viewModel.remove(item as Any)
                }
            }
        }

    fun <T> collectEffects(viewModel: ItemListViewModel<T>, handler: suspend (T) -> Unit): Job =
        collectEvents(viewModel, handler)

    fun <T> collectEventsLA(viewModel: ItemListViewModel<T>, handler: suspend (T) -> Unit): Job =
        collectEvents(viewModel, handler)
}
