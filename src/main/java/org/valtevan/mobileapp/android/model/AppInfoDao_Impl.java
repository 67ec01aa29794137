/*
 * Stores and reads AppInfo rows (id, name, value) through a Room database. The constructor
 * compiles an insert-or-replace adapter and two reusable delete statements, all tied to the same
 * RoomDatabase. Each write binds its arguments, then runs inside a transaction that commits only
 * if execution returns normally. loadAll hands back LiveData that re-runs one query and rebuilds
 * the whole list each time the appinfo table is invalidated.
 */
package org.valtevan.mobileapp.android.model;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppInfoDao_Impl implements AppInfoDao {
  // The one database that every adapter and statement here is compiled against and that every
  // write opens its transaction on.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppInfo> __insertionAdapterOfAppInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAppInfoValue;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AppInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppInfo = new EntityInsertionAdapter<AppInfo>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that collides on a primary or unique key overwrite the stored row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `AppInfo` (`id`,`name`,`value`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AppInfo value) {
        // Placeholders are 1-based and follow the column list id, name, value; each field is
        // null-checked so a missing value becomes SQL NULL rather than an unboxing or binding
        // error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
      }
    };
    this.__preparedStmtOfDeleteAppInfoValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite takes a single-quoted name in table position as an identifier and matches table
        // names case-insensitively, so this targets the AppInfo table.
        final String _query = "DELETE FROM 'appinfo' WHERE name=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM 'appinfo'";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdateAppinfoValue(final AppInfo appInfoParameter) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppInfo.insert(appInfoParameter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAppInfoValue(final String name) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement is shared and reused, so the outer finally must release it even when
    // binding succeeded but execution threw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppInfoValue.acquire();
    int _argIndex = 1;
    // A null name binds NULL, and name=NULL is never true in SQL, so nothing is deleted and 0 is
    // returned.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    try {
      __db.beginTransaction();
      try {
        // Number of rows removed, e.g. 2 if two rows carried the given name, 0 if none did.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAppInfoValue.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AppInfo>> loadAll() {
    final String _sql = "SELECT * FROM 'appinfo'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on each refresh of the LiveData, which is triggered by changes to the
    // appinfo table; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"appinfo"}, false, new Callable<List<AppInfo>>() {
      @Override
      public List<AppInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          // Presized to the row count so the list does not grow while rows are appended.
          final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppInfo _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item = new AppInfo(_tmpId,_tmpName,_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same query object is re-run on every refresh, so it is returned to the pool only when
      // the callable itself is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // This DAO uses no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
