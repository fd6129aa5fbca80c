/*
 * Moves a version 8 database to version 9 by creating the payment_templates table and its unique
 * name index, leaving alarms unchanged. IF NOT EXISTS makes each statement do nothing when the
 * table or index is already there.
 */
package com.evdavel.dalratia.common.datastore.database;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class PaymentTemplatesMigration extends Migration {
  public PaymentTemplatesMigration() {
    super(8, 9);
  }

  @Override
  public void migrate(SQLiteConnection database) {
    // This column list must stay identical to createAllTables and onValidateSchema, or a migrated
    // database fails validation when it is opened.
    SQLite.execSQL(database, "CREATE TABLE IF NOT EXISTS `payment_templates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `name` TEXT NOT NULL, `isSelfPayment` INTEGER NOT NULL, `selectedPersonType` INTEGER, `countyId` INTEGER NOT NULL, `institutionTypeId` INTEGER NOT NULL, `institutionId` INTEGER NOT NULL, `taxId` INTEGER NOT NULL, `explanation` TEXT, `creationDate` INTEGER NOT NULL, `otherPersonPaymentTemplate` TEXT)");
    SQLite.execSQL(database, "CREATE UNIQUE INDEX IF NOT EXISTS `index_payment_templates_name` ON `payment_templates` (`name`)");
  }
}
