/*
 * Room database implementation holding one table, chapter, at schema version 2. createOpenHelper
 * wraps a RoomOpenHelper delegate in a SupportSQLiteOpenHelper made by the configured factory.
 * That delegate creates or drops the table, forwards create, open and destructive-migration events
 * to registered callbacks, and checks on open that the live table matches the expected columns.
 * The invalidation tracker watches only chapter, and clearAllTables empties it inside a
 * transaction. No auto-migrations are declared, and type converters are registered under
 * QueryHelperMarker.
 */
package com.teltavik.comics.base_topStories.db_topStories;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.data.db.ConverterHolder;
import app.data.db.QueryHelperMarker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NovelChapterDatabase_Impl extends NovelChapterDatabase {

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 2 is the schema version; RoomOpenHelper compares it with the file's stored version
        // to choose between creating, migrating or just opening.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns and types here must agree with the map built in onValidateSchema, or validation of a
                // freshly created database fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `chapter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `url` TEXT, `unzipCode` TEXT, `chapter` INTEGER NOT NULL, `name` TEXT, `crc` INTEGER NOT NULL, `encryptVersion` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," + "identity_hash TEXT)");
                // Row 42 holds the identity literal, which must equal the first literal handed to
                // RoomOpenHelper below, or opening the file fails with an integrity error.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42," + " '3c4d8633937a80cd21b8c28743b67f27')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops chapter first, then runs each callback's onDestructiveMigration with the same database.
                _db.execSQL("DROP TABLE IF EXISTS `chapter`");
                // mCallbacks stays null when no callback was added through the builder.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Assigned first, so mDatabase already holds _db when the tracker set-up and the callbacks run.
                mDatabase = _db;
                // Prepares invalidation tracking on this connection before any callback runs
                // queries through it.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers before migrations run; this schema declares no FTS
                // table, so none are expected.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsChapter = new HashMap<String, TableInfo.Column>(8);
                // Arguments are name, declared type, not-null flag, primary-key position (1 only
                // for id, 0 elsewhere), default value and origin; the not-null flags mirror the
                // NOT NULL markers in createAllTables.
                _columnsChapter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsChapter.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
                _columnsChapter.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsChapter.put("unzipCode", new TableInfo.Column("unzipCode", "TEXT", false, 0, null, 1));
                _columnsChapter.put("chapter", new TableInfo.Column("chapter", "INTEGER", true, 0, null, 1));
                _columnsChapter.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsChapter.put("crc", new TableInfo.Column("crc", "INTEGER", true, 0, null, 1));
                _columnsChapter.put("encryptVersion", new TableInfo.Column("encryptVersion", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChapter = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChapter = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChapter = new TableInfo("chapter", _columnsChapter, _foreignKeysChapter, _indicesChapter);
                // Reads the columns, foreign keys and indices the open file actually has.
                final TableInfo _existingChapter = TableInfo.read(_db, "chapter");
                if (!_infoChapter.equals(_existingChapter)) {
                    // A false result makes RoomOpenHelper throw with this message, which shows the
                    // expected and found descriptions side by side.
                    return new RoomOpenHelper.ValidationResult(false, "chapter(com.teltavik.comics.base_topStories.db_topStories.beans_topStories.ChapterDownLoadBean).\n" + " Expected:\n" + _infoChapter + "\n" + " Found:\n" + _existingChapter);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3c4d8633937a80cd21b8c28743b67f27", "7916e1b8918ddc43f8aad5b9de8d8dce");
        // The file name comes from config.name, and the factory in config decides how the SQLite
        // file is opened.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If execSQL throws, setTransactionSuccessful is skipped and endTransaction in finally
            // rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `chapter`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only chapter is watched, with no FTS shadow tables or views, so observers hear about
        // changes to that table alone.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chapter");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Room requires each listed converter class to have been added to the builder, and fails
        // initialisation otherwise.
        _typeConvertersMap.put(QueryHelperMarker.class, ConverterHolder.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list, so every schema change must come from manual migrations or a destructive
        // fallback.
        List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }
}
