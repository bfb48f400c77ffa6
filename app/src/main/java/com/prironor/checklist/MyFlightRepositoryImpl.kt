/*
 * Persists the flight details in one private SharedPreferences file, with each property reading
 * and writing its own key. It builds the airport list from a string resource paired with fixed
 * checklist item ids. Reads fall back to defaults when a key was never written: empty strings,
 * zero for hour and minute, and -1 for date.
 */
package com.prironor.checklist

import android.content.Context
import android.content.SharedPreferences
import com.prironor.R

class MyFlightRepositoryImpl(private val context: Context) : MyFlightRepository {

    /**
     * Opened lazily on first property access, so constructing the repository touches no storage.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
    }

    override var flightNumber: String
        get() = preferences.getString(KEY_FLIGHT_NUMBER, "") ?: ""
        set(value) = preferences.edit().putString(KEY_FLIGHT_NUMBER, value).apply()

    override var date: Long
        get() = preferences.getLong(KEY_DATE, -1L)
        set(value) {
            // Unlike the other setters, commit() writes synchronously on the calling thread before
            // returning.
            preferences.edit().putLong(KEY_DATE, value).commit()
        }

    override var hour: Int
        get() = preferences.getInt(KEY_HOUR, 0)
        set(value) = preferences.edit().putInt(KEY_HOUR, value).apply()

    override var minute: Int
        get() = preferences.getInt(KEY_MINUTE, 0)
        set(value) = preferences.edit().putInt(KEY_MINUTE, value).apply()

    override var airportName: String
        get() = preferences.getString(KEY_AIRPORT_NAME, "") ?: ""
        set(value) = preferences.edit().putString(KEY_AIRPORT_NAME, value).apply()

    override var confirmation: String
        get() = preferences.getString(KEY_CONFIRMATION, "") ?: ""
        set(value) = preferences.edit().putString(KEY_CONFIRMATION, value).apply()

    override val airports: List<AirportItem>
        get() {
            val names = context.resources.getStringArray(R.array.airports).toList()
            val ids = listOf(
                ChecklistManager.ITEM_ID_AIRPORT_JFK,
                ChecklistManager.ITEM_ID_AIRPORT_NEWARK,
                ChecklistManager.ITEM_ID_AIRPORT_LAGUARDIA
            )
            // zip pairs by position and stops at the shorter list: the first resource string gets
            // the JFK id, and if the array held four names, only three items would result.
            return names.zip(ids).map { AirportItem(it.first, it.second) }
        }

    companion object {
        const val PREFS_FILE = "my_flight_storage"

        const val KEY_FLIGHT_NUMBER = "flight_number"
        const val KEY_DATE = "date"
        const val KEY_HOUR = "hour"
        const val KEY_MINUTE = "minute"
        const val KEY_AIRPORT_NAME = "airport_name"
        const val KEY_CONFIRMATION = "confirmation"
    }
}
