/*
 * Defines one row of the errors table. An id of 0 lets Room assign the key on insert, and
 * isPublished starts false, so new rows count as unpublished until setPublished marks them.
 */
package com.welredor.android.internal.errorreporting.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.context.Platform
import java.util.Date

@Entity(tableName = "errors")
@Instrumented
data class ErrorEntity(
        @PrimaryKey(autoGenerate = true) val id: Long = 0L,
        val platform: Platform,
        val sdkVersion: String,
        val qlRuntimeVersion: String?,
        val welredorJavascriptVersion: String?,
        val timeStamp: Date,
        val userId: String?,
        val errorMessage: String?,
        val stackTrace: String?,
        val additionDetails: String?,
        val hostApp: HostApp?,
        val device: String?,
        val isPublished: Boolean = false
)
