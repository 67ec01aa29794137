/*
 * Room database class for ValtevanDatabase at schema version 6, with two tables, AppInfo and
 * Destitute. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create, drop and
 * check those tables. onOpen stores the connection and starts the invalidation tracker, which
 * watches both tables. clearAllTables empties both tables in one transaction. The DAO getters
 * build one instance per database object on first use and return it after that; migrations come
 * from getAutoMigrations.
 */
package org.valtevan.mobileapp.android.model;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database class that Room's compiler generates for {@link ValtevanDatabase} (version 6):
 * creates and validates the AppInfo and Destitute tables and hands out the DAO implementations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ValtevanDatabase_Impl extends ValtevanDatabase {
  // volatile, so a DAO written inside the synchronized block in the getters below is seen fully
  // built by threads that read it without taking the lock.
  private volatile AppInfoDao _appInfoDao;

  private volatile DestituteDao _destituteDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 6 is the schema version. RoomOpenHelper compares it with the version stored in the file
    // and decides whether to create, migrate or validate before the database is handed out.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The schema's SQL text has to match what onValidateSchema expects column by column,
        // including the quoted default text, or validation fails when the database opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppInfo` (`id` INTEGER, `name` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AppInfo_name` ON `AppInfo` (`name`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Destitute` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `destituteId` INTEGER NOT NULL, `childName` TEXT, `image400X400Url` TEXT, `letterDate` TEXT, `letterTitle` TEXT, `notEnoughMoney` INTEGER NOT NULL, `price` INTEGER NOT NULL, `template` TEXT NOT NULL DEFAULT 'Default', `hasAudio` INTEGER NOT NULL DEFAULT 0, `customPrice` INTEGER NOT NULL DEFAULT 0, `audioURL` TEXT, `tickPrice` INTEGER NOT NULL DEFAULT 11)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 holds the identity hash. The same hash is passed to RoomOpenHelper
        // below so that it can tell whether an existing file matches this schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f1c0b6a2f7e4e5c9d3b8a1e0c4d2f96')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The tables are dropped, not migrated, so all stored rows are lost. After that, each
        // registered callback gets onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `AppInfo`");
        db.execSQL("DROP TABLE IF EXISTS `Destitute`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored and the invalidation tracker is set up before the user
        // callbacks run, so queries made from their onOpen already have table change tracking.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // TableInfo.Column arguments are name, type, not-null, primary key position (0 means not
        // part of the key) and default value. AppInfo.id is the key at position 1, yet it is not
        // declared NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsAppInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsAppInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppInfo = new HashSet<TableInfo.Index>(1);
        // The unique index on name must also appear in the table read from the file, otherwise the
        // comparison below fails.
        _indicesAppInfo.add(new TableInfo.Index("index_AppInfo_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoAppInfo = new TableInfo("AppInfo", _columnsAppInfo, _foreignKeysAppInfo, _indicesAppInfo);
        final TableInfo _existingAppInfo = TableInfo.read(db, "AppInfo");
        // A mismatch returns a failed result whose text shows the expected and the found table,
        // and opening the database then fails with that message.
        if (!_infoAppInfo.equals(_existingAppInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "AppInfo(org.valtevan.mobileapp.android.model.AppInfo).\n"
                  + " Expected:\n" + _infoAppInfo + "\n"
                  + " Found:\n" + _existingAppInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsDestitute = new HashMap<String, TableInfo.Column>(13);
        _columnsDestitute.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestitute.put("destituteId", new TableInfo.Column("destituteId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestitute.put("childName", new TableInfo.Column("childName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestitute.put("image400X400Url", new TableInfo.Column("image400X400Url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestitute.put("letterDate", new TableInfo.Column("letterDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestitute.put("letterTitle", new TableInfo.Column("letterTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestitute.put("notEnoughMoney", new TableInfo.Column("notEnoughMoney", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestitute.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Defaults are compared as raw SQL text. That is why 'Default' keeps its quotes here,
        // while the numbers 0 and 11 appear bare, exactly as in the CREATE statement.
        _columnsDestitute.put("template", new TableInfo.Column("template", "TEXT", true, 0, "'Default'", TableInfo.CREATED_FROM_ENTITY));
        _columnsDestitute.put("hasAudio", new TableInfo.Column("hasAudio", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDestitute.put("customPrice", new TableInfo.Column("customPrice", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDestitute.put("audioURL", new TableInfo.Column("audioURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestitute.put("tickPrice", new TableInfo.Column("tickPrice", "INTEGER", true, 0, "11", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDestitute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDestitute = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDestitute = new TableInfo("Destitute", _columnsDestitute, _foreignKeysDestitute, _indicesDestitute);
        final TableInfo _existingDestitute = TableInfo.read(db, "Destitute");
        if (!_infoDestitute.equals(_existingDestitute)) {
          return new RoomOpenHelper.ValidationResult(false, "Destitute(org.valtevan.mobileapp.android.model.Destitute).\n"
                  + " Expected:\n" + _infoDestitute + "\n"
                  + " Found:\n" + _existingDestitute);
        }
        // The result is valid only when both tables matched, because each mismatch returned early
        // above.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6f1c0b6a2f7e4e5c9d3b8a1e0c4d2f96", "d41d8cd98f00b204e9800998ecf8427e");
    // The helper gets the database name from the Room configuration and opens through the callback
    // above. With a null name, SupportSQLiteOpenHelper opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are watched, with no shadow tables or views. Observers of any other
    // table name get no change notices.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppInfo","Destitute");
  }

  @Override
  public void clearAllTables() {
    // The call throws if made on the main thread, because deleting and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AppInfo`");
      _db.execSQL("DELETE FROM `Destitute`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended even if a delete throws. A FULL checkpoint then writes the WAL
      // back into the main file. VACUUM cannot run inside a transaction, so it is skipped when an
      // outer transaction is still open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes that its implementation needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppInfoDao.class, AppInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DestituteDao.class, DestituteDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Only one auto migration is listed, ValtevanDatabase_AutoMigration_5_6_Impl. The spec map
    // argument goes unused, because getRequiredAutoMigrationSpecs returns an empty set.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new ValtevanDatabase_AutoMigration_5_6_Impl());
    return _autoMigrations;
  }

  @Override
  public AppInfoDao appInfoDao() {
    // Double-checked locking: a fast path with no lock once the DAO exists, and a second null
    // check under the lock, so two racing first callers still share one AppInfoDao_Impl.
    if (_appInfoDao != null) {
      return _appInfoDao;
    } else {
      synchronized(this) {
        if(_appInfoDao == null) {
          _appInfoDao = new AppInfoDao_Impl(this);
        }
        return _appInfoDao;
      }
    }
  }

  @Override
  public DestituteDao destituteDao() {
    // Same lazy, once-only creation as appInfoDao, here for DestituteDao_Impl.
    if (_destituteDao != null) {
      return _destituteDao;
    } else {
      synchronized(this) {
        if(_destituteDao == null) {
          _destituteDao = new DestituteDao_Impl(this);
        }
        return _destituteDao;
      }
    }
  }
}
