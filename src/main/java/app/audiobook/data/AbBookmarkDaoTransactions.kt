package app.audiobook.data

import app.database.entity.AbBookmarkEntity

/** Body of BookmarkDao.getByCategoryInTransaction: reads a category's bookmarks, then deletes them. */
suspend fun AbBookmarkDao.takeCategory(abId: String, category: Int): List<AbBookmarkEntity> {
    val bookmarks = getByAbIdAndCategory(abId, category)
    deleteByCategory(abId, category)
    return bookmarks
}
