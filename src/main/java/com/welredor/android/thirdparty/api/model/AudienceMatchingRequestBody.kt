/*
 * Request body carrying the identity list sent for audience matching.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AudienceMatchingRequestBody(
    val identities: List<Identity>
)
