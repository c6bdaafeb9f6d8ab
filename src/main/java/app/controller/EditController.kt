package app.controller

import abedit.AbEditCallbacks

/**
 * The audiobook editor's (app/bookmarks/EditAbFragment) dialog analytics, under the names the
 * fragment calls: they go to its tracker (analytics/AbEditEvents).
 */
class EditController(private val callbacks: AbEditCallbacks) {
    /** fromBox: the category box was tapped rather than its button. */
    fun onCategorySelectorOpened(fromBox: Boolean) = callbacks.openCategoryPicker(fromBox)

    /** The delete dialog. */
    fun onDiscardDialogShown() = callbacks.delete()

    fun onDiscardConfirmed() = callbacks.deleteConfirmed()

    /** The reset-progress dialog. */
    fun onDeleteDialogShown() = callbacks.resetProgress()

    fun onDeleteConfirmed() = callbacks.resetProgressConfirmed()
}
