/*
 * Abstract Room database with no DAOs; NovelChapterDatabase_Impl builds its schema.
 */
package com.teltavik.comics.base_topStories.db_topStories;

import androidx.room.RoomDatabase;

public abstract class NovelChapterDatabase extends RoomDatabase {
}
