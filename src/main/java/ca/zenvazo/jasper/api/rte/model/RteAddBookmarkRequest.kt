/*
 * Serializable request body for adding a bookmark. The offset is a Long, while the duration and
 * the optional up-next offset are strings.
 */
package ca.zenvazo.jasper.api.rte.model

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class RteAddBookmarkRequest(
    val contentId: String,
    val contentPackageId: String,
    val contentType: String,
    val duration: String,
    val mediaId: String,
    val offset: Long,
    val packageCode: String,
    val upNextOffsetInSeconds: String?
)
