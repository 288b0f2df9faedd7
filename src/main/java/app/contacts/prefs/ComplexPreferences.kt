package app.contacts.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Objects and lists kept as JSON strings, one key each, in the given preferences file.
 */
class ComplexPreferences(context: Context, preferenceName: String, mode: Int) {

    /**
     * The mode is passed through to getSharedPreferences unchanged.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(preferenceName, mode)
    private val gson = Gson()

    /**
     * A null value is stored as the JSON text "null", which getObject reads back as null.
     */
    fun putObject(key: String, value: Any?) {
        sharedPreferences.edit {
            putString(key, gson.toJson(value))
        }
    }

    fun <T> getObject(key: String, classOfT: Class<T>): T? {
        val json = sharedPreferences.getString(key, null) ?: return null
        return gson.fromJson(json, classOfT)
    }

    /**
     * A key never written reads as an empty list.
     */
    fun <T> getObjectsList(key: String, classOfT: Class<T>): List<T> {
        val json = sharedPreferences.getString(key, null) ?: return emptyList()
        // The parameterized List type makes Gson build T elements rather than generic maps.
        return gson.fromJson(json, TypeToken.getParameterized(List::class.java, classOfT).type)
    }
}
