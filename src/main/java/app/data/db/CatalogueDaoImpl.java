/*
 * Stores and reads CataloguesBean rows in the catalogues_bean table through Room. insertCatalogues
 * writes a batch with INSERT OR REPLACE inside one transaction, and getCatalogue maps the first
 * row matching a bookId back into a new bean. Booleans are written as 1 or 0 and read back as true
 * for any non-zero value. Null strings become SQL NULL and come back as null. The constructor also
 * builds an update statement keyed on bookId and a delete-by-bookId statement, both tied to the
 * same database.
 */
package app.data.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;

import java.util.Collections;
import java.util.List;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class CatalogueDaoImpl implements CatalogueDao {
  /**
   * Each method checks that it is not inside a suspending transaction before blocking on this
   * database.
   */
  public final RoomDatabase __db;

  /**
   * Conflicting rows are replaced rather than rejected, so re-inserting a bean overwrites the
   * stored row.
   */
  public final EntityInsertionAdapter<CataloguesBean> __insertionAdapterOfCataloguesBean;

  /**
   * Binds the bean's bookId twice: once as a SET value and once as the WHERE key.
   */
  public final EntityDeletionOrUpdateAdapter<CataloguesBean> __updateAdapterOfCataloguesBean;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAfterUpdate;

  public CatalogueDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCataloguesBean = new EntityInsertionAdapter<CataloguesBean>(__db) {
      @Override
      public String createQuery() {
        // Bind indices 1 to 13 in bind() follow this column order, so adding a column means
        // changing both the list and the binds.
        return "INSERT OR REPLACE INTO `catalogues_bean` (`bookId`,`chapter`,`name`,`isFree`,`isChecked`,`isFreeChapter`,`needBonus`,`needCoin`,`needPassCard`,`unlockType`,`previewContent`,`onlyCoin`,`discount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, CataloguesBean value) {
        stmt.bindLong(1, value.bookId);
        stmt.bindLong(2, value.chapter);
        // A null name is bound as SQL NULL because string binding does not accept null.
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        final int _tmp;
        // Stored as an integer: true becomes 1 and false becomes 0.
        _tmp = value.isFree() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isChecked() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFreeChapter() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        stmt.bindLong(7, value.getNeedBonus());
        stmt.bindLong(8, value.getNeedCoin());
        stmt.bindLong(9, value.getNeedPassCard());
        stmt.bindLong(10, value.getUnlockType());
        if (value.getPreviewContent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPreviewContent());
        }
        final int _tmp_3;
        _tmp_3 = value.getOnlyCoin() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getDiscount() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
      }
    };
    this.__updateAdapterOfCataloguesBean = new EntityDeletionOrUpdateAdapter<CataloguesBean>(__db) {
      @Override
      public String createQuery() {
        // The fourteenth placeholder is the WHERE bookId, so the row updated is the one whose
        // bookId equals the bean's current bookId.
        return "UPDATE OR REPLACE `catalogues_bean` SET `bookId` = ?,`chapter` = ?,`name` = ?,`isFree` = ?,`isChecked` = ?,`isFreeChapter` = ?,`needBonus` = ?,`needCoin` = ?,`needPassCard` = ?,`unlockType` = ?,`previewContent` = ?,`onlyCoin` = ?,`discount` = ? WHERE `bookId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, CataloguesBean value) {
        stmt.bindLong(1, value.bookId);
        stmt.bindLong(2, value.chapter);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        final int _tmp;
        _tmp = value.isFree() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isChecked() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFreeChapter() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        stmt.bindLong(7, value.getNeedBonus());
        stmt.bindLong(8, value.getNeedCoin());
        stmt.bindLong(9, value.getNeedPassCard());
        stmt.bindLong(10, value.getUnlockType());
        if (value.getPreviewContent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPreviewContent());
        }
        final int _tmp_3;
        _tmp_3 = value.getOnlyCoin() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getDiscount() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        stmt.bindLong(14, value.bookId);
      }
    };
    this.__preparedStmtOfDeleteAfterUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every catalogue row for one bookId; SharedSQLiteStatement lets the compiled
        // statement be reused across calls.
        final String _query = "DELETE FROM catalogues_bean WHERE bookId=?";
        return _query;
      }
    };
  }

  @Override
  public long[] insertCatalogues(final CataloguesBean... catalogues) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole batch. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls all of them back.
    __db.beginTransaction();
    try {
      // Returns one row id per bean in argument order; an empty argument list gives an empty
      // array.
      long[] _result = __insertionAdapterOfCataloguesBean.insertAndReturnIdsArray(catalogues);
      // Marks the batch for commit only after every insert has returned.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CataloguesBean getCatalogue(final int bookId) {
    final String _sql = "SELECT * FROM catalogues_bean WHERE bookId=?";
    // Taken from Room's statement pool with one argument slot, and released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter; a missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfBookId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfChapter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsFree = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfIsChecked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfIsFreeChapter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeChapter");
      final int _cursorIndexOfNeedBonus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "needBonus");
      final int _cursorIndexOfNeedCoin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "needCoin");
      final int _cursorIndexOfNeedPassCard = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "needPassCard");
      final int _cursorIndexOfUnlockType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unlockType");
      final int _cursorIndexOfPreviewContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "previewContent");
      final int _cursorIndexOfOnlyCoin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "onlyCoin");
      final int _cursorIndexOfDiscount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final CataloguesBean _result;
      // Only the first row is mapped. If several rows share the bookId the others are ignored, and
      // no row gives null.
      if (_cursor.moveToFirst()) {
        _result = new CataloguesBean();
        _result.bookId = _cursor.getInt(_cursorIndexOfBookId);
        _result.chapter = _cursor.getInt(_cursorIndexOfChapter);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpIsFree;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFree);
        // Any non-zero value reads as true, so 1 or 2 gives true and 0 gives false.
        _tmpIsFree = _tmp != 0;
        _result.setFree(_tmpIsFree);
        final boolean _tmpIsChecked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_1 != 0;
        _result.setChecked(_tmpIsChecked);
        final boolean _tmpIsFreeChapter;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFreeChapter);
        _tmpIsFreeChapter = _tmp_2 != 0;
        _result.setFreeChapter(_tmpIsFreeChapter);
        final int _tmpNeedBonus;
        _tmpNeedBonus = _cursor.getInt(_cursorIndexOfNeedBonus);
        _result.setNeedBonus(_tmpNeedBonus);
        final int _tmpNeedCoin;
        _tmpNeedCoin = _cursor.getInt(_cursorIndexOfNeedCoin);
        _result.setNeedCoin(_tmpNeedCoin);
        final int _tmpNeedPassCard;
        _tmpNeedPassCard = _cursor.getInt(_cursorIndexOfNeedPassCard);
        _result.setNeedPassCard(_tmpNeedPassCard);
        final int _tmpUnlockType;
        _tmpUnlockType = _cursor.getInt(_cursorIndexOfUnlockType);
        _result.setUnlockType(_tmpUnlockType);
        final String _tmpPreviewContent;
        // The null check keeps SQL NULL as a Java null instead of reading it as a string.
        if (_cursor.isNull(_cursorIndexOfPreviewContent)) {
          _tmpPreviewContent = null;
        } else {
          _tmpPreviewContent = _cursor.getString(_cursorIndexOfPreviewContent);
        }
        _result.setPreviewContent(_tmpPreviewContent);
        final boolean _tmpOnlyCoin;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfOnlyCoin);
        _tmpOnlyCoin = _tmp_3 != 0;
        _result.setOnlyCoin(_tmpOnlyCoin);
        final boolean _tmpDiscount;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDiscount);
        _tmpDiscount = _tmp_4 != 0;
        _result.setDiscount(_tmpDiscount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released back to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every mapped column is a primitive or a String, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
