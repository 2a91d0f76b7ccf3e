/*
 * Gson-mapped, Serializable pair of a content id and destination code read from capitalized JSON
 * keys.
 */
package ca.zenvazo.lib.vidi.capi.contents

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UpNextContent(
    @SerializedName("ContentId")
    val contentId: Int,
    @SerializedName("DestinationCode")
    val destinationCode: String,
):Serializable
