/*
 * Room queries on the Survey table. Inserting replaces any row whose id already exists, and both
 * observe methods return Flows that emit again whenever the table changes.
 */
package telvaTec

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao interface SurveyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSurveys(surveys: List<Survey>)

    @Query("DELETE FROM Survey")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM Survey")
    fun observeCount(): Flow<Int>

    @Query("SELECT * FROM Survey ORDER BY promotionPayout DESC LIMIT :limit")
    fun observeSurveys(limit: Int): Flow<List<Survey>>
}
