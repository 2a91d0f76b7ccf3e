/*
 * Action context with the current and next content ids, plus the current position in milliseconds.
 */
package ca.zenvazo.jasper.api.player

data class JasperUpNextContext(
    val currentContentId: String,
    val upNextContentId: String,
    val currentTimestampInMs: Int,
) : JasperExternalActionContext
