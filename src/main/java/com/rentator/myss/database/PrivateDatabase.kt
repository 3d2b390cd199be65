/*
 * Opens the app's private SQLite file through one cached SQLiteOpenHelper and hands out two DAOs
 * that share it: ProfileDao reads and writes server profiles, and KeyValueDao stores typed
 * settings as blobs. Each DAO call asks the helper for a readable or writable database at that
 * moment. The first open of a missing file runs onCreate, which creates both tables. The helper is
 * rebuilt whenever HushApp.app is a different object from the context it was made with.
 */
package com.rentator.myss.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.rentator.executil.base.HushApp

/** The app's private SQLite database: the server profiles and the key-value settings. */
object PrivateDatabase {

    private var helper: Helper? = null

    /**
     * Synchronized so that two threads asking at once get the same Helper rather than each
     * building one.
     */
    @Synchronized
    private fun helper(): Helper {
        val app = HushApp.app
        // Reuses the cached helper only while its context is the very same HushApp.app object
        // (identity, not equals); otherwise a new Helper is made and cached.
        return helper?.takeIf { it.context === app } ?: Helper(app).also { helper = it }
    }

    /**
     * A new DAO on each call, but every DAO uses the cached helper and so the same open database.
     */
    fun profileDao() = ProfileDao(helper())

    fun keyValueDao() = KeyValueDao(helper())

    private class Helper(val context: Context) : SQLiteOpenHelper(context, "private.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            // Column names here must match the strings ProfileDao puts and selects. AUTOINCREMENT
            // keeps ids of deleted rows from being handed out again.
            db.execSQL(
                "CREATE TABLE Profile (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, " +
                    "host TEXT NOT NULL, remotePort INTEGER NOT NULL, password TEXT NOT NULL, " +
                    "method TEXT NOT NULL, sortIndex INTEGER NOT NULL)"
            )
            // key is backquoted because it is an SQL keyword. As PRIMARY KEY it lets
            // KeyValueDao.put replace a row that has the same key.
            db.execSQL("CREATE TABLE KeyValuePair (`key` TEXT PRIMARY KEY, valueType INTEGER NOT NULL, value BLOB NOT NULL)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    class ProfileDao internal constructor(private val db: SQLiteOpenHelper) {
        /** The largest sortIndex, or null when there is no profile. */
        fun maxSortIndex(): Long? =
            db.readableDatabase.rawQuery("SELECT MAX(sortIndex) FROM Profile", null).use {
                // MAX over an empty table yields one row holding NULL, so the isNull check is what
                // turns "no profiles" into null. With sortIndex values 3, 7 and 5 it returns 7.
                if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null
            }

        /** Stores the profile as a new row and returns its id. */
        fun insert(profile: ProfileEntity): Long {
            // Fields map to columns under other names: ipAddress goes to host, port to remotePort
            // and ssPwd to password. id is left out so SQLite assigns it.
            val values = ContentValues().apply {
                put("name", profile.name)
                put("host", profile.ipAddress)
                put("remotePort", profile.port)
                put("password", profile.ssPwd)
                put("method", profile.method)
                put("sortIndex", profile.sortIndex)
            }
            // insertOrThrow throws an SQLException on a failed insert instead of returning -1, so
            // a returned value is always a real row id.
            return db.writableDatabase.insertOrThrow("Profile", null, values)
        }

        /**
         * The id is passed as a string because rawQuery binds only String arguments.
         */
        operator fun get(id: Long): ProfileEntity? =
            db.readableDatabase.rawQuery(
                "SELECT id, name, host, remotePort, password, method, sortIndex FROM Profile WHERE id = ?",
                arrayOf(id.toString())
            ).use {
                // This return leaves get itself, and use still closes the cursor, so a missing row
                // gives null.
                if (!it.moveToFirst()) return null
                // Column indexes follow the order of the SELECT list above, so reordering that
                // list means changing each index.
                ProfileEntity().apply {
                    this.id = it.getLong(0)
                    name = it.getString(1)
                    ipAddress = it.getString(2)
                    port = it.getInt(3)
                    ssPwd = it.getString(4)
                    method = it.getString(5)
                    sortIndex = it.getLong(6)
                }
            }
    }

    class KeyValueDao internal constructor(private val db: SQLiteOpenHelper) {
        fun put(keyValue: KeyValue) {
            val values = ContentValues().apply {
                put("`key`", keyValue.key)
                put("valueType", keyValue.valueType)
                put("value", keyValue.value)
            }
            // CONFLICT_REPLACE removes any row with the same key before inserting, so put both
            // adds and overwrites. Putting key "x" twice leaves one row holding the second value.
            db.writableDatabase.insertWithOnConflict("KeyValuePair", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }

        operator fun get(key: String): KeyValue? =
            db.readableDatabase.rawQuery("SELECT valueType, value FROM KeyValuePair WHERE `key` = ?", arrayOf(key)).use {
                // No row for the key gives null; otherwise the stored type and bytes are put into
                // a new KeyValue.
                if (!it.moveToFirst()) return null
                KeyValue(key).apply {
                    valueType = it.getInt(0)
                    value = it.getBlob(1)
                }
            }
    }
}
