/*
 * Stores QuickMenu rows in a Room SQLite database and reads them back as a stream. The constructor
 * builds one insertion adapter that binds a QuickMenu's seven fields to an INSERT statement.
 * insert runs that adapter inside a transaction and returns the new row id. getQuickMenus wraps a
 * SELECT of every row in an RxJava Flowable that Room re-runs when the quickmenu table changes,
 * turning each cursor row back into a QuickMenu. Both paths use the same seven columns and convert
 * the nullable Boolean hasTint to and from 1, 0 or NULL.
 */
package com.dalbetra.banksmart.android.core.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalbetra.banksmart.android.core.db.model.QuickMenu;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class QuickMenuDao_Impl implements QuickMenuDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call.
   */
  private final EntityInsertionAdapter<QuickMenu> __insertionAdapterOfQuickMenu;

  public QuickMenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuickMenu = new EntityInsertionAdapter<QuickMenu>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which lets SQLite pick the key if id is an
        // integer primary key; id 7 stays 7. Under OR ABORT, a constraint conflict fails the
        // statement instead of replacing the row.
        return "INSERT OR ABORT INTO `QuickMenu` (`id`,`name`,`feature_code`,`type`,`icon`,`icon_id`,`hasTint`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuickMenu value) {
        // Bind positions 1 to 7 follow the column order in createQuery, so a change to either one
        // needs the same change in the other.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getFeatureCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFeatureCode());
        }
        if (value.getFeatureType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFeatureType());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon());
        }
        stmt.bindLong(6, value.getIconId());
        final Integer _tmp;
        // Maps the three Boolean states: true binds 1, false binds 0 and null binds SQL NULL, so
        // all three survive a round trip.
        _tmp = value.getHasTint() == null ? null : (value.getHasTint() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
      }
    };
  }

  @Override
  public long insert(QuickMenu newQuickMenu) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite gives the inserted row.
      long _result = __insertionAdapterOfQuickMenu.insertAndReturnId(newQuickMenu);
      // Marked successful only after the insert returns; if it throws, this is skipped and
      // endTransaction in the finally block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<QuickMenu>> getQuickMenus() {
    final String _sql = "SELECT * FROM quickmenu";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells Room which table's changes re-run the Callable; each run emits a
    // freshly built list.
    return RxRoom.createFlowable(__db, new String[]{"quickmenu"}, new Callable<List<QuickMenu>>() {
      @Override
      public List<QuickMenu> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name, so the column order of SELECT * does not matter; a
          // missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFeatureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_code");
          final int _cursorIndexOfFeatureType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_id");
          final int _cursorIndexOfHasTint = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTint");
          // An empty table yields an empty list, never null.
          final List<QuickMenu> _result = new ArrayList<QuickMenu>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuickMenu _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFeatureCode;
            if (_cursor.isNull(_cursorIndexOfFeatureCode)) {
              _tmpFeatureCode = null;
            } else {
              _tmpFeatureCode = _cursor.getString(_cursorIndexOfFeatureCode);
            }
            final String _tmpFeatureType;
            if (_cursor.isNull(_cursorIndexOfFeatureType)) {
              _tmpFeatureType = null;
            } else {
              _tmpFeatureType = _cursor.getString(_cursorIndexOfFeatureType);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final int _tmpIconId;
            _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
            final Boolean _tmpHasTint;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHasTint)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHasTint);
            }
            // 0 reads as false, any other number as true (a stored 2 gives true), and NULL stays
            // null.
            _tmpHasTint = _tmp == null ? null : _tmp != 0;
            _item = new QuickMenu(_tmpId,_tmpName,_tmpFeatureCode,_tmpFeatureType,_tmpIcon,_tmpIconId,_tmpHasTint);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is reused on every re-query, so it is released only when this
        // Callable is finalized.
        _statement.release();
      }
    });
  }

  /**
   * Returns no type converters, because every column is a String or number that maps directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
