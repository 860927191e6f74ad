// Stand-in for the framework SQLite open helper: its parameters, database holder and callback.
package D0

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

interface Callback {
    fun onCreate(db: SQLiteDatabase)
    fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
}

class d_2

class h_2(val a: Context, val b: String?, val c: Callback, val d: Boolean, val e: Boolean, val j: Boolean)

class g_2(context: Context, name: String?, holder: d_2, val callback: Callback, val allowDataLossOnRecovery: Boolean) :
    SQLiteOpenHelper(context, name, null, 1) {
    override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onUpgrade(db, oldVersion, newVersion)
}
