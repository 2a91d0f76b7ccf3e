/*
 * Serializable analytics settings holding an enabled flag, a project id and an API key.
 */
package ca.zenvazo.lib.brand.bean

import java.io.Serializable

/**
 * Brand data
 */
data class WelredorAnalytics(
    val isEnabled: Boolean,
    val projectId: String?,
    val apiKey: String?
) : Serializable {

    /**
     * Needs all three: the flag set, plus a projectId and an apiKey that are neither null nor
     * whitespace-only.
     */
    fun isConfigurable(): Boolean = isEnabled && !projectId.isNullOrBlank() && !apiKey.isNullOrBlank()

    companion object {
        private const val serialVersionUID = 883456347L
    }
}
