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

import migration.MigrationSpec;
import migration.SchemaMigration;

import roomutil.SchemaUtils;
import roomutil.TableSchema;

import sqlite.DbOpenHelper;
import sqlite.SqlDatabase;

/**
 * Schema version 2 with the single table chapter, which is created, dropped and checked here.
 */
public final class NovelChapterDatabase_Impl extends NovelChapterDatabase {

    @Override
    public DbOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 2. The first hash passed after this delegate is identical to the one written
        // into room_master_table, and the two change together with the schema.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void ঙ(SqlDatabase _db) {
                // Columns and types here must agree with the map built in খ, or validation of a
                // freshly created database fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `chapter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `url` TEXT, `unzipCode` TEXT, `chapter` INTEGER NOT NULL, `name` TEXT, `crc` INTEGER NOT NULL, `encryptVersion` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," + "identity_hash TEXT)");
                // Fixed row id 42 holds the single identity hash. INSERT OR REPLACE overwrites
                // that row instead of adding another.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42," + " '3c4d8633937a80cd21b8c28743b67f27')");
            }

            @Override
            public void ভ(SqlDatabase _db) {
                // Drops chapter first, then runs each callback's ভ with the same database.
                _db.execSQL("DROP TABLE IF EXISTS `chapter`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).ভ(_db);
                    }
                }
            }

            @Override
            public void হ(SqlDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).ঙ(_db);
                    }
                }
            }

            @Override
            public void ল(SqlDatabase _db) {
                // Assigned first, so mDatabase already holds _db when ম and the callbacks run.
                mDatabase = _db;
                NovelChapterDatabase_Impl.this.ম(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).হ(_db);
                    }
                }
            }

            @Override
            public void দ(SqlDatabase _db) {
                SchemaUtils.dropFtsSyncTriggers(_db);
            }

            @Override
            public void ঝ(SqlDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult খ(SqlDatabase _db) {
                // Each entry mirrors one column of the CREATE statement. Only id carries primary
                // key position 1, and the NOT NULL columns carry true.
                final HashMap<String, TableSchema.ColumnInfo> _columnsChapter = new HashMap<String, TableSchema.ColumnInfo>(8);
                _columnsChapter.put("id", new TableSchema.ColumnInfo("id", "INTEGER", true, 1, null, 1));
                _columnsChapter.put("bookId", new TableSchema.ColumnInfo("bookId", "INTEGER", true, 0, null, 1));
                _columnsChapter.put("url", new TableSchema.ColumnInfo("url", "TEXT", false, 0, null, 1));
                _columnsChapter.put("unzipCode", new TableSchema.ColumnInfo("unzipCode", "TEXT", false, 0, null, 1));
                _columnsChapter.put("chapter", new TableSchema.ColumnInfo("chapter", "INTEGER", true, 0, null, 1));
                _columnsChapter.put("name", new TableSchema.ColumnInfo("name", "TEXT", false, 0, null, 1));
                _columnsChapter.put("crc", new TableSchema.ColumnInfo("crc", "INTEGER", true, 0, null, 1));
                _columnsChapter.put("encryptVersion", new TableSchema.ColumnInfo("encryptVersion", "INTEGER", true, 0, null, 1));
                final HashSet<TableSchema.ForeignKeyInfo> _foreignKeysChapter = new HashSet<TableSchema.ForeignKeyInfo>(0);
                final HashSet<TableSchema.IndexInfo> _indicesChapter = new HashSet<TableSchema.IndexInfo>(0);
                final TableSchema _infoChapter = new TableSchema("chapter", _columnsChapter, _foreignKeysChapter, _indicesChapter);
                final TableSchema _existingChapter = TableSchema.readFrom(_db, "chapter");
                // Any difference, including an extra or missing column, fails validation. The
                // message lists both the expected and the found schema.
                if (!_infoChapter.equals(_existingChapter)) {
                    return new RoomOpenHelper.ValidationResult(false, "chapter(com.teltavik.comics.base_topStories.db_topStories.beans_topStories.ChapterDownLoadBean).\n" + " Expected:\n" + _infoChapter + "\n" + " Found:\n" + _existingChapter);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3c4d8633937a80cd21b8c28743b67f27", "7916e1b8918ddc43f8aad5b9de8d8dce");
        final DbOpenHelper.Config _sqliteConfig = DbOpenHelper.Config.builder(config.ভ).name(config.হ).callback(_openCallback).build();
        final DbOpenHelper _helper = config.ঙ.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker খ() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only chapter is tracked for invalidation, with no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chapter");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> ঢ() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Converters are registered under QueryHelperMarker only.
        _typeConvertersMap.put(QueryHelperMarker.class, ConverterHolder.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends MigrationSpec>> ব() {
        // No auto-migration specs are declared.
        final HashSet<Class<? extends MigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends MigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<SchemaMigration> getAutoMigrations(Map<Class<? extends MigrationSpec>, MigrationSpec> autoMigrationSpecs) {
        // The auto-migration list is always empty.
        List<SchemaMigration> _autoMigrations = Arrays.asList(new SchemaMigration[0]);
        return _autoMigrations;
    }
}
