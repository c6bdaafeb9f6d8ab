package app.dralerix

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.R
import app.bindings.player.DialogBulkCommandsBinding
import app.dralerix.ExportAction.CancelAction
import app.dralerix.ExportAction.ConfirmAction
import app.dralerix.ExportAction.ExportAllAction
import app.dralerix.ExportAction.PickerAction
import app.dralerix.ExportAction.ProgressAction
import app.bundle.getRequiredString
import app.dialog.BindingFragment
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BulkCommandsDialog : BindingFragment<DialogBulkCommandsBinding>(
  DialogBulkCommandsBinding::inflate,
) {

  private enum class DialogState {
    MAIN_OPTIONS,
    GENERAL_CONFIRM,
    CHOOSE_CATEGORY,
    CONFIRM_DELETE_BY_CATEGORY,
  }

  private val viewModel: BulkCommandsViewModel by viewModel<BulkCommandsViewModel> {
    parametersOf(
      DraleRixViewModel.InitData(
        abId = arguments.getRequiredString(ARG_AB_ID),
      ),
    )
  }

  // Buttons are registered without listeners here; their text, visibility and
  // click handling are replaced per state in setButton / setNeutralButton.
  private val dialog: AlertDialog by lazy {
    MaterialAlertDialogBuilder(requireContext())
      .setTitle(R.string.bulk_commands_title)
      .setView(binding.root)
      .setPositiveButton(R.string.yes, null)
      .setNeutralButton(R.string.no, null)
      .setNegativeButton(R.string.cancel, null)
      .create()
  }

  override val alertDialog: AlertDialog get() = dialog

  companion object {
    private const val ARG_AB_ID = "abId"

    /** The creator the Bookmarks tab uses. */
    val FACTORY = Factory

    object Factory {
      fun create(abId: String?): BulkCommandsDialog =
        BulkCommandsDialog().apply { arguments = bundleOf(ARG_AB_ID to abId) }
    }

    /**
     * This is the way to create the dialog with the abId argument, which viewModel reads through
     * getRequiredString.
     */
    fun newInstance(
      abId: String,
    ): BulkCommandsDialog {
      return BulkCommandsDialog().apply {
        arguments = bundleOf(
          ARG_AB_ID to abId,
        )
      }
    }
  }

  override fun onViewReady() {
    // Clicks are bound before any state is collected, so every view reacts as soon as it becomes
    // visible.
    bindClicks()
    observeState()
    collectEvents()
  }

  private fun collectEvents() {
    collectEventsLA(viewModel) { event ->
      when (event) {
        BulkCommandsEvent.DismissAction -> {
          // Dismissing with state loss allowed lets the event close the dialog even after the
          // fragment's state has been saved.
          dismissAllowingStateLoss()
        }
      }
    }
  }

  private fun observeState() {
    collectLA(
      flow = viewModel.state,
    ) { state ->
      when (state) {
        // Nothing is changed here, so the layout keeps its inflated visibility until a real state
        // arrives.
        BulkCommandsState.InitAction -> {}
        is ExportDialogAction.MainOptionsState -> {
          // In the main options, the positive and negative buttons are hidden and only the neutral
          // button closes the dialog. The bulk export and extract entries appear only when the
          // state enables them.
          setDialogState(DialogState.MAIN_OPTIONS)
          binding.exportAllBookmarks.isVisible = state.isBulkExportEnabled
          binding.extractAllIntervals.isVisible = state.isExtractAllIntervalsEnabled

          setPositiveButton()
          setNegativeButton()
          setNeutralButton()
        }
        BulkCommandsState.ConfirmDeleteAllAction -> {
          setDialogState(DialogState.GENERAL_CONFIRM)
          binding.titleText.setText(R.string.confirm_delete_all)

          setPositiveButton {
            viewModel.onEvent(PickerAction.PickerConfirm)
          }
          setNegativeButton {
            viewModel.onEvent(PickerAction.PickerBack)
          }
          setNeutralButton()
        }
        BulkCommandsState.ConfirmExtractAllIntervalsAction -> {
          setDialogState(DialogState.GENERAL_CONFIRM)
          binding.titleText.setText(R.string.confirm_extract_all_intervals)

          setPositiveButton {
            viewModel.onEvent(ProgressAction.ProgressConfirmAction)
          }
          setNegativeButton {
            viewModel.onEvent(ProgressAction.ProgressBackAction)
          }
          setNeutralButton()
        }
        is ExportDialogAction.ExtractingAllIntervalsState -> {
          setDialogState(DialogState.GENERAL_CONFIRM)
          // The format arguments are passed in this order: bookmarks left, bookmarks in total,
          // then the current percentage. Both strings must accept them in that order.
          binding.titleText.text = getString(
            when (state.exportForAnotherAbId) {
              true -> R.string.export_progress_bookmarks
              else -> R.string.export_progress_intervals
            },
            state.nBookmarksLeftToExport,
            state.nBookmarksToExport,
            state.currentBookmarkPercentage,
          )

          setPositiveButton()
          // While extracting, the only control left is the negative button relabelled "no", which
          // asks the view model to go back. The neutral button is hidden so it cannot dismiss the
          // dialog mid-run.
          setNegativeButton(
            text = R.string.no,
          ) {
            viewModel.onEvent(ProgressAction.ProgressBackAction)
          }
          setNeutralButton(
            visible = false,
          )
        }
        BulkCommandsState.ExtractAllIntervalsSuccessAction -> {
          setDialogState(DialogState.GENERAL_CONFIRM)
          binding.titleText.setText(R.string.extract_all_intervals_success)

          // On success only OK remains. Closing is routed through the view model instead of
          // letting the dialog dismiss itself.
          setPositiveButton(
            text = R.string.ok,
          ) {
            viewModel.onEvent(ProgressAction.CloseOnSuccessAction)
          }
          setNegativeButton()
          setNeutralButton(
            visible = false,
          )
        }
        BulkCommandsState.ConfirmMarkAllAsNewAction -> {
          setDialogState(DialogState.GENERAL_CONFIRM)
          binding.titleText.setText(R.string.confirm_mark_all_new)

          setPositiveButton {
            viewModel.onEvent(CancelAction.ConfirmCancelAction)
          }
          setNegativeButton {
            viewModel.onEvent(CancelAction.CancelPickerAction)
          }
          setNeutralButton()
        }
        BulkCommandsState.ChooseCategoryAction -> {
          setDialogState(DialogState.CHOOSE_CATEGORY)

          setPositiveButton()
          setNegativeButton {
            viewModel.onEvent(ConfirmAction.BackOnPickerAction)
          }
          setNeutralButton()
        }
        is ExportDialogAction.ConfirmDeleteByCategoryAction -> {
          setDialogState(DialogState.CONFIRM_DELETE_BY_CATEGORY)

          val drawable = binding.coverImage.drawable
          DrawableCompat.setTint(
            drawable,
            ContextCompat.getColor(
              requireContext(),
              when (state.category) {
                0 -> R.color.category_0
                1 -> R.color.category_1
                2 -> R.color.category_2
                3 -> R.color.category_3
                4 -> R.color.category_4
                5 -> R.color.category_5
                else -> throw IllegalStateException("Invalid category ${state.category}")
              },
            ),
          )

          setPositiveButton {
            viewModel.onEvent(ConfirmAction.ConfirmWithCategoryAction(state.category))
          }
          setNegativeButton {
            viewModel.onEvent(ConfirmAction.BackOnConfirmationAction)
          }
          setNeutralButton()
        }
      }
    }
  }

  /**
   * Exactly one content box is visible at a time. All general confirmations and the progress view
   * share confirmOtherBox and differ only in titleText.
   */
  private fun setDialogState(
    state: DialogState,
  ) {
    binding.bulkCommandBox.isVisible = state == DialogState.MAIN_OPTIONS
    binding.chooseCategoryBox.isVisible = state == DialogState.CHOOSE_CATEGORY
    binding.confirmDeleteByCategoryBox.isVisible = state == DialogState.CONFIRM_DELETE_BY_CATEGORY
    binding.confirmOtherBox.isVisible = state == DialogState.GENERAL_CONFIRM
  }

  private fun setNegativeButton(
    text: Int? = R.string.cancel,
    listener: ((View) -> Unit)? = null,
  ) = setButton(
    which = DialogInterface.BUTTON_NEGATIVE,
    text = text,
    listener = listener,
  )

  private fun setPositiveButton(
    text: Int? = R.string.yes,
    listener: ((View) -> Unit)? = null,
  ) = setButton(
    which = DialogInterface.BUTTON_POSITIVE,
    text = text,
    listener = listener,
  )

  private fun setButton(
    which: Int,
    text: Int?,
    listener: ((View) -> Unit)?,
  ) {
    // A null listener or null text hides the button. Called with no arguments, setPositiveButton
    // and setNegativeButton therefore hide their button rather than show a default.
    if (listener == null || text == null) {
      dialog.getButton(which).isVisible = false
    } else {
      dialog.getButton(which).setText(text)
      dialog.getButton(which).isVisible = true
      // Replacing the button's own click listener skips AlertDialog's dismiss-on-click, so the
      // dialog stays open while the state moves between steps.
      dialog
        .getButton(which)
        .setOnClickListener {
          listener(it)
        }
    }
  }

  /**
   * The neutral button never gets a listener of its own. A click goes through AlertDialog's
   * default handling, which dismisses the dialog.
   */
  private fun setNeutralButton(
    visible: Boolean = true,
  ) {
    dialog
      .getButton(DialogInterface.BUTTON_NEUTRAL)
      .isVisible = visible
  }

  private fun bindClicks() {
    binding.playButton.setOnClickListener {
      viewModel.onEvent(
        CancelAction.RequestCancelAction,
      )
    }

    binding.nextButton.setOnClickListener {
      viewModel.onEvent(
        PickerAction.PickerRequest,
      )
    }

    binding.previousButton.setOnClickListener {
      viewModel.onEvent(
        ConfirmAction.RequestConfirmAction,
      )
    }

    binding.exportAllBookmarks.setOnClickListener {
      viewModel.onEvent(
        ExportAllAction,
      )
    }

    binding.extractAllIntervals.setOnClickListener {
      viewModel.onEvent(
        ProgressAction.ProgressRequestAction,
      )
    }

    // Each button sends a fixed category from 0 to 5. This range must stay in step with the color
    // mapping in observeState.
    binding.shuffleButton.setOnClickListener {
      viewModel.onEvent(
        ConfirmAction.CategoryPickedAction(
          category = 0,
        ),
      )
    }
    binding.repeatButton.setOnClickListener {
      viewModel.onEvent(
        ConfirmAction.CategoryPickedAction(
          category = 1,
        ),
      )
    }
    binding.bookmarkButton.setOnClickListener {
      viewModel.onEvent(
        ConfirmAction.CategoryPickedAction(
          category = 2,
        ),
      )
    }
    binding.speedButton.setOnClickListener {
      viewModel.onEvent(
        ConfirmAction.CategoryPickedAction(
          category = 3,
        ),
      )
    }
    binding.sleepButton.setOnClickListener {
      viewModel.onEvent(
        ConfirmAction.CategoryPickedAction(
          category = 4,
        ),
      )
    }
    binding.moreButton.setOnClickListener {
      viewModel.onEvent(
        ConfirmAction.CategoryPickedAction(
          category = 5,
        ),
      )
    }
  }

}
