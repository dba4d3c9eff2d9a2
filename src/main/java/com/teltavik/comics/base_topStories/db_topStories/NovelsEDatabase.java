/*
 * Room database over the file novels-english-db, built on the first getInstance call with the
 * application context and kept in instance, so later calls return that same object.
 */
package com.teltavik.comics.base_topStories.db_topStories;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;

import app.data.db.CatalogueDao;
import app.data.db.MessageDao;
import app.data.db.ReadHistoryDao;

public abstract class NovelsEDatabase extends RoomDatabase {
    public static NovelsEDatabase instance;
    public static NovelsEDatabase getInstance(){
        if(instance == null){
            // Queries may run on the main thread, and a version change with no migration drops and
            // recreates the tables, losing their rows.
            instance = Room.databaseBuilder(Utils.getApp(), NovelsEDatabase.class,"novels-english-db").
                    allowMainThreadQueries().
                    fallbackToDestructiveMigration().
                    build();
        }
        return instance;
    }
    public abstract CatalogueDao getChapterDao();
    public abstract ReadHistoryDao getSourceDao();
    public abstract MessageDao getMetaDao();


}
