/*
 * Persists Destitute records through Room and reads single records back by destituteId. The
 * constructor compiles an insert-or-replace adapter plus two reusable statements, one updating
 * audio fields and one clearing the table. Writes run inside a transaction that commits only on
 * normal return, and shared statements are released in an outer finally. The image URL is a Uri on
 * the entity but text in the table, so a UriConverter turns it into a string on insert and back
 * into a Uri on read.
 */
package org.valtevan.mobileapp.android.model;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import org.valtevan.mobileapp.android.model.converters.UriConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DestituteDao_Impl implements DestituteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Destitute> __insertionAdapterOfDestitute;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAudioData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Converts between the entity's Uri image field and the text stored in the image400X400Url
  // column, in both bind and loadDestitute.
  private final UriConverter __uriConverter = new UriConverter();

  public DestituteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDestitute = new EntityInsertionAdapter<Destitute>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next autoincrement id; a
        // nonzero id such as 7 instead replaces any existing row 7 through OR REPLACE.
        return "INSERT OR REPLACE INTO `Destitute` (`id`,`destituteId`,`childName`,`image400X400Url`,`letterDate`,`letterTitle`,`notEnoughMoney`,`price`,`template`,`hasAudio`,`customPrice`,`audioURL`,`tickPrice`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Destitute value) {
        // These int fields are bound with no null check; the matching columns are NOT NULL in the
        // table schema.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDestituteId());
        if (value.getChildName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChildName());
        }
        final String _tmp;
        // The Uri is converted first, and a null converted string is bound as SQL NULL.
        _tmp = __uriConverter.toString(value.getImage400X400Url());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getLetterDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLetterDate());
        }
        if (value.getLetterTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLetterTitle());
        }
        // Flags and prices such as notEnoughMoney and hasAudio are stored as integer columns.
        stmt.bindLong(7, value.getNotEnoughMoney());
        stmt.bindLong(8, value.getPrice());
        if (value.getTemplate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTemplate());
        }
        stmt.bindLong(10, value.getHasAudio());
        stmt.bindLong(11, value.getCustomPrice());
        if (value.getAudioURL() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAudioURL());
        }
        stmt.bindLong(13, value.getTickPrice());
      }
    };
    this.__preparedStmtOfUpdateAudioData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Destitute SET audioURL=?, tickPrice=? WHERE destituteId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Destitute";
        return _query;
      }
    };
  }

  @Override
  public void insertDestitutes(final Destitute... destitutes) {
    // All given records are inserted in one transaction, so a failure on any of them rolls back
    // every insert; an empty array inserts nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDestitute.insert(destitutes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAudioData(final String audioURL, final int tickPrice, final int destituteId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAudioData.acquire();
    int _argIndex = 1;
    if (audioURL == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, audioURL);
    }
    // Argument positions follow the placeholder order audioURL, tickPrice, destituteId.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tickPrice);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, destituteId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAudioData.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Destitute loadDestitute(final int destituteId) {
    final String _sql = "SELECT * FROM Destitute WHERE destituteId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, destituteId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before reading, and a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDestituteId = CursorUtil.getColumnIndexOrThrow(_cursor, "destituteId");
      final int _cursorIndexOfChildName = CursorUtil.getColumnIndexOrThrow(_cursor, "childName");
      final int _cursorIndexOfImage400X400Url = CursorUtil.getColumnIndexOrThrow(_cursor, "image400X400Url");
      final int _cursorIndexOfLetterDate = CursorUtil.getColumnIndexOrThrow(_cursor, "letterDate");
      final int _cursorIndexOfLetterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "letterTitle");
      final int _cursorIndexOfNotEnoughMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "notEnoughMoney");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
      final int _cursorIndexOfHasAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAudio");
      final int _cursorIndexOfCustomPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "customPrice");
      final int _cursorIndexOfAudioURL = CursorUtil.getColumnIndexOrThrow(_cursor, "audioURL");
      final int _cursorIndexOfTickPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tickPrice");
      final Destitute _result;
      // Only the first row is mapped; if several rows share the destituteId, the rest are ignored,
      // and an empty result yields null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpDestituteId;
        _tmpDestituteId = _cursor.getInt(_cursorIndexOfDestituteId);
        final String _tmpChildName;
        if (_cursor.isNull(_cursorIndexOfChildName)) {
          _tmpChildName = null;
        } else {
          _tmpChildName = _cursor.getString(_cursorIndexOfChildName);
        }
        final Uri _tmpImage400X400Url;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfImage400X400Url)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfImage400X400Url);
        }
        // The converter receives null when the image column is NULL.
        _tmpImage400X400Url = __uriConverter.fromString(_tmp);
        final String _tmpLetterDate;
        if (_cursor.isNull(_cursorIndexOfLetterDate)) {
          _tmpLetterDate = null;
        } else {
          _tmpLetterDate = _cursor.getString(_cursorIndexOfLetterDate);
        }
        final String _tmpLetterTitle;
        if (_cursor.isNull(_cursorIndexOfLetterTitle)) {
          _tmpLetterTitle = null;
        } else {
          _tmpLetterTitle = _cursor.getString(_cursorIndexOfLetterTitle);
        }
        final int _tmpNotEnoughMoney;
        _tmpNotEnoughMoney = _cursor.getInt(_cursorIndexOfNotEnoughMoney);
        final int _tmpPrice;
        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        final String _tmpTemplate;
        if (_cursor.isNull(_cursorIndexOfTemplate)) {
          _tmpTemplate = null;
        } else {
          _tmpTemplate = _cursor.getString(_cursorIndexOfTemplate);
        }
        final int _tmpHasAudio;
        _tmpHasAudio = _cursor.getInt(_cursorIndexOfHasAudio);
        final int _tmpCustomPrice;
        _tmpCustomPrice = _cursor.getInt(_cursorIndexOfCustomPrice);
        final String _tmpAudioURL;
        if (_cursor.isNull(_cursorIndexOfAudioURL)) {
          _tmpAudioURL = null;
        } else {
          _tmpAudioURL = _cursor.getString(_cursorIndexOfAudioURL);
        }
        final int _tmpTickPrice;
        _tmpTickPrice = _cursor.getInt(_cursorIndexOfTickPrice);
        _result = new Destitute(_tmpId,_tmpDestituteId,_tmpChildName,_tmpImage400X400Url,_tmpLetterDate,_tmpLetterTitle,_tmpNotEnoughMoney,_tmpPrice,_tmpTemplate,_tmpHasAudio,_tmpCustomPrice,_tmpAudioURL,_tmpTickPrice);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // This is a one-shot query, so the cursor is closed and the statement returned to the pool
      // right after the single read.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed by this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
