/*
 * Queues pending items in a state flow and exposes the head of the queue as a flow. A collector
 * keeps seeing the oldest item until it calls remove, and then the next item is emitted. Both
 * adding and removing use a compare-and-set retry loop, so concurrent writers do not overwrite
 * each other. An empty queue emits nothing.
 */
package itemlist

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.merge

/**
 * Keeps pending items queued until they are removed; [asFlow] emits the oldest pending one.
 */
open class ItemListViewModel<T> : ViewModel() {
    private val state = MutableStateFlow<List<Any>>(emptyList())
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    /**
     * The cast is unchecked because items are stored as Any, so only values of type T should be
     * queued.
     */
    @Suppress("UNCHECKED_CAST")
    fun asFlow(): Flow<T> = merge(ItemFlowMapper(state), events) as Flow<T>

    /**
     * T erases to Any, so both remove overloads would share a JVM signature; the T overload is
     * renamed for the JVM.
     */
    fun remove(item: Any) = removeItem(item)

    /** The form the collecting helpers call with the emitted item. */
    @JvmName("removeEmitted")
    fun remove(item: T) = removeItem(item as Any)

    protected fun addItem(item: Any) {
        // An item already equal to one in the queue is not added again.
        if (item !in state.value) while (true) {
            val currItems = state.value
            val newItems = currItems + item
            if (state.compareAndSet(currItems, newItems)) break
        }
    }

    private fun removeItem(item: Any) {
        while (true) {
            val currItems = state.value
            // List minus drops only the first equal element, and removing an absent item still
            // succeeds.
            val newItems = currItems - item
            if (state.compareAndSet(currItems, newItems)) break
        }
    }

    /** The names some subclasses queue an item by. */
    protected fun sendEffect(item: Any) = addItem(item)

    protected fun onItem(item: Any) = addItem(item)

    protected fun addUniqueItem(item: Any) {
        if (item !in state.value) while (true) {
            val currItems = state.value
            val newItems = currItems + item
            if (state.compareAndSet(currItems, newItems)) break
        }
    }

    /**
     * Each distinct list from the state yields its first element, so a change behind the head
     * emits the same head again.
     */
    private class ItemFlowMapper(private val source: Flow<List<Any>>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            source.collect(FirstItemCollector(collector))
        }

        private class FirstItemCollector(
            private val collector: FlowCollector<Any>,
        ) : FlowCollector<List<Any>> {
            override suspend fun emit(value: List<Any>) {
                value.firstOrNull()?.let { item ->
                    collector.emit(item)
                }
            }
        }
    }
}
