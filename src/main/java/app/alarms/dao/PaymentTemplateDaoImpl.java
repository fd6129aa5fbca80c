/*
 * Stores and reads payment templates in the payment_templates table, mapping each
 * PaymentTemplateEntity to twelve columns and back. The constructor builds three statement
 * adapters (insert, delete by id, full-row update). All three bind through one shared converter,
 * which turns the creation Date into a Long and the other-person sub-template into a String. The
 * two queries run read-only on a connection supplied by the database: they bind their arguments,
 * resolve column positions by name once, then walk the rows and rebuild entities field by field.
 * Insertion runs in a write transaction and hands back the new row id.
 */
package app.alarms.dao;

import com.evdavel.dalratia.common.datastore.database.entity.OtherPersonPaymentTemplateEntity;
import com.evdavel.dalratia.common.datastore.database.entity.PaymentTemplateEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;

import converters.PaymentTemplateConverter;

import kotlin.coroutines.Continuation;

/**
 * Implements the PaymentTemplateDao calls as suspending methods. Each takes a Continuation and
 * returns Object, which is either the finished result or a suspension marker; in the second case
 * the value is later delivered through $completion.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentTemplateDaoImpl implements PaymentTemplateDao {
    // One converter instance serves the adapters' bind methods, which reach it through
    // PaymentTemplateDaoImpl.this, and the query mappers. The pairs dateToMillis/millisToDate and
    // toJson/fromJson must stay inverse so that a row written here reads back equal.
    private final PaymentTemplateConverter __converters = new PaymentTemplateConverter();
    // Database handed in by the caller; every query and write in this class runs through it via
    // DBUtil.performSuspending.
    private final RoomDatabase __db;
    // Deletes by primary key only; the entity's other fields play no part in binding.
    private final EntityDeleteOrUpdateAdapter<PaymentTemplateEntity> __deletionAdapterOfPaymentTemplateEntity;
    private final EntityInsertAdapter<PaymentTemplateEntity> __insertionAdapterOfPaymentTemplateEntity;
    // Rewrites all twelve columns of the row whose id matches the entity's id.
    private final EntityDeleteOrUpdateAdapter<PaymentTemplateEntity> __updateAdapterOfPaymentTemplateEntity;

    // Only builds the adapters; no SQL runs until a method is called. SQL text and bind order are
    // fixed here, so a column added to the entity must appear in each query string, each bind
    // method and both read mappers, in the same position.
    public PaymentTemplateDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPaymentTemplateEntity = new EntityInsertAdapter<PaymentTemplateEntity>() {
            @Override
            protected String createQuery() {
                // nullif(?, 0) makes an id of 0 bind as NULL, so an unsaved entity with id 0 lets
                // the table choose the key, while id 7 inserts as 7. OR ABORT makes a constraint
                // conflict, such as a duplicate id, fail the statement instead of replacing the
                // existing row.
                return "INSERT OR ABORT INTO `payment_templates` (`id`,`userId`,`name`,`isSelfPayment`,`selectedPersonType`,`countyId`,`institutionTypeId`,`institutionId`,`taxId`,`explanation`,`creationDate`,`otherPersonPaymentTemplate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, PaymentTemplateEntity entity) {
                // Parameter numbers follow the column list in createQuery: 1 is id and 12 is
                // otherPersonPaymentTemplate.
                statement.bindLong(1, entity.getId());
                // Nullable text fields are bound as SQL NULL when the getter returns null, rather
                // than passing null to bindText.
                if (entity.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getUserId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getName());
                }
                // The boolean is stored as an integer: true binds 1 and false binds 0.
                final int tmp = entity.isSelfPayment() ? 1 : 0;
                statement.bindLong(4, tmp);
                // selectedPersonType is a boxed Integer, so a null value is kept as NULL instead
                // of being unboxed.
                if (entity.getSelectedPersonType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getSelectedPersonType().intValue());
                }
                // These four ids and the tax id are bound as numbers without a null check.
                statement.bindLong(6, entity.getCountyId());
                statement.bindLong(7, entity.getInstitutionTypeId());
                statement.bindLong(8, entity.getInstitutionId());
                statement.bindLong(9, entity.getTaxId());
                if (entity.getExplanation() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getExplanation());
                }
                // The creation date goes through the converter first; the converter's result, not
                // the date itself, decides between NULL and a number.
                final Long _tmp = PaymentTemplateDaoImpl.this.__converters.dateToMillis(entity.getCreationDate());
                if (_tmp == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp);
                }
                // The nested template is stored as one text column produced by toJson; a null
                // result is stored as NULL.
                final String _tmp_1 = PaymentTemplateDaoImpl.this.__converters.toJson(entity.getOtherPersonPaymentTemplate());
                if (_tmp_1 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, _tmp_1);
                }
            }
        };
        this.__deletionAdapterOfPaymentTemplateEntity = new EntityDeleteOrUpdateAdapter<PaymentTemplateEntity>() {
            @Override
            protected String createQuery() {
                return "DELETE FROM `payment_templates` WHERE `id` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, PaymentTemplateEntity entity) {
                // Only the id is bound, so the row is matched on the key alone; a stale entity
                // whose other fields differ still deletes the row.
                statement.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterOfPaymentTemplateEntity = new EntityDeleteOrUpdateAdapter<PaymentTemplateEntity>() {
            @Override
            protected String createQuery() {
                // SET includes `id` itself, but the same id is bound to parameters 1 and 13, so
                // the key stays unchanged. OR ABORT fails the statement on a constraint conflict,
                // and an entity whose id matches no row updates nothing.
                return "UPDATE OR ABORT `payment_templates` SET `id` = ?,`userId` = ?,`name` = ?,`isSelfPayment` = ?,`selectedPersonType` = ?,`countyId` = ?,`institutionTypeId` = ?,`institutionId` = ?,`taxId` = ?,`explanation` = ?,`creationDate` = ?,`otherPersonPaymentTemplate` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, PaymentTemplateEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getUserId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getName());
                }
                final int tmp = entity.isSelfPayment() ? 1 : 0;
                statement.bindLong(4, tmp);
                if (entity.getSelectedPersonType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getSelectedPersonType().intValue());
                }
                statement.bindLong(6, entity.getCountyId());
                statement.bindLong(7, entity.getInstitutionTypeId());
                statement.bindLong(8, entity.getInstitutionId());
                statement.bindLong(9, entity.getTaxId());
                if (entity.getExplanation() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getExplanation());
                }
                final Long _tmp = PaymentTemplateDaoImpl.this.__converters.dateToMillis(entity.getCreationDate());
                if (_tmp == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp);
                }
                final String _tmp_1 = PaymentTemplateDaoImpl.this.__converters.toJson(entity.getOtherPersonPaymentTemplate());
                if (_tmp_1 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, _tmp_1);
                }
                // Parameter 13 feeds the WHERE clause: it is the entity's current id, the same
                // value bound to parameter 1.
                statement.bindLong(13, entity.getId());
            }
        };
    }

    // Returns every template of one user as a list, in the order SQLite yields the rows, since the
    // query has no ORDER BY; no match gives an empty list. The true/false flags ask
    // performSuspending for a read-only connection without a transaction.
    @Override
    public Object getByUserId(final String userId,
            final Continuation<? super List<PaymentTemplateEntity>> $completion) {
        final String _sql = "SELECT * FROM payment_templates WHERE userId = ?";
        return DBUtil.performSuspending(__db, true, false, (connection) -> {
            final SQLiteStatement _stmt = connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // A null userId binds NULL, and `userId = NULL` is never true in SQL, so that call
                // also returns an empty list.
                if (userId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, userId);
                }
                // Column positions are resolved by name once per call, before stepping, and reused
                // for every row. getColumnIndexOrThrow throws if a column is absent from the
                // SELECT * result.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfIsSelfPayment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSelfPayment");
                final int _columnIndexOfSelectedPersonType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedPersonType");
                final int _columnIndexOfCountyId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countyId");
                final int _columnIndexOfInstitutionTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "institutionTypeId");
                final int _columnIndexOfInstitutionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "institutionId");
                final int _columnIndexOfTaxId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taxId");
                final int _columnIndexOfExplanation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explanation");
                final int _columnIndexOfCreationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDate");
                final int _columnIndexOfOtherPersonPaymentTemplate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "otherPersonPaymentTemplate");
                final List<PaymentTemplateEntity> _result = new ArrayList<PaymentTemplateEntity>();
                // step() returns false once past the last row, which ends the loop; each pass
                // builds one entity from the current row.
                while (_stmt.step()) {
                    final PaymentTemplateEntity _item;
                    final long _tmpId;
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                    final String _tmpUserId;
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null;
                    } else {
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId);
                    }
                    final String _tmpName;
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName);
                    }
                    final boolean _tmpIsSelfPayment;
                    final int _tmp;
                    // Any nonzero stored value reads as true: 1 and 2 both give true, and 0 gives
                    // false.
                    _tmp = (int) (_stmt.getLong(_columnIndexOfIsSelfPayment));
                    _tmpIsSelfPayment = _tmp != 0;
                    final Integer _tmpSelectedPersonType;
                    // isNull is checked before reading because getLong on a NULL column returns 0,
                    // which would turn a missing person type into 0.
                    if (_stmt.isNull(_columnIndexOfSelectedPersonType)) {
                        _tmpSelectedPersonType = null;
                    } else {
                        _tmpSelectedPersonType = (int) (_stmt.getLong(_columnIndexOfSelectedPersonType));
                    }
                    final long _tmpCountyId;
                    _tmpCountyId = _stmt.getLong(_columnIndexOfCountyId);
                    final long _tmpInstitutionTypeId;
                    _tmpInstitutionTypeId = _stmt.getLong(_columnIndexOfInstitutionTypeId);
                    final long _tmpInstitutionId;
                    _tmpInstitutionId = _stmt.getLong(_columnIndexOfInstitutionId);
                    final int _tmpTaxId;
                    // taxId is read as a long and cast to int, matching the int passed to the
                    // constructor.
                    _tmpTaxId = (int) (_stmt.getLong(_columnIndexOfTaxId));
                    final String _tmpExplanation;
                    if (_stmt.isNull(_columnIndexOfExplanation)) {
                        _tmpExplanation = null;
                    } else {
                        _tmpExplanation = _stmt.getText(_columnIndexOfExplanation);
                    }
                    // A NULL creation date reaches millisToDate as a null Long, and the converter
                    // decides which Date, if any, results.
                    final Long _tmp_1;
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfCreationDate);
                    }
                    final Date _tmpCreationDate;
                    _tmpCreationDate = __converters.millisToDate(_tmp_1);
                    final String _tmp_2;
                    // The JSON text, or null, is handed to fromJson to rebuild the nested
                    // template.
                    if (_stmt.isNull(_columnIndexOfOtherPersonPaymentTemplate)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfOtherPersonPaymentTemplate);
                    }
                    final OtherPersonPaymentTemplateEntity _tmpOtherPersonPaymentTemplate;
                    _tmpOtherPersonPaymentTemplate = __converters.fromJson(_tmp_2);
                    // Constructor arguments follow the table's column order, the same order the
                    // insert adapter binds.
                    _item = new PaymentTemplateEntity(_tmpId,_tmpUserId,_tmpName,_tmpIsSelfPayment,_tmpSelectedPersonType,_tmpCountyId,_tmpInstitutionTypeId,_tmpInstitutionId,_tmpTaxId,_tmpExplanation,_tmpCreationDate,_tmpOtherPersonPaymentTemplate);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    // Looks up one template of a user by name and returns it, or null when no row matches. Only
    // the first row is read, and there is no ORDER BY, so when several rows match, the one
    // returned depends on SQLite's row order.
    @Override
    public Object findByNameAndUserId(final String name, final String userId,
            final Continuation<? super PaymentTemplateEntity> $completion) {
        // LIKE makes name a pattern, so % and _ in it act as wildcards. With SQLite's default
        // LIKE, ASCII letters also match regardless of case, so "rent" finds "Rent".
        final String _sql = "SELECT * FROM payment_templates WHERE name like ? AND userId = ?";
        return DBUtil.performSuspending(__db, true, false, (connection) -> {
            final SQLiteStatement _stmt = connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (name == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, name);
                }
                // Arguments are bound by position: 1 is the name pattern and 2 the user id. A null
                // for either binds NULL, which matches no row.
                _argIndex = 2;
                if (userId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, userId);
                }
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfIsSelfPayment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSelfPayment");
                final int _columnIndexOfSelectedPersonType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedPersonType");
                final int _columnIndexOfCountyId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countyId");
                final int _columnIndexOfInstitutionTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "institutionTypeId");
                final int _columnIndexOfInstitutionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "institutionId");
                final int _columnIndexOfTaxId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taxId");
                final int _columnIndexOfExplanation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explanation");
                final int _columnIndexOfCreationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDate");
                final int _columnIndexOfOtherPersonPaymentTemplate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "otherPersonPaymentTemplate");
                final PaymentTemplateEntity _result;
                // A single step instead of a loop: true means at least one row exists, and its
                // columns are mapped the same way as in getByUserId.
                if (_stmt.step()) {
                    final long _tmpId;
                    _tmpId = _stmt.getLong(_columnIndexOfId);
                    final String _tmpUserId;
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null;
                    } else {
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId);
                    }
                    final String _tmpName;
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName);
                    }
                    final boolean _tmpIsSelfPayment;
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(_columnIndexOfIsSelfPayment));
                    _tmpIsSelfPayment = _tmp != 0;
                    final Integer _tmpSelectedPersonType;
                    if (_stmt.isNull(_columnIndexOfSelectedPersonType)) {
                        _tmpSelectedPersonType = null;
                    } else {
                        _tmpSelectedPersonType = (int) (_stmt.getLong(_columnIndexOfSelectedPersonType));
                    }
                    final long _tmpCountyId;
                    _tmpCountyId = _stmt.getLong(_columnIndexOfCountyId);
                    final long _tmpInstitutionTypeId;
                    _tmpInstitutionTypeId = _stmt.getLong(_columnIndexOfInstitutionTypeId);
                    final long _tmpInstitutionId;
                    _tmpInstitutionId = _stmt.getLong(_columnIndexOfInstitutionId);
                    final int _tmpTaxId;
                    _tmpTaxId = (int) (_stmt.getLong(_columnIndexOfTaxId));
                    final String _tmpExplanation;
                    if (_stmt.isNull(_columnIndexOfExplanation)) {
                        _tmpExplanation = null;
                    } else {
                        _tmpExplanation = _stmt.getText(_columnIndexOfExplanation);
                    }
                    final Long _tmp_1;
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfCreationDate);
                    }
                    final Date _tmpCreationDate;
                    _tmpCreationDate = __converters.millisToDate(_tmp_1);
                    final String _tmp_2;
                    if (_stmt.isNull(_columnIndexOfOtherPersonPaymentTemplate)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfOtherPersonPaymentTemplate);
                    }
                    final OtherPersonPaymentTemplateEntity _tmpOtherPersonPaymentTemplate;
                    _tmpOtherPersonPaymentTemplate = __converters.fromJson(_tmp_2);
                    _result = new PaymentTemplateEntity(_tmpId,_tmpUserId,_tmpName,_tmpIsSelfPayment,_tmpSelectedPersonType,_tmpCountyId,_tmpInstitutionTypeId,_tmpInstitutionId,_tmpTaxId,_tmpExplanation,_tmpCreationDate,_tmpOtherPersonPaymentTemplate);
                } else {
                    // With no matching row the result is null, so callers must handle a missing
                    // template.
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    // Inserts one template in a write transaction (the false/true flags mean not read-only, inside
    // a transaction) and delivers the new row's id as a Long through the continuation.
    @Override
    public Object insertTemplate(final PaymentTemplateEntity template,
            final Continuation<? super Long> $completion) {
        return DBUtil.performSuspending(__db, false, true, (connection) -> {
            // insertAndReturnId prepares the adapter's INSERT, binds the template, runs it and
            // reports the inserted row id. A conflict under OR ABORT makes it throw, and the
            // surrounding transaction is then not committed.
            return __insertionAdapterOfPaymentTemplateEntity.insertAndReturnId(connection, template);
        }, $completion);
    }

    // Lists the converter classes the database must supply. The list is empty because the
    // converter used here is created in this class's own field.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
