/*
 * Implements MessageDao on the message_bean table of a Room database: it inserts and updates whole
 * MessageBean rows, sets or counts read flags by message type, deletes rows by a list of ids, and
 * reads a page or the newest row of one type. The constructor prepares an adapter or shared
 * statement for each fixed SQL string, while methods that take a list build their SQL per call
 * with one placeholder per element. Every write runs between beginTransaction,
 * setTransactionSuccessful and endTransaction, so an exception before the success mark rolls it
 * back. Rows map to MessageBean through the same nine columns in the same order, booleans as 1 or
 * 0 and missing strings as SQL NULL.
 */
package app.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.MessageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageDaoImpl implements MessageDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against; it also
   * owns the transactions that the write methods open.
   */
  public final RoomDatabase database;

  /**
   * Writes one MessageBean as one row; insertMessages runs it for each list element inside a
   * single transaction.
   */
  public final EntityInsertionAdapter<MessageBean> insertAdapter;

  /**
   * Rewrites every column of the row whose id matches the bean's id; used by updateMessage.
   */
  public final EntityDeletionOrUpdateAdapter<MessageBean> updateAdapter;

  /**
   * Compiled once and reused: each call acquires the statement, binds fresh values and releases it
   * in finally so the next call can acquire it again.
   */
  public final SharedSQLiteStatement setHasReadQuery;

  public final SharedSQLiteStatement deleteByIdQuery;

  public final SharedSQLiteStatement deleteByTypeQuery;

  public MessageDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<MessageBean>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, MessageBean entity) {
        // Parameter positions follow the column list in createQuery: id is 1, then notifyTitle,
        // notifyContent, notifyTime, link, cover, messageType, hasRead, and isSelected at 9.
        // Reordering only one side would write values into the wrong columns.
        statement.bindLong(1, entity.getId());
        // A null string is bound as SQL NULL, and getMessages and getMessage turn NULL back into
        // null, so a null field survives a round trip.
        if (entity.getNotifyTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNotifyTitle());
        }
        if (entity.getNotifyContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNotifyContent());
        }
        statement.bindLong(4, entity.getNotifyTime());
        if (entity.getLink() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLink());
        }
        if (entity.getCover() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCover());
        }
        // The bean's push message type is stored in the messageType column, which setMessageFlag,
        // updateStatus, getMessages and getMessage filter on.
        statement.bindLong(7, entity.getPushMessageType());
        // Booleans are stored as 1 or 0; the readers treat any nonzero value as true.
        statement.bindLong(8, entity.isHasRead() ? 1L : 0L);
        statement.bindLong(9, entity.isSelected() ? 1L : 0L);
      }

      @Override
      public String createQuery() {
        // OR REPLACE resolves a uniqueness conflict by deleting the clashing row and inserting the
        // new one, rather than aborting the insert.
        return "INSERT OR REPLACE INTO `message_bean` (`id`,`notifyTitle`,`notifyContent`,`notifyTime`,`link`,`cover`,`messageType`,`hasRead`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<MessageBean>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, MessageBean entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getNotifyTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNotifyTitle());
        }
        if (entity.getNotifyContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNotifyContent());
        }
        statement.bindLong(4, entity.getNotifyTime());
        if (entity.getLink() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLink());
        }
        if (entity.getCover() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCover());
        }
        statement.bindLong(7, entity.getPushMessageType());
        statement.bindLong(8, entity.isHasRead() ? 1L : 0L);
        statement.bindLong(9, entity.isSelected() ? 1L : 0L);
        // The tenth parameter feeds the WHERE clause, so the row is found by the bean's own id;
        // SET id = ? writes that same id back.
        statement.bindLong(10, entity.getId());
      }

      @Override
      public String createQuery() {
        // With OR REPLACE, an update that would break a uniqueness rule removes the clashing row
        // instead of failing; if no row has the id, nothing changes.
        return "UPDATE OR REPLACE `message_bean` SET `id` = ?,`notifyTitle` = ?,`notifyContent` = ?,`notifyTime` = ?,`link` = ?,`cover` = ?,`messageType` = ?,`hasRead` = ?,`isSelected` = ? WHERE `id` = ?";
      }
    };
    this.setHasReadQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new hasRead value and parameter 2 the message type, and
        // setMessageFlag binds them in that order. Every row of the type is changed, not a single
        // message.
        return "UPDATE message_bean SET hasRead = ? WHERE messageType = ?";
      }
    };
    this.deleteByIdQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM message_bean WHERE id = ?";
      }
    };
    this.deleteByTypeQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM message_bean WHERE messageType = ?";
      }
    };
  }

  /**
   * Inserts all beans in one transaction, so either every row is written or, on an exception, none
   * are. Returns the row id of each insert in list order.
   */
  @Override
  public long[] insertMessages(List<MessageBean> messages) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long[] _result = insertAdapter.insertAndReturnIdsArray(messages);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int updateMessage(MessageBean message) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      int _total = 0;
      // handle returns how many rows the UPDATE changed: 1 when a row has the bean's id, 0 when
      // none does.
      _total += updateAdapter.handle(message);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Sets hasRead on every message of one type and returns how many rows the UPDATE matched,
   * including rows that already had that value.
   */
  @Override
  public int setMessageFlag(int type, boolean hasRead) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = setHasReadQuery.acquire();
    int _argIndex = 1;
    // The bindings follow the SQL's placeholder order: the read flag as 1 or 0 first, then the
    // type.
    _stmt.bindLong(_argIndex, hasRead ? 1L : 0L);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, type);
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // Runs in finally, so the shared statement is handed back even when the update throws, and
      // later calls can reuse it.
      setHasReadQuery.release(_stmt);
    }
  }

  // Counts the messages of the given types whose read flag equals hasRead.
  @Override
  public int updateStatus(List<Integer> typeList, boolean hasRead) {
    // The IN list gets one placeholder per element. For example, typeList [1, 3] with hasRead true
    // builds ...IN (?,?) And hasRead = ?, with 1 and 3 bound at positions 1 and 2 and 1 bound at
    // position 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT count(*) FROM message_bean WHERE messageType IN (");
    // A null typeList throws NullPointerException here, before any query runs.
    final int _inputSize = typeList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") And hasRead = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : typeList) {
      // A null element is bound as SQL NULL; IN never matches NULL, so that element adds nothing
      // to the count.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // hasRead always takes the position after the last type, 1 + size, matching the placeholder
    // appended last.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, hasRead ? 1L : 0L);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row even when nothing matches, so the result is that row's value; the
      // 0 branch only covers a cursor with no row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the rows whose ids are in the list, inside one transaction; ids with no row are
   * ignored, and the deleted count is not returned.
   */
  @Override
  public void deleteMessages(List<Integer> ids) {
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM message_bean WHERE id IN (");
    int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    String _sql = _stringBuilder.toString();
    // Compiled per call rather than held as a shared statement, because its text changes with the
    // number of ids: [5, 9] compiles DELETE ... WHERE id IN (?,?).
    SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns one page of a type's messages, newest notifyTime first. For example, limit 20 and
   * offset 40 skip the 40 newest and return at most the next 20; an offset past the end gives an
   * empty list.
   */
  @Override
  public List<MessageBean> getMessages(int type, int limit, int offset) {
    final String _sql = "SELECT * FROM message_bean WHERE messageType = ? ORDER BY notifyTime DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the result lacks a mapped column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNotifyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTitle");
      final int _cursorIndexOfNotifyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyContent");
      final int _cursorIndexOfNotifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTime");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfPushMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      // Sized from the cursor's row count, so the list does not regrow while rows are added.
      final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
      // Each row becomes a new MessageBean, filled field by field through its setters in the same
      // column order the adapters bind.
      while (_cursor.moveToNext()) {
        final MessageBean _item;
        _item = new MessageBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNotifyTitle;
        if (_cursor.isNull(_cursorIndexOfNotifyTitle)) {
          _tmpNotifyTitle = null;
        } else {
          _tmpNotifyTitle = _cursor.getString(_cursorIndexOfNotifyTitle);
        }
        _item.setNotifyTitle(_tmpNotifyTitle);
        final String _tmpNotifyContent;
        if (_cursor.isNull(_cursorIndexOfNotifyContent)) {
          _tmpNotifyContent = null;
        } else {
          _tmpNotifyContent = _cursor.getString(_cursorIndexOfNotifyContent);
        }
        _item.setNotifyContent(_tmpNotifyContent);
        final long _tmpNotifyTime;
        _tmpNotifyTime = _cursor.getLong(_cursorIndexOfNotifyTime);
        _item.setNotifyTime(_tmpNotifyTime);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _item.setLink(_tmpLink);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final int _tmpPushMessageType;
        _tmpPushMessageType = _cursor.getInt(_cursorIndexOfPushMessageType);
        _item.setPushMessageType(_tmpPushMessageType);
        final boolean _tmpHasRead;
        // Any nonzero stored value reads as true, matching the 1 or 0 written by the adapters.
        _tmpHasRead = _cursor.getInt(_cursorIndexOfHasRead) != 0;
        _item.setHasRead(_tmpHasRead);
        final boolean _tmpSelected;
        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
        _item.setSelected(_tmpSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the message of the given type with the largest notifyTime, or null when the type has
   * no rows.
   */
  @Override
  public MessageBean getMessage(int messageType) {
    final String _sql = "SELECT * FROM message_bean WHERE messageType = ? ORDER BY notifyTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageType);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNotifyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTitle");
      final int _cursorIndexOfNotifyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyContent");
      final int _cursorIndexOfNotifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTime");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfPushMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final MessageBean _result;
      // LIMIT 1 gives at most one row, so only the first position is read; with no row the result
      // stays null.
      if (_cursor.moveToFirst()) {
        _result = new MessageBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpNotifyTitle;
        if (_cursor.isNull(_cursorIndexOfNotifyTitle)) {
          _tmpNotifyTitle = null;
        } else {
          _tmpNotifyTitle = _cursor.getString(_cursorIndexOfNotifyTitle);
        }
        _result.setNotifyTitle(_tmpNotifyTitle);
        final String _tmpNotifyContent;
        if (_cursor.isNull(_cursorIndexOfNotifyContent)) {
          _tmpNotifyContent = null;
        } else {
          _tmpNotifyContent = _cursor.getString(_cursorIndexOfNotifyContent);
        }
        _result.setNotifyContent(_tmpNotifyContent);
        final long _tmpNotifyTime;
        _tmpNotifyTime = _cursor.getLong(_cursorIndexOfNotifyTime);
        _result.setNotifyTime(_tmpNotifyTime);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _result.setLink(_tmpLink);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _result.setCover(_tmpCover);
        final int _tmpPushMessageType;
        _tmpPushMessageType = _cursor.getInt(_cursorIndexOfPushMessageType);
        _result.setPushMessageType(_tmpPushMessageType);
        final boolean _tmpHasRead;
        _tmpHasRead = _cursor.getInt(_cursorIndexOfHasRead) != 0;
        _result.setHasRead(_tmpHasRead);
        final boolean _tmpSelected;
        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
        _result.setSelected(_tmpSelected);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an immutable empty list of classes; adding to it throws UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
