package ca.zenvazo.jasper.api.model

/**
 * Whether a content asks for a signed-in user, and the resources that grant it.
 */
data class JasperAuthentication(
    val isRequired: Boolean = false,
    val resources: List<JasperResource>? = null,
) {
    data class JasperResource(
        val resourceCode: String,
    )
}
