/*
 * Defines the Room database for five tables: it creates them in SQLite, checks an existing file
 * against the expected columns, and hands out one DAO of each kind. RoomDatabase calls
 * createOpenHelper during setup. The returned helper's delegate runs createAllTables for a new
 * file, onValidateSchema to compare the tables on disk, and onOpen once the file is ready. The
 * getters build each DAO lazily under double-checked locking. The same five table names are listed
 * to the InvalidationTracker so that writes reach observers.
 */
package com.teltavik.comics.base_topStories.db_topStories;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.data.db.CatalogueDao;
import app.data.db.CatalogueDaoImpl;
import app.data.db.ConverterProvider;
import app.data.db.ConverterRegistry;
import app.data.db.ConverterSpec;
import app.data.db.MessageDao;
import app.data.db.MessageDaoImpl;
import app.data.db.MessageDaoMarker;
import app.data.db.ReadHistoryDao;
import app.data.db.ReadHistoryDaoImpl;

/**
 * Implements the abstract DAO getters of NovelsEDatabase. Every table name appears in five places
 * here (tracker, clear, create, drop, validate), so adding or renaming a table means changing all
 * of them together.
 */
public final class NovelsEDatabase_Impl extends NovelsEDatabase {

    /**
     * Holds the ReadHistoryDaoImpl once getSourceDao has built it. It is volatile so a thread
     * reading it outside the lock sees a fully constructed object, which the double-checked
     * locking in the getters depends on.
     */
    public volatile ReadHistoryDao bookDao;
    /**
     * Built by getMetaDao and cached for the life of this database instance, guarded the same way
     * as bookDao.
     */
    public volatile MessageDao messageDao;
    /**
     * Built by getChapterDao and cached; null until the first call.
     */
    public volatile CatalogueDao catalogueDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps are empty and the tracker watches
        // only the five plain tables named below.
        final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<>(0);

        // Observers registered on any of these names are notified after writes to that table; a
        // table left out of this list would change without notifying observers of it.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "read_history", "download_book", "catalogues_bean", "message_bean", "read_down_load");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because deleting every row blocks.
        super.assertNotMainThread();
        // Getting the writable database opens the file if needed, which runs the open helper
        // callbacks below on first use.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction, so a failure part way leaves no table
            // half-cleared.
            super.beginTransaction();
            // DELETE without WHERE removes rows but keeps the tables and their schema; the
            // AUTOINCREMENT counter of read_down_load lives in sqlite_sequence and is not reset by
            // this.
            _db.execSQL("DELETE FROM `read_history`");
            _db.execSQL("DELETE FROM `download_book`");
            _db.execSQL("DELETE FROM `catalogues_bean`");
            _db.execSQL("DELETE FROM `message_bean`");
            _db.execSQL("DELETE FROM `read_down_load`");
            // Reached only if every DELETE succeeded; without it, endTransaction rolls all of them
            // back.
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE throws, so the transaction is never left open on this
            // connection.
            super.endTransaction();
        }
    }

    /**
     * Double-checked locking: the unlocked read is the fast path once the DAO exists. Inside the
     * lock the null check is repeated because another thread may have created the DAO while this
     * one waited, so one CatalogueDaoImpl is made per database instance.
     */
    @Override
    public CatalogueDao getChapterDao() {
        if (catalogueDao != null) {
            return catalogueDao;
        } else {
            synchronized (this) {
                if (catalogueDao == null) {
                    catalogueDao = new CatalogueDaoImpl(this);
                }
                return catalogueDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getChapterDao, building a single ReadHistoryDaoImpl bound to
     * this database.
     */
    @Override
    public ReadHistoryDao getSourceDao() {
        if (bookDao != null) {
            return bookDao;
        } else {
            synchronized (this) {
                if (bookDao == null) {
                    bookDao = new ReadHistoryDaoImpl(this);
                }
                return bookDao;
            }
        }
    }

    /**
     * Same double-checked pattern, building a single MessageDaoImpl bound to this database.
     */
    @Override
    public MessageDao getMetaDao() {
        if (messageDao != null) {
            return messageDao;
        } else {
            synchronized (this) {
                if (messageDao == null) {
                    messageDao = new MessageDaoImpl(this);

                }
                return messageDao;
            }
        }
    }

    /**
     * Maps each class to the converter classes it needs; RoomDatabase uses this to check that
     * converter instances supplied through the builder cover them. A new map is built on each
     * call.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _coveredConverters = new HashMap<>();
        _coveredConverters.put(ConverterSpec.class, ConverterProvider.getRequiredConverters());
        _coveredConverters.put(ReadHistoryDao.class, ReadHistoryDaoImpl.getRequiredConverters());
        _coveredConverters.put(CatalogueDao.class, CatalogueDaoImpl.getRequiredConverters());
        _coveredConverters.put(MessageDao.class, MessageDaoImpl.emptyClassList());
        _coveredConverters.put(MessageDaoMarker.class, ConverterRegistry.getRequiredConverters());
        return _coveredConverters;
    }

    /**
     * Arrays.asList() with no arguments returns an empty list, so no automatic migration is
     * offered for any version step and autoMigrationSpecs is ignored.
     */
    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>,
                    AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    /**
     * Empty because no automatic migration needs a spec; a fresh set is returned on each call.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Builds the SQLite open helper that RoomDatabase uses for its connections; the delegate
     * decides how a new, opened or migrated file is handled.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built with schema version 13. The two strings after it are identity
        // hashes that RoomOpenHelper compares with the one stored in room_master_table; the first
        // is the same value that createAllTables writes.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS makes each statement a no-op for a table already present.
                // read_history is keyed by bookId alone, so it holds at most one row per book.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `read_history` (`id` INTEGER NOT NULL, `mViewType` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `percent` REAL NOT NULL, `mPinned` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT, `cover` TEXT, `time` INTEGER NOT NULL, `bookType` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `comicLastChapterPages` INTEGER NOT NULL, `state` INTEGER NOT NULL, `onBookshelf` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `download_book` (`bookId` INTEGER NOT NULL, `cover` TEXT, `stateName` TEXT, `name` TEXT, `count` INTEGER NOT NULL, `state` INTEGER NOT NULL, `allCount` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `catalogues_bean` (`bookId` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `name` TEXT, `isFree` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `isFreeChapter` INTEGER NOT NULL, `needBonus` INTEGER NOT NULL, `needCoin` INTEGER NOT NULL, `needPassCard` INTEGER NOT NULL, `unlockType` INTEGER NOT NULL, `previewContent` TEXT, `onlyCoin` INTEGER NOT NULL, `discount` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `message_bean` (`id` INTEGER NOT NULL, `notifyTitle` TEXT, `notifyContent` TEXT, `notifyTime` INTEGER NOT NULL, `link` TEXT, `cover` TEXT, `messageType` INTEGER NOT NULL, `hasRead` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // read_down_load is the only table with an AUTOINCREMENT key, so SQLite assigns id
                // itself and never reuses a value from a deleted row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `read_down_load` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `isFinish` TEXT, `isUser` INTEGER NOT NULL)");
                // room_master_table keeps the schema's identity hash, which later opens compare
                // against to detect a file created from a different schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row at the fixed id, so running this again
                // overwrites the hash instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8aa8d3cf302d64f29c4623b97146bd1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used when an upgrade falls back to destroying data. Once the tables are gone
                // each registered callback is told through onDestructiveMigration, and
                // room_master_table is left for createAllTables to refresh.
                _db.execSQL("DROP TABLE IF EXISTS `read_history`");
                _db.execSQL("DROP TABLE IF EXISTS `download_book`");
                _db.execSQL("DROP TABLE IF EXISTS `catalogues_bean`");
                _db.execSQL("DROP TABLE IF EXISTS `message_bean`");
                _db.execSQL("DROP TABLE IF EXISTS `read_down_load`");
                // mCallbacks is null when the builder was given no callbacks, hence the guard
                // before the loop.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs after the tables exist for a new file, so callbacks can seed data into
                // them.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database must be stored and the invalidation tracker set up before user
                // callbacks run, so that queries issued from an onOpen callback already see a
                // working database and tracked tables.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any FTS sync triggers before migrations run, so changed tables are not
                // blocked by stale triggers.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing is restored after migration because no triggers or views are recreated here.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares each table on disk with its expected columns in a fixed order and returns
            // at the first mismatch, so later tables go unchecked and unreported. A true result
            // lets the open proceed.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // Each Column records name, SQLite type, NOT NULL and position within the primary
                // key (0 for none, 1 for the single key column) with no default; the map's
                // capacity matches the 14 columns.
                final HashMap<String, TableInfo.Column> _columnsReadHistory = new HashMap<>(14);
                _columnsReadHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsReadHistory.put("mViewType", new TableInfo.Column("mViewType", "INTEGER", true, 0, null, 1));
                _columnsReadHistory.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
                _columnsReadHistory.put("percent", new TableInfo.Column("percent", "REAL", true, 0, null, 1));
                _columnsReadHistory.put("mPinned", new TableInfo.Column("mPinned", "INTEGER", true, 0, null, 1));
                // bookId has primary-key position 1, matching PRIMARY KEY(`bookId`) in
                // createAllTables; id is NOT NULL but not part of the key.
                _columnsReadHistory.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
                _columnsReadHistory.put("bookName", new TableInfo.Column("bookName", "TEXT", false, 0, null, 1));
                _columnsReadHistory.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
                _columnsReadHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsReadHistory.put("bookType", new TableInfo.Column("bookType", "INTEGER", true, 0, null, 1));
                _columnsReadHistory.put("chapter", new TableInfo.Column("chapter", "INTEGER", true, 0, null, 1));
                _columnsReadHistory.put("comicLastChapterPages", new TableInfo.Column("comicLastChapterPages", "INTEGER", true, 0, null, 1));
                _columnsReadHistory.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
                _columnsReadHistory.put("onBookshelf", new TableInfo.Column("onBookshelf", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are declared, so empty sets are expected; an index
                // present on disk would make equals fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysReadHistory = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesReadHistory = new HashSet<>(0);
                final TableInfo _infoReadHistory = new TableInfo("read_history", _columnsReadHistory, _foreignKeysReadHistory, _indicesReadHistory);
                // TableInfo.read queries the live file's schema. Example: if read_history on disk
                // lacks onBookshelf, it reads back 13 columns, equals is false, and the open is
                // rejected with the Expected and Found text below.
                final TableInfo _existingReadHistory = TableInfo.read(_db, "read_history");
                if (!_infoReadHistory.equals(_existingReadHistory)) {
                    // The message names the table and the entity class it maps to, then prints
                    // both schemas so the difference can be read from the failure.
                    return new RoomOpenHelper.ValidationResult(false, "read_history(com.teltavik.comics.base_topStories.db_topStories.beans_topStories.ReadHistoryBean).\n"
                            + " Expected:\n" + _infoReadHistory + "\n"
                            + " Found:\n" + _existingReadHistory);
                }
                // download_book is checked the same way: 8 columns, bookId the sole key, and only
                // the TEXT columns nullable.
                final HashMap<String, TableInfo.Column> _columnsDownloadBook = new HashMap<>(8);
                _columnsDownloadBook.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
                _columnsDownloadBook.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
                _columnsDownloadBook.put("stateName", new TableInfo.Column("stateName", "TEXT", false, 0, null, 1));
                _columnsDownloadBook.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsDownloadBook.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                _columnsDownloadBook.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
                _columnsDownloadBook.put("allCount", new TableInfo.Column("allCount", "INTEGER", true, 0, null, 1));
                _columnsDownloadBook.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadBook = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesDownloadBook = new HashSet<>(0);
                final TableInfo _infoDownloadBook = new TableInfo("download_book", _columnsDownloadBook, _foreignKeysDownloadBook, _indicesDownloadBook);
                final TableInfo _existingDownloadBook = TableInfo.read(_db, "download_book");
                if (!_infoDownloadBook.equals(_existingDownloadBook)) {
                    return new RoomOpenHelper.ValidationResult(false, "download_book(com.teltavik.comics.base_topStories.db_topStories.beans_topStories.DownloadBean).\n"
                            + " Expected:\n" + _infoDownloadBook + "\n"
                            + " Found:\n" + _existingDownloadBook);
                }
                // catalogues_bean has 13 columns; only name and previewContent are nullable,
                // matching the TEXT columns without NOT NULL in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsCataloguesBean = new HashMap<>(13);
                _columnsCataloguesBean.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
                _columnsCataloguesBean.put("chapter", new TableInfo.Column("chapter", "INTEGER", true, 0, null, 1));
                _columnsCataloguesBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsCataloguesBean.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 0, null, 1));
                _columnsCataloguesBean.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, 1));
                _columnsCataloguesBean.put("isFreeChapter", new TableInfo.Column("isFreeChapter", "INTEGER", true, 0, null, 1));
                _columnsCataloguesBean.put("needBonus", new TableInfo.Column("needBonus", "INTEGER", true, 0, null, 1));
                _columnsCataloguesBean.put("needCoin", new TableInfo.Column("needCoin", "INTEGER", true, 0, null, 1));
                _columnsCataloguesBean.put("needPassCard", new TableInfo.Column("needPassCard", "INTEGER", true, 0, null, 1));
                _columnsCataloguesBean.put("unlockType", new TableInfo.Column("unlockType", "INTEGER", true, 0, null, 1));
                _columnsCataloguesBean.put("previewContent", new TableInfo.Column("previewContent", "TEXT", false, 0, null, 1));
                _columnsCataloguesBean.put("onlyCoin", new TableInfo.Column("onlyCoin", "INTEGER", true, 0, null, 1));
                _columnsCataloguesBean.put("discount", new TableInfo.Column("discount", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCataloguesBean = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesCataloguesBean = new HashSet<>(0);
                final TableInfo _infoCataloguesBean = new TableInfo("catalogues_bean", _columnsCataloguesBean, _foreignKeysCataloguesBean, _indicesCataloguesBean);
                final TableInfo _existingCataloguesBean = TableInfo.read(_db, "catalogues_bean");
                if (!_infoCataloguesBean.equals(_existingCataloguesBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "catalogues_bean(com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean).\n"
                            + " Expected:\n" + _infoCataloguesBean + "\n"
                            + " Found:\n" + _existingCataloguesBean);
                }
                // message_bean has 9 columns keyed by id, with the four TEXT columns nullable.
                final HashMap<String, TableInfo.Column> _columnsMessageBean = new HashMap<>(9);
                _columnsMessageBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMessageBean.put("notifyTitle", new TableInfo.Column("notifyTitle", "TEXT", false, 0, null, 1));
                _columnsMessageBean.put("notifyContent", new TableInfo.Column("notifyContent", "TEXT", false, 0, null, 1));
                _columnsMessageBean.put("notifyTime", new TableInfo.Column("notifyTime", "INTEGER", true, 0, null, 1));
                _columnsMessageBean.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
                _columnsMessageBean.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
                _columnsMessageBean.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0, null, 1));
                _columnsMessageBean.put("hasRead", new TableInfo.Column("hasRead", "INTEGER", true, 0, null, 1));
                _columnsMessageBean.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessageBean = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesMessageBean = new HashSet<>(0);
                final TableInfo _infoMessageBean = new TableInfo("message_bean", _columnsMessageBean, _foreignKeysMessageBean, _indicesMessageBean);
                final TableInfo _existingMessageBean = TableInfo.read(_db, "message_bean");
                if (!_infoMessageBean.equals(_existingMessageBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "message_bean(com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.MessageBean).\n"
                            + " Expected:\n" + _infoMessageBean + "\n"
                            + " Found:\n" + _existingMessageBean);
                }
                // The AUTOINCREMENT id is described only as INTEGER, NOT NULL, key position 1,
                // because TableInfo.Column has no field for AUTOINCREMENT and so does not compare
                // it.
                final HashMap<String, TableInfo.Column> _columnsReadDownLoad = new HashMap<>(5);
                _columnsReadDownLoad.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsReadDownLoad.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
                _columnsReadDownLoad.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, 1));
                _columnsReadDownLoad.put("isFinish", new TableInfo.Column("isFinish", "TEXT", false, 0, null, 1));
                _columnsReadDownLoad.put("isUser", new TableInfo.Column("isUser", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReadDownLoad = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesReadDownLoad = new HashSet<>(0);
                final TableInfo _infoReadDownLoad = new TableInfo("read_down_load", _columnsReadDownLoad, _foreignKeysReadDownLoad, _indicesReadDownLoad);
                final TableInfo _existingReadDownLoad = TableInfo.read(_db, "read_down_load");
                if (!_infoReadDownLoad.equals(_existingReadDownLoad)) {
                    return new RoomOpenHelper.ValidationResult(false, "read_down_load(com.teltavik.comics.base_topStories.db_topStories.beans_topStories.ReadDownLoadBean).\n"
                            + " Expected:\n" + _infoReadDownLoad + "\n"
                            + " Found:\n" + _existingReadDownLoad);
                }
                // Reached only when all five tables matched their expected layout.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c8aa8d3cf302d64f29c4623b97146bd1", "44439b553c3d0ee15e1552e8c9cbca6e");
        // The helper takes the context and name from the Room configuration; a null name gives an
        // in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The configured factory (the framework SQLite one by default) creates the helper; the
        // file is opened and these callbacks run only when a database is first requested from it.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }
}
