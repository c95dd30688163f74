/*
 * Reads and writes single values in one private SharedPreferences file. It picks the typed getter
 * or setter from the runtime class name of the given default or value. get returns the stored
 * value or the default, and returns null for unsupported types. put ignores null values and
 * commits synchronously.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences

/**
 * <pre>
 *     desc   : SharedPreference
 * </pre>
 */
class PrefsHelper {
    /**
     * prefs name
     */
    val prefsName: String = "share_date"

    /**
     * share prefs
     * @param default 默认值（String,Float,Boolean,Int.Long）
     * @return key = value
     */
    operator fun get(context: Context, key: String?, default: Any): Any? {
        // A Kotlin Int is boxed as Integer here, so a default of 5 takes the Integer branch.
        val defaultName = default.javaClass.simpleName
        val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return when (defaultName) {
            "String" -> {
                prefs.getString(key, default as String?)
            }
            "Integer" -> {
                prefs.getInt(key, default as Int)
            }
            "Long" -> {
                prefs.getLong(key, default as Long)
            }
            "Float" -> {
                prefs.getFloat(key, default as Float)
            }
            "Boolean" -> {
                prefs.getBoolean(key, default as Boolean)
            }
            else -> null
        }
    }

    /**
     * save
     */
    fun put(context: Context, key: String?, value: Any?) {
        if (value == null){
            return
        }
        // Value types outside the five branches are skipped silently, yet commit still runs with
        // an empty edit.
        val type: String = value.javaClass.simpleName
        val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        when (type) {
            "String" -> {
                editor.putString(key, value as String?)
            }
            "Integer" -> {
                editor.putInt(key, value as Int)
            }
            "Long" -> {
                editor.putLong(key, value as Long)
            }
            "Float" -> {
                editor.putFloat(key, value as Float)
            }
            "Boolean" -> {
                editor.putBoolean(key, value as Boolean)
            }
        }
        // commit writes on the calling thread and returns a success flag, which is discarded here.
        editor.commit()
    }

}
