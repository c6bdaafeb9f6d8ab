/*
 * Screen that turns a list of document folders into an audiobook import and lets the user adjust
 * it before saving. The caller puts the folder list in the shared pendingLists map and passes its
 * key in the intent. onCreate starts the view model's load with that list, and the loadResult
 * observer fills the form once a candidate arrives. The add action goes through addAb, which may
 * stop at a slot purchase dialog. Otherwise saveAudiobook copies the edited fields into the
 * candidate and finishes.
 */
package eu.eltator.ab.player.app.ui.filepicker

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import eu.eltator.ab.player.R
import eu.eltator.ab.player.app.billing.slots.SlotOption
import eu.eltator.ab.player.app.common.formatDuration
import eu.eltator.ab.player.app.common.prefs.AppPreferences
import eu.eltator.ab.player.app.ui.buttons.CategoryButton
import eu.eltator.ab.player.app.widgets.popup.checkCategory
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import shared.audiobook.player.core.data.common.DocumentFolder
import shared.audiobook.player.core.data.common.Tracker
import shared.audiobook.player.core.data.importing.AudiobookImport.Candidate
import shared.audiobook.player.core.data.importing.AudiobookImport.ChapterType
import java.util.HashMap

class AddAudiobookActivity : AppCompatActivity(R.layout.activity_edit_ab) {

    companion object {
        /**
         * Folder lists waiting to be picked up, keyed by the string passed as
         * "audio_uri_list_key". The entry is removed in onDestroy of the activity that read it, so
         * the caller must put it here before starting the activity.
         */
        val pendingLists = HashMap<String, List<DocumentFolder>>()
    }

    private val viewModel: AddAudiobookViewModel by viewModel()
    /**
     * Set only by the loadResult observer. addAb and saveAudiobook run from the add menu item,
     * which the observer makes visible only after this is assigned.
     */
    private lateinit var candidate: Candidate
    private var isExternal: Boolean = false
    /**
     * Index into the category label list built in refreshCategoryLabel.
     */
    private var selectedCategory: Int = 0
    private var chapterType: ChapterType = ChapterType.NONE
    /**
     * Kept so onDestroy can remove this activity's entry from pendingLists.
     */
    private var audioUriListKey: String? = null

    /**
     * Both the toolbar's back arrow and a finished save come through here, closing the screen with
     * no transition animation.
     */
    override fun onBackPressed() {
        overridePendingTransition(0,0)
        finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        audioUriListKey = intent.getStringExtra("audio_uri_list_key")
        // Null when the intent has no key or the map has no entry for it; then no load is started
        // here.
        val audioUriList = audioUriListKey?.let { pendingLists[it] }
        // An empty string is passed when the caller gives no relative path.
        val audioRelativePath = intent.getStringExtra("audio_relative_path") ?: ""

        if (audioUriList != null) {
            lifecycleScope.launch {
                viewModel.load(this@AddAudiobookActivity, audioUriList, audioRelativePath, intent.getStringExtra("abId"))

            }
            // Clearing the extras means a recreated activity reads no key and does not start a
            // second load. It relies on the already observed result instead.
            intent.replaceExtras(Bundle())
        }

        // A null result is ignored. A result without a candidate means the folders could not be
        // imported.
        viewModel.loadResult().observe(this, Observer { info ->
            info ?: return@Observer
            if (info.candidate != null) {
                candidate = info.candidate
                bindCandidate()
                findViewById<ScrollView>(R.id.add_ab_info_block).visibility = View.VISIBLE
                findViewById<TextView>(R.id.loading_note).visibility = View.GONE

                // The add action stays hidden until a candidate exists, so addAb never reads an
                // uninitialised candidate.
                findViewById<MaterialToolbar>(R.id.new_ab_toolbar).menu.findItem(R.id.action_add_ab_add).isVisible = true


            } else {
                showNotSupportedNote()
                Tracker.event("AAAc", 90)
            }
        })

        Tracker.event("AAAc", 11)
        // Paired with the unregister call in onDestroy, so the category label follows edits to the
        // category names made while this screen is open.
        AppPreferences.prefs().registerOnSharedPreferenceChangeListener(prefsListener)
        findViewById<MaterialToolbar>(R.id.new_ab_toolbar).apply {
            setNavigationOnClickListener { onBackPressed() }
        }
        findViewById<CategoryButton>(R.id.aab_category_button).apply {
            // The visible category button forwards its click to the select button, so both open
            // the same category chooser.
            setOnClickListener { this@AddAudiobookActivity.findViewById<Button>(R.id.aab_category_select).callOnClick() }
        }

        findViewById<Button>(R.id.aab_category_select).apply {
            setOnClickListener {
                // checkCategory is given setCategory as its callback, which updates the field and
                // the label.
                checkCategory(it, true, ::setCategory)
            }
        }

        findViewById<MaterialToolbar>(R.id.new_ab_toolbar).menu.findItem(R.id.action_add_ab_add).setOnMenuItemClickListener{
            addAb()
            true
        }

        findViewById<Button>(R.id.swap_author_title).setOnClickListener{
            // The author text is captured before the author field is overwritten with the title,
            // so the two values are exchanged.
            val t = findViewById<TextInputEditText>(R.id.edit_author).text
            findViewById<TextInputEditText>(R.id.edit_author).setText(findViewById<TextInputEditText>(R.id.edit_title).text)
            findViewById<TextInputEditText>(R.id.edit_title).setText(t)
        }

        findViewById<TextInputEditText>(R.id.edit_title).apply {
            // Typing or pasting a newline into the title moves focus to the author field instead
            // of adding a line. For example, pasting "A\nB" leaves "AB".
            filters = arrayOf(InputFilter { source, _, _, _, _, _ ->
                if (source != null && source.contains("\n")) {
                    this@AddAudiobookActivity.findViewById<TextInputEditText>(R.id.edit_title).clearFocus()
                    this@AddAudiobookActivity.findViewById<TextInputEditText>(R.id.edit_author).requestFocus()
                    source.toString().replace("\n","")
                } else {
                    // Text without a newline passes through unchanged.
                    source ?: ""
                }
            })
        }

        findViewById<TextInputEditText>(R.id.edit_author).apply {
            filters = arrayOf(InputFilter { source, _, _, _, _, _ ->
                if (source != null && source.contains("\n")) {
                    this@AddAudiobookActivity.findViewById<TextInputEditText>(R.id.edit_author).clearFocus()
                    // A newline in the author field, the last field, ends editing by dropping
                    // focus and hiding the soft keyboard.
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(this@AddAudiobookActivity.findViewById<EditText>(R.id.edit_author).windowToken, 0)
                    source.toString().replace("\n","")
                } else {
                    source ?: ""
                }
            })
        }
    }


    // an incomplete candidate is checked against the available slots
    // and the slot dialog is shown when none are left
    private fun addAb() {

        if (!getCandidateOrThrow().isComplete()) {
            // A slot count of zero or less skips the check and saves directly. For example, with 3
            // slots and 2 in use the book is saved, and with 3 in use the dialog opens.
            getViewModel().slotManager().slots().takeIf { it > 0 }?.let {
                lifecycleScope.launch {
                    // The usage count is fetched in a coroutine, so the decision to save or show
                    // the dialog is made after it returns.
                    val slotUsage = getViewModel().slotCount()
                    if (it > slotUsage) {
                        saveAudiobook()
                    } else {
                        showSlotsDialog()
                    }
                }
            } ?: saveAudiobook()
        } else {
            saveAudiobook()
        }
    }

    /**
     * Takes title, author and category from the form, and the chapter mode from the radio group's
     * checked id rather than the chapterType field. An id that matches neither option, including
     * no selection, gives NONE.
     */
    private fun saveAudiobook() {
        getCandidateOrThrow().copy(
            title = findViewById<TextInputEditText>(R.id.edit_title).text.toString(),
            category = selectedCategory,
            author = findViewById<TextInputEditText>(R.id.edit_author).text.toString(),

            chapterType = when (findViewById<RadioGroup>(R.id.chapter_type).checkedRadioButtonId) {
                R.id.chapters_by_files -> ChapterType.FILE
                R.id.chapters_by_metadata -> ChapterType.METADATA
                else -> ChapterType.NONE
            }

        ).let {
            // The view model is asked to save before the activity closes.
            getViewModel().save(it)
        }
        // The result is set before finishing so the calling screen can tell that a book was added.
        setResult(RESULT_FIRST_USER)
        onBackPressed()
    }

    /**
     * Only a change to the stored category names triggers a refresh; other keys are ignored.
     */
    private val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "audiobook_categories") {
            refreshCategoryLabel()
        }
    }

    override fun onDestroy() {
        AppPreferences.prefs().unregisterOnSharedPreferenceChangeListener(prefsListener)
        // Removing the entry keeps the shared map from holding folder lists after this screen is
        // gone.
        audioUriListKey?.let { pendingLists.remove(it) }
        super.onDestroy()
    }

    private fun getCandidateOrThrow() = candidate
    private fun getViewModel() = viewModel
    /**
     * Called from the chapter radio listeners when the user changes the option.
     */
    private fun setChapterType(ct: ChapterType) {
        chapterType = ct
    }

    private fun setCategory(category: Int) {
        selectedCategory = category
        refreshCategoryLabel()
    }

    private fun showNotSupportedNote() {

        findViewById<TextView>(R.id.loading_note).setText(
            if (isExternal)
                R.string.not_supported_external
            else
                R.string.not_supported)
    }

    /**
     * Fills the form from the candidate. It appends to the current text of the duration and
     * chapter labels, so each label gains the candidate's numbers once per call.
     */
    private fun bindCandidate() {
        val candidate = getCandidateOrThrow()

        findViewById<TextInputEditText>(R.id.edit_title).setText(candidate.title, TextView.BufferType.EDITABLE)
        // A missing author shows as an empty field.
        findViewById<TextInputEditText>(R.id.edit_author).setText(candidate.author ?: "", TextView.BufferType.EDITABLE)

        setCategory(candidate.category)

        findViewById<TextView>(R.id.duration_tw).run {
            // Sums every chapter's duration and appends the formatted total after the layout's
            // label text.
            text = "${text.toString()} ${formatDuration(candidate.chapters.map { it.duration }.sum())}"
        }



        // special care to chapters:
        if (candidate.chapterType == ChapterType.METADATA) {
            // The metadata option is shown and preselected only when the candidate reports
            // metadata chapters, with their count added to its label.
            findViewById<RadioButton>(R.id.chapters_by_metadata).apply {
                isChecked = true
                text = "${text} ${candidate.metadataChapters.size}"
                // The listener is attached after isChecked is set, so the preselection does not
                // call it.
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        setChapterType(ChapterType.METADATA)
                    }
                }
            }
        } else {
            findViewById<RadioButton>(R.id.chapters_by_metadata).visibility = View.GONE
        }


        // Chapters by file is offered only for more than one chapter. For example, a single file
        // hides this option.
        if (candidate.chapters.size > 1) {
            // The file option is preselected only when the metadata option is hidden. The field is
            // set directly because the listener below is not attached yet.
            if (findViewById<RadioButton>(R.id.chapters_by_metadata).visibility == View.GONE) {
                findViewById<RadioButton>(R.id.chapters_by_files).apply {
                    isChecked = true
                    chapterType = ChapterType.FILE
                }
            }
            findViewById<RadioButton>(R.id.chapters_by_files).apply {
                text = "${text} (${candidate.chapters.size})"
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        setChapterType(ChapterType.FILE)
                    }
                }
            }
        } else {
            findViewById<RadioButton>(R.id.chapters_by_files).visibility = View.GONE
        }
        // With neither option offered, the chapter heading and the whole radio group are hidden.
        if (findViewById<RadioButton>(R.id.chapters_by_metadata).visibility == View.GONE &&
            findViewById<RadioButton>(R.id.chapters_by_files).visibility == View.GONE) {

            findViewById<TextView>(R.id.chapter_tw).visibility = View.GONE
            findViewById<RadioGroup>(R.id.chapter_type).visibility = View.GONE
        }
    }

    private fun showSlotsDialog() {
        MaterialAlertDialogBuilder(this)
            .setView(R.layout.dialog_add_slots)
            .setNegativeButton(R.string.back, null)
            .create()
            .apply {
                // show() comes first because the dialog's views are looked up afterwards, and the
                // !! assertions rely on them being present.
                show()
                findViewById<TextView>(R.id.slots_title)!!.visibility = View.VISIBLE

                // Each row shows the price the slot manager reports for its option.
                findViewById<TextView>(R.id.buy_1_slot_price)!!.text = viewModel.slotManager().priceOf(SlotOption.ONE)
                findViewById<TextView>(R.id.buy_3_slots_price)!!.text = viewModel.slotManager().priceOf(SlotOption.THREE)
                findViewById<TextView>(R.id.buy_5_slots_price)!!.text = viewModel.slotManager().priceOf(SlotOption.FIVE)
                findViewById<TextView>(R.id.buy_unlimited_price)!!.text = viewModel.slotManager().priceOf(SlotOption.UNLIMITED)
                // Each purchase row starts that option's purchase and closes the dialog, which
                // also restores orientation through the dismiss listener.
                findViewById<LinearLayout>(R.id.buy_1_slot)!!.setOnClickListener{
                    viewModel.slotManager().buy(this@AddAudiobookActivity, SlotOption.ONE)
                    dismiss()
                }
                findViewById<LinearLayout>(R.id.buy_3_slots)!!.setOnClickListener{
                    viewModel.slotManager().buy(this@AddAudiobookActivity, SlotOption.THREE)
                    dismiss()
                }
                findViewById<LinearLayout>(R.id.buy_5_slots)!!.setOnClickListener{
                    viewModel.slotManager().buy(this@AddAudiobookActivity, SlotOption.FIVE)
                    dismiss()
                }
                findViewById<LinearLayout>(R.id.buy_unlimited)!!.setOnClickListener{
                    viewModel.slotManager().buy(this@AddAudiobookActivity, SlotOption.UNLIMITED)
                    dismiss()
                }

                /** orientation stays locked while the dialog is open */
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                // Runs for any dismissal, whether a purchase row or the back button.
                setOnDismissListener {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }
    }

    /**
     * Updates both the category button's state and its text label from selectedCategory.
     */
    private fun refreshCategoryLabel() {
        findViewById<CategoryButton>(R.id.aab_category_button).apply {
            setStateCategory(selectedCategory)
        }
        val b = findViewById<TextView>(R.id.aab_category_tw)
        // Stored names are one per line. Without stored names, the six built-in labels are used.
        val texts = AppPreferences.getString("audiobook_categories")?.split("\n") ?: listOf(
            getString(R.string.cp_ab_0_text),
            getString(R.string.cp_ab_1_text),
            getString(R.string.cp_ab_2_text),
            getString(R.string.cp_ab_3_text),
            getString(R.string.cp_ab_4_text),
            getString(R.string.cp_ab_5_text)

        )
        // For example, stored names "Fiction\nNews\nKids" with category 1 show "News". The index
        // must be below the number of names.
        b.text = "${texts[selectedCategory]}"
    }
}
