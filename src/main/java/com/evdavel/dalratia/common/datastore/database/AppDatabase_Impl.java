package com.evdavel.dalratia.common.datastore.database;

import app.alarms.dao.AlarmDao;
import app.alarms.dao.AlarmDaoImpl;
import app.alarms.dao.PaymentTemplateDao;
import app.alarms.dao.PaymentTemplateDaoImpl;

import androidx.room.InvalidationTracker;

import app.database.y_2;
import u0.o_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the unlocked first read in each accessor sees a fully built DAO.
  private volatile AlarmDao _alarmDao;
  private volatile PaymentTemplateDao _paymentTemplateDao;

  @Override
  protected Map C() {
    final HashMap _typeConvertersMap = new HashMap();
    _typeConvertersMap.put(AlarmDao.class, AlarmDaoImpl.emptyList());
    _typeConvertersMap.put(PaymentTemplateDao.class, PaymentTemplateDaoImpl.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public PaymentTemplateDao paymentTemplateDao() {
    // The unlocked fast path is followed by a re-check under the lock, because another thread may
    // have created the DAO in between. Each DAO is created once per database instance.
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
  protected y_2 o() {
    // The 9 matches the second number PaymentTemplatesMigration passes to its superclass. The
    // first hash must equal the one written into room_master_table below.
    final y_2 _openDelegate = new y_2(9, "0040f36166a3d4d2b78650911be7ee7b", "f5f8d84dcb75cf641e1a84dcdffedff5") {
      @Override
      public void a(w0.b_2 _db) {
        // These CREATE statements and the column entries in j() must change together, or j()
        // reports a mismatch on open. Note that alarms.id lacks NOT NULL while
        // payment_templates.id has it.
        w0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `alarms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT NOT NULL, `taxId` INTEGER NOT NULL, `taxName` TEXT NOT NULL, `institutionId` INTEGER NOT NULL, `institutionName` TEXT NOT NULL, `lastNotificationDate` INTEGER NOT NULL, `date` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `timeFrame` INTEGER NOT NULL, `notificationReceived` INTEGER NOT NULL, `notificationRead` INTEGER NOT NULL)");
        w0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `payment_templates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `name` TEXT NOT NULL, `isSelfPayment` INTEGER NOT NULL, `selectedPersonType` INTEGER, `countyId` INTEGER NOT NULL, `institutionTypeId` INTEGER NOT NULL, `institutionId` INTEGER NOT NULL, `taxId` INTEGER NOT NULL, `explanation` TEXT, `creationDate` INTEGER NOT NULL, `otherPersonPaymentTemplate` TEXT)");
        // Enforces one template per name across the whole table. userId is not part of the index,
        // so duplicates are refused even between different users.
        w0.a_2.a(_db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_payment_templates_name` ON `payment_templates` (`name`)");
        w0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, and it must stay identical to the first hash given to
        // the delegate.
        w0.a_2.a(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0040f36166a3d4d2b78650911be7ee7b')");
      }

      @Override
      public void b(w0.b_2 _db) {
        // Drops both tables outright, so every stored alarm and payment template is lost when this
        // runs.
        w0.a_2.a(_db, "DROP TABLE IF EXISTS `alarms`");
        w0.a_2.a(_db, "DROP TABLE IF EXISTS `payment_templates`");
      }

      @Override
      public void f(w0.b_2 _db) {
      }

      @Override
      public void g(w0.b_2 _db) {
        AppDatabase_Impl.this.K(_db);
      }

      @Override
      public void h(w0.b_2 _db) {
      }

      @Override
      public void i(w0.b_2 _db) {
        u0.b_2.a(_db);
      }

      // Builds the expected layout of each table and compares it with what is on disk. The first
      // mismatch returns a failed result carrying both descriptions, so alarms is reported before
      // payment_templates.
      @Override
      public y_2.a_2 j(w0.b_2 _db) {
        final HashMap _columnsAlarms = new HashMap(12);
        _columnsAlarms.put("id", new o_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsAlarms.put("userId", new o_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsAlarms.put("taxId", new o_2.a_2("taxId", "INTEGER", true, 0, null, 1));
        _columnsAlarms.put("taxName", new o_2.a_2("taxName", "TEXT", true, 0, null, 1));
        _columnsAlarms.put("institutionId", new o_2.a_2("institutionId", "INTEGER", true, 0, null, 1));
        _columnsAlarms.put("institutionName", new o_2.a_2("institutionName", "TEXT", true, 0, null, 1));
        _columnsAlarms.put("lastNotificationDate", new o_2.a_2("lastNotificationDate", "INTEGER", true, 0, null, 1));
        _columnsAlarms.put("date", new o_2.a_2("date", "INTEGER", true, 0, null, 1));
        _columnsAlarms.put("frequency", new o_2.a_2("frequency", "INTEGER", true, 0, null, 1));
        _columnsAlarms.put("timeFrame", new o_2.a_2("timeFrame", "INTEGER", true, 0, null, 1));
        _columnsAlarms.put("notificationReceived", new o_2.a_2("notificationReceived", "INTEGER", true, 0, null, 1));
        _columnsAlarms.put("notificationRead", new o_2.a_2("notificationRead", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAlarms = new HashSet(0);
        final HashSet _indicesAlarms = new HashSet(0);
        final o_2 _infoAlarms = new o_2("alarms", _columnsAlarms, _foreignKeysAlarms, _indicesAlarms);
        final o_2 _existingAlarms = o_2.a(_db, "alarms");
        if (! _infoAlarms.equals(_existingAlarms)) {
          return new y_2.a_2(false, "alarms(com.evdavel.dalratia.common.datastore.database.entity.AlarmEntity).\n"
                  + " Expected:\n" + _infoAlarms + "\n"
                  + " Found:\n" + _existingAlarms);
        }
        final HashMap _columnsPaymentTemplates = new HashMap(12);
        _columnsPaymentTemplates.put("id", new o_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPaymentTemplates.put("userId", new o_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsPaymentTemplates.put("name", new o_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsPaymentTemplates.put("isSelfPayment", new o_2.a_2("isSelfPayment", "INTEGER", true, 0, null, 1));
        _columnsPaymentTemplates.put("selectedPersonType", new o_2.a_2("selectedPersonType", "INTEGER", false, 0, null, 1));
        _columnsPaymentTemplates.put("countyId", new o_2.a_2("countyId", "INTEGER", true, 0, null, 1));
        _columnsPaymentTemplates.put("institutionTypeId", new o_2.a_2("institutionTypeId", "INTEGER", true, 0, null, 1));
        _columnsPaymentTemplates.put("institutionId", new o_2.a_2("institutionId", "INTEGER", true, 0, null, 1));
        _columnsPaymentTemplates.put("taxId", new o_2.a_2("taxId", "INTEGER", true, 0, null, 1));
        _columnsPaymentTemplates.put("explanation", new o_2.a_2("explanation", "TEXT", false, 0, null, 1));
        _columnsPaymentTemplates.put("creationDate", new o_2.a_2("creationDate", "INTEGER", true, 0, null, 1));
        _columnsPaymentTemplates.put("otherPersonPaymentTemplate", new o_2.a_2("otherPersonPaymentTemplate", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPaymentTemplates = new HashSet(0);
        final HashSet _indicesPaymentTemplates = new HashSet(1);
        // Must match the unique index created above in name, uniqueness, column and sort order.
        _indicesPaymentTemplates.add(new o_2.d_2("index_payment_templates_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
        final o_2 _infoPaymentTemplates = new o_2("payment_templates", _columnsPaymentTemplates, _foreignKeysPaymentTemplates, _indicesPaymentTemplates);
        final o_2 _existingPaymentTemplates = o_2.a(_db, "payment_templates");
        if (! _infoPaymentTemplates.equals(_existingPaymentTemplates)) {
          return new y_2.a_2(false, "payment_templates(com.evdavel.dalratia.common.datastore.database.entity.PaymentTemplateEntity).\n"
                  + " Expected:\n" + _infoPaymentTemplates + "\n"
                  + " Found:\n" + _existingPaymentTemplates);
        }
        // Reached only when both tables match their expected layout.
        return new y_2.a_2(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  protected InvalidationTracker n() {
    // There are no shadow tables or views, so only the two tables listed are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "alarms","payment_templates");
  }

  @Override
  public List s(
      Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    // Only this one migration step is registered. The autoMigrationSpecs argument is ignored.
    _autoMigrations.add(new PaymentTemplatesMigration());
    return _autoMigrations;
  }

  @Override
  public Set z() {
    return new HashSet();
  }
}
