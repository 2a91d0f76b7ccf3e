/*
 * Stores and reads error reports in an `errors` table of a RoomDatabase for the abstract ErrorDao.
 * Writes go through one insert adapter that binds an ErrorEntity's thirteen fields to positional
 * parameters. The two list queries read rows back into ErrorEntity objects, passing platform,
 * timestamp and host app through converter singletons in both directions. Suspending operations
 * hand their SQL to DBUtil together with the caller's continuation. The list methods return Flows
 * that re-run their query when the table changes. cullAndAttemptToReportError runs the base class
 * implementation inside one database transaction.
 */
package com.welredor.android.internal.errorreporting.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.room.converters.DateConverter;
import com.welredor.android.common.room.converters.PlatformConverter;
import com.welredor.android.context.Platform;
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity;
import com.welredor.android.internal.errorreporting.db.model.HostApp;
import com.welredor.android.internal.errorreporting.db.model.HostAppConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Supplies the SQL behind ErrorDao's abstract queries; the database and insert adapter are fixed
 * in the constructor and shared by every method.
 */
@Instrumented
public final class ErrorDao_Impl extends ErrorDao {
  /**
   * Database that every query, flow and transaction here runs against, set once at construction.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement and its binding for ErrorEntity; only insertErrorReturningId uses
   * it.
   */
  private final EntityInsertAdapter<ErrorEntity> __insertAdapter;

  public ErrorDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertAdapter<ErrorEntity>() {
      // Binds placeholders 1 to 13 in exactly the column order listed in createQuery; reordering
      // either side would store values in the wrong columns. A null field, or a converter that
      // returns null, binds SQL NULL instead of a value.
      protected void bindErrorEntity(@NonNull final SQLiteStatement statement,
          @NonNull final ErrorEntity entity) {
        statement.bindLong(1, entity.getId());
        final String _tmp = PlatformConverter.INSTANCE.fromPlatform(entity.getPlatform());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        if (entity.getSdkVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getSdkVersion());
        }
        if (entity.getQlRuntimeVersion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getQlRuntimeVersion());
        }
        if (entity.getWelredorJavascriptVersion() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getWelredorJavascriptVersion());
        }
        // The timestamp is bound as an integer, so the >= and < filters in countErrors and
        // dropErrors compare numbers rather than text.
        final Long _tmp_1 = DateConverter.INSTANCE.dateToTimestamp(entity.getTimeStamp());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        if (entity.getUserId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUserId());
        }
        if (entity.getErrorMessage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getErrorMessage());
        }
        if (entity.getStackTrace() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getStackTrace());
        }
        if (entity.getAdditionDetails() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getAdditionDetails());
        }
        final String _tmp_2 = HostAppConverter.INSTANCE.fromHostApp(entity.getHostApp());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_2);
        }
        if (entity.getDevice() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getDevice());
        }
        // SQLite has no boolean type, so published is stored as 1 and unpublished as 0; dropErrors
        // and unpublishedErrors test for exactly these values.
        final int _tmp_3 = entity.isPublished() ? 1 : 0;
        statement.bindLong(13, _tmp_3);
      }

      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which SQLite treats as a request for a fresh
        // rowid when id is an INTEGER PRIMARY KEY. Any other id is stored as given, and OR ABORT
        // makes an insert with a clashing id fail. Example: id 0 gets the next free rowid, while
        // id 7 is stored as 7.
        return "INSERT OR ABORT INTO `errors` (`id`,`platform`,`sdkVersion`,`qlRuntimeVersion`,`welredorJavascriptVersion`,`timeStamp`,`userId`,`errorMessage`,`stackTrace`,`additionDetails`,`hostApp`,`device`,`isPublished`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The adapter calls this once per insert; the work is passed on so the binding logic sits in
      // one place.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final ErrorEntity entity) {
        bindErrorEntity(statement, entity);
      }
    };
  }

  /**
   * Returns an empty list because the converters used here are reached through their INSTANCE
   * objects and need no instances supplied from outside.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Calls the ErrorDao base implementation. Its only caller is the transaction block in
   * cullAndAttemptToReportError, so that implementation executes inside the transaction opened
   * there.
   */
  private Object cullAndAttemptToReportErrorInTransaction(final ErrorEntity error,
          final Date thirtyDaysAgo, final int maxErrors, final Continuation arg3) {
    return super.cullAndAttemptToReportError(error, thirtyDaysAgo, maxErrors, arg3);
  }

  /**
   * Inserts on the connection supplied by the caller's DBUtil block and returns the id the adapter
   * reports for the new row.
   */
  private Long insertErrorReturningId(final ErrorEntity error,
      final SQLiteConnection _connection) {
    return __insertAdapter.insertAndReturnId(_connection, error);
  }

  /**
   * Emits every stored error, unfiltered, as a list that is refreshed on each change.
   */
  @NonNull
  @Override
  public Flow<List<ErrorEntity>> allErrors() {
    final String _sql = ""
            + "\n"
            + "        SELECT * FROM errors\n        ";
    // Naming the errors table makes the flow re-run the query and emit a new list whenever that
    // table is written. The true flag runs each read in a transaction.
    return FlowUtil.createFlow(__db, true, new String[] {"errors"}, __connection -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        // Columns are looked up by name on each run, so the column order of SELECT * does not
        // matter. A missing column throws before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPlatform = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "platform");
        final int _columnIndexOfSdkVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sdkVersion");
        final int _columnIndexOfQlRuntimeVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "qlRuntimeVersion");
        final int _columnIndexOfWelredorJavascriptVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "welredorJavascriptVersion");
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMessage");
        final int _columnIndexOfStackTrace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stackTrace");
        final int _columnIndexOfAdditionDetails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "additionDetails");
        final int _columnIndexOfHostApp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hostApp");
        final int _columnIndexOfDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device");
        final int _columnIndexOfIsPublished = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPublished");
        final List<ErrorEntity> _result = new ArrayList<ErrorEntity>();
        // Each step yields one entity. An empty table ends the loop at once and emits an empty
        // list.
        while (_stmt.step()) {
          final ErrorEntity _item;
          final long _tmpId = _stmt.getLong(_columnIndexOfId);
          final Platform _tmpPlatform;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfPlatform)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfPlatform);
          }
          // The stored text is turned back into a Platform, and a NULL column reaches the
          // converter as null.
          _tmpPlatform = PlatformConverter.INSTANCE.toPlatform(_tmp);
          final String _tmpSdkVersion;
          if (_stmt.isNull(_columnIndexOfSdkVersion)) {
            _tmpSdkVersion = null;
          } else {
            _tmpSdkVersion = _stmt.getText(_columnIndexOfSdkVersion);
          }
          final String _tmpQlRuntimeVersion;
          if (_stmt.isNull(_columnIndexOfQlRuntimeVersion)) {
            _tmpQlRuntimeVersion = null;
          } else {
            _tmpQlRuntimeVersion = _stmt.getText(_columnIndexOfQlRuntimeVersion);
          }
          final String _tmpWelredorJavascriptVersion;
          if (_stmt.isNull(_columnIndexOfWelredorJavascriptVersion)) {
            _tmpWelredorJavascriptVersion = null;
          } else {
            _tmpWelredorJavascriptVersion = _stmt.getText(_columnIndexOfWelredorJavascriptVersion);
          }
          final Date _tmpTimeStamp;
          final Long _tmp_1;
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTimeStamp);
          }
          // The stored number is turned back into a Date; a NULL timeStamp reaches the converter
          // as null.
          _tmpTimeStamp = DateConverter.INSTANCE.fromTimestamp(_tmp_1);
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpErrorMessage;
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null;
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage);
          }
          final String _tmpStackTrace;
          if (_stmt.isNull(_columnIndexOfStackTrace)) {
            _tmpStackTrace = null;
          } else {
            _tmpStackTrace = _stmt.getText(_columnIndexOfStackTrace);
          }
          final String _tmpAdditionDetails;
          if (_stmt.isNull(_columnIndexOfAdditionDetails)) {
            _tmpAdditionDetails = null;
          } else {
            _tmpAdditionDetails = _stmt.getText(_columnIndexOfAdditionDetails);
          }
          final HostApp _tmpHostApp;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfHostApp)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfHostApp);
          }
          _tmpHostApp = HostAppConverter.INSTANCE.toHostApp(_tmp_2);
          final String _tmpDevice;
          if (_stmt.isNull(_columnIndexOfDevice)) {
            _tmpDevice = null;
          } else {
            _tmpDevice = _stmt.getText(_columnIndexOfDevice);
          }
          final boolean _tmpIsPublished;
          final int _tmp_3;
          // Any nonzero stored value, for example 2, reads as published; only 0 reads as
          // unpublished.
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPublished));
          _tmpIsPublished = _tmp_3 != 0;
          _item = new ErrorEntity(_tmpId,_tmpPlatform,_tmpSdkVersion,_tmpQlRuntimeVersion,_tmpWelredorJavascriptVersion,_tmpTimeStamp,_tmpUserId,_tmpErrorMessage,_tmpStackTrace,_tmpAdditionDetails,_tmpHostApp,_tmpDevice,_tmpIsPublished);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed even if a column lookup or a converter throws partway through.
        _stmt.close();
      }
    });
  }

  /**
   * Counts the rows whose timestamp is at or after the given date.
   */
  @Override
  protected Object countErrors(final Date date, final Continuation<? super Integer> arg1) {
    final String _sql = ""
            + "\n"
            + "        SELECT count(*) FROM errors\n"
            + "        WHERE timeStamp >= ?\n        ";
    // The flags mark the call as read-only and not wrapped in a transaction.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _argIndex = 1;
        // If the date converts to null, timeStamp >= NULL is never true in SQL, so the count comes
        // out as 0.
        final Long _tmp = DateConverter.INSTANCE.dateToTimestamp(date);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp_1;
          if (_stmt.isNull(0)) {
            _tmp_1 = null;
          } else {
            final long _tmp_2 = _stmt.getLong(0);
            // The long count is narrowed to int, so a count above Integer.MAX_VALUE would wrap.
            _tmp_1 = (int) _tmp_2;
          }
          _result = _tmp_1;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, arg1);
  }

  /**
   * Wraps the base class's cull-and-report logic in one suspending transaction, so all its work on
   * the database commits or rolls back together. The lambda receives the transaction's
   * continuation.
   */
  @Override
  public Object cullAndAttemptToReportError(final ErrorEntity error, final Date thirtyDaysAgo,
          final int maxErrors, final Continuation<? super Long> arg3) {
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> cullAndAttemptToReportErrorInTransaction(error, thirtyDaysAgo, maxErrors, __cont), arg3);
  }

  /**
   * Removes every row, published or not, without any filter.
   */
  @Override
  public Object deleteAllErrors(final Continuation<? super Unit> arg0) {
    final String _sql = ""
            + "\n"
            + "        DELETE FROM errors\n"
            + "    ";
    // The flags open a writable connection and run the delete in a transaction.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, arg0);
  }

  /**
   * Deletes rows older than the date together with every published row, whatever its age. Example:
   * with the cutoff at day 30, an unpublished row from day 25 is deleted, an unpublished row from
   * day 35 is kept, and a published row from day 35 is deleted.
   */
  @Override
  protected Object dropErrors(final Date date, final Continuation<? super Unit> arg1) {
    final String _sql = ""
            + "\n"
            + "        DELETE FROM errors\n"
            + "        WHERE timeStamp < ? OR isPublished = 1\n"
            + "    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _argIndex = 1;
        // If the date converts to null, timeStamp < NULL matches nothing, so only the published
        // rows are removed.
        final Long _tmp = DateConverter.INSTANCE.dateToTimestamp(date);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, arg1);
  }

  /**
   * A null entity throws here, before any connection is opened.
   */
  @Override
  protected Object reportError(final ErrorEntity error, final Continuation<? super Long> arg1) {
    if (error == null) {
      throw new NullPointerException();
    }
    // The insert runs writable and inside a transaction, and the suspending call completes with
    // the new row's id.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> insertErrorReturningId(error, _connection), arg1);
  }

  /**
   * Marks the given ids as published; ids with no matching row are skipped, and a repeated id has
   * no extra effect.
   */
  @Override
  public Object setPublished(final long[] ids, final Continuation<? super Unit> arg1) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        UPDATE errors SET isPublished = 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE id IN (");
    final int _inputSize = ids.length;
    // Writes one comma-separated ? per id, so three ids give (?,?,?). The placeholder count is
    // fixed here, from the array length at call time.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Ids are bound to placeholders 1 to n in array order. The array is read again inside the
        // block, so its length must still match the placeholder count.
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, arg1);
  }

  /**
   * Emits only rows not yet published. Rows marked by setPublished leave the list on the next
   * emission, because the update writes to the watched table.
   */
  @NonNull
  @Override
  public Flow<List<ErrorEntity>> unpublishedErrors() {
    final String _sql = ""
            + "\n"
            + "        SELECT * FROM errors\n"
            + "        WHERE isPublished = 0\n"
            + "        ";
    // Reacts to the same table as allErrors, so any write to errors, even to published rows,
    // re-runs this query.
    return FlowUtil.createFlow(__db, true, new String[] {"errors"}, __connection -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        // Uses the same name-based lookup as allErrors. A missing column throws before any row is
        // read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPlatform = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "platform");
        final int _columnIndexOfSdkVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sdkVersion");
        final int _columnIndexOfQlRuntimeVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "qlRuntimeVersion");
        final int _columnIndexOfWelredorJavascriptVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "welredorJavascriptVersion");
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMessage");
        final int _columnIndexOfStackTrace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stackTrace");
        final int _columnIndexOfAdditionDetails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "additionDetails");
        final int _columnIndexOfHostApp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hostApp");
        final int _columnIndexOfDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device");
        final int _columnIndexOfIsPublished = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPublished");
        final List<ErrorEntity> _result = new ArrayList<ErrorEntity>();
        // The column mapping matches allErrors row for row; only the WHERE clause differs.
        while (_stmt.step()) {
          final ErrorEntity _item;
          final long _tmpId = _stmt.getLong(_columnIndexOfId);
          final Platform _tmpPlatform;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfPlatform)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfPlatform);
          }
          _tmpPlatform = PlatformConverter.INSTANCE.toPlatform(_tmp);
          final String _tmpSdkVersion;
          if (_stmt.isNull(_columnIndexOfSdkVersion)) {
            _tmpSdkVersion = null;
          } else {
            _tmpSdkVersion = _stmt.getText(_columnIndexOfSdkVersion);
          }
          final String _tmpQlRuntimeVersion;
          if (_stmt.isNull(_columnIndexOfQlRuntimeVersion)) {
            _tmpQlRuntimeVersion = null;
          } else {
            _tmpQlRuntimeVersion = _stmt.getText(_columnIndexOfQlRuntimeVersion);
          }
          final String _tmpWelredorJavascriptVersion;
          if (_stmt.isNull(_columnIndexOfWelredorJavascriptVersion)) {
            _tmpWelredorJavascriptVersion = null;
          } else {
            _tmpWelredorJavascriptVersion = _stmt.getText(_columnIndexOfWelredorJavascriptVersion);
          }
          final Date _tmpTimeStamp;
          final Long _tmp_1;
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTimeStamp);
          }
          _tmpTimeStamp = DateConverter.INSTANCE.fromTimestamp(_tmp_1);
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpErrorMessage;
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null;
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage);
          }
          final String _tmpStackTrace;
          if (_stmt.isNull(_columnIndexOfStackTrace)) {
            _tmpStackTrace = null;
          } else {
            _tmpStackTrace = _stmt.getText(_columnIndexOfStackTrace);
          }
          final String _tmpAdditionDetails;
          if (_stmt.isNull(_columnIndexOfAdditionDetails)) {
            _tmpAdditionDetails = null;
          } else {
            _tmpAdditionDetails = _stmt.getText(_columnIndexOfAdditionDetails);
          }
          final HostApp _tmpHostApp;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfHostApp)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfHostApp);
          }
          _tmpHostApp = HostAppConverter.INSTANCE.toHostApp(_tmp_2);
          final String _tmpDevice;
          if (_stmt.isNull(_columnIndexOfDevice)) {
            _tmpDevice = null;
          } else {
            _tmpDevice = _stmt.getText(_columnIndexOfDevice);
          }
          final boolean _tmpIsPublished;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPublished));
          // This filter only returns rows stored as 0, so this value comes out false for every row
          // read here.
          _tmpIsPublished = _tmp_3 != 0;
          _item = new ErrorEntity(_tmpId,_tmpPlatform,_tmpSdkVersion,_tmpQlRuntimeVersion,_tmpWelredorJavascriptVersion,_tmpTimeStamp,_tmpUserId,_tmpErrorMessage,_tmpStackTrace,_tmpAdditionDetails,_tmpHostApp,_tmpDevice,_tmpIsPublished);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally frees the statement even when reading or converting a row throws.
        _stmt.close();
      }
    });
  }
}
