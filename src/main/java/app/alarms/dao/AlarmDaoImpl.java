/*
 * Stores, reads and watches alarm rows in the SQLite table `alarms` through Room, mapping each row
 * to an AlarmEntity with twelve fields. Each public method hands a lambda to DBUtil or FlowUtil,
 * which supplies a SQLiteConnection and runs one private helper on it. Writes go through the three
 * adapters built in the constructor, and reads prepare a SELECT, bind its parameters and rebuild
 * entities column by column. One dateConverter instance is shared by all binding and reading code,
 * turning Date values into Long millisecond values and back. The column order in each SQL string
 * must match the numbered bind positions used with it.
 */
package app.alarms.dao;

import com.evdavel.dalratia.common.datastore.database.entity.AlarmEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import converters.PaymentTemplateConverter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class AlarmDaoImpl implements AlarmDao {
    /**
     * Insert adapter: its bind fills positions 1 to 12 in the same column order as its INSERT
     * string, so adding or reordering a column means changing both places together.
     */
    private final EntityInsertAdapter<AlarmEntity> __insertionAdapterOfAlarmEntity;
    /**
     * Delete adapter: binds only the id, so every other field of the passed entity is ignored when
     * deleting.
     */
    private final EntityDeleteOrUpdateAdapter<AlarmEntity> __deletionAdapterOfAlarmEntity;
    /**
     * Update adapter: binds thirteen positions, namely the twelve SET values followed by the id
     * again for the WHERE clause.
     */
    private final EntityDeleteOrUpdateAdapter<AlarmEntity> __updateAdapterOfAlarmEntity;
    private final RoomDatabase __db;
    /**
     * Used in both directions: dateToMillis when binding and millisToDate when reading. Keeping
     * one instance for both keeps the stored form and the read-back form consistent.
     */
    private final PaymentTemplateConverter dateConverter;

    /**
     * The adapters below read dateConverter only when their bind method runs, through
     * AlarmDaoImpl.this, not when they are built.
     */
    public AlarmDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.dateConverter = new PaymentTemplateConverter();
        this.__insertionAdapterOfAlarmEntity = new EntityInsertAdapter<AlarmEntity>() {
            @Override
            protected void bind(SQLiteStatement statement, AlarmEntity entity) {
                // The id is a nullable Long, so a missing id is written as SQL NULL rather than as
                // 0.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }

                if (entity.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getUserId());
                }

                // taxId is read as a primitive and bound directly, so there is no null branch for
                // it; the same holds for institutionId, frequency and timeFrame.
                statement.bindLong(3, entity.getTaxId());
                if (entity.getTaxName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getTaxName());
                }

                statement.bindLong(5, entity.getInstitutionId());
                if (entity.getInstitutionName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getInstitutionName());
                }

                // Dates are stored as Long values produced by the converter, and a null result is
                // written as SQL NULL at position 7.
                Long _tmp = AlarmDaoImpl.this.dateConverter.dateToMillis(entity.getLastNotificationDate());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp);
                }

                Long _tmp_1 = AlarmDaoImpl.this.dateConverter.dateToMillis(entity.getDate());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_1);
                }

                statement.bindLong(9, entity.getFrequency());
                statement.bindLong(10, entity.getTimeFrame());
                // Booleans are stored as integers: true becomes 1 and false becomes 0. The readers
                // turn any nonzero value back into true.
                int _tmp_2 = entity.getNotificationReceived() ? 1 : 0;
                statement.bindLong(11, _tmp_2);
                int _tmp_3 = entity.getNotificationRead() ? 1 : 0;
                statement.bindLong(12, _tmp_3);
            }

            @Override
            protected String createQuery() {
                // OR ABORT means a constraint conflict, such as an id that already exists under a
                // unique key, stops this statement with an error and undoes its own changes. The
                // caller runs inside a transaction, so the error reaches insertAlarm's caller.
                return "INSERT OR ABORT INTO `alarms` (`id`,`userId`,`taxId`,`taxName`,`institutionId`,`institutionName`,`lastNotificationDate`,`date`,`frequency`,`timeFrame`,`notificationReceived`,`notificationRead`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfAlarmEntity = new EntityDeleteOrUpdateAdapter<AlarmEntity>() {
            @Override
            protected void bind(SQLiteStatement statement, AlarmEntity entity) {
                // This is the only value bound for a delete. A null id binds NULL, and `id = NULL`
                // is never true in SQL, so no row is deleted.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }

            }

            @Override
            protected String createQuery() {
                // Matches on id alone, so the row is removed whatever the entity's other fields
                // hold.
                return "DELETE FROM `alarms` WHERE `id` = ?";
            }
        };
        this.__updateAdapterOfAlarmEntity = new EntityDeleteOrUpdateAdapter<AlarmEntity>() {
            @Override
            protected void bind(SQLiteStatement statement, AlarmEntity entity) {
                // Positions 1 to 12 repeat the insert adapter's binding exactly. The same column
                // order is required here because the SET list in createQuery follows it.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }

                if (entity.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getUserId());
                }

                statement.bindLong(3, entity.getTaxId());
                if (entity.getTaxName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getTaxName());
                }

                statement.bindLong(5, entity.getInstitutionId());
                if (entity.getInstitutionName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getInstitutionName());
                }

                Long _tmp = AlarmDaoImpl.this.dateConverter.dateToMillis(entity.getLastNotificationDate());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp);
                }

                Long _tmp_1 = AlarmDaoImpl.this.dateConverter.dateToMillis(entity.getDate());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_1);
                }

                statement.bindLong(9, entity.getFrequency());
                statement.bindLong(10, entity.getTimeFrame());
                int _tmp_2 = entity.getNotificationReceived() ? 1 : 0;
                statement.bindLong(11, _tmp_2);
                int _tmp_3 = entity.getNotificationRead() ? 1 : 0;
                statement.bindLong(12, _tmp_3);
                // Position 13 fills the WHERE placeholder. Because the same id is also written at
                // position 1, a matched row keeps its id unchanged. A null id matches nothing, so
                // nothing is updated.
                if (entity.getId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getId());
                }

            }

            @Override
            protected String createQuery() {
                // An entity whose id has no row is simply not updated and raises no error. OR
                // ABORT applies only if the new values break a constraint.
                return "UPDATE OR ABORT `alarms` SET `id` = ?,`userId` = ?,`taxId` = ?,`taxName` = ?,`institutionId` = ?,`institutionName` = ?,`lastNotificationDate` = ?,`date` = ?,`frequency` = ?,`timeFrame` = ?,`notificationReceived` = ?,`notificationRead` = ? WHERE `id` = ?";
            }
        };
    }

    // This DAO needs no type converters supplied by the database.
    public static List<Class<?>> getRequiredConverters() {
        // Returns an immutable empty list, because this DAO builds its own converter instance in
        // the constructor instead.
        return Collections.emptyList();
    }

    @Override
    public Object insertAlarm(AlarmEntity alarm, Continuation<? super Long> $completion) {
        // Runs as a writable operation inside a transaction and resumes the coroutine with the row
        // id that the insert adapter reports for the new row.
        return DBUtil.performSuspending(this.__db, false, true, (db) -> {
            return this.insertAndReturnId(alarm, db);
        }, $completion);
    }

    @Override
    public List<AlarmEntity> getAlarmsByUserId(String userId) {
        // Read-only and without a transaction; it blocks the calling thread until the whole list
        // has been built.
        return DBUtil.performBlocking(this.__db, true, false, (db) -> {
            return this.loadListByUserId(userId, db);
        });
    }

    @Override
    public Flow<List<AlarmEntity>> observeAlarmsByUserId(String userId) {
        // The flow runs the query again each time Room reports that the `alarms` table has
        // changed, then emits a freshly built list. Writes made through the adapters of this class
        // are such changes.
        return FlowUtil.createFlow(this.__db, false, new String[]{"alarms"}, (db) -> {
            return this.loadObservedListByUserId(userId, db);
        });
    }

    @Override
    public Object getAlarmById(long alarmId, Continuation<? super AlarmEntity> $completion) {
        // Suspending read-only lookup. It resumes with the matching entity, or with null when no
        // row has that id.
        return DBUtil.performSuspending(this.__db, true, false, (db) -> {
            return this.loadAlarmById(alarmId, db);
        }, $completion);
    }

    @Override
    public Object updateAlarm(AlarmEntity alarm, Continuation<? super Unit> $completion) {
        // Writable and inside a transaction. The number of rows changed is not passed back; the
        // caller receives only Unit.
        return DBUtil.performSuspending(this.__db, false, true, (db) -> {
            return this.updateEntity(alarm, db);
        }, $completion);
    }

    @Override
    public Object deleteAlarm(AlarmEntity alarm, Continuation<? super Unit> $completion) {
        // Deletes by the entity's id only, inside a transaction, and returns Unit whether or not a
        // row matched.
        return DBUtil.performSuspending(this.__db, false, true, (db) -> {
            return this.deleteEntity(alarm, db);
        }, $completion);
    }

    @Override
    public AlarmEntity getAlarmByIdAndUserId(int taxId, String userId) {
        // Filters on taxId and userId together and returns at most one entity, or null when
        // nothing matches. The call blocks the calling thread.
        return DBUtil.performBlocking(this.__db, true, false, (db) -> {
            return this.loadByTaxIdAndUserId(taxId, userId, db);
        });
    }

    @Override
    public AlarmEntity getAlarmByIdBlocking(long alarmId) {
        // Blocking version of getAlarmById. It uses loadById, which runs the same SELECT by id.
        return DBUtil.performBlocking(this.__db, true, false, (db) -> {
            return this.loadById(alarmId, db);
        });
    }

    @Override
    public Object deleteAlarmById(long alarmId, Continuation<? super AlarmEntity> $completion) {
        // The load and the delete share one transaction, so no other write can change the row
        // between them. The returned entity holds the values as they were just before deletion.
        return DBUtil.performSuspending(this.__db, false, true, (db) -> {
            AlarmEntity alarm = this.loadById(alarmId, db);
            // When no row has this id, nothing is deleted and the coroutine resumes with null.
            if (alarm != null) {
                this.deleteEntity(alarm, db);
            }
            return alarm;
        }, $completion);
    }

    private final Long insertAndReturnId(AlarmEntity alarm, SQLiteConnection _connection) {
        // Binds all twelve columns and returns the row id that the adapter reports for the
        // inserted row.
        return this.__insertionAdapterOfAlarmEntity.insertAndReturnId(_connection, alarm);
    }

    private final List loadListByUserId(String userId, SQLiteConnection _connection) {
        // A null userId is bound as NULL, and `userId = NULL` is never true, so the result is then
        // an empty list rather than rows with a null userId.
        String sql = "SELECT * FROM alarms WHERE userId = ?";
        // The prepared statement is owned by this method and closed in the finally block below,
        // even if binding or reading throws.
        SQLiteStatement _stmt = _connection.prepare(sql);

        List returnValue;
        try {
            if (userId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, userId);
            }

            // Column positions are looked up by name once, before the loop, so the order of
            // columns that `SELECT *` returns does not matter. A missing column throws here
            // instead of being misread later.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
            int _columnIndexOfTaxId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taxId");
            int _columnIndexOfTaxName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taxName");
            int _columnIndexOfInstitutionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "institutionId");
            int _columnIndexOfInstitutionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "institutionName");
            int _columnIndexOfLastNotificationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastNotificationDate");
            int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
            int _columnIndexOfFrequency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "frequency");
            int _columnIndexOfTimeFrame = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeFrame");
            int _columnIndexOfNotificationReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationReceived");
            int _columnIndexOfNotificationRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationRead");
            // With no matching rows the loop never runs, and this empty list is what the caller
            // receives.
            List _result = (List)(new ArrayList());

            // step moves to the next result row and returns false once the rows are used up. Each
            // pass therefore builds exactly one entity.
            while(_stmt.step()) {
                AlarmEntity _item;
                Long _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                }

                String _tmpUserId;
                if (_stmt.isNull(_columnIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId);
                }

                // The column is read as a long and narrowed to int. Values outside int range keep
                // only their low 32 bits; for example, 4294967297 reads back as 1.
                int _tmpTaxId = (int)_stmt.getLong(_columnIndexOfTaxId);
                String _tmpTaxName;
                if (_stmt.isNull(_columnIndexOfTaxName)) {
                    _tmpTaxName = null;
                } else {
                    _tmpTaxName = _stmt.getText(_columnIndexOfTaxName);
                }

                int _tmpInstitutionId = (int)_stmt.getLong(_columnIndexOfInstitutionId);
                String _tmpInstitutionName;
                if (_stmt.isNull(_columnIndexOfInstitutionName)) {
                    _tmpInstitutionName = null;
                } else {
                    _tmpInstitutionName = _stmt.getText(_columnIndexOfInstitutionName);
                }

                Long _tmp;
                if (_stmt.isNull(_columnIndexOfLastNotificationDate)) {
                    _tmp = null;
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfLastNotificationDate);
                }

                // A NULL column is passed on as a null Long, and the converter's result becomes
                // the entity's lastNotificationDate.
                Date _tmpLastNotificationDate = this.dateConverter.millisToDate(_tmp);
                Long _tmp_1;
                if (_stmt.isNull(_columnIndexOfDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _stmt.getLong(_columnIndexOfDate);
                }

                Date _tmpDate = this.dateConverter.millisToDate(_tmp_1);
                int _tmpFrequency = (int)_stmt.getLong(_columnIndexOfFrequency);
                int _tmpTimeFrame = (int)_stmt.getLong(_columnIndexOfTimeFrame);
                // Any nonzero stored value reads as true. For example, 1 and 2 both give true, and
                // only 0 gives false.
                boolean _tmpNotificationReceived = (int)_stmt.getLong(_columnIndexOfNotificationReceived) != 0;
                boolean _tmpNotificationRead = (int)_stmt.getLong(_columnIndexOfNotificationRead) != 0;
                // The constructor arguments follow the same twelve-field order the adapters bind,
                // ending with the two flags.
                _item = new AlarmEntity(_tmpId, _tmpUserId, _tmpTaxId, _tmpTaxName, _tmpInstitutionId, _tmpInstitutionName, _tmpLastNotificationDate, _tmpDate, _tmpFrequency, _tmpTimeFrame, _tmpNotificationReceived, _tmpNotificationRead);
                _result.add(_item);
            }

            returnValue = (List)_result;
        } finally {
            // Closing in finally releases the statement whether the loop finishes normally or an
            // exception leaves it.
            _stmt.close();
        }

        return returnValue;
    }

    /**
     * Runs the same query and mapping as loadListByUserId. It serves the observing flow, which
     * calls it again on each table change, so every emission is a new list.
     */
    private final List loadObservedListByUserId(String userId, SQLiteConnection _connection) {
        String sql = "SELECT * FROM alarms WHERE userId = ?";
        SQLiteStatement _stmt = _connection.prepare(sql);

        List returnValue;
        try {
            // As in the blocking variant, a null userId matches no rows and produces an empty
            // emission.
            if (userId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, userId);
            }

            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
            int _columnIndexOfTaxId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taxId");
            int _columnIndexOfTaxName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taxName");
            int _columnIndexOfInstitutionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "institutionId");
            int _columnIndexOfInstitutionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "institutionName");
            int _columnIndexOfLastNotificationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastNotificationDate");
            int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
            int _columnIndexOfFrequency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "frequency");
            int _columnIndexOfTimeFrame = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeFrame");
            int _columnIndexOfNotificationReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationReceived");
            int _columnIndexOfNotificationRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationRead");
            List _result = (List)(new ArrayList());

            while(_stmt.step()) {
                AlarmEntity _item;
                Long _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                }

                String _tmpUserId;
                if (_stmt.isNull(_columnIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId);
                }

                int _tmpTaxId = (int)_stmt.getLong(_columnIndexOfTaxId);
                String _tmpTaxName;
                if (_stmt.isNull(_columnIndexOfTaxName)) {
                    _tmpTaxName = null;
                } else {
                    _tmpTaxName = _stmt.getText(_columnIndexOfTaxName);
                }

                int _tmpInstitutionId = (int)_stmt.getLong(_columnIndexOfInstitutionId);
                String _tmpInstitutionName;
                if (_stmt.isNull(_columnIndexOfInstitutionName)) {
                    _tmpInstitutionName = null;
                } else {
                    _tmpInstitutionName = _stmt.getText(_columnIndexOfInstitutionName);
                }

                Long _tmp;
                if (_stmt.isNull(_columnIndexOfLastNotificationDate)) {
                    _tmp = null;
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfLastNotificationDate);
                }

                Date _tmpLastNotificationDate = this.dateConverter.millisToDate(_tmp);
                Long _tmp_1;
                if (_stmt.isNull(_columnIndexOfDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _stmt.getLong(_columnIndexOfDate);
                }

                Date _tmpDate = this.dateConverter.millisToDate(_tmp_1);
                int _tmpFrequency = (int)_stmt.getLong(_columnIndexOfFrequency);
                int _tmpTimeFrame = (int)_stmt.getLong(_columnIndexOfTimeFrame);
                boolean _tmpNotificationReceived = (int)_stmt.getLong(_columnIndexOfNotificationReceived) != 0;
                boolean _tmpNotificationRead = (int)_stmt.getLong(_columnIndexOfNotificationRead) != 0;
                _item = new AlarmEntity(_tmpId, _tmpUserId, _tmpTaxId, _tmpTaxName, _tmpInstitutionId, _tmpInstitutionName, _tmpLastNotificationDate, _tmpDate, _tmpFrequency, _tmpTimeFrame, _tmpNotificationReceived, _tmpNotificationRead);
                _result.add(_item);
            }

            returnValue = (List)_result;
        } finally {
            _stmt.close();
        }

        return returnValue;
    }

    /**
     * Reads at most one row for the given id and returns null when no row matches. Used by
     * getAlarmById.
     */
    private final AlarmEntity loadAlarmById(long alarmId, SQLiteConnection _connection) {
        String sql = "SELECT * FROM alarms WHERE id = ?";
        SQLiteStatement _stmt = _connection.prepare(sql);

        AlarmEntity returnValue;
        try {
            // The id is a primitive long here, so there is no null branch; a value with no row
            // gives an empty result.
            _stmt.bindLong(1, alarmId);
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
            int _columnIndexOfTaxId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taxId");
            int _columnIndexOfTaxName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taxName");
            int _columnIndexOfInstitutionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "institutionId");
            int _columnIndexOfInstitutionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "institutionName");
            int _columnIndexOfLastNotificationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastNotificationDate");
            int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
            int _columnIndexOfFrequency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "frequency");
            int _columnIndexOfTimeFrame = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeFrame");
            int _columnIndexOfNotificationReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationReceived");
            int _columnIndexOfNotificationRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationRead");
            AlarmEntity _result;
            // Only one step is taken, so the method reads just the first matching row, if any.
            if (_stmt.step()) {
                Long _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                }

                String _tmpUserId;
                if (_stmt.isNull(_columnIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId);
                }

                int _tmpTaxId = (int)_stmt.getLong(_columnIndexOfTaxId);
                String _tmpTaxName;
                if (_stmt.isNull(_columnIndexOfTaxName)) {
                    _tmpTaxName = null;
                } else {
                    _tmpTaxName = _stmt.getText(_columnIndexOfTaxName);
                }

                int _tmpInstitutionId = (int)_stmt.getLong(_columnIndexOfInstitutionId);
                String _tmpInstitutionName;
                if (_stmt.isNull(_columnIndexOfInstitutionName)) {
                    _tmpInstitutionName = null;
                } else {
                    _tmpInstitutionName = _stmt.getText(_columnIndexOfInstitutionName);
                }

                Long _tmp;
                if (_stmt.isNull(_columnIndexOfLastNotificationDate)) {
                    _tmp = null;
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfLastNotificationDate);
                }

                Date _tmpLastNotificationDate = this.dateConverter.millisToDate(_tmp);
                Long _tmp_1;
                if (_stmt.isNull(_columnIndexOfDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _stmt.getLong(_columnIndexOfDate);
                }

                Date _tmpDate = this.dateConverter.millisToDate(_tmp_1);
                int _tmpFrequency = (int)_stmt.getLong(_columnIndexOfFrequency);
                int _tmpTimeFrame = (int)_stmt.getLong(_columnIndexOfTimeFrame);
                boolean _tmpNotificationReceived = (int)_stmt.getLong(_columnIndexOfNotificationReceived) != 0;
                boolean _tmpNotificationRead = (int)_stmt.getLong(_columnIndexOfNotificationRead) != 0;
                _result = new AlarmEntity(_tmpId, _tmpUserId, _tmpTaxId, _tmpTaxName, _tmpInstitutionId, _tmpInstitutionName, _tmpLastNotificationDate, _tmpDate, _tmpFrequency, _tmpTimeFrame, _tmpNotificationReceived, _tmpNotificationRead);
            } else {
                // A null result here is what getAlarmById passes back for an unknown id.
                _result = null;
            }

            returnValue = _result;
        } finally {
            _stmt.close();
        }

        return returnValue;
    }

    /**
     * Runs the same lookup as loadAlarmById. Both getAlarmByIdBlocking and deleteAlarmById use it,
     * the latter to capture the row before deleting it.
     */
    private final AlarmEntity loadById(long id, SQLiteConnection _connection) {
        String sql = "SELECT * FROM alarms WHERE id = ?";
        SQLiteStatement _stmt = _connection.prepare(sql);

        AlarmEntity returnValue;
        try {
            _stmt.bindLong(1, id);
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
            int _columnIndexOfTaxId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taxId");
            int _columnIndexOfTaxName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taxName");
            int _columnIndexOfInstitutionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "institutionId");
            int _columnIndexOfInstitutionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "institutionName");
            int _columnIndexOfLastNotificationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastNotificationDate");
            int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
            int _columnIndexOfFrequency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "frequency");
            int _columnIndexOfTimeFrame = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeFrame");
            int _columnIndexOfNotificationReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationReceived");
            int _columnIndexOfNotificationRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationRead");
            AlarmEntity _result;
            // A single step is enough, because only the first matching row is turned into an
            // entity.
            if (_stmt.step()) {
                Long _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                }

                String _tmpUserId;
                if (_stmt.isNull(_columnIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId);
                }

                int _tmpTaxId = (int)_stmt.getLong(_columnIndexOfTaxId);
                String _tmpTaxName;
                if (_stmt.isNull(_columnIndexOfTaxName)) {
                    _tmpTaxName = null;
                } else {
                    _tmpTaxName = _stmt.getText(_columnIndexOfTaxName);
                }

                int _tmpInstitutionId = (int)_stmt.getLong(_columnIndexOfInstitutionId);
                String _tmpInstitutionName;
                if (_stmt.isNull(_columnIndexOfInstitutionName)) {
                    _tmpInstitutionName = null;
                } else {
                    _tmpInstitutionName = _stmt.getText(_columnIndexOfInstitutionName);
                }

                Long _tmp;
                if (_stmt.isNull(_columnIndexOfLastNotificationDate)) {
                    _tmp = null;
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfLastNotificationDate);
                }

                Date _tmpLastNotificationDate = this.dateConverter.millisToDate(_tmp);
                Long _tmp_1;
                if (_stmt.isNull(_columnIndexOfDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _stmt.getLong(_columnIndexOfDate);
                }

                Date _tmpDate = this.dateConverter.millisToDate(_tmp_1);
                int _tmpFrequency = (int)_stmt.getLong(_columnIndexOfFrequency);
                int _tmpTimeFrame = (int)_stmt.getLong(_columnIndexOfTimeFrame);
                boolean _tmpNotificationReceived = (int)_stmt.getLong(_columnIndexOfNotificationReceived) != 0;
                boolean _tmpNotificationRead = (int)_stmt.getLong(_columnIndexOfNotificationRead) != 0;
                _result = new AlarmEntity(_tmpId, _tmpUserId, _tmpTaxId, _tmpTaxName, _tmpInstitutionId, _tmpInstitutionName, _tmpLastNotificationDate, _tmpDate, _tmpFrequency, _tmpTimeFrame, _tmpNotificationReceived, _tmpNotificationRead);
            } else {
                // When this is null, deleteAlarmById skips the delete and returns null.
                _result = null;
            }

            returnValue = _result;
        } finally {
            _stmt.close();
        }

        return returnValue;
    }

    /**
     * The adapter's handle runs the bound UPDATE on the given connection. Unit is returned so that
     * the value fits the Unit continuation of updateAlarm.
     */
    private final Unit updateEntity(AlarmEntity alarm, SQLiteConnection _connection) {
        this.__updateAdapterOfAlarmEntity.handle(_connection, alarm);
        return Unit.INSTANCE;
    }

    /**
     * Same pattern as updateEntity with the delete adapter. deleteAlarmById calls it on the
     * connection it already holds, inside the transaction it opened.
     */
    private final Unit deleteEntity(AlarmEntity alarm, SQLiteConnection _connection) {
        this.__deletionAdapterOfAlarmEntity.handle(_connection, alarm);
        return Unit.INSTANCE;
    }

    /**
     * Filters on both taxId and userId and returns the first matching row, or null.
     */
    private final AlarmEntity loadByTaxIdAndUserId(int taxId, String userId, SQLiteConnection _connection) {
        String sql = "SELECT * FROM alarms WHERE taxId = ? AND userId = ?";
        SQLiteStatement _stmt = _connection.prepare(sql);

        AlarmEntity returnValue;
        try {
            // taxId is bound first because it is the first placeholder in the WHERE clause; userId
            // follows at position 2.
            _stmt.bindLong(1, taxId);
            // A null userId binds NULL, which makes the AND condition false for every row, so the
            // method then returns null.
            if (userId == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindText(2, userId);
            }

            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
            int _columnIndexOfTaxId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taxId");
            int _columnIndexOfTaxName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taxName");
            int _columnIndexOfInstitutionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "institutionId");
            int _columnIndexOfInstitutionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "institutionName");
            int _columnIndexOfLastNotificationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastNotificationDate");
            int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
            int _columnIndexOfFrequency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "frequency");
            int _columnIndexOfTimeFrame = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeFrame");
            int _columnIndexOfNotificationReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationReceived");
            int _columnIndexOfNotificationRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationRead");
            AlarmEntity _result;
            // The query has no ORDER BY. If several rows share this taxId and userId, which one
            // comes first is not fixed, and only that row is returned.
            if (_stmt.step()) {
                Long _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                }

                String _tmpUserId;
                if (_stmt.isNull(_columnIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId);
                }

                int _tmpTaxId = (int)_stmt.getLong(_columnIndexOfTaxId);
                String _tmpTaxName;
                if (_stmt.isNull(_columnIndexOfTaxName)) {
                    _tmpTaxName = null;
                } else {
                    _tmpTaxName = _stmt.getText(_columnIndexOfTaxName);
                }

                int _tmpInstitutionId = (int)_stmt.getLong(_columnIndexOfInstitutionId);
                String _tmpInstitutionName;
                if (_stmt.isNull(_columnIndexOfInstitutionName)) {
                    _tmpInstitutionName = null;
                } else {
                    _tmpInstitutionName = _stmt.getText(_columnIndexOfInstitutionName);
                }

                Long _tmp;
                if (_stmt.isNull(_columnIndexOfLastNotificationDate)) {
                    _tmp = null;
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfLastNotificationDate);
                }

                Date _tmpLastNotificationDate = this.dateConverter.millisToDate(_tmp);
                Long _tmp_1;
                if (_stmt.isNull(_columnIndexOfDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _stmt.getLong(_columnIndexOfDate);
                }

                Date _tmpDate = this.dateConverter.millisToDate(_tmp_1);
                int _tmpFrequency = (int)_stmt.getLong(_columnIndexOfFrequency);
                int _tmpTimeFrame = (int)_stmt.getLong(_columnIndexOfTimeFrame);
                boolean _tmpNotificationReceived = (int)_stmt.getLong(_columnIndexOfNotificationReceived) != 0;
                boolean _tmpNotificationRead = (int)_stmt.getLong(_columnIndexOfNotificationRead) != 0;
                _result = new AlarmEntity(_tmpId, _tmpUserId, _tmpTaxId, _tmpTaxName, _tmpInstitutionId, _tmpInstitutionName, _tmpLastNotificationDate, _tmpDate, _tmpFrequency, _tmpTimeFrame, _tmpNotificationReceived, _tmpNotificationRead);
            } else {
                // No row matched both values.
                _result = null;
            }

            returnValue = _result;
        } finally {
            // The statement is closed before the result is returned, and also on any exception
            // raised while reading.
            _stmt.close();
        }

        return returnValue;
    }
}
