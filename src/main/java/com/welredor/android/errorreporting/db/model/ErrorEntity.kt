/*
 * Room entity for one row of the legacy_errors table that ErrorDao reads and writes; an id of 0
 * lets Room assign the key on insert.
 */
package com.welredor.android.errorreporting.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "legacy_errors")
data class ErrorEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val time: Date,
    val published: Boolean,
    val userId: String?,
    val domain: String?,
    val url: String?,
    val referrer: String?,
    val errorMessage: String,
    val stackTrace: String?,
    val additionalDetails: String?,
    val userAgent: String
)
