/*
 * Browses user-granted document trees through the Android Storage Access Framework and publishes
 * what to show as a StateFlow of Listing. A stack of entered folders in contentState drives
 * navigation. createState combines that stack with the purchase state and the stored root URIs. An
 * empty stack yields the list of stored roots, while a non-empty stack queries the children of its
 * top entry through the content resolver. Query failures go out on the error SharedFlow, and a
 * failed folder is popped off the stack. collectFiles walks a folder tree on the calling thread,
 * using the same child query.
 */
package app.files

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import app.account.SlotPurchaser
import app.coroutine.ApplicationScopes
import app.folder.action.FolderAction
import app.uris.UriSetStore
import app.files.model.Entry
import app.logging.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import org.koin.core.error.MissingPropertyException
import java.io.FileNotFoundException

class FileBrowser(
    private val context: Context,
    private val purchaseManager: SlotPurchaser,
    private val preferences: UriSetStore,
) {
    /**
     * Initial is the value before the first combined result, and it is shown again right after a
     * folder query fails.
     */
    interface Listing {
        data object Initial : Listing

        data class RootList(val content: List<FolderAction>) : Listing

        /**
         * cwd holds the display names of the stacked folders, from the root down to the current
         * one.
         */
        data class Folder(val cwd: List<String>, val content: List<FolderAction>) : Listing
    }

    /**
     * Each error carries the caught exception and the display name of the folder that failed, so
     * it can be shown to the user.
     */
    sealed interface Error {
        data class AppCannotAccessTheFolder(val err: SecurityException, val folder: String) : Error

        data class FolderNotFound(val err: FileNotFoundException, val folder: String) : Error
    }

    /**
     * Stack of entered folders: the first element is a root, the last is the folder being shown,
     * and an empty list means the root list is shown.
     */
    private val contentState : MutableStateFlow<List<Entry>> = MutableStateFlow(emptyList())

    /**
     * Returns false when already at the root list, so the caller can handle back itself; otherwise
     * a stack of [A, B] becomes [A].
     */
    fun navigateUp(): Boolean {
        return if (contentState.value.isEmpty()) {
            false
        } else {
            contentState.update { it.dropLast(1) }
            true
        }
    }

    /**
     * Pushes the entry without checking that it is a directory; each push makes the combined state
     * query this entry's children.
     */
    fun enterFolder(folder: Entry) {
        contentState.update { it + folder }
    }
    /**
     * With an unbounded extra buffer, tryEmit never fails for lack of room while collectors exist;
     * with no collectors, events are simply dropped.
     */
    private val errorEvents = MutableSharedFlow<Error>(extraBufferCapacity = Int.MAX_VALUE)

    /**
     * Built on first use, so every getState caller shares one pipeline.
     */
    private val lazyState by lazy{
        createState()
    }
    fun getState(): StateFlow<Listing> = lazyState
    val error : SharedFlow<Error> get() = errorEvents.asSharedFlow()


    /**
     * With a stack of [Music, Rock], a directory named Live gives [Music, Rock, Live], while a
     * file gives [Music, Rock].
     */
    fun namesWithFolder(fileInCurrentFolder: Entry): List<String> {
        val names = contentState.value.map { it.name }
        return if (fileInCurrentFolder.isDirectory) {
            names + fileInCurrentFolder.name
        } else {
            names
        }
    }

    /**
     * Runs the content-resolver queries synchronously on the calling thread, so it should not be
     * called on the main thread.
     */
    fun collectFiles(folder: Entry): List<Entry> {
        return buildList {
            collectInto(this, folder)
        }
    }

    // Recursively gathers all non-directory entries below the folder.
    private fun collectInto(list: MutableList<Entry>, folder: Entry) {
        // Each recursion level has its own try, so a failing subfolder emits one error and only
        // its subtree is skipped; its siblings are still collected.
        try {
            queryChildren(folder.uri).forEach {
                if (it.isDirectory) {
                    collectInto(list, it)
                } else {
                    list.add(it)
                }
            }
        } catch (e: FileNotFoundException) {
            AppLogger.logException(e)
            errorEvents.tryEmit(Error.FolderNotFound(e, folder.name))
        } catch (e: SecurityException) {
            AppLogger.logException(e)
            errorEvents.tryEmit(Error.AppCannotAccessTheFolder(e, folder.name))
        }
    }
    /**
     * Expects a children-documents URI and returns the rows sorted with directories first, then by
     * name.
     */
    private fun queryChildren(uri: Uri): List<Entry> =
        buildList {
            context.contentResolver.query(
                uri,
                arrayOf(
                    DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                    DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                    DocumentsContract.Document.COLUMN_MIME_TYPE,
                    DocumentsContract.Document.COLUMN_SIZE,
                ),
                null,
                null,
                null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Rows without a document ID are skipped; a missing name becomes an empty
                    // string.
                    val childId = cursor.getString(0) ?: continue
                    val name = cursor.getString(1) ?: ""
                    val mime = cursor.getString(2)
                    // Size stays a string, and "-1" marks a missing value.
                    val size = cursor.getString(3) ?: "-1"
                    val isDirectory = mime == DocumentsContract.Document.MIME_TYPE_DIR

                    // A missing size is only logged; the entry is still added.
                    if (size == "-1") {
                        AppLogger.logWithDetails(
                            MissingPropertyException("No size from contentResolver"),
                            "childId $childId name $name mime $mime size: $size parent $uri"
                        )
                    }

                    // Directories get a children-documents URI, so their entry can be passed back
                    // into queryChildren for recursion or navigation. Files get a plain document
                    // URI.
                    val childUri = if (isDirectory) {
                        DocumentsContract.buildChildDocumentsUriUsingTree(
                            uri,
                            childId
                        )
                    } else {
                        DocumentsContract.buildDocumentUriUsingTree(
                            uri,
                            childId
                        )
                    }

                    add(
                        Entry(
                            uri = childUri,
                            name = name,
                            size = size,
                            isDirectory = isDirectory
                        )
                    )
                }
            }
        }.sortedWith(FileNameComparator(DirectoriesFirst()))


    /**
     * Uses the wrapped comparator first and falls back to names only on a tie. For example, track2
     * versus track10 compares as track00002 versus track00010, so 2 sorts before 10. Digit runs of
     * five or more digits are left as they are.
     */
    inner class FileNameComparator(private val next: Comparator<Entry>) : Comparator<Entry> {
        override fun compare(o1: Entry, o2: Entry): Int {
            var compare = next.compare(o1, o2)
            if (compare == 0) {
                compare = compareValues(
                    o1.name.lowercase().padDigits(),
                    o2.name.lowercase().padDigits()
                )
            }
            return compare
        }
    }

    // Zero-pads digit runs so that numbers in names sort in numeric order.
    private fun String.padDigits() =
        replace("\\d+".toRegex()) { it.value.padStart(5, '0') }


    /**
     * Compares root folders by plain, case-sensitive name, without the digit padding used for
     * folder contents.
     */
    class ByNameComparator : Comparator<FolderAction.Folder> {
        override fun compare(o1: FolderAction.Folder, o2: FolderAction.Folder): Int {
            return compareValues(o1.uriWithName.name, o2.uriWithName.name)
        }
    }

    /**
     * Since false sorts before true, negating isDirectory puts directories ahead of files.
     */
    class DirectoriesFirst : Comparator<Entry> {
        override fun compare(o1: Entry, o2: Entry) =
            compareValues(!o1.isDirectory, !o2.isDirectory)
    }
    /**
     * Returns null when no DocumentFile can be made from the URI, which drops that root from the
     * list.
     */
    private fun resolveFolder(uri: Uri) : Entry? {
        val doc = DocumentFile.fromTreeUri(context, uri) ?: return null
        return Entry(
            uri = doc.uri,
            name = doc.name ?: "",
            size = doc.length().toString(),
            isDirectory = doc.isDirectory
        )
    }

    /**
     * The transform runs again whenever the purchase state, the stored roots or the folder stack
     * emits. WhileSubscribed(5_000) keeps the upstreams alive for five seconds after the last
     * subscriber leaves.
     */
    private fun createState() : StateFlow<Listing> {
        return combine(
            ActiveStateFlow(purchaseManager.slotProducts),
            ContentStateFlow(
                preferences.observeUris()
            ),
            contentState
        ) { isActive, rootlist, currentFolder ->

            if (currentFolder.isEmpty()) {
                // Stored roots that cannot be resolved are silently left out.
                val list = rootlist.mapNotNull { uri ->
                    val parsedUri = Uri.parse(uri)
                    val resolveFolder = resolveFolder(parsedUri) ?: return@mapNotNull null
                    FolderAction.Folder(
                        FolderAction.Folder.RootFolderInfo(uri),
                        resolveFolder,
                        isActive
                    )
                }.sortedWith(ByNameComparator())

                // The add-root entry is appended after sorting, so it always stays last.
                Listing.RootList(list + FolderAction.AddNewRootFolder.INSTANCE)
            } else {
                // Builds the children URI of the top stack entry from that entry's URI and
                // document ID.
                val uri = DocumentsContract.buildChildDocumentsUriUsingTree(
                    currentFolder.last().uri,
                    DocumentsContract.getDocumentId(currentFolder.last().uri)
                )

                try {
                    val cwd = currentFolder.map { it.name }
                    val content = queryChildren(uri).map { e ->
                        if (e.isDirectory) {
                            // Nested folders get no root info; only entries in the root list carry
                            // it.
                            FolderAction.Folder(null, e, isActive)
                        } else {
                            FolderAction.FileAction(e)
                        }
                    }
                    Listing.Folder(cwd, content)
                } catch (e: FileNotFoundException) {
                    AppLogger.logException(e)
                    // If no one collects errorEvents, emit drops the event. Otherwise it is buffered
                    // until every collector has received it.
                    errorEvents.emit(Error.FolderNotFound(e, currentFolder.last().name))
                    // Popping the stack makes contentState emit, which reruns this transform for
                    // the parent folder, or for the root list when the stack had one entry.
                    navigateUp() // roll back to the previous folder
                    Listing.Initial
                } catch (e: SecurityException) {
                    AppLogger.logException(e)
                    errorEvents.emit(
                        Error.AppCannotAccessTheFolder(e, currentFolder.last().name)
                    )
                    navigateUp() // roll back to the previous folder
                    Listing.Initial
                }
            }
        }.stateIn(
            ApplicationScopes.instance.defaultScope,
            SharingStarted.WhileSubscribed(5_000),
            initialValue = Listing.Initial
        )
    }

/**
 * Maps each slot limit to true only for UnlimitedSlots; the result feeds the isActive flag of
 * every folder action.
 */
class ActiveStateFlow(
    private val upstream: Flow<SlotPurchaser.SlotLimit>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ActiveStateCollector(collector))
    }

    class ActiveStateCollector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<SlotPurchaser.SlotLimit> {
        override suspend fun emit(value: SlotPurchaser.SlotLimit) {
            downstream.emit(value is SlotPurchaser.SlotLimit.UnlimitedSlots)
        }
    }
}
/**
 * Unwraps each stored Uris value into its set of URI strings for the root list.
 */
class ContentStateFlow(
    private val upstream: Flow<UriSetStore.Uris>,
) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        upstream.collect(ContentStateCollector(collector))
    }

    class ContentStateCollector(
        private val downstream: FlowCollector<Set<String>>,
    ) : FlowCollector<UriSetStore.Uris> {
        override suspend fun emit(value: UriSetStore.Uris) {
            downstream.emit(value.uris)
        }
    }
}
}
