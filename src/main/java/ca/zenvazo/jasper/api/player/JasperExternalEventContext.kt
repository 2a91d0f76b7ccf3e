/*
 * One key–value string pair attached to an external event.
 */
package ca.zenvazo.jasper.api.player

data class JasperExternalEventContext(
    val key: String,
    val value: String
)
