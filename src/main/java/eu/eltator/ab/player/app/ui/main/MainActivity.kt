/*
 * Drives the main screen: a ViewPager with tabs, one popup menu whose items depend on the selected
 * tab, a first-run device picker and the audio-recording permission flow. Whether the layout has
 * fragment_container decides two-pane mode, which shifts pager positions up by one against the
 * menu indexes 0 player, 1 library, 2 bookmark; onResume and onPause convert between the two when
 * restoring and saving the last page. Most menu items read or write sort and display settings in
 * AppPreferences, while others open settings, a bulk bookmark dialog or the import screen. Voice
 * control is attached in onCreate, fed voice intents in onNewIntent and detached in onDestroy.
 */
package eu.eltator.ab.player.app.ui.main

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import eu.eltator.ab.player.R
import eu.eltator.ab.player.app.common.Analytics
import eu.eltator.ab.player.app.common.AppPreferences
import eu.eltator.ab.player.app.common.AppPreferences.BookmarkSort
import eu.eltator.ab.player.app.common.AppPreferences.LibrarySort
import eu.eltator.ab.player.app.common.logging.ErrorEvent
import eu.eltator.ab.player.app.common.logging.ErrorReporter
import eu.eltator.ab.player.app.common.logging.PermissionLogger
import eu.eltator.ab.player.app.model.MainViewModel
import eu.eltator.ab.player.app.model.bulk.BulkOperation
import eu.eltator.ab.player.app.model.bulk.BulkOperationDialog
import eu.eltator.ab.player.app.ui.filepicker.AddAudiobookActivity
import eu.eltator.ab.player.app.ui.main.pager.MainPagerAdapter
import eu.eltator.ab.player.app.ui.settings.SettingsActivity
import eu.eltator.ab.player.app.voice.control.VoiceController
import eu.eltator.ab.player.media.data.database.entity.DeviceInfo
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import shared.audio.book.base.data.model.AudioFileEntry
import shared.audio.book.base.data.repository.recording.Recorder
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.util.UUID
import kotlin.math.max

class MainActivity : AppCompatActivity(R.layout.activity_audiobook_notes) {
    private val viewModel: MainViewModel by lazy { getViewModel() }
    /**
     * Lazily created map from view id to findViewById result; see findViewCached for how null
     * lookups behave.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Set once in onCreate from the inflated layout and used to offset pager positions by one
     * relative to menu indexes.
     */
    private var twoPane: Boolean = false
    /**
     * Counts every permission result callback since this activity was created, granted or not; the
     * count picks which denial dialog text is shown.
     */
    private var permissionDenyCount = 0
    /**
     * Menu index of the tab the popup was built for, kept in a field so the item click handler can
     * log settings analytics for that same tab.
     */
    private var menuTabIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The query extra may be null; it goes to voice control together with this activity, and
        // detach in onDestroy undoes the attach.
        val query = intent.getStringExtra("query")
        viewModel.voiceControl.attach(this, query)

        // Orientation is forced only when rotation_lock is set; rotation_locked_landscape then
        // picks landscape over portrait, otherwise the system default is left alone.
        AppPreferences.run {
            if (getBoolean("rotation_lock")) {
                requestedOrientation =
                    if (getBoolean("rotation_locked_landscape")) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        // Observed with this activity as lifecycle owner, so delivery follows its lifecycle; only
        // a missing audio-recording permission is acted on, and any other error does nothing here.
        viewModel.recorder.errorEvent.observe(this, Observer { event ->
            event.handle { error ->
                if (error == Recorder.MissingPermission.AUDIO_RECORDING) {
                    Toast.makeText(
                        this@MainActivity, getString(R.string.no_recording_permission),
                        Toast.LENGTH_LONG
                    ).show()
                    requestRecordAudioPermission()
                }
            }
        })

        // Checked on every creation, so the picker comes back on each new instance while the
        // device is still reported as new.
        if (viewModel.devices.isNewDevice()) launchNewDeviceDialog()

        // Two-pane mode holds exactly when the inflated layout contains a fragment_container view;
        // nothing else sets this flag.
        twoPane = (findViewCached(R.id.fragment_container) as FragmentContainerView?) != null

        val viewPagerMain = findViewCached(R.id.view_pager_main) as ViewPager
        viewPagerMain.adapter =
            MainPagerAdapter(supportFragmentManager, this, twoPane)
        // A limit of 2 keeps pages up to two positions away alive, so from the first page the
        // third stays built too; in two-pane mode one neighbour is kept.
        viewPagerMain.offscreenPageLimit = if (!twoPane) 2 else 1

        (findViewCached(R.id.tabs_main) as TabLayout).setupWithViewPager(viewPagerMain)
        (findViewCached(R.id.button_menu) as Button).setOnClickListener { showPopupMenu(it, twoPane) }

        // Widen the bookmarks tab on narrow screens
        if (resources.configuration.screenWidthDp < 360 && getString(R.string.bookmark_list) == "Bookmarks") {
            // Runs only below 360dp width and when the label resource is exactly the text
            // Bookmarks, so other translations keep default widths; it relies on TabLayout's first
            // child being the strip of tab views and the third of those being the bookmarks tab.
            val tabs = findViewCached(R.id.tabs_main) as TabLayout
            val tabStrip = tabs.getChildAt(0) as LinearLayout
            val tab = tabStrip.getChildAt(2) as LinearLayout
            val layoutParams = tab.layoutParams as LinearLayout.LayoutParams
            // Weight 1.3 gives this tab 1.3 shares of the strip width against the other tabs'
            // weights; the params are assigned back so the view lays itself out again.
            layoutParams.weight = 1.3f
            tab.layoutParams = layoutParams
        }
    }

    /**
     * Handles intents delivered to the already running activity: a search query starts
     * voice-driven playback, a voice command toggles recording, and only other actions reach the
     * default handler.
     */
    override fun onNewIntent(intent: Intent?) {
        when (intent?.action) {
            MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH ->
                intent?.getStringExtra("query")?.let {
                    viewModel.voiceControl.playFromSearch(it)
                }
            Intent.ACTION_VOICE_COMMAND -> Analytics.MainEvents.apply {
                voiceCommand()
                // Toggles by state: READY starts recording and RECORDING stops it, each logged
                // with the new recording flag; in any other state only the voice command itself is
                // logged.
                if (viewModel.voiceControl.state.value == VoiceController.State.READY) {
                    voiceRecording(true)
                    viewModel.voiceControl.startRecording()
                } else if (viewModel.voiceControl.state.value == VoiceController.State.RECORDING) {
                    voiceRecording(false)
                    viewModel.voiceControl.stopRecording()
                }
                // Returns from onNewIntent itself, since apply is inline, so super.onNewIntent is
                // skipped for voice commands.
                return
            }
            else -> super.onNewIntent(intent)
        }
    }

    /**
     * Builds a fresh popup on every click, inflating the menu for the current tab and
     * check-marking the saved sort key, direction and toggles from AppPreferences. The local
     * libraryDesc and bookmarkDesc flags are captured by the click listener, so a newly chosen
     * sort key keeps the direction shown in the menu.
     */
    private fun showPopupMenu(view: View, twoPane: Boolean) {
        var libraryDesc = false
        var bookmarkDesc = false
        val popupMenu = PopupMenu(view.context, view)

        // Get the index that this menu refers to
        val viewTabLayout = findViewCached(R.id.tabs_main) as TabLayout
        // Tab positions map straight to menu indexes in single-pane mode; in two-pane mode tab 0
        // becomes index 1 (library) and tab 1 becomes 2 (bookmark).
        menuTabIndex = viewTabLayout.selectedTabPosition + if (twoPane) 1 else 0

        // Load appropriate menu depending on selected tab
        when (menuTabIndex) {
            0 -> { // Player
                popupMenu.menuInflater.inflate(R.menu.menu_player, popupMenu.menu)
                // The player menu's action_test item is always hidden; its click case below does
                // nothing.
                popupMenu.menu.findItem(R.id.action_test).isVisible = false
            }
            1 -> { // Library
                popupMenu.menuInflater.inflate(R.menu.menu_library, popupMenu.menu)

                // Make current sort check-marked
                AppPreferences.run {
                    // Each sort key checks the same item for both directions; the direction is
                    // shown only by the separate descending item.
                    when (librarySort) {
                        LibrarySort.AUTHOR_ASC, LibrarySort.AUTHOR_DESC ->
                            popupMenu.menu.findItem(R.id.action_ab_sort_by_author).isChecked = true
                        LibrarySort.TITLE_ASC, LibrarySort.TITLE_DESC ->
                            popupMenu.menu.findItem(R.id.action_ab_sort_by_title).isChecked = true
                        LibrarySort.PROGRESS_ASC, LibrarySort.PROGRESS_DESC ->
                            popupMenu.menu.findItem(R.id.action_ab_sort_by_progress).isChecked =
                                true
                        LibrarySort.CATEGORY_ASC, LibrarySort.CATEGORY_DESC ->
                            popupMenu.menu.findItem(R.id.action_ab_sort_by_category).isChecked =
                                true
                        LibrarySort.LAST_PLAYED_ASC, LibrarySort.LAST_PLAYED_DESC ->
                            popupMenu.menu.findItem(R.id.action_ab_sort_by_last_played).isChecked =
                                true
                        LibrarySort.DATE_ADDED_ASC, LibrarySort.DATE_ADDED_DESC ->
                            popupMenu.menu.findItem(R.id.action_ab_sort_by_date_added).isChecked =
                                true
                    }
                }
                // True when the saved library sort is any DESC variant; it sets the descending
                // item's check and decides the direction of a newly picked sort key.
                libraryDesc =
                    AppPreferences.librarySort in listOf(
                        LibrarySort.AUTHOR_DESC, LibrarySort.TITLE_DESC, LibrarySort.PROGRESS_DESC,
                        LibrarySort.CATEGORY_DESC, LibrarySort.LAST_PLAYED_DESC,
                        LibrarySort.DATE_ADDED_DESC
                    )
                popupMenu.menu.findItem(R.id.action_ab_sort_desc).isChecked = libraryDesc
                popupMenu.menu.findItem(R.id.action_ab_show_category).isChecked =
                    AppPreferences.getBoolean("library_show_category")
                // Shown only when availableSlotOffer() returns something other than -1.
                popupMenu.menu.findItem(R.id.action_ab_buy_slots).isVisible =
                    viewModel.billing.availableSlotOffer() != -1
                // Both sample-import items are hidden here; their shared click case below copies a
                // bundled sample and opens the import screen.
                popupMenu.menu.findItem(R.id.action_test_ab_sample).isVisible = false
                popupMenu.menu.findItem(R.id.action_test_double_sample).isVisible = false
            }
            2 -> { // Bookmark
                popupMenu.menuInflater.inflate(R.menu.menu_bookmark, popupMenu.menu)

                // Make current sort check-marked
                AppPreferences.run {
                    when (bookmarkSort) {
                        BookmarkSort.POSITION_ASC, BookmarkSort.POSITION_DESC ->
                            popupMenu.menu.findItem(R.id.action_bm_sort_position).isChecked = true
                        BookmarkSort.CATEGORY_ASC, BookmarkSort.CATEGORY_DESC ->
                            popupMenu.menu.findItem(R.id.action_bm_sort_category).isChecked = true
                        BookmarkSort.DATE_ADDED_ASC, BookmarkSort.DATE_ADDED_DESC ->
                            popupMenu.menu.findItem(R.id.action_bm_sort_date_added).isChecked = true
                    }
                }
                // Same rule as libraryDesc, over the three bookmark DESC variants.
                bookmarkDesc =
                    AppPreferences.bookmarkSort in listOf(
                        BookmarkSort.POSITION_DESC, BookmarkSort.CATEGORY_DESC,
                        BookmarkSort.DATE_ADDED_DESC
                    )
                popupMenu.menu.findItem(R.id.action_bm_sort_desc).isChecked = bookmarkDesc
                popupMenu.menu.findItem(R.id.action_bm_show_category).isChecked =
                    AppPreferences.getBoolean("bookmark_show_category")
                popupMenu.menu.findItem(R.id.action_bm_expand_all_notes).isChecked =
                    AppPreferences.getBoolean("bookmark_expand_all_notes")
            }
        }

        // Returns true for each handled item and false, with an error report, for unknown ids.
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_settings -> {
                    when (menuTabIndex) {
                        // Settings analytics go to the tab the menu was built for; any index other
                        // than 0, 1 or 2 logs nothing.
                        0 -> Analytics.PlayerEvents.settingsOpened()
                        1 -> Analytics.LibraryEvents.settingsOpened()
                        2 -> Analytics.BookmarkEvents.settingsOpened()
                    }
                    startActivity(Intent(this, SettingsActivity::class.java))
                }
                // Display toggles invert the stored boolean rather than reading the menu item's
                // check state.
                R.id.action_ab_show_category ->
                    AppPreferences.setBoolean(
                        "library_show_category",
                        !AppPreferences.getBoolean("library_show_category")
                    )
                // Picking a sort key keeps the current direction: with TITLE_DESC saved,
                // libraryDesc is true, so choosing author stores AUTHOR_DESC.
                R.id.action_ab_sort_by_author -> AppPreferences.librarySort =
                    if (libraryDesc) LibrarySort.AUTHOR_DESC else LibrarySort.AUTHOR_ASC
                R.id.action_ab_sort_by_title -> AppPreferences.librarySort =
                    if (libraryDesc) LibrarySort.TITLE_DESC else LibrarySort.TITLE_ASC
                R.id.action_ab_sort_by_progress -> AppPreferences.librarySort =
                    if (libraryDesc) LibrarySort.PROGRESS_DESC else LibrarySort.PROGRESS_ASC
                R.id.action_ab_sort_by_category -> AppPreferences.librarySort =
                    if (libraryDesc) LibrarySort.CATEGORY_DESC else LibrarySort.CATEGORY_ASC
                R.id.action_ab_sort_by_last_played -> AppPreferences.librarySort =
                    if (libraryDesc) LibrarySort.LAST_PLAYED_DESC else LibrarySort.LAST_PLAYED_ASC
                R.id.action_ab_sort_by_date_added -> AppPreferences.librarySort =
                    if (libraryDesc) LibrarySort.DATE_ADDED_DESC else LibrarySort.DATE_ADDED_ASC
                R.id.action_ab_sort_desc -> {
                    // The new direction is the inverse of the item's check state, which is then
                    // set to match: unchecked with AUTHOR_ASC saved becomes checked and stores
                    // AUTHOR_DESC.
                    libraryDesc = !menuItem.isChecked
                    menuItem.isChecked = libraryDesc
                    // Flip the direction of the current sort
                    AppPreferences.librarySort = if (libraryDesc) {
                        // Only an ASC sort changes here and only a DESC one in the branch below; a
                        // sort already in the target direction falls to else and is written back
                        // unchanged.
                        when (AppPreferences.librarySort) {
                            LibrarySort.AUTHOR_ASC -> LibrarySort.AUTHOR_DESC
                            LibrarySort.TITLE_ASC -> LibrarySort.TITLE_DESC
                            LibrarySort.PROGRESS_ASC -> LibrarySort.PROGRESS_DESC
                            LibrarySort.CATEGORY_ASC -> LibrarySort.CATEGORY_DESC
                            LibrarySort.LAST_PLAYED_ASC -> LibrarySort.LAST_PLAYED_DESC
                            LibrarySort.DATE_ADDED_ASC -> LibrarySort.DATE_ADDED_DESC
                            else -> AppPreferences.librarySort
                        }
                    } else {
                        when (AppPreferences.librarySort) {
                            LibrarySort.AUTHOR_DESC -> LibrarySort.AUTHOR_ASC
                            LibrarySort.TITLE_DESC -> LibrarySort.TITLE_ASC
                            LibrarySort.PROGRESS_DESC -> LibrarySort.PROGRESS_ASC
                            LibrarySort.CATEGORY_DESC -> LibrarySort.CATEGORY_ASC
                            LibrarySort.LAST_PLAYED_DESC -> LibrarySort.LAST_PLAYED_ASC
                            LibrarySort.DATE_ADDED_DESC -> LibrarySort.DATE_ADDED_ASC
                            else -> AppPreferences.librarySort
                        }
                    }
                }
                R.id.action_bm_show_category ->
                    AppPreferences.setBoolean(
                        "bookmark_show_category",
                        !AppPreferences.getBoolean("bookmark_show_category")
                    )
                R.id.action_bm_expand_all_notes ->
                    AppPreferences.setBoolean(
                        "bookmark_expand_all_notes",
                        !AppPreferences.getBoolean("bookmark_expand_all_notes")
                    )
                // Same direction-keeping rule as the library sort keys, using bookmarkDesc.
                R.id.action_bm_sort_position -> AppPreferences.bookmarkSort =
                    if (bookmarkDesc) BookmarkSort.POSITION_DESC else BookmarkSort.POSITION_ASC
                R.id.action_bm_sort_category -> AppPreferences.bookmarkSort =
                    if (bookmarkDesc) BookmarkSort.CATEGORY_DESC else BookmarkSort.CATEGORY_ASC
                R.id.action_bm_sort_date_added -> AppPreferences.bookmarkSort =
                    if (bookmarkDesc) BookmarkSort.DATE_ADDED_DESC else BookmarkSort.DATE_ADDED_ASC
                R.id.action_bm_sort_desc -> {
                    // Mirrors the library descending toggle: CATEGORY_DESC saved with the item
                    // checked becomes unchecked and stores CATEGORY_ASC.
                    bookmarkDesc = !menuItem.isChecked
                    menuItem.isChecked = bookmarkDesc
                    // Flip the direction of the current sort
                    AppPreferences.bookmarkSort = if (bookmarkDesc) {
                        when (AppPreferences.bookmarkSort) {
                            BookmarkSort.POSITION_ASC -> BookmarkSort.POSITION_DESC
                            BookmarkSort.CATEGORY_ASC -> BookmarkSort.CATEGORY_DESC
                            BookmarkSort.DATE_ADDED_ASC -> BookmarkSort.DATE_ADDED_DESC
                            else -> AppPreferences.bookmarkSort
                        }
                    } else {
                        when (AppPreferences.bookmarkSort) {
                            BookmarkSort.POSITION_DESC -> BookmarkSort.POSITION_ASC
                            BookmarkSort.CATEGORY_DESC -> BookmarkSort.CATEGORY_ASC
                            BookmarkSort.DATE_ADDED_DESC -> BookmarkSort.DATE_ADDED_ASC
                            else -> AppPreferences.bookmarkSort
                        }
                    }
                }
                R.id.action_ab_buy_slots -> {
                    Analytics.LibraryEvents.valviVoClicked()
                    startActivity(
                        Intent(this, SettingsActivity::class.java)
                            .putExtra("targetMenu", 103)
                    )
                }
                // Works on the bookmarks of the now-playing audiobook; if nothing is playing the
                // callback does nothing, not even logging.
                R.id.action_bulk_operation -> {
                    Analytics.BookmarkEvents.bulkOperationOpened()
                    // The dialog gets the bookmark list's RecyclerView and calls back with the
                    // chosen operation and a second value i.
                    BulkOperationDialog(
                        this,
                        findViewCached(R.id.bookmark_list_view) as RecyclerView
                    ) { operation, i ->
                        val abId = viewModel.nowPlaying.audiobookId
                        if (abId != null) {
                            val loggerOp = when (operation) {
                                BulkOperation.ADD_STAR -> Analytics.BookmarkEvents.BulkAction.ADD_STAR_TO_ALL
                                BulkOperation.DELETE_NO_STAR -> Analytics.BookmarkEvents.BulkAction.DELETE_NO_STAR
                                BulkOperation.DELETE_BY_CATEGORY -> Analytics.BookmarkEvents.BulkAction.DELETE_BY_CATEGORY
                            }
                            // The analytics event is logged with true before the bookmark
                            // operation itself is started.
                            Analytics.BookmarkEvents.bulkOperationApplied(loggerOp, true)
                            when (operation) {
                                BulkOperation.ADD_STAR -> viewModel.bookmarks.starAll(abId)
                                BulkOperation.DELETE_NO_STAR -> viewModel.bookmarks.deleteUnstarred(abId)
                                // DELETE_BY_CATEGORY requires a non-null i; the !! throws if the
                                // dialog passes null for it.
                                BulkOperation.DELETE_BY_CATEGORY -> viewModel.bookmarks.deleteByCategory(abId, i!!)
                            }
                        }
                    }
                }
                R.id.action_test_ab_sample, R.id.action_test_double_sample -> {
                    // Copy raw file and pass on to AddAudiobookActivity
                    val cacheDir = cacheDir
                    val f = File(cacheDir, "sample_3ch_10s.mp3")
                    // The raw sample is copied into the cache only when no such file exists yet,
                    // so later clicks reuse the cached copy.
                    if (!f.isFile) {
                        val out = FileOutputStream(f)
                        val data = resources.openRawResource(R.raw.sample_3ch_10s)
                        data.copyTo(out)
                        data.close()
                        out.close()
                    }

                    // The double sample lists the same file Uri twice under two titles; the single
                    // sample lists it once.
                    val entries = if (menuItem.itemId == R.id.action_test_double_sample) {
                        Timber.d("outFileSize onCreate " + f.length())
                        listOf(
                            AudioFileEntry(
                                Uri.fromFile(f), "Test File 1", "87939879",
                                false
                            ),
                            AudioFileEntry(
                                Uri.fromFile(f), "Test File 2", "87939879",
                                false
                            )
                        )
                    } else {
                        listOf(
                            AudioFileEntry(
                                Uri.fromFile(f), "Test File", "87939879",
                                false
                            )
                        )
                    }
                    // The entry list is parked in AddAudiobookActivity.pendingChapterLists under a
                    // random UUID string, and only that key travels in the Intent extras.
                    val uuid = UUID.randomUUID()
                    AddAudiobookActivity.pendingChapterLists[uuid.toString()] = entries

                    startActivityForResult(
                        Intent(this, AddAudiobookActivity::class.java)
                            .putExtra("audio_uri_list_key", uuid.toString())
                            .putExtra("audio_relative_path", "/")
                            .putExtra("requestCode", 100),
                        101
                    )
                }
                R.id.action_test -> {
                    // Hidden test item, nothing to do
                }
                else -> return@setOnMenuItemClickListener false.also {
                    // Unknown item ids are reported with their id and the listener returns false,
                    // leaving the click unconsumed.
                    ErrorReporter.report(ErrorEvent.MENU_ITEM_NOT_FOUND) {
                        putInt("itemId", menuItem.itemId)
                    }
                }
            }
            // Every handled case, the empty action_test case included, consumes the click.
            true
        }
        popupMenu.show()
    }

    /**
     * Lists known devices newest install first and lets the user pick the one this install belongs
     * to, or none. An empty list selects null straight away and shows nothing. Confirm passes the
     * chosen device id, or null for none, to selectDevice, and any dismissal reopens the dialog
     * while isNewDevice() still returns true.
     */
    private fun launchNewDeviceDialog() {
        Analytics.MainEvents.newDeviceDialogShown()
        // The coroutine lives in lifecycleScope, so it is cancelled together with the activity's
        // lifecycle.
        lifecycleScope.launch {
            // Descending by installedAt because the comparator compares b with a: installs at
            // times 5 and 9 come out as 9, then 5.
            val bookmarkList = viewModel.devices.getDevices()
                .sortedWith(Comparator { a, b -> compareValues(b.installedAt, a.installedAt) })

            if (bookmarkList.isEmpty()) {
                viewModel.devices.selectDevice(null)
                return@launch
            }
            val df = DateFormat.getDateInstance()
            // Index into bookmarkList of the checked radio button, -1 for the none button or no
            // choice; the radio listeners write it and the confirm handler reads it.
            var selected = -1

            val dialog = MaterialAlertDialogBuilder(this@MainActivity)
                .setTitle(R.string.new_device)
                .setView(R.layout.dialog_new_device)
                .setPositiveButton(R.string.confirm) { _, _ ->
                    Analytics.MainEvents.newDeviceConfirmed(bookmarkList.size, selected >= 0)
                    viewModel.devices.selectDevice(if (selected == -1) null
                    else bookmarkList[selected].id)
                }
                .setOnDismissListener {
                    // Runs after confirm as well as after back or an outside tap; the dialog
                    // reopens only while isNewDevice() is true, so the loop ends once it returns
                    // false.
                    if (viewModel.devices.isNewDevice())
                        launchNewDeviceDialog()
                }
                .create()
            // Shown before the lookups below because views given through setView with a layout id
            // exist only once the dialog has been created, which show() does.
            dialog.show()

            // Set up the radio buttons from the device list and set listeners
            fun setupRadioButton(radioButton: RadioButton,
                                 bookmarkInfo: DeviceInfo?, index: Int) {

                // If there is no corresponding device, hide the corresponding radio button
                if (bookmarkInfo == null) radioButton.visibility = View.GONE

                // Otherwise, set the appropriate listeners and show the contents
                else {
                    // Label is the capitalized manufacturer and model, then the install date on a
                    // second line in the default-locale date format.
                    radioButton.text = bookmarkInfo.manufacturer.capitalize() + ", " + bookmarkInfo.model +
                            "\n" + getString(R.string.date_installed) + ": " +
                            df.format(bookmarkInfo.installedAt)

                    // Checking a button stores its position, which matches bookmarkList order, as
                    // the selection.
                    radioButton.setOnCheckedChangeListener { _, checked ->
                        if (checked) selected = index
                    }
                }
            }

            // Ten radio slots map by position to the first ten devices of the sorted list;
            // getOrNull hides slots past the end, and devices after the tenth get no button.
            val radioIdsForIndex = listOf(R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4,
                R.id.radio5, R.id.radio6, R.id.radio7, R.id.radio8, R.id.radio9, R.id.radio10)
            for (i in radioIdsForIndex.indices) {
                setupRadioButton(dialog.findViewById<RadioButton>(radioIdsForIndex[i])!!, bookmarkList
                    .getOrNull(i), i)
            }
            // The none button resets the selection to -1, so confirm then passes null to
            // selectDevice.
            dialog.findViewById<RadioButton>(R.id.radio_none)!!
                .setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) selected = -1
                }
            // This device's manufacturer and model, in the same form as the radio labels.
            val deviceName = "${Build.MANUFACTURER.capitalize()}, ${Build.MODEL}"
            dialog.findViewById<TextView>(R.id.nd_new_device_info)!!.text = deviceName
        }
    }

    /**
     * Requests only when RECORD_AUDIO is not yet granted, using request code 0; the answer arrives
     * in onRequestPermissionsResult.
     */
    private fun requestRecordAudioPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.RECORD_AUDIO), 0)
        }
    }

    /**
     * Serves views from viewCache after the first lookup. A null result is stored too, but because
     * the check is on null, the next call runs findViewById again, so only found views are really
     * cached. The cache belongs to this activity instance and is never cleared.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null)
            viewCache = HashMap()
        var v = viewCache!![id]
        if (v == null) {
            v = findViewById(id)
            viewCache!![id] = v
        }
        return v
    }

    /**
     * From any page other than viewModel.startPage, back scrolls the pager to that page with
     * animation; only on the start page does the default back handling run.
     */
    override fun onBackPressed() {
        val viewPagerMain = findViewCached(R.id.view_pager_main) as ViewPager
        if (viewPagerMain.currentItem == viewModel.startPage)
            super.onBackPressed()
        else (findViewCached(R.id.view_pager_main) as ViewPager)
            .setCurrentItem(viewModel.startPage, true)
    }

    override fun onResume() {
        super.onResume()
        // Hardware volume keys adjust the music stream while this activity is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC
        viewModel.setPendingAction(0)

        // lastPage is stored in menu indexing; in two-pane mode it is moved down one and clamped
        // at 0, so a saved 2 becomes pager page 1 and a saved 0 or 1 becomes page 0.
        viewModel.lastPage?.let {
            val index = it.toInt().let { i ->
                if (twoPane) {
                    max(0, i - 1)
                } else i
            }
            val viewPagerMain = findViewCached(R.id.view_pager_main) as ViewPager
            // The pager moves only when it is not already on that page, and without animation.
            if (viewPagerMain.currentItem != index)
                viewPagerMain.setCurrentItem(index, false)
        }
    }

    override fun onPause() {
        super.onPause()
        // This converts back to menu indexing: in two-pane mode pager page 1 is saved as 2. A
        // stored 0 is kept as 0 while the pager stays at position 0, which would otherwise
        // overwrite it with 1.
        viewModel.saveLastPage(if (twoPane) {
            val mostRecentPosition = viewModel.lastPage
            val pagerPosition = (findViewCached(R.id.view_pager_main) as ViewPager).currentItem
            if (mostRecentPosition != null && mostRecentPosition.toInt() == 0 && pagerPosition == 0) 0
            else pagerPosition + 1
        } else (findViewCached(R.id.view_pager_main) as ViewPager).currentItem)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.voiceControl.detach()
    }

    /**
     * Handles every permission result: the deny counter rises each time, then each RECORD_AUDIO
     * entry either shows a dialog and logs a denial, or logs a grant, both with the current count.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionDenyCount++
        for (i in grantResults.indices) {
            if (permissions[i] == Manifest.permission.RECORD_AUDIO) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.permission_needed)
                        .apply {
                            // The first result gets the try_again and deny buttons; every later
                            // one adds the device-settings hint and offers re_check and cancel.
                            // Both retry buttons request again, which prompts only if the
                            // permission is still not granted.
                            if (permissionDenyCount == 1) {
                                setMessage(R.string.recording_permission_needed)
                                setPositiveButton(R.string.try_again) {
                                        _, _ -> requestRecordAudioPermission()
                                }
                                // The negative buttons use listeners with empty onClick, so
                                // pressing them only closes the dialog.
                                setNegativeButton(R.string.deny, DenyClickListener)
                            } else {
                                setMessage("${getString(R.string.recording_permission_needed)}\n" +
                                        getString(R.string.set_permission_in_device_settings))
                                setPositiveButton(R.string.re_check) {
                                        _, _ -> requestRecordAudioPermission()
                                }
                                setNegativeButton(R.string.cancel, CancelClickListener)
                            }
                        }
                        .show()
                    PermissionLogger.denied(
                        PermissionLogger.Permission.AUDIO_RECORDING,
                        permissionDenyCount
                    )
                } else PermissionLogger.granted(PermissionLogger.Permission.AUDIO_RECORDING,
                    permissionDenyCount)
            }
        }
    }
}
