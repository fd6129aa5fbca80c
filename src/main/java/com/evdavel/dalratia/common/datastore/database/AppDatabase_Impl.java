/*
 * Implements AppDatabase on Room. Each DAO accessor builds its DAO once and then reuses it. The
 * open delegate creates, drops and checks the alarms and payment_templates tables at schema
 * version 9, and PaymentTemplatesMigration moves version 8 to 9. The DDL in createAllTables, the
 * expected TableInfo in onValidateSchema and the migration SQL all describe one schema, so they
 * must change together. The invalidation tracker watches the same two table names.
 */
package com.evdavel.dalratia.common.datastore.database;

import app.alarms.dao.AlarmDao;
import app.alarms.dao.AlarmDaoImpl;
import app.alarms.dao.PaymentTemplateDao;
import app.alarms.dao.PaymentTemplateDaoImpl;

import androidx.room.InvalidationTracker;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that a DAO assigned inside the synchronized block is seen by other threads that
  // read it on the unlocked fast path.
  private volatile AlarmDao _alarmDao;
  private volatile PaymentTemplateDao _paymentTemplateDao;

  @Override
  protected Map getRequiredTypeConverters() {
    final HashMap _typeConvertersMap = new HashMap();
    _typeConvertersMap.put(AlarmDao.class, AlarmDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PaymentTemplateDao.class, PaymentTemplateDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PaymentTemplateDao paymentTemplateDao() {
    if (_paymentTemplateDao != null) {
      return _paymentTemplateDao;
    } else {
      synchronized(this) {
        if(_paymentTemplateDao == null) {
          _paymentTemplateDao = new PaymentTemplateDaoImpl(this);
        }
        return _paymentTemplateDao;
      }
    }
  }

  @Override
  public AlarmDao alarmDao() {
    if (_alarmDao != null) {
      return _alarmDao;
    } else {
      synchronized(this) {
        if(_alarmDao == null) {
          _alarmDao = new AlarmDaoImpl(this);
        }
        return _alarmDao;
      }
    }
  }

  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(9, "0040f36166a3d4d2b78650911be7ee7b", "f5d5179396dbb7a995f8f7fded31cdea") {
      @Override
      public void createAllTables(SQLiteConnection _db) {
        // Here id is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, which is why its expected
        // column in onValidateSchema has notNull false; changing one without the other makes
        // validation fail.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `alarms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT NOT NULL, `taxId` INTEGER NOT NULL, `taxName` TEXT NOT NULL, `institutionId` INTEGER NOT NULL, `institutionName` TEXT NOT NULL, `lastNotificationDate` INTEGER NOT NULL, `date` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `timeFrame` INTEGER NOT NULL, `notificationReceived` INTEGER NOT NULL, `notificationRead` INTEGER NOT NULL)");
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `payment_templates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `name` TEXT NOT NULL, `isSelfPayment` INTEGER NOT NULL, `selectedPersonType` INTEGER, `countyId` INTEGER NOT NULL, `institutionTypeId` INTEGER NOT NULL, `institutionId` INTEGER NOT NULL, `taxId` INTEGER NOT NULL, `explanation` TEXT, `creationDate` INTEGER NOT NULL, `otherPersonPaymentTemplate` TEXT)");
        // The unique index makes an insert or update that repeats an existing name fail with a
        // constraint error.
        SQLite.execSQL(_db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_payment_templates_name` ON `payment_templates` (`name`)");
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id 42 keeps a single identity row, so running this
        // again overwrites the hash instead of adding a second one.
        SQLite.execSQL(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0040f36166a3d4d2b78650911be7ee7b')");
      }

      @Override
      public void dropAllTables(SQLiteConnection _db) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `alarms`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `payment_templates`");
      }

      @Override
      public void onCreate(SQLiteConnection _db) {
      }

      @Override
      public void onOpen(SQLiteConnection _db) {
        // Sets up the invalidation tracker on this connection, so that later writes to alarms or
        // payment_templates can be reported to observers.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPostMigrate(SQLiteConnection _db) {
      }

      @Override
      public void onPreMigrate(SQLiteConnection _db) {
        // Drops any FTS sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection _db) {
        final HashMap _columnsAlarms = new HashMap(12);
        // The third and fourth arguments are the notNull flag and the primary-key position: id is
        // position 1 and nullable, and every other alarms column is position 0 and not null.
        _columnsAlarms.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAlarms.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsAlarms.put("taxId", new TableInfo.Column("taxId", "INTEGER", true, 0, null, 1));
        _columnsAlarms.put("taxName", new TableInfo.Column("taxName", "TEXT", true, 0, null, 1));
        _columnsAlarms.put("institutionId", new TableInfo.Column("institutionId", "INTEGER", true, 0, null, 1));
        _columnsAlarms.put("institutionName", new TableInfo.Column("institutionName", "TEXT", true, 0, null, 1));
        _columnsAlarms.put("lastNotificationDate", new TableInfo.Column("lastNotificationDate", "INTEGER", true, 0, null, 1));
        _columnsAlarms.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsAlarms.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, 1));
        _columnsAlarms.put("timeFrame", new TableInfo.Column("timeFrame", "INTEGER", true, 0, null, 1));
        _columnsAlarms.put("notificationReceived", new TableInfo.Column("notificationReceived", "INTEGER", true, 0, null, 1));
        _columnsAlarms.put("notificationRead", new TableInfo.Column("notificationRead", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAlarms = new HashSet(0);
        final HashSet _indicesAlarms = new HashSet(0);
        final TableInfo _infoAlarms = new TableInfo("alarms", _columnsAlarms, _foreignKeysAlarms, _indicesAlarms);
        final TableInfo _existingAlarms = TableInfo.read(_db, "alarms");
        if (! _infoAlarms.equals(_existingAlarms)) {
          return new RoomOpenDelegate.ValidationResult(false, "alarms(com.evdavel.dalratia.common.datastore.database.entity.AlarmEntity).\n"
                  + " Expected:\n" + _infoAlarms + "\n"
                  + " Found:\n" + _existingAlarms);
        }
        final HashMap _columnsPaymentTemplates = new HashMap(12);
        // Unlike in alarms, id here is expected NOT NULL, matching the NOT NULL in the CREATE
        // TABLE for payment_templates.
        _columnsPaymentTemplates.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPaymentTemplates.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsPaymentTemplates.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPaymentTemplates.put("isSelfPayment", new TableInfo.Column("isSelfPayment", "INTEGER", true, 0, null, 1));
        _columnsPaymentTemplates.put("selectedPersonType", new TableInfo.Column("selectedPersonType", "INTEGER", false, 0, null, 1));
        _columnsPaymentTemplates.put("countyId", new TableInfo.Column("countyId", "INTEGER", true, 0, null, 1));
        _columnsPaymentTemplates.put("institutionTypeId", new TableInfo.Column("institutionTypeId", "INTEGER", true, 0, null, 1));
        _columnsPaymentTemplates.put("institutionId", new TableInfo.Column("institutionId", "INTEGER", true, 0, null, 1));
        _columnsPaymentTemplates.put("taxId", new TableInfo.Column("taxId", "INTEGER", true, 0, null, 1));
        _columnsPaymentTemplates.put("explanation", new TableInfo.Column("explanation", "TEXT", false, 0, null, 1));
        _columnsPaymentTemplates.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, 1));
        _columnsPaymentTemplates.put("otherPersonPaymentTemplate", new TableInfo.Column("otherPersonPaymentTemplate", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPaymentTemplates = new HashSet(0);
        final HashSet _indicesPaymentTemplates = new HashSet(1);
        // The expected index must match the DDL exactly (name, unique flag, the single column
        // name, ASC order), or validation reports payment_templates as changed.
        _indicesPaymentTemplates.add(new TableInfo.Index("index_payment_templates_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoPaymentTemplates = new TableInfo("payment_templates", _columnsPaymentTemplates, _foreignKeysPaymentTemplates, _indicesPaymentTemplates);
        final TableInfo _existingPaymentTemplates = TableInfo.read(_db, "payment_templates");
        if (! _infoPaymentTemplates.equals(_existingPaymentTemplates)) {
          return new RoomOpenDelegate.ValidationResult(false, "payment_templates(com.evdavel.dalratia.common.datastore.database.entity.PaymentTemplateEntity).\n"
                  + " Expected:\n" + _infoPaymentTemplates + "\n"
                  + " Found:\n" + _existingPaymentTemplates);
        }
        // Both tables matched, so the schema is accepted with no error message.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public void clearAllTables() {
    // Deletes the rows of both entity tables; the tables themselves stay.
    super.performClear(false, "alarms", "payment_templates");
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow or view tables exist, so only the two base tables are observed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "alarms","payment_templates");
  }

  @Override
  public List getAutoMigrations(
      Map autoMigrationSpecs) {
    // Returns one migration, from 8 to 9, and does not read autoMigrationSpecs to build it.
    final List _autoMigrations = new ArrayList();
    _autoMigrations.add(new PaymentTemplatesMigration());
    return _autoMigrations;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, so the returned set is empty.
    return new HashSet();
  }
}
