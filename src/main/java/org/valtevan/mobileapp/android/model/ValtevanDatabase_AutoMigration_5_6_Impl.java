/*
 * Upgrades the database from schema 5 to 6 by rebuilding the Destitute table: it creates a new
 * table with the version 6 columns and defaults, copies the old rows across, drops the old table,
 * and renames the new one into its place.
 */
package org.valtevan.mobileapp.android.model;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class ValtevanDatabase_AutoMigration_5_6_Impl extends Migration {
  public ValtevanDatabase_AutoMigration_5_6_Impl() {
    super(5, 6);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Destitute` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `destituteId` INTEGER NOT NULL, `childName` TEXT, `image400X400Url` TEXT, `letterDate` TEXT, `letterTitle` TEXT, `notEnoughMoney` INTEGER NOT NULL, `price` INTEGER NOT NULL, `template` TEXT NOT NULL DEFAULT 'Default', `hasAudio` INTEGER NOT NULL DEFAULT 0, `customPrice` INTEGER NOT NULL DEFAULT 0, `audioURL` TEXT, `tickPrice` INTEGER NOT NULL DEFAULT 11)");
    // Only the listed columns are copied, so for every existing row letterDate and audioURL become
    // NULL, template becomes 'Default', hasAudio becomes 0 and tickPrice becomes 11.
    db.execSQL("INSERT INTO `_new_Destitute` (`id`,`destituteId`,`childName`,`image400X400Url`,`letterTitle`,`notEnoughMoney`,`price`,`customPrice`) SELECT `id`,`destituteId`,`childName`,`image400X400Url`,`letterTitle`,`notEnoughMoney`,`price`,`customPrice` FROM `Destitute`");
    db.execSQL("DROP TABLE `Destitute`");
    db.execSQL("ALTER TABLE `_new_Destitute` RENAME TO `Destitute`");
  }
}
