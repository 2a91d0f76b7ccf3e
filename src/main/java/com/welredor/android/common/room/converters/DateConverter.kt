package com.welredor.android.common.room.converters

import androidx.room.TypeConverter
import java.util.Date

/**
 * Stores a Date as its milliseconds since the epoch.
 */
object DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let(::Date)

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
