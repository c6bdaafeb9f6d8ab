package app.files2

import android.content.Context
import java.io.File

/** The app's files folder (the bulk export's work folder and zip; the FileProvider serves it). */
class FilesDirSource(private val context: Context) : FileSource {
    override fun getFile(): File = context.filesDir
}
