/*
 * External action context that carries only one content id.
 */
package ca.zenvazo.jasper.api.player

data class JasperNavigateToSubscriptionContext(
    val contentId: String
) : JasperExternalActionContext
