/*
 * Implements the app's Room database over four tables that hold alert logs, autocomplete entries,
 * local bank accounts and quick-menu items. createOpenHelper gives the platform helper a
 * RoomOpenHelper whose delegate creates the tables at schema version 6 and drops them on a
 * destructive migration. The same delegate checks on every open that the live schema matches the
 * expected columns and indices. Open events store the database handle and start the invalidation
 * tracker, which watches the same four tables, before registered callbacks run. Each DAO is built
 * lazily, once per instance, and clearAllTables empties every table in one transaction and then
 * compacts the file.
 */
package com.dalbetra.banksmart.android.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.TableInfo;

import com.dalbetra.banksmart.android.core.db.dao.AlertLogDao;
import com.dalbetra.banksmart.android.core.db.dao.AlertLogDao_Impl;
import com.dalbetra.banksmart.android.core.db.dao.LocalBankAccountDao;
import com.dalbetra.banksmart.android.core.db.dao.LocalBankAccountDao_Impl;
import com.dalbetra.banksmart.android.core.db.dao.QuickMenuDao;
import com.dalbetra.banksmart.android.core.db.dao.QuickMenuDao_Impl;
import com.dalbetra.banksmart.android.core.helper.autocomplete.AutoCompleteDao;
import com.dalbetra.banksmart.android.core.helper.autocomplete.AutoCompleteDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked null check in each DAO getter sees a fully built object
   * published by another thread.
   */
  private volatile AlertLogDao _alertLogDao;

  private volatile AutoCompleteDao _autoCompleteDao;

  private volatile LocalBankAccountDao _localBankAccountDao;

  private volatile QuickMenuDao _quickMenuDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The first hash string after the delegate is the same value written into room_master_table in
    // createAllTables, so the two must stay identical.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column but the key is NOT NULL, matching the not-null flags checked in
        // onValidateSchema; changing one without the other makes validation fail on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AlertLogModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_id` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `date` TEXT NOT NULL, `channel` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `imageLink` TEXT NOT NULL, `read` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AutoCompleteFields` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `field_tag` TEXT, `field_value` TEXT)");
        // SQLite treats NULLs as distinct in a unique index, so two rows ('x', NULL) are both
        // accepted even though the pair looks duplicated.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AutoCompleteFields_field_tag_field_value` ON `AutoCompleteFields` (`field_tag`, `field_value`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalBankAccountModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_name` TEXT NOT NULL, `account_number` TEXT NOT NULL, `is_fav` INTEGER NOT NULL, `bank_code` TEXT NOT NULL)");
        // hasTint is the only nullable column in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuickMenu` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `feature_code` TEXT NOT NULL, `type` TEXT NOT NULL, `icon` TEXT NOT NULL, `icon_id` INTEGER NOT NULL, `hasTint` INTEGER)");
        // A second row with an existing feature_code violates this index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_QuickMenu_feature_code` ON `QuickMenu` (`feature_code`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row even if creation runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b95f3bc1401c10dacf40d7be5ce61af3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is left in place; when createAllTables runs again, INSERT OR REPLACE
        // overwrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `AlertLogModel`");
        _db.execSQL("DROP TABLE IF EXISTS `AutoCompleteFields`");
        _db.execSQL("DROP TABLE IF EXISTS `LocalBankAccountModel`");
        _db.execSQL("DROP TABLE IF EXISTS `QuickMenu`");
        // Callbacks hear of the destructive migration only after all four tables are gone; a null
        // list means none were registered.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a fresh file, so callbacks see the new, empty tables.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the invalidation tracker set up before callbacks run, so a
        // callback that queries or observes tables finds both ready.
        AppDatabase_Impl.this.mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo of each table, reads the live one from the file and compares
      // them; the first mismatch ends the check, so only one failing table is reported per open.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAlertLogModel = new HashMap<String, TableInfo.Column>(9);
        // Arguments are name, declared type, not-null flag and primary-key position, which is 1
        // for id and 0 for every other column; the map capacity of 9 equals the column count.
        _columnsAlertLogModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAlertLogModel.put("notification_id", new TableInfo.Column("notification_id", "TEXT", true, 0, null, 1));
        _columnsAlertLogModel.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsAlertLogModel.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsAlertLogModel.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsAlertLogModel.put("channel", new TableInfo.Column("channel", "INTEGER", true, 0, null, 1));
        _columnsAlertLogModel.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsAlertLogModel.put("imageLink", new TableInfo.Column("imageLink", "TEXT", true, 0, null, 1));
        _columnsAlertLogModel.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlertLogModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlertLogModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlertLogModel = new TableInfo("AlertLogModel", _columnsAlertLogModel, _foreignKeysAlertLogModel, _indicesAlertLogModel);
        // equals compares columns, foreign keys and indices, so an extra or missing index fails
        // validation just like a changed column.
        final TableInfo _existingAlertLogModel = TableInfo.read(_db, "AlertLogModel");
        if (!_infoAlertLogModel.equals(_existingAlertLogModel)) {
          // A false result makes RoomOpenHelper refuse to open the database; the message shows the
          // expected and found layouts side by side.
          return new RoomOpenHelper.ValidationResult(false, "AlertLogModel(com.dalbetra.banksmart.android.core.db.model.AlertLogModel).\n"
                  + " Expected:\n" + _infoAlertLogModel + "\n"
                  + " Found:\n" + _existingAlertLogModel);
        }
        final HashMap<String, TableInfo.Column> _columnsAutoCompleteFields = new HashMap<String, TableInfo.Column>(3);
        _columnsAutoCompleteFields.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // The false not-null flags for these two columns match their plain TEXT declaration
        // without NOT NULL.
        _columnsAutoCompleteFields.put("field_tag", new TableInfo.Column("field_tag", "TEXT", false, 0, null, 1));
        _columnsAutoCompleteFields.put("field_value", new TableInfo.Column("field_value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAutoCompleteFields = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAutoCompleteFields = new HashSet<TableInfo.Index>(1);
        // The index name and column order must match the CREATE UNIQUE INDEX statement exactly.
        _indicesAutoCompleteFields.add(new TableInfo.Index("index_AutoCompleteFields_field_tag_field_value", true, Arrays.asList("field_tag", "field_value")));
        final TableInfo _infoAutoCompleteFields = new TableInfo("AutoCompleteFields", _columnsAutoCompleteFields, _foreignKeysAutoCompleteFields, _indicesAutoCompleteFields);
        final TableInfo _existingAutoCompleteFields = TableInfo.read(_db, "AutoCompleteFields");
        if (!_infoAutoCompleteFields.equals(_existingAutoCompleteFields)) {
          return new RoomOpenHelper.ValidationResult(false, "AutoCompleteFields(com.dalbetra.banksmart.android.core.helper.autocomplete.AutoCompleteFields).\n"
                  + " Expected:\n" + _infoAutoCompleteFields + "\n"
                  + " Found:\n" + _existingAutoCompleteFields);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalBankAccountModel = new HashMap<String, TableInfo.Column>(5);
        _columnsLocalBankAccountModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLocalBankAccountModel.put("account_name", new TableInfo.Column("account_name", "TEXT", true, 0, null, 1));
        _columnsLocalBankAccountModel.put("account_number", new TableInfo.Column("account_number", "TEXT", true, 0, null, 1));
        _columnsLocalBankAccountModel.put("is_fav", new TableInfo.Column("is_fav", "INTEGER", true, 0, null, 1));
        _columnsLocalBankAccountModel.put("bank_code", new TableInfo.Column("bank_code", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalBankAccountModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalBankAccountModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalBankAccountModel = new TableInfo("LocalBankAccountModel", _columnsLocalBankAccountModel, _foreignKeysLocalBankAccountModel, _indicesLocalBankAccountModel);
        final TableInfo _existingLocalBankAccountModel = TableInfo.read(_db, "LocalBankAccountModel");
        if (!_infoLocalBankAccountModel.equals(_existingLocalBankAccountModel)) {
          return new RoomOpenHelper.ValidationResult(false, "LocalBankAccountModel(com.dalbetra.banksmart.android.core.db.model.LocalBankAccountModel).\n"
                  + " Expected:\n" + _infoLocalBankAccountModel + "\n"
                  + " Found:\n" + _existingLocalBankAccountModel);
        }
        final HashMap<String, TableInfo.Column> _columnsQuickMenu = new HashMap<String, TableInfo.Column>(7);
        _columnsQuickMenu.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsQuickMenu.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsQuickMenu.put("feature_code", new TableInfo.Column("feature_code", "TEXT", true, 0, null, 1));
        _columnsQuickMenu.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsQuickMenu.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        _columnsQuickMenu.put("icon_id", new TableInfo.Column("icon_id", "INTEGER", true, 0, null, 1));
        // False here mirrors hasTint having no NOT NULL.
        _columnsQuickMenu.put("hasTint", new TableInfo.Column("hasTint", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuickMenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuickMenu = new HashSet<TableInfo.Index>(1);
        _indicesQuickMenu.add(new TableInfo.Index("index_QuickMenu_feature_code", true, Arrays.asList("feature_code")));
        final TableInfo _infoQuickMenu = new TableInfo("QuickMenu", _columnsQuickMenu, _foreignKeysQuickMenu, _indicesQuickMenu);
        final TableInfo _existingQuickMenu = TableInfo.read(_db, "QuickMenu");
        if (!_infoQuickMenu.equals(_existingQuickMenu)) {
          return new RoomOpenHelper.ValidationResult(false, "QuickMenu(com.dalbetra.banksmart.android.core.db.model.QuickMenu).\n"
                  + " Expected:\n" + _infoQuickMenu + "\n"
                  + " Found:\n" + _existingQuickMenu);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b95f3bc1401c10dacf40d7be5ce61af3", "b6b3dc57a2e01ef72715a0e4f8d07dd6");
    // config.name is passed through unchanged; a null name gives an in-memory database under
    // SupportSQLiteOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the caller decides which SQLite implementation
    // backs the helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS or view tables, so a write is reported only
    // under its own table name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AlertLogModel","AutoCompleteFields","LocalBankAccountModel","QuickMenu");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction means that either all four tables are emptied or, on failure, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AlertLogModel`");
      _db.execSQL("DELETE FROM `AutoCompleteFields`");
      _db.execSQL("DELETE FROM `LocalBankAccountModel`");
      _db.execSQL("DELETE FROM `QuickMenu`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally rolls it back when setTransactionSuccessful was not
      // reached.
      super.endTransaction();
      // The full checkpoint moves write-ahead-log pages into the main file so VACUUM can reclaim
      // space; the cursor is closed at once since its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by DAO interface; each value is the converter list the matching implementation
    // reports.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlertLogDao.class, AlertLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AutoCompleteDao.class, AutoCompleteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalBankAccountDao.class, LocalBankAccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuickMenuDao.class, QuickMenuDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the fast path returns without a lock, and the check inside
   * synchronized keeps two racing threads from building two instances.
   */
  @Override
  public AlertLogDao fcmAlertDao() {
    if (_alertLogDao != null) {
      return _alertLogDao;
    } else {
      synchronized(this) {
        if(_alertLogDao == null) {
          _alertLogDao = new AlertLogDao_Impl(this);
        }
        return _alertLogDao;
      }
    }
  }

  /**
   * Same lazy, once-per-instance pattern as fcmAlertDao.
   */
  @Override
  public AutoCompleteDao autoCompleteDao() {
    if (_autoCompleteDao != null) {
      return _autoCompleteDao;
    } else {
      synchronized(this) {
        if(_autoCompleteDao == null) {
          _autoCompleteDao = new AutoCompleteDao_Impl(this);
        }
        return _autoCompleteDao;
      }
    }
  }

  /**
   * Same lazy, once-per-instance pattern as fcmAlertDao.
   */
  @Override
  public LocalBankAccountDao localBankAccountDao() {
    if (_localBankAccountDao != null) {
      return _localBankAccountDao;
    } else {
      synchronized(this) {
        if(_localBankAccountDao == null) {
          _localBankAccountDao = new LocalBankAccountDao_Impl(this);
        }
        return _localBankAccountDao;
      }
    }
  }

  /**
   * Same lazy, once-per-instance pattern as fcmAlertDao.
   */
  @Override
  public QuickMenuDao quickMenuDao() {
    if (_quickMenuDao != null) {
      return _quickMenuDao;
    } else {
      synchronized(this) {
        if(_quickMenuDao == null) {
          _quickMenuDao = new QuickMenuDao_Impl(this);
        }
        return _quickMenuDao;
      }
    }
  }
}
