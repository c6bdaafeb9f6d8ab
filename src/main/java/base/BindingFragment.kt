package base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.dialog.BindingFragment2
import itemlist.ItemListViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * BindingFragment2 with the collecting helpers under the names PlayerFragment calls: a flow is
 * collected while the view is resumed, a view model's queued events one by one.
 */
abstract class BindingFragment<VB : ViewBinding>(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BindingFragment2<VB>(bindingInflater) {

    protected fun <T> collectFlow(flow: Flow<T>, collector: suspend (T) -> Unit): Job =
        flow.collectFlowInView { collector(it) }

    protected fun <T> collectEvents(viewModel: ItemListViewModel<T>, handler: suspend (T) -> Unit) =
        viewModel.collectWhenResumed(handler)
}
