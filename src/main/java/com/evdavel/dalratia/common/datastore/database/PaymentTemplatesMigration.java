package com.evdavel.dalratia.common.datastore.database;

import db.sqlite.b_2;

/**
 * Adds payment_templates and its unique name index, leaving alarms untouched.
 */
final class PaymentTemplatesMigration extends s0.a_2 {
  public PaymentTemplatesMigration() {
    super(8, 9);
  }

  @Override
  public void a(b_2 database) {
    // Must stay identical to the matching CREATE in AppDatabase_Impl, or the post-migration schema
    // check fails.
    w0.a_2.a(database, "CREATE TABLE IF NOT EXISTS `payment_templates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `name` TEXT NOT NULL, `isSelfPayment` INTEGER NOT NULL, `selectedPersonType` INTEGER, `countyId` INTEGER NOT NULL, `institutionTypeId` INTEGER NOT NULL, `institutionId` INTEGER NOT NULL, `taxId` INTEGER NOT NULL, `explanation` TEXT, `creationDate` INTEGER NOT NULL, `otherPersonPaymentTemplate` TEXT)");
    w0.a_2.a(database, "CREATE UNIQUE INDEX IF NOT EXISTS `index_payment_templates_name` ON `payment_templates` (`name`)");
  }
}
