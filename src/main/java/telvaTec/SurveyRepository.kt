/*
 * Passes each call straight to SurveyDao. count is a single Flow, created at construction and
 * shared by every reader.
 */
package telvaTec

class SurveyRepository(private val surveyDao: SurveyDao) {
    val count = surveyDao.observeCount()

    suspend fun insertSurveys(list: List<Survey>) {
        surveyDao.insertSurveys(list)
    }

    suspend fun deleteAll() = surveyDao.deleteAll()

    fun observeSurveys(limit: Int) = surveyDao.observeSurveys(limit)
}
