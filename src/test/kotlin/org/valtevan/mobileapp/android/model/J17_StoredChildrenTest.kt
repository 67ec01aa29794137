/*
 * Checks the Room store of children and app info. One test does a round trip of inserts, an
 * update, reads and deletes. The others build an older database file by hand at schema version 5
 * or 4, then read back a child written before the upgrade. Before and after each test the database
 * singleton is cleared by reflection and the file deleted, so getInstance builds a fresh database
 * from whatever file is on disk. DAO calls go through onIo because Room refuses queries on the
 * main thread.
 */
package org.valtevan.mobileapp.android.model

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.valtevan.mobileapp.android.StandIns.onIo

/** J17: children and app info kept in Room, and older databases upgraded without losing children. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class J17_StoredChildrenTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Running both before and after each test keeps a file left by one test from reaching the
     * next; the older-database tests then see only the file they wrote.
     */
    @Before
    @After
    fun forgetInstance() {
        // Clearing the cached instance is needed as well as deleting the file, or getInstance
        // would keep returning the already open database.
        ValtevanDatabase.Companion::class.java.declaringClass.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        context.deleteDatabase("valtevan")
    }

    /**
     * The fixture sets tickPrice 11 and no audio, and never sets template, so any template value
     * read back comes from the entity's default.
     */
    private fun child(destituteId: Int, name: String) = Destitute(
        destituteId = destituteId, childName = name, image400X400Url = Uri.parse("https://charity.example/$destituteId.jpg"),
        letterDate = "2024-05-01", letterTitle = "Letter", notEnoughMoney = 1500, price = 3000, audioURL = null, tickPrice = 11
    )

    @Test
    fun j17_childrenAndAppInfoAreStoredAndReadBack() {
        val db = ValtevanDatabase.getInstance(context)!!
        onIo {
            db.destituteDao().insertDestitutes(child(7, "Anna"), child(9, "Boris"))
            db.destituteDao().updateAudioData("https://charity.example/7.mp3", 25, 7)
            db.appInfoDao().insertOrUpdateAppinfoValue(AppInfo(null, "lastStart", "1"))
            // This is a second write under the same name. The check below expects one row holding
            // "2", so this write must replace the first rather than add a row.
            db.appInfoDao().insertOrUpdateAppinfoValue(AppInfo(null, "lastStart", "2"))
        }
        val anna = onIo { db.destituteDao().loadDestitute(7) }
        assertEquals("Anna", anna.childName)
        assertEquals(Uri.parse("https://charity.example/7.jpg"), anna.image400X400Url)
        assertEquals("https://charity.example/7.mp3", anna.audioURL)
        assertEquals(25, anna.tickPrice)
        // "Default" is not set by child(), so it comes from the entity's default.
        assertEquals("Default", anna.template)

        var infos: List<AppInfo>? = null
        db.appInfoDao().loadAll().observeForever { infos = it }
        // LiveData delivers on the main looper, so the loop idles it up to 200 times, sleeping 5
        // ms each pass, until the observer has fired.
        repeat(200) { if (infos == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) } }
        assertEquals(listOf("lastStart" to "2"), infos!!.map { it.name to it.value })

        // The delete returns the count of removed rows; 1 confirms the two writes left a single
        // row.
        assertEquals(1, onIo { db.appInfoDao().deleteAppInfoValue("lastStart") })
        onIo { db.destituteDao().deleteAll() }
        // After deleteAll, loading id 9 yields null rather than throwing.
        assertNull(onIo { db.destituteDao().loadDestitute(9) })
    }

    /** A database left by version 5 or 4 of the app: its tables as the migrations describe them. */
    private fun olderDatabase(version: Int) {
        // The file goes where Room will open it, and the databases directory is created first
        // because openOrCreateDatabase does not make parent directories.
        val file = context.getDatabasePath("valtevan").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE `AppInfo` (`id` INTEGER, `name` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`id`))")
            old.execSQL("CREATE UNIQUE INDEX `index_AppInfo_name` ON AppInfo(`name`)")
            // Only version 5 gets the customPrice column; the version-4 table ends without it.
            old.execSQL("CREATE TABLE `Destitute` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `destituteId` INTEGER NOT NULL, " +
                    "`childName` TEXT, `image400X400Url` TEXT, `letterTitle` TEXT, `notEnoughMoney` INTEGER NOT NULL, `price` INTEGER NOT NULL" +
                    (if (version >= 5) ", `customPrice` INTEGER NOT NULL DEFAULT 0)" else ")"))
            old.execSQL("INSERT INTO `Destitute` (`destituteId`, `childName`, `image400X400Url`, `letterTitle`, `notEnoughMoney`, `price`) " +
                    "VALUES (?, ?, ?, ?, ?, ?)", arrayOf<Any>(42, "Vera", "https://charity.example/42.jpg", "Letter", 700, 2000))
            // The user version set here is what Room reads on open to choose which migrations to
            // run.
            old.version = version
        }
    }

    @Test
    fun j17_upgradeFromVersion5KeepsStoredChildren() {
        olderDatabase(5)
        val vera = onIo { ValtevanDatabase.getInstance(context)!!.destituteDao().loadDestitute(42) }
        assertEquals("Vera", vera.childName)
        assertEquals(700, vera.notEnoughMoney)
        // tickPrice and template are not in the old table, so 11 and "Default" must come from the
        // upgrade.
        assertEquals(11, vera.tickPrice)
        assertEquals("Default", vera.template)
    }

    @Test
    fun upgradeFromVersion4RunsTheManualMigrationBeforeTheAutomaticOne() {
        olderDatabase(4)
        val vera = onIo { ValtevanDatabase.getInstance(context)!!.destituteDao().loadDestitute(42) }
        assertEquals("Vera", vera.childName)
        // The version-4 table never had customPrice, so reading 0 shows the column was added with
        // default 0 during the upgrade.
        assertEquals(0, vera.customPrice)
    }
}
