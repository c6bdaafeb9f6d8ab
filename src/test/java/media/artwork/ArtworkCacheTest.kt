package media.artwork

import android.app.Application
import android.graphics.Bitmap
import app.artwork.store.ArtworkStore
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the test builds the parts it checks, without the app's Koin
class ArtworkCacheTest {

    @Test
    fun coverIsTheStoredFileElseAPictureNamedAfterTheBookElseARenderedOne() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val cache = ArtworkCache(app, ArtworkStore(app))

        // The importer stores a book's embedded picture; the library hears of it.
        val changed = async(start = CoroutineStart.UNDISPATCHED) { cache.updates.first() }
        cache.storeArtwork("ab1", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        withTimeout(30_000) { changed.await() }
        val stored = cache.getArtworkFile("ab1")!!
        assertEquals(stored, cache.resolveArtworkFile("ab1", null, "Book", "Ann"))

        // A book without a stored or embedded picture takes the one named after it.
        val named = File(app.filesDir, "artwork/Ann - Book.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val cover = cache.resolveArtworkFile("ab2", null, "Book", "Ann")!!
        assertEquals(cache.getArtworkFile("ab2"), cover)
        assertArrayEquals(named.readBytes(), cover.readBytes())

        // Nothing stored, embedded or named after it: a cover is drawn with the title.
        val rendered = cache.resolveArtworkFile("ab3", null, "Other", "")!!
        assertEquals(cache.getArtworkFile("ab3"), rendered)
    }
}
