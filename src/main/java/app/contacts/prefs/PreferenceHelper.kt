/*
 * Wraps one private SharedPreferences file, named at construction, with typed reads that supply
 * defaults and writes that each store a single key.
 */
package app.contacts.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class PreferenceHelper constructor(val context: Context, preferenceName:String) {
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)

    /*
       * getBoolean
       * @param : key : String, defValue : Boolean
       * @return : Boolean
       */
    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(key, defValue)
    }

    /*
     * getInt
     * @param : key : String
     * @return : Int
     */

    fun getInt(key: String): Int {
        // Unset keys read as -1 rather than 0, and callers cannot pass another default.
        return sharedPreferences.getInt(key, -1)
    }

    fun putInt(key: String, value: Int) {
        // The core-ktx edit block applies by default, so the new value is readable at once while
        // the disk write finishes in the background.
        sharedPreferences.edit {
            putInt(key, value)
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit {
            putBoolean(key, value)
        }
    }
}
