/*
 * Room type converters that turn each column type Room cannot store into one it can and back
 * again, passing null through unchanged in both directions.
 */
package com.prironor.room

import android.net.Uri
import androidx.room.TypeConverter
import java.math.BigDecimal
import java.util.Date

class Converters {
    @TypeConverter
    fun timestampToDate(value: Long?): Date? {
        return value?.let { Date(it) }
    }
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
    @TypeConverter
    fun longToDecimal(value: Long?): BigDecimal? {
        return value?.let {
            // Stored values are hundredths, so 1250 reads back as 12.5.
            BigDecimal(it).divide( BigDecimal( 100 ) )
        }
    }
    @TypeConverter
    fun decimalToLong(bigDecimal: BigDecimal?): Long? {
        // The reverse multiplies by 100 and truncates, so 12.345 is stored as 1234.
        return bigDecimal?.multiply( BigDecimal( 100 ))?.toLong()
    }
    @TypeConverter
    fun fromString(value: String?): Uri? {
        return value?.let{ Uri.parse( it ) }
    }

    @TypeConverter
    fun toUri(uri: Uri?): String? {
        return uri?.toString()
    }
}
