/*
 * Serializable analytics settings with an enabled flag and two optional keys, which Gson reads
 * from the customerKey and CustomerTestKey fields.
 */
package ca.zenvazo.lib.brand.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ConvivaAnalytics(
        val isEnabled: Boolean,
        @SerializedName("customerKey") val prodKey: String?,
        @SerializedName("CustomerTestKey") val testKey: String?)
    : Serializable {
    companion object {
        private const val serialVersionUID = 9834762376L
    }
}
