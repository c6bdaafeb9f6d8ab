/*
 * Exposes the stored category names as a state flow and writes edits back through AltTextPrefs.
 * Reading maps the store's six lines in order onto Names. submit maps Input's six fields back onto
 * the same order, first to line1 through sixth to line6, and saves all six at once.
 */
package categorymodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import text.AltTextPrefs

/**
 * The bookmark category picker (app/categories/CategoryPickerDialog): shows the six category
 * names and saves the names the user edits.
 */
class CategoryPickerViewModel(private val categoryNames: AltTextPrefs) : ViewModel() {
    data class Names(
        val first: String,
        val second: String,
        val third: String,
        val fourth: String,
        val fifth: String,
        val sixth: String,
    )

    data class State(val names: Names)

    data class Input(
        val first: String,
        val second: String,
        val third: String,
        val fourth: String,
        val fifth: String,
        val sixth: String,
    )

    /**
     * Eagerly starts collecting when the view model is created and keeps the latest names in
     * viewModelScope. null is the value only before the first read arrives.
     */
    private val state: StateFlow<State?> = categoryNames.observe()
        .map { value ->
            with(value.lines) { State(Names(line1, line2, line3, line4, line5, line6)) }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Emits once the names are read. */
    fun getState(): Flow<State> = state.filterNotNull()

    fun submit(input: Input) {
        categoryNames.save(
            AltTextPrefs.AltTextLines(input.first, input.second, input.third, input.fourth, input.fifth, input.sixth),
        )
    }
}
