package app.edit

import app.audiobook3.AbCandidate

/** A copy with some edited values replaced, under the names ImportViewModel passes. */
fun EditorState.LocalChanges.copy(
    title: String? = this.title,
    author: String? = this.author,
    category: Int? = this.category,
    chapterMode: AbCandidate.ChapterMode? = this.chapterMode,
): EditorState.LocalChanges = copy(title, author, category, chapterMode)
