/*
 * Defines the app's Room database, which holds the AppInfo and Destitute tables at schema version
 * 6, and hands out one shared instance. getInstance builds it lazily with double-checked locking
 * and uses the application context, so no activity is kept alive. Upgrades from version 1 up to 5
 * run the hand-written migrations registered in getInstance. The step from 5 to 6 is declared as a
 * Room auto-migration.
 */
package org.valtevan.mobileapp.android.model

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.valtevan.mobileapp.android.model.converters.UriConverter

@Database(entities = arrayOf(AppInfo::class, Destitute::class), version = 6,
    autoMigrations = [AutoMigration(from = 5, to = 6)])
@TypeConverters(UriConverter::class)
abstract class ValtevanDatabase : RoomDatabase() {
    abstract fun appInfoDao(): AppInfoDao

    abstract fun destituteDao(): DestituteDao

    companion object {
        /**
         * Volatile, so a thread that sees a non-null instance outside the lock also sees it fully
         * built.
         */
        @Volatile
        private var instance: ValtevanDatabase? = null
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Dropping and recreating AppInfo discards every stored value when upgrading from
                // version 1.
                database.execSQL("DROP TABLE `AppInfo`")
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `AppInfo` (`id` INTEGER, " +
                            "`name` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`id`))"
                )
            }
        }

        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The name follows Room's index_<table>_<column> pattern, so it matches the index
                // declared on AppInfo; creation fails if duplicate names are already stored.
                database.execSQL("CREATE UNIQUE INDEX `index_AppInfo_name` ON AppInfo(`name`)")
            }
        }

        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // Every Destitute row is lost on this step, and the table is rebuilt empty.
                database.execSQL("DROP TABLE `Destitute`")

                database.execSQL("CREATE TABLE `Destitute` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`destituteId` INTEGER NOT NULL, " +
                        "" +
                        "`childName` TEXT, " +
                        "`image400X400Url` TEXT, " +
                        "" +
                        "" +
                        "`letterTitle` TEXT, " +
                        "" +
                        "`notEnoughMoney` INTEGER NOT NULL, " +
                        "`price` INTEGER NOT NULL)")
            }
        }

        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A NOT NULL column added to an existing table needs the default, so existing rows
                // get customPrice 0.
                database.execSQL("ALTER TABLE `Destitute` ADD COLUMN `customPrice` INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Not passed to addMigrations; the 5 to 6 upgrade relies on the AutoMigration in the
         * Database annotation.
         */
        private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL("ALTER TABLE `Destitute` ADD COLUMN `hasAudio` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `Destitute` ADD COLUMN `template` TEXT")
                database.execSQL("ALTER TABLE `Destitute` ADD COLUMN `letterDate` TEXT NOT NULL DEFAULT '0000-00-00'")
                database.execSQL("ALTER TABLE `Destitute` ADD COLUMN `audioURL` TEXT")
            }
        }


        fun getInstance(context: Context): ValtevanDatabase? {
            if (instance == null) synchronized(ValtevanDatabase::class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each building a database.
                if (instance == null) instance = Room.databaseBuilder(
                    context.applicationContext,
                    ValtevanDatabase::class.java, "valtevan"
                )
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                    .build()
            }
            return instance
        }
    }
}
