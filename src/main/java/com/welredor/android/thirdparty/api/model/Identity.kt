/*
 * Pairs a tag with an id, forming one matching identity.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Identity(val tag: String, val id: String)
