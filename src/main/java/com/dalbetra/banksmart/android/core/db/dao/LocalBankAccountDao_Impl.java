/*
 * Runs the SQL behind LocalBankAccountDao on one RoomDatabase. Insert, update and delete each use
 * a prepared adapter bound from the model and run in a transaction of their own. Both list queries
 * go through accounts, which wraps a pooled statement in a Flowable that re-queries when the
 * LocalBankAccountModel table changes. The four duplicate checks go through count, which binds the
 * excluded id first and the text filters after it. Pooled statements are released when their
 * callable is finalized.
 */
package com.dalbetra.banksmart.android.core.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalbetra.banksmart.android.core.db.model.LocalBankAccountModel;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The LocalBankAccountDao implementation, written in the form Room generates for its DAOs.
 */
public final class LocalBankAccountDao_Impl implements LocalBankAccountDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalBankAccountModel> __insertionAdapterOfLocalBankAccountModel;

  /**
   * Delete and update both match the row by id alone; delete ignores the other fields of the
   * passed model.
   */
  private final EntityDeletionOrUpdateAdapter<LocalBankAccountModel> __deletionAdapterOfLocalBankAccountModel;

  private final EntityDeletionOrUpdateAdapter<LocalBankAccountModel> __updateAdapterOfLocalBankAccountModel;

  public LocalBankAccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalBankAccountModel = new EntityInsertionAdapter<LocalBankAccountModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores id 0 as NULL so SQLite generates the id; a non-zero id is inserted
        // as given and aborts if that id already exists.
        return "INSERT OR ABORT INTO `LocalBankAccountModel` (`id`,`account_name`,`account_number`,`is_fav`,`bank_code`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalBankAccountModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getAccountName());
        stmt.bindString(3, value.getAccountNumber());
        // is_fav is stored as 1 or 0, the values the is_fav filters of the queries compare with.
        stmt.bindLong(4, value.isFav() ? 1 : 0);
        stmt.bindString(5, value.getBankCode());
      }
    };
    this.__deletionAdapterOfLocalBankAccountModel = new EntityDeletionOrUpdateAdapter<LocalBankAccountModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalBankAccountModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalBankAccountModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLocalBankAccountModel = new EntityDeletionOrUpdateAdapter<LocalBankAccountModel>(__db) {
      @Override
      public String createQuery() {
        // Both the SET id and the WHERE id take the model's id, so the id itself never changes.
        return "UPDATE OR ABORT `LocalBankAccountModel` SET `id` = ?,`account_name` = ?,`account_number` = ?,`is_fav` = ?,`bank_code` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalBankAccountModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getAccountName());
        stmt.bindString(3, value.getAccountNumber());
        stmt.bindLong(4, value.isFav() ? 1 : 0);
        stmt.bindString(5, value.getBankCode());
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public long insert(LocalBankAccountModel localBankAccountModel) {
    // Each write runs in its own transaction; if the statement throws, setTransactionSuccessful is
    // skipped and endTransaction rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfLocalBankAccountModel.insertAndReturnId(localBankAccountModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(LocalBankAccountModel localBankAccountModel) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the rows deleted: 1 for an existing id, 0 otherwise.
      _total += __deletionAdapterOfLocalBankAccountModel.handle(localBankAccountModel);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(LocalBankAccountModel localBankAccountModel) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Rows updated: 1 when the id exists, 0 otherwise; a missing id is no error.
      _total += __updateAdapterOfLocalBankAccountModel.handle(localBankAccountModel);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<LocalBankAccountModel>> getBankAccounts() {
    return accounts("SELECT * FROM LocalBankAccountModel WHERE is_fav = 0");
  }

  @Override
  public Flowable<List<LocalBankAccountModel>> getFavAccounts() {
    return accounts("SELECT * FROM LocalBankAccountModel WHERE is_fav = 1");
  }

  /**
   * Shared by both list queries; the statement has no placeholders and is acquired once per
   * Flowable, then reused by every re-run.
   */
  private Flowable<List<LocalBankAccountModel>> accounts(final String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Naming the table makes RxRoom re-run the callable, emitting a new list, after each committed
    // write to it.
    return RxRoom.createFlowable(__db, new String[]{"LocalBankAccountModel"}, new Callable<List<LocalBankAccountModel>>() {
      @Override
      public List<LocalBankAccountModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name on each run; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "account_number");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fav");
          final int _cursorIndexOfBankCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_code");
          final List<LocalBankAccountModel> _result = new ArrayList<LocalBankAccountModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // The stored is_fav integer reads as true for any nonzero value.
            _result.add(new LocalBankAccountModel(
                _cursor.getLong(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfAccountName),
                _cursor.getString(_cursorIndexOfAccountNumber),
                _cursor.getInt(_cursorIndexOfIsFav) != 0,
                _cursor.getString(_cursorIndexOfBankCode)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement outlives single runs, so it returns to the pool only when the callable is
      // garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Integer> getNumberOfExistingBankAccounts(long id, String accountName) {
    return count("SELECT COUNT(*) FROM LocalBankAccountModel WHERE is_fav = 0 AND id != ? AND account_name = ?", id, accountName);
  }

  @Override
  public Maybe<Integer> getNoOfExistingBankAccountNo(long id, String accountNumber) {
    return count("SELECT COUNT(*) FROM LocalBankAccountModel WHERE is_fav = 0 AND id != ? AND account_number = ?", id, accountNumber);
  }

  @Override
  public Maybe<Integer> getNoOfExistingFavAccounts(long id, String bankCode, String accountName) {
    return count("SELECT COUNT(*) FROM LocalBankAccountModel WHERE is_fav = 1 AND id != ? AND bank_code = ? AND account_name = ?", id, bankCode, accountName);
  }

  @Override
  public Maybe<Integer> getNoOfExistingFavAccountNo(long id, String bankCode, String accountNumber) {
    return count("SELECT COUNT(*) FROM LocalBankAccountModel WHERE is_fav = 1 AND id != ? AND bank_code = ? AND account_number = ?", id, bankCode, accountNumber);
  }

  /**
   * Placeholders: the id at index 1, then the texts in order from index 2. Example:
   * getNoOfExistingFavAccountNo(5, "7010", "123456") binds 1 = 5, 2 = "7010", 3 = "123456",
   * matching id != ?, bank_code = ?, account_number = ?.
   */
  private Maybe<Integer> count(final String _sql, final long id, final String... texts) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + texts.length);
    _statement.bindLong(1, id);
    for (int _i = 0; _i < texts.length; _i++) {
      // A null text binds NULL; as = NULL is never true in SQL, the count then comes out 0.
      if (texts[_i] == null) {
        _statement.bindNull(_i + 2);
      } else {
        _statement.bindString(_i + 2, texts[_i]);
      }
    }
    // The arguments are bound now, but the query runs only when the Maybe is subscribed, and again
    // on every subscription.
    return Maybe.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns one row, so this normally emits a number, 0 when nothing matches; a
          // null result makes the Maybe complete empty.
          if (_cursor.moveToFirst()) {
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed for these columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
