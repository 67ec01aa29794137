/*
 * Opens the keystorage.vk.db SQLite database at schema version 1. On first open it creates a table
 * keyed by encrypted alias, holding an encrypted value for each.
 */
package com.vk.superapp.sessionmanagment.impl.data.source

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class KeyStorageSQLiteHelper(
    context: Context
) : SQLiteOpenHelper(context, "keystorage.vk.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL(
            "CREATE TABLE encrypted_aliases(encrypted_alias TEXT NOT NULL " +
                "PRIMARY KEY, encrypted_alias_value TEXT NOT NULL)"
        )
    }

    /**
     * Nothing runs here on upgrade, so raising the version leaves the existing table untouched.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

    companion object
}
