// Stand-in for the RoomDatabase members the merged AppUtils.runInTransaction calls under obfuscated
// names (only = inCompatibilityMode, readyOnly = inTransaction, internalTransactionExecutor); each
// hands on to the real androidx.room.RoomDatabase.
package app.support2

import androidx.room.RoomDatabase
import java.util.concurrent.Executor

class DatabaseHolder(@JvmField val database: RoomDatabase) {
    val isOpen: Boolean
        get() = database.isOpen

    /** True when the database runs on a SupportSQLiteOpenHelper (Room's compatibility mode). */
    fun only(): Boolean = runCatching { database.openHelper }.isSuccess

    fun readyOnly(): Boolean = database.inTransaction()

    val internalTransactionExecutor: Executor
        get() = database.transactionExecutor

    @Suppress("DEPRECATION")
    fun beginTransaction() = database.beginTransaction()

    @Suppress("DEPRECATION")
    fun setTransactionSuccessful() = database.setTransactionSuccessful()

    @Suppress("DEPRECATION")
    fun endTransaction() = database.endTransaction()
}
