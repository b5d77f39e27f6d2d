package com.fenbevik.diary

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.fenbevik.diary.data.AppDatabase
import java.lang.reflect.Proxy
import java.sql.Connection
import java.sql.DriverManager
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Robolectric's SQLite is native code built for x86-64 only, so on Arm every Room call fails. This
 * gives the app's own Room database (its generated DAO and SQL) an in-memory SQLite through JDBC
 * (sqlite-jdbc ships natives for both), installed as AppDatabase's instance: a fresh one per call.
 */
fun useJdbcDatabase(context: Context) {
    val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .openHelperFactory(object : SupportSQLiteOpenHelper.Factory {
            override fun create(configuration: SupportSQLiteOpenHelper.Configuration) = JdbcOpenHelper(configuration.callback)
        }).build()
    AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, db)
}

private class JdbcOpenHelper(private val callback: SupportSQLiteOpenHelper.Callback) : SupportSQLiteOpenHelper {
    private var db: SupportSQLiteDatabase? = null
    override val databaseName: String? = null
    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {}
    override val readableDatabase get() = writableDatabase
    override val writableDatabase: SupportSQLiteDatabase
        @Synchronized get() = db ?: JdbcDatabase(DriverManager.getConnection("jdbc:sqlite::memory:")).proxy().also {
            db = it
            callback.onConfigure(it)
            if (it.version == 0) callback.onCreate(it) else if (it.version != callback.version) callback.onUpgrade(it, it.version, callback.version)
            it.version = callback.version
            callback.onOpen(it)
        }
    override fun close() {}
}

/** One connection; a transaction holds the lock, so other threads wait for it as with Android's. */
private class JdbcDatabase(private val conn: Connection) {
    private val lock = ReentrantLock()
    private var depth = 0
    private var successful = false
    private var failed = false

    fun proxy() = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteDatabase::class.java)) { _, m, a ->
        val args = a ?: emptyArray()
        when (m.name) {
            "beginTransaction", "beginTransactionNonExclusive" -> { lock.lock(); if (depth++ == 0) { conn.autoCommit = false; failed = false }; successful = false; null }
            "setTransactionSuccessful" -> { successful = true; null }
            "endTransaction" -> lock.withLock {
                if (!successful) failed = true
                successful = false
                if (--depth == 0) { if (failed) conn.rollback() else conn.commit(); conn.autoCommit = true }
                lock.unlock(); null
            }
            "inTransaction" -> lock.isHeldByCurrentThread && depth > 0
            "isOpen" -> true
            "isWriteAheadLoggingEnabled", "isReadOnly" -> false
            "getVersion" -> query(SimpleSQLiteQuery("PRAGMA user_version")).use { it.moveToFirst(); it.getInt(0) }
            "setVersion" -> { execute("PRAGMA user_version = ${args[0]}", emptyArray<Any?>()); null }
            "execSQL" -> { execute(args[0] as String, (args.getOrNull(1) as Array<*>?) ?: emptyArray<Any?>()); null }
            "query" -> when (val q = args[0]) {
                is SupportSQLiteQuery -> query(q)
                else -> query(SimpleSQLiteQuery(q as String, args.getOrNull(1) as Array<Any?>?))
            }
            "compileStatement" -> Statement(args[0] as String)
            "close" -> null
            "hashCode" -> System.identityHashCode(this)
            "equals" -> false
            "toString" -> "JdbcDatabase"
            else -> throw UnsupportedOperationException(m.name)
        } as Any?
    } as SupportSQLiteDatabase

    private fun execute(sql: String, args: Array<*>) { lock.withLock {
        conn.prepareStatement(sql).use { s -> args.forEachIndexed { i, v -> s.setObject(i + 1, v) }; s.execute() } }
    }

    private fun query(q: SupportSQLiteQuery): Cursor = lock.withLock {
        val binds = Binds().also { q.bindTo(it) }
        conn.prepareStatement(q.sql).use { s ->
            binds.applyTo(s)
            s.executeQuery().use { rs ->
                val n = rs.metaData.columnCount
                MatrixCursor(Array(n) { rs.metaData.getColumnLabel(it + 1) }).apply {
                    while (rs.next()) addRow(Array(n) { rs.getObject(it + 1) })
                }
            }
        }
    }

    private open class Binds : SupportSQLiteProgram {
        val values = sortedMapOf<Int, Any?>()
        override fun bindNull(index: Int) { values[index] = null }
        override fun bindLong(index: Int, value: Long) { values[index] = value }
        override fun bindDouble(index: Int, value: Double) { values[index] = value }
        override fun bindString(index: Int, value: String) { values[index] = value }
        override fun bindBlob(index: Int, value: ByteArray) { values[index] = value }
        override fun clearBindings() = values.clear()
        override fun close() {}
        fun applyTo(s: java.sql.PreparedStatement) = values.forEach { (i, v) -> s.setObject(i, v) }
    }

    private inner class Statement(private val sql: String) : Binds(), SupportSQLiteStatement {
        private fun <T> run(block: (java.sql.PreparedStatement) -> T) = lock.withLock {
            conn.prepareStatement(sql).use { applyTo(it); block(it) }
        }
        override fun execute() { run { it.execute() } }
        override fun executeUpdateDelete() = run { it.executeUpdate() }
        override fun executeInsert() = run {
            it.executeUpdate()
            conn.createStatement().use { s -> s.executeQuery("SELECT last_insert_rowid()").use { r -> r.next(); r.getLong(1) } }
        }
        override fun simpleQueryForLong() = run { it.executeQuery().use { r -> r.next(); r.getLong(1) } }
        override fun simpleQueryForString(): String? = run { it.executeQuery().use { r -> r.next(); r.getString(1) } }
    }
}
