package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * One error as the brand configures it: its message in each language and the code shown with it.
 */
@Serializable
data class JasperBrandErrorConfiguration(
    val languages: Languages? = null,
    val internalCode: String? = null,
    val allowUserRetry: Boolean? = null,
) {
    @Serializable
    data class Languages(
        val en: String? = null,
        val fr: String? = null,
    )
}

/**
 * Merges [other] over this error: its code and each message it sets win.
 */
fun JasperBrandErrorConfiguration?.mergeWith(other: JasperBrandErrorConfiguration): JasperBrandErrorConfiguration {
    if (this == null) return other
    return JasperBrandErrorConfiguration(
        languages = JasperBrandErrorConfiguration.Languages(
            en = other.languages?.en ?: languages?.en,
            fr = other.languages?.fr ?: languages?.fr,
        ),
        internalCode = other.internalCode ?: internalCode,
        allowUserRetry = other.allowUserRetry ?: allowUserRetry,
    )
}

/** Whether the error overlay offers a retry: yes where the error or its setting is not configured. */
val JasperBrandErrorConfiguration?.isAllowUserRetry: Boolean
    get() = this?.allowUserRetry ?: true

@JvmName("isAllowUserRetryOrDefault")
fun JasperBrandErrorConfiguration?.isAllowUserRetry(): Boolean = isAllowUserRetry
