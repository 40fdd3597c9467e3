/*
 * Room type converter that stores a list of strings as one JSON text column through Gson. The
 * anonymous TypeToken keeps the ArrayList<String> element type, which erasure would otherwise
 * lose.
 */
package telvaTec

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SurveyJsonConverter {
    @TypeConverter
    fun toJson(list: ArrayList<String>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromJson(value: String?): ArrayList<String> {
        val converterType = object: TypeToken<ArrayList<String>>(){}.type
        return Gson().fromJson(value, converterType)
    }
}
