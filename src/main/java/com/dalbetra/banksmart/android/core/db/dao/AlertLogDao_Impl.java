/*
 * Runs the notification table's SQL for AlertLogDao on the given RoomDatabase. Each insert goes
 * through one prepared insertion adapter inside a transaction of its own. getAll builds a Flowable
 * that runs its query on subscription and again whenever Room reports that the AlertLogModel table
 * changed, mapping each cursor row to an AlertLogModel. The read statement is taken from Room's
 * pool once per Flowable and returned only when its callable is finalized.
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

import com.dalbetra.banksmart.android.core.db.model.AlertLogModel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The AlertLogDao implementation, written in the form Room generates for its DAOs.
 */
public final class AlertLogDao_Impl implements AlertLogDao {
  /**
   * The database every statement and transaction here runs on; it also tracks the table changes
   * that re-run getAll.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AlertLogModel> __insertionAdapterOfAlertLogModel;

  public AlertLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlertLogModel = new EntityInsertionAdapter<AlertLogModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so SQLite assigns the next id; OR ABORT makes a
        // constraint failure abort the statement with an error.
        return "INSERT OR ABORT INTO `AlertLogModel` (`id`,`notification_id`,`title`,`message`,`date`,`channel`,`imageUrl`,`imageLink`,`read`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlertLogModel value) {
        // Indexes follow the column list of the INSERT; the read flag is stored as 1 or 0.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getNotificationId());
        stmt.bindString(3, value.getTitle());
        stmt.bindString(4, value.getMessage());
        stmt.bindString(5, value.getDate());
        stmt.bindLong(6, value.getChannel());
        stmt.bindString(7, value.getImageUrl());
        stmt.bindString(8, value.getImageLink());
        stmt.bindLong(9, value.getRead() ? 1 : 0);
      }
    };
  }

  @Override
  public long insert(AlertLogModel alertLogModel) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls it back.
    __db.beginTransaction();
    try {
      // Returns the id SQLite gave the new row.
      long _result = __insertionAdapterOfAlertLogModel.insertAndReturnId(alertLogModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<AlertLogModel>> getAll() {
    final String _sql = "SELECT * FROM AlertLogModel ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells RxRoom which invalidations re-run the callable; each run emits a fresh
    // list.
    return RxRoom.createFlowable(__db, new String[]{"AlertLogModel"}, new Callable<List<AlertLogModel>>() {
      @Override
      public List<AlertLogModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run; a missing column throws instead of
          // reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfImageLink = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLink");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final List<AlertLogModel> _result = new ArrayList<AlertLogModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // The stored read integer becomes true for any nonzero value.
            final AlertLogModel _item = new AlertLogModel(
                _cursor.getLong(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfNotificationId),
                _cursor.getString(_cursorIndexOfTitle),
                _cursor.getString(_cursorIndexOfMessage),
                _cursor.getString(_cursorIndexOfDate),
                _cursor.getInt(_cursorIndexOfChannel),
                _cursor.getString(_cursorIndexOfImageUrl),
                _cursor.getString(_cursorIndexOfImageLink),
                _cursor.getInt(_cursorIndexOfRead) != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even when reading a row throws.
          _cursor.close();
        }
      }

      // The statement is shared by every re-run of this Flowable, so it goes back to the pool only
      // when the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, as every column is a number, string or boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
