/*
 * Persists ReadHistoryBean rows in the read_history table through Room. insertReadHistory writes a
 * batch with INSERT OR REPLACE in one transaction. getReadHistory maps the first row with a
 * matching bookId into a new bean, or returns null. The pinned and bookshelf flags are stored as 1
 * or 0, percent as a double and time as a long, and bookName and cover may be SQL NULL. An update
 * statement keyed on bookId and a delete-by-bookId statement are also built on the same database.
 */
package app.data.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.teltavik.comics.base_topStories.db_topStories.beans_topStories.ReadHistoryBean;

import java.util.Collections;
import java.util.List;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class ReadHistoryDaoImpl implements ReadHistoryDao {
  /**
   * Checked against suspending transactions before each blocking call below.
   */
  public final RoomDatabase __db;

  /**
   * A row that conflicts with an existing key is overwritten, so saving the same history again
   * replaces it.
   */
  public final EntityInsertionAdapter<ReadHistoryBean> __insertionAdapterOfReadHistoryBean;

  /**
   * Matches on bookId, not on id, through the fifteenth placeholder.
   */
  public final EntityDeletionOrUpdateAdapter<ReadHistoryBean> __updateAdapterOfReadHistoryBean;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAfterUpdate;

  public ReadHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadHistoryBean = new EntityInsertionAdapter<ReadHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // There are fourteen columns, and the bind() indices 1 to 14 must stay in this order. Two
        // Java getter names differ from their columns: getViewType fills mViewType and isPinned
        // fills mPinned.
        return "INSERT OR REPLACE INTO `read_history` (`id`,`mViewType`,`progress`,`percent`,`mPinned`,`bookId`,`bookName`,`cover`,`time`,`bookType`,`chapter`,`comicLastChapterPages`,`state`,`onBookshelf`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ReadHistoryBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getViewType());
        stmt.bindLong(3, value.getProgress());
        // percent is the only floating-point column and is bound as a double.
        stmt.bindDouble(4, value.getPercent());
        final int _tmp;
        // true is stored as 1 and false as 0.
        _tmp = value.isPinned() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getBookId());
        // bookName and cover may be null and are then bound as SQL NULL.
        if (value.getBookName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBookName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCover());
        }
        // time is bound as a full long, so it keeps values beyond the int range.
        stmt.bindLong(9, value.getTime());
        stmt.bindLong(10, value.getBookType());
        stmt.bindLong(11, value.getChapter());
        stmt.bindLong(12, value.getComicLastChapterPages());
        stmt.bindLong(13, value.getState());
        final int _tmp_1;
        _tmp_1 = value.isOnBookshelf() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
      }
    };
    this.__updateAdapterOfReadHistoryBean = new EntityDeletionOrUpdateAdapter<ReadHistoryBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `read_history` SET `id` = ?,`mViewType` = ?,`progress` = ?,`percent` = ?,`mPinned` = ?,`bookId` = ?,`bookName` = ?,`cover` = ?,`time` = ?,`bookType` = ?,`chapter` = ?,`comicLastChapterPages` = ?,`state` = ?,`onBookshelf` = ? WHERE `bookId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ReadHistoryBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getViewType());
        stmt.bindLong(3, value.getProgress());
        stmt.bindDouble(4, value.getPercent());
        final int _tmp;
        _tmp = value.isPinned() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getBookId());
        if (value.getBookName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBookName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCover());
        }
        stmt.bindLong(9, value.getTime());
        stmt.bindLong(10, value.getBookType());
        stmt.bindLong(11, value.getChapter());
        stmt.bindLong(12, value.getComicLastChapterPages());
        stmt.bindLong(13, value.getState());
        final int _tmp_1;
        _tmp_1 = value.isOnBookshelf() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        // The fifteenth value is the WHERE key, so the row updated is the one whose bookId equals
        // this bean's bookId, even if id differs.
        stmt.bindLong(15, value.getBookId());
      }
    };
    this.__preparedStmtOfDeleteAfterUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every history row for one bookId.
        final String _query = "DELETE FROM read_history WHERE bookId=?";
        return _query;
      }
    };
  }

  @Override
  public long[] insertReadHistory(final ReadHistoryBean... readHistoryBean) {
    // The result is returned only after insertAndReturnIdsArray completes. The call in finally runs
    // whether insertion succeeds or throws.
    __db.assertNotSuspendingTransaction();
    // All beans in the call share this transaction, so a failure in any one of them rolls back the
    // whole batch.
    __db.beginTransaction();
    try {
      // Returns one row id per bean in argument order; an empty argument list yields an empty
      // array.
      long[] _result = __insertionAdapterOfReadHistoryBean.insertAndReturnIdsArray(readHistoryBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ReadHistoryBean getReadHistory(final int bookId) {
    final String _sql = "SELECT * FROM read_history WHERE bookId=?";
    // Pooled statement with one argument slot, released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name, so column order in the table does not matter; a
      // missing column throws.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfViewType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mViewType");
      final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfPercent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfIsPinned = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mPinned");
      final int _cursorIndexOfBookId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfCover = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfBookType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookType");
      final int _cursorIndexOfChapter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
      final int _cursorIndexOfComicLastChapterPages = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "comicLastChapterPages");
      final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIsOnBookshelf = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "onBookshelf");
      final ReadHistoryBean _result;
      // Only the first matching row is used. Further rows with the same bookId are ignored, and no
      // match returns null.
      if (_cursor.moveToFirst()) {
        _result = new ReadHistoryBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpViewType;
        _tmpViewType = _cursor.getInt(_cursorIndexOfViewType);
        _result.setViewType(_tmpViewType);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _result.setProgress(_tmpProgress);
        final double _tmpPercent;
        // Read back as a double to match how it was bound.
        _tmpPercent = _cursor.getDouble(_cursorIndexOfPercent);
        _result.setPercent(_tmpPercent);
        final boolean _tmpIsPinned;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
        // Any non-zero integer means true: 1 gives true and 0 gives false.
        _tmpIsPinned = _tmp != 0;
        _result.setPinned(_tmpIsPinned);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _result.setBookId(_tmpBookId);
        final String _tmpBookName;
        // SQL NULL stays a Java null rather than being read as a string.
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        }
        _result.setBookName(_tmpBookName);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _result.setCover(_tmpCover);
        final long _tmpTime;
        // Read with getLong so values written as long are not truncated.
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final int _tmpBookType;
        _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
        _result.setBookType(_tmpBookType);
        final int _tmpChapter;
        _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
        _result.setChapter(_tmpChapter);
        final int _tmpComicLastChapterPages;
        _tmpComicLastChapterPages = _cursor.getInt(_cursorIndexOfComicLastChapterPages);
        _result.setComicLastChapterPages(_tmpComicLastChapterPages);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.setState(_tmpState);
        final boolean _tmpIsOnBookshelf;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnBookshelf);
        _tmpIsOnBookshelf = _tmp_1 != 0;
        _result.setOnBookshelf(_tmpIsOnBookshelf);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when reading a column
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converters are needed because every column maps to a primitive or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
