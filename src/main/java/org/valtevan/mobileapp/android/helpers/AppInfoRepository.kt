/*
 * Gets the database instance for the application and keeps its AppInfo DAO; both stay null when
 * getInstance returns null.
 */
package org.valtevan.mobileapp.android.helpers

import android.app.Application

import org.valtevan.mobileapp.android.model.AppInfoDao
import org.valtevan.mobileapp.android.model.ValtevanDatabase

class AppInfoRepository(application: Application) {
    private val db: ValtevanDatabase? = ValtevanDatabase.getInstance(application)
    private var mAppInfoDao: AppInfoDao? = db?.appInfoDao()
}
