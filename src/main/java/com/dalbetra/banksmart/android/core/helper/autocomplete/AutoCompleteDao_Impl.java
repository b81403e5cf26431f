/*
 * Stores and reads AutoCompleteFields rows in a Room SQLite table. insert writes a whole batch
 * inside one transaction through the insertion adapter, which owns the INSERT statement and its
 * binding rules. getByTag returns an RxJava Flowable that runs a tag-filtered query and runs it
 * again whenever the autocompletefields table is invalidated. Each run maps cursor columns back
 * onto new AutoCompleteFields objects.
 */
package com.dalbetra.banksmart.android.core.helper.autocomplete;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AutoCompleteDao_Impl implements AutoCompleteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AutoCompleteFields> __insertionAdapterOfAutoCompleteFields;

  public AutoCompleteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAutoCompleteFields = new EntityInsertionAdapter<AutoCompleteFields>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. Any other id
        // is inserted as given, and OR ABORT makes a clash with an existing id fail the statement:
        // id 0 gets an auto id, while an id of 5 that already exists aborts.
        return "INSERT OR ABORT INTO `AutoCompleteFields` (`id`,`field_tag`,`field_value`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutoCompleteFields value) {
        stmt.bindLong(1, value.getId());
        // Null tag and value are bound as SQL NULL, never passed to bindString.
        if (value.getTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTag());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
      }
    };
  }

  @Override
  public Flowable<List<AutoCompleteFields>> getByTag(final String fieldTag) {
    final String _sql = "SELECT * FROM autocompletefields WHERE field_tag=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null fieldTag binds NULL, and because field_tag = NULL is never true in SQL, every run
    // then yields an empty list.
    if (fieldTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fieldTag);
    }
    // The table-name array tells RxRoom which table's changes trigger a new run of the callable.
    // Every run reuses the same bound _statement.
    return RxRoom.createFlowable(__db, new String[]{"autocompletefields"}, new Callable<List<AutoCompleteFields>>() {
      @Override
      public List<AutoCompleteFields> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up on each run, and the lookup throws if a column is absent.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "field_tag");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "field_value");
          // The list is presized to the cursor's row count.
          final List<AutoCompleteFields> _result = new ArrayList<AutoCompleteFields>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AutoCompleteFields _item;
            _item = new AutoCompleteFields();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            _item.setTag(_tmpTag);
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item.setValue(_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when the callable is finalized, because every
        // emission of the Flowable needs it.
        _statement.release();
      }
    });
  }

  @Override
  public Long[] insert(final List<AutoCompleteFields> items) {
    __db.assertNotSuspendingTransaction();
    // If any row aborts, the exception skips setTransactionSuccessful and endTransaction rolls
    // back the whole batch. For example, a failure on the third of five items leaves none of the
    // five stored.
    __db.beginTransaction();
    try {
      // The returned ids are boxed and follow the order of items.
      Long[] _result = __insertionAdapterOfAutoCompleteFields.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column maps to an int or a String.
    return Collections.emptyList();
  }
}
