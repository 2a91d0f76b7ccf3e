/*
 * Converts a list of strings to one comma-joined column value for Room, and back again. An empty
 * string reads back as an empty list.
 */
package com.welredor.android.common.room.converters

import androidx.room.TypeConverter

object ListStringConverter {
    @JvmStatic
    @TypeConverter
    fun fromList(value: List<String>): String = value.joinToString(separator = ",")

    @JvmStatic
    @TypeConverter
    fun toList(value: String): List<String> = if (value == "") emptyList() else value.split(',')
}
