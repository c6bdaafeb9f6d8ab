package ui.editbm

import java.io.File

/** One-off requests of the voice memo subsection's view model to its fragment. */
sealed interface EditBmEffect {
    /** Ask before the voice memo is deleted. */
    data object ShowConfirmDialog : EditBmEffect

    /** Play the voice memo in the mini player. */
    data class FileReady(val file: File) : EditBmEffect

    /** Close the subsection. */
    data object Close : EditBmEffect
}
