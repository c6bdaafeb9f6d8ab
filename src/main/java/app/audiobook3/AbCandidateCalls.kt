package app.audiobook3

/** A copy with other user-editable fields, under the names the import screens pass. */
fun AbCandidate.copy(
    title: String = this.title,
    author: String? = this.author,
    category: Int = this.category,
    chapterMode: AbCandidate.ChapterMode = this.chapterMode,
): AbCandidate = copy(abId, audioUriList, title, category, author, chapterMode, chapterList, artwork, updateAb)
