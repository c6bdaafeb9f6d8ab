/*
 * Lets the user browse document-tree root folders and pick audio files or a folder, either to
 * create one audiobook or to bulk-scan a folder for many. Root folders are kept as a string set of
 * tree URIs in AppPreferences under "file_explorer_root_folder_list". That set is read in onCreate
 * and rewritten whenever a folder is added through the system tree picker (request 915) or removed
 * through the adapter listener. Navigation lives in pathStack, which navigateTo and onBackPressed
 * share: navigateTo tells the adapter which folder to show, and the path line shows either the
 * joined folder names or, at root, the slot info line. A result code of 1 from
 * AddAudiobookActivity (request 101) finishes the whole task.
 */
package eu.eltator.ab.player.app.ui.filepicker

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import eu.eltator.ab.player.R
import eu.eltator.ab.player.app.billing.SlotManager
import eu.eltator.ab.player.app.data.prefs.AppPreferences
import shared.player.core.common.model.files.DocumentFolder
import java.util.UUID
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FilePickerActivity : AppCompatActivity(R.layout.activity_file_picker) {

    private val viewModel: FilePickerViewModel by viewModel()

    /**
     * Read lazily once from the launching intent, with false as the default. When true, the
     * toolbar shows the select title and the info line is always "/" with no slot lookup.
     */
    private val findFileFlag by lazy { intent.getBooleanExtra("find_file", false) }

    private lateinit var filePickerAdapter: FilePickerAdapter

    /**
     * Folders from a root down to the one shown; an empty stack means the root folder list is
     * shown. Only navigateTo and onBackPressed change it.
     */
    private val pathStack = mutableListOf<DocumentFolder>()

    /**
     * Handles the adapter's callbacks; abId, when not null, is forwarded to AddAudiobookActivity
     * so the chosen files attach to that audiobook.
     */
    private inner class MyFilePickerAdapter(private val abId: String?) :
        FilePickerAdapter.FilePickerAdapterListener {

        override fun removeRootFolder(folder: DocumentFolder) {
            MaterialAlertDialogBuilder(this@FilePickerActivity)
                .setTitle(R.string.remove_root_folder)
                .setMessage(getString(R.string.root_folder_will_be_removed, folder.name))
                .setPositiveButton(R.string.confirm) { _, _ ->
                    filePickerAdapter.folders.removeAll { it.uri == folder.uri }
                    filePickerAdapter.refresh()
                    // The stored set is rebuilt from the whole in-memory list, so list order is
                    // not kept and duplicate URIs collapse into one entry; removeAll above drops
                    // every entry with that URI.
                    AppPreferences.prefs().edit()
                        .putStringSet("file_explorer_root_folder_list", filePickerAdapter.folders.map { it.uri.toString() }.toSet())
                        .apply()
                }
                .setNeutralButton(R.string.back, null)
                .show()
        }

        override fun openSystemFilePicker() {
            try {
                // The picked tree arrives in onActivityResult under request code 915, where its
                // permission is persisted and it is added as a root.
                startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                    putExtra("android.content.extra.SHOW_ADVANCED", true)
                }, 915)
            } catch (e: ActivityNotFoundException) {
                // Reached when no activity on the device handles ACTION_OPEN_DOCUMENT_TREE; the
                // dialog offers to write a mail instead.
                MaterialAlertDialogBuilder(this@FilePickerActivity)
                    .setTitle(R.string.system_files_app_missing)
                    .setMessage(R.string.system_files_app_missing_msg)
                    .setPositiveButton(R.string.send_email) { _, _ -> sendDevMail() }
                    .setNeutralButton(R.string.back, null)
                    .show()
            }
        }

        override fun openFolder(folder: DocumentFolder) {
            navigateTo(folder)
        }

        override fun onAudioFilesSelected(audioFileList: List<DocumentFolder>, sourceFile: DocumentFolder) {
            // An empty selection shows a toast and launches nothing.
            if (audioFileList.isEmpty()) {
                Toast.makeText(this@FilePickerActivity, R.string.no_audio_files, Toast.LENGTH_LONG).show()
                return
            }
            val addIntent = Intent(this@FilePickerActivity, AddAudiobookActivity::class.java)
            // Only a random key travels in the intent; the list itself is put into the map
            // returned by pendingChapterLists() under that key.
            val listKey = UUID.randomUUID().toString()
            AddAudiobookActivity.pendingChapterLists()[listKey] = audioFileList
            addIntent.putExtra("audio_uri_list_key", listKey)
            // Example: with pathStack [Books, Tolkien] and a directory "Hobbit", the extra is
            // "Books/Tolkien/Hobbit". At root the stack is empty, so no leading slash is added and
            // it is just "Hobbit". For a single file it is only the current path, here
            // "Books/Tolkien".
            val currentPath = pathStack.joinToString("/") { it.name }
            addIntent.putExtra(
                "audio_relative_path",
                if (sourceFile.isDirectory) {
                    currentPath + (if (currentPath.isNotBlank()) "/" else "") + sourceFile.name
                } else {
                    currentPath
                }
            )
            // The "requestCode" extra (100) differs from the actual request code 101, which is the
            // one onActivityResult matches.
            addIntent.putExtra("requestCode", 100)
            abId?.let { addIntent.putExtra("abId", it) }
            startActivityForResult(addIntent, 101)
        }

        override fun requestBulkLoad(folder: DocumentFolder) {
            // The scan runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // before it finishes.
            lifecycleScope.launch {
                val scannedAbs = viewModel.folderScanner.scan(folder.uri)
                val message = if (scannedAbs.isEmpty()) {
                    getString(R.string.no_new_ab_detected, folder.name)
                } else {
                    // The count picks the plural form and is also the first format argument, with
                    // the folder name second.
                    resources.getQuantityString(
                        R.plurals.bulk_ab_load_msg,
                        scannedAbs.size,
                        scannedAbs.size,
                        folder.name
                    )
                }
                val alertDialog = MaterialAlertDialogBuilder(this@FilePickerActivity).apply {
                    setTitle(R.string.bulk_ab_load)
                    setMessage(message)
                    // Start and Show list appear only when something was found. Start schedules
                    // background work for the folder URI and then finishes the whole task.
                    if (scannedAbs.isNotEmpty()) {
                        setPositiveButton(R.string.start) { _, _ ->
                            viewModel.workerScheduler.schedule(
                                this@FilePickerActivity,
                                folder.uri,
                            )
                            exitAppTask()
                        }
                        setNegativeButton(R.string.show_list, null)
                    }
                    setNeutralButton(R.string.back, null)
                }.show()
                // "Show list" swaps the message for the detected audiobooks; the back button first restores it, then closes
                alertDialog.findViewById<Button>(android.R.id.button2)?.setOnClickListener {
                    // button2 is the negative (Show list) button. Views exist only after show(),
                    // and a listener set here replaces the dialog's default dismiss-on-click, so
                    // the dialog stays open while the list is shown.
                    val button2 = it
                    button2.visibility = View.GONE
                    alertDialog.findViewById<TextView>(android.R.id.message)?.text =
                        scannedAbs.joinToString("\n\n") { it.name }
                    alertDialog.findViewById<Button>(android.R.id.button3)?.setOnClickListener {
                        button2.visibility = View.VISIBLE
                        alertDialog.findViewById<TextView>(android.R.id.message)?.text = message
                        it.setOnClickListener { alertDialog.dismiss() }
                    }
                }
            }
        }

        // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to mail apps. Returns true
        // once started, or false after a toast when no app can handle it.
        private fun sendDevMail(): Boolean {
            try {
                val mailIntent = Intent(Intent.ACTION_SENDTO)
                mailIntent.data = Uri.parse("mailto:")
                mailIntent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf(getString(R.string.ab_player_dev_mail))
                )
                mailIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.msg_to_dev)
                )
                startActivity(mailIntent)
                return true
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    this@FilePickerActivity,
                    this@FilePickerActivity.getString(R.string.no_mail_app_configured),
                    Toast.LENGTH_LONG
                ).show()
            }
            return false
        }
    }

    /**
     * finishAffinity finishes this activity and all activities below it in the task that share its
     * affinity.
     */
    private fun exitAppTask() {
        ActivityCompat.finishAffinity(this)
    }

    /**
     * Returns null when DocumentFile.fromTreeUri gives null; a missing name becomes an empty
     * string.
     */
    private fun folderFromUri(uri: Uri): DocumentFolder? = DocumentFile.fromTreeUri(this, uri)?.let {
        DocumentFolder(it.parentFile, it.name ?: "", it.uri.toString(), it.type)
    }

    /**
     * Has three cases: null clears the stack (root list), a folder equal to the top pops that
     * entry, and any other folder is pushed. The adapter always receives the given folder, even
     * when an entry was popped.
     */
    private fun navigateTo(folder: DocumentFolder?) {
        if (folder == null) {
            pathStack.clear()
        } else if (folder == pathStack.lastOrNull()) {
            pathStack.removeAt(pathStack.size - 1)
        } else {
            pathStack.add(folder)
        }
        filePickerAdapter.setCurrentFolder(folder)
        // At root the path line shows the slot info instead of folder names.
        if (pathStack.isEmpty()) {
            updateInfoLine()
        } else {
            findViewById<TextView>(R.id.path_display).text = pathStack.joinToString("/") { it.name }
        }
    }

    /**
     * All text views and click targets are looked up after d.show(), because the view passed to
     * setView is only inflated then. The !! makes a missing id in dialog_add_slots throw at once.
     */
    private fun showValviVoDialog() {
        val d = MaterialAlertDialogBuilder(this)
            .setView(R.layout.dialog_add_slots)
            .setNeutralButton(R.string.back, null)
            .create()
        d.show()
        d.findViewById<TextView>(R.id.buy_1_slot_price)!!.text =
            viewModel.slotManager.priceOf(SlotManager.SlotOption.ONE)
        d.findViewById<TextView>(R.id.buy_3_slots_price)!!.text =
            viewModel.slotManager.priceOf(SlotManager.SlotOption.THREE)
        d.findViewById<TextView>(R.id.buy_5_slots_price)!!.text =
            viewModel.slotManager.priceOf(SlotManager.SlotOption.FIVE)
        d.findViewById<TextView>(R.id.buy_unlimited_price)!!.text =
            viewModel.slotManager.priceOf(SlotManager.SlotOption.UNLIMITED)
        // Each option starts a purchase for its slot count through slotManager and closes the
        // dialog.
        d.findViewById<LinearLayout>(R.id.add_1_slot)!!.setOnClickListener {
            viewModel.slotManager.buySlot(this, SlotManager.SlotOption.ONE)
            d.dismiss()
        }
        d.findViewById<LinearLayout>(R.id.add_3_slots)!!.setOnClickListener {
            viewModel.slotManager.buySlot(this, SlotManager.SlotOption.THREE)
            d.dismiss()
        }
        d.findViewById<LinearLayout>(R.id.add_5_slots)!!.setOnClickListener {
            viewModel.slotManager.buySlot(this, SlotManager.SlotOption.FIVE)
            d.dismiss()
        }
        d.findViewById<LinearLayout>(R.id.add_unlimited_slots)!!.setOnClickListener {
            viewModel.slotManager.buySlot(this, SlotManager.SlotOption.UNLIMITED)
            d.dismiss()
        }
        // Keep the orientation fixed while the purchase dialog is open
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        // Dismissing by any route, including Back, unlocks the orientation again.
        d.setOnDismissListener {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /**
     * Example: freeSlots() gives 3 and refreshFreeSlots() gives 3, so free is 0. The line then
     * shows free_slots_left with 0, and tapping it opens the purchase dialog. If freeSlots() is 0
     * or less, free is -1 and the line shows "/".
     */
    private fun updateInfoLine() {
        if (findFileFlag) {
            findViewById<TextView>(R.id.path_display).text = "/"
        } else {
            lifecycleScope.launch {
                val slots = viewModel.slotManager.freeSlots()
                // -1 stands for no slot limit
                val free = if (slots <= 0) -1 else slots - viewModel.refreshFreeSlots()
                if (free == 0) {
                    findViewById<TextView>(R.id.path_display).text = getString(R.string.free_slots_left, free)
                    findViewById<TextView>(R.id.path_display).setOnClickListener {
                        showValviVoDialog()
                    }
                } else {
                    findViewById<TextView>(R.id.path_display).text = "/"
                }
            }
        }
    }

    /**
     * Request 101 is AddAudiobookActivity; a result code of 1 closes the task. Request 915 is the
     * system tree picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            101 -> {
                if (resultCode == 1) exitAppTask()
            }
            915 -> {
                if (intent != null) {
                    // The read permission is made persistable so the stored tree URI stays
                    // readable after the app restarts. The !! throws if folderFromUri returns null
                    // for the picked URI.
                    intent.data?.let { uri ->
                        contentResolver.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                        filePickerAdapter.folders.add(folderFromUri(uri)!!)
                        filePickerAdapter.refresh()
                        AppPreferences.prefs().edit()
                            .putStringSet(
                                "file_explorer_root_folder_list",
                                filePickerAdapter.folders.map { it.uri.toString() }.toSet()
                            )
                            .apply()
                    }
                }
            }
        }
        // super is called for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onBackPressed() {
        // Example: with the stack [A, B, C], target is B. Both pops leave [A], and navigateTo(B)
        // pushes B back, giving [A, B] with B shown. The two pops are needed because navigateTo
        // pushes a folder that differs from the top.
        if (pathStack.size > 1) {
            val target = pathStack[pathStack.size - 2]
            pathStack.removeAt(pathStack.size - 1)
            pathStack.removeAt(pathStack.size - 1)
            navigateTo(target)
        } else if (pathStack.size == 1) {
            navigateTo(null)
            pathStack.clear()
        } else {
            exitAppTask()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val selectedAbId = intent.getStringExtra("abId")

        val toolbar = findViewById<MaterialToolbar>(R.id.fp_toolbar)

        toolbar.setTitle(if (findFileFlag) R.string.select_audiobook else R.string.add_new_audiobook)
        // Called before the adapter exists; this is possible because updateInfoLine only touches
        // path_display, never filePickerAdapter.
        updateInfoLine()

        toolbar.menu.findItem(R.id.action_file_explorer_help).setOnMenuItemClickListener {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.file_explorer_help_title)
                .setMessage(R.string.file_explorer_help_msg)
                .setPositiveButton(R.string.ok, null)
                .show()
            true
        }

        // The adapter must exist before any listener callback or navigateTo call, since both use
        // filePickerAdapter. The trailing lambda queries slotManager.canAddAb() each time the
        // adapter calls it.
        filePickerAdapter = FilePickerAdapter(this, MyFilePickerAdapter(selectedAbId)) {
            viewModel.slotManager.canAddAb()
        }
        // A missing preference gives an empty list, and stored URIs for which folderFromUri
        // returns null are dropped.
        filePickerAdapter.folders.addAll(
            AppPreferences.prefs()
                .getStringSet(
                    "file_explorer_root_folder_list",
                    null
                )?.mapNotNull { folderFromUri(Uri.parse(it)) }
                ?: listOf()
        )
        filePickerAdapter.refresh()
        val recyclerView = findViewById<RecyclerView>(R.id.ab_file_picker_list_view)
        // Tells RecyclerView that adapter changes never alter its own size, so a content change
        // does not trigger a full relayout.
        recyclerView.setHasFixedSize(true)
        // Change animations are switched off, so refreshed rows are not cross-faded.
        recyclerView.itemAnimator = DefaultItemAnimator()
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = filePickerAdapter
        recyclerView.addItemDecoration(DividerItemDecoration(this@FilePickerActivity, DividerItemDecoration.VERTICAL))

        // The toolbar's navigation arrow uses the same stack logic as the system Back button.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }
}
