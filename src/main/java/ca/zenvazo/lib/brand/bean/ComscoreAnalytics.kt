/*
 * Serializable analytics settings, where Gson reads the id and key properties from differently
 * named JSON fields.
 */
package ca.zenvazo.lib.brand.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ComscoreAnalytics(
    val isEnabled: Boolean,
    @SerializedName("publisherId") val id: String?,
    @SerializedName("Secret") val key: String?,
    val vodStationCode: String?
) : Serializable {

    /**
     * True only when enabled and id is non-null with at least one non-whitespace character; key is
     * never checked.
     */
    fun isConfigurable(): Boolean = isEnabled && !id.isNullOrBlank()

    companion object {
        private const val serialVersionUID = 9992348L
    }
}
