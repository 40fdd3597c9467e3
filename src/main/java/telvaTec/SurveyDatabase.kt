/*
 * Stores surveys in an SQLite table and implements SurveyDao over it. Each write runs on the IO
 * dispatcher and then emits on a shared change signal. Each observed query is a map over that
 * signal, so it runs once when collection starts and again after every write. Surveys go to and
 * from rows through Gson: each JSON field maps to the column of the same name.
 */
package telvaTec

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The surveys' store: an SQLite table Survey with a column for each field, read by SurveyDao's
 * queries; its flows read again on every change.
 */
class SurveyDatabase(context: Context) : SQLiteOpenHelper(context, "monlix_surveys.db", null, 1), SurveyDao {
    private val gson = Gson()
    /**
     * With a replay of 1 and DROP_OLDEST, tryEmit never fails, and a new collector gets the latest
     * signal at once. The first tryEmit makes the first read happen before any write. A slow
     * collector may see several writes as one re-read.
     */
    private val changes = MutableSharedFlow<Unit>(1, 0, BufferOverflow.DROP_OLDEST).apply { tryEmit(Unit) }

    override fun onCreate(db: SQLiteDatabase) = db.execSQL(
        "CREATE TABLE Survey (id INTEGER PRIMARY KEY NOT NULL, payout TEXT, promotionPayout TEXT, currency TEXT, " +
            "link TEXT NOT NULL, name TEXT NOT NULL, description TEXT NOT NULL, logo TEXT NOT NULL, provider TEXT, " +
            "minPayout REAL, maxPayout REAL, minDuration TEXT, maxDuration TEXT, rank REAL)"
    )

    /**
     * The schema stays at version 1, and an upgrade changes nothing.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    override suspend fun insertSurveys(surveys: List<Survey>) = write {
        for (survey in surveys) {
            val values = ContentValues()
            // Every field is stored through its string form. Fields that Gson leaves out of the
            // tree, such as null ones by default, leave their column unset. A nested object or
            // array makes asString throw.
            gson.toJsonTree(survey).asJsonObject.entrySet().forEach { (column, value) -> values.put(column, value.asString) }
            // CONFLICT_REPLACE makes a survey with an existing id replace the old row instead of
            // failing.
            insertWithOnConflict("Survey", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    override suspend fun deleteAll() = write { execSQL("DELETE FROM Survey") }

    override fun observeCount(): Flow<Int> =
        read { rawQuery("SELECT COUNT(*) FROM Survey", null).use { it.moveToFirst(); it.getInt(0) } }

    override fun observeSurveys(limit: Int): Flow<List<Survey>> = read {
        // promotionPayout is a TEXT column, so the order is textual, not numeric. limit caps the
        // number of rows.
        query("Survey", null, null, null, null, null, "promotionPayout DESC", limit.toString()).use { cursor ->
            generateSequence { if (cursor.moveToNext()) survey(cursor) else null }.toList()
        }
    }

    /**
     * Null columns are left out of the JSON, so Gson assigns nothing to those fields.
     */
    private fun survey(cursor: Cursor): Survey {
        val json = JsonObject()
        for (i in 0 until cursor.columnCount) {
            if (!cursor.isNull(i)) json.addProperty(cursor.getColumnName(i), cursor.getString(i))
        }
        return gson.fromJson(json, Survey::class.java)
    }

    private suspend fun write(change: SQLiteDatabase.() -> Unit) {
        withContext(Dispatchers.IO) { writableDatabase.change() }
        // The signal comes after the write has finished on IO, so every re-read triggered by it
        // sees the new data.
        changes.tryEmit(Unit)
    }

    /**
     * flowOn moves each query to the IO dispatcher, whichever context collects the flow.
     */
    private fun <T> read(query: SQLiteDatabase.() -> T): Flow<T> = changes.map { readableDatabase.query() }.flowOn(Dispatchers.IO)
}
