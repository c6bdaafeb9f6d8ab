package artwork

import android.graphics.BitmapFactory
import eu.eltator.ab.player.ui_main.databinding.FragmentPlayerBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows a book's cover on the Player tab. */
object ArtworkLoader {
    /**
     * Decodes [file] into the cover and its backdrop; false when it cannot be read. With
     * [addPaddingForTopSeekbar] the cover keeps clear of the book's seek bar above the chapter's.
     */
    suspend fun loadArtwork(
        file: File,
        binding: FragmentPlayerBinding,
        addPaddingForTopSeekbar: Boolean,
        onClick: () -> Unit,
    ): Boolean {
        val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(file.absolutePath) } ?: return false
        val cover = binding.playerAbArtwork
        val padding = if (addPaddingForTopSeekbar) (cover.resources.displayMetrics.density * 24).toInt() else 0
        cover.setPadding(cover.paddingLeft, cover.paddingTop, cover.paddingRight, padding)
        cover.setImageBitmap(bitmap)
        cover.setOnClickListener { onClick() }
        binding.playerAbArtworkBackground.setImageBitmap(bitmap)
        return true
    }
}
