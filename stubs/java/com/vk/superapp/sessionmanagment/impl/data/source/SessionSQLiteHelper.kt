// Stand-ins for the VK super-app kit's session database helper and error trace helper.
package com.vk.superapp.sessionmanagment.impl.data.source

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The database the sessions are kept in. */
class SessionSQLiteHelper(context: Context) : SQLiteOpenHelper(context, "sessions.vk.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) = Unit
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
