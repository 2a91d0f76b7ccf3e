package ca.zenvazo.jasper.player.models

/**
 * The break (intro, recap) the cast receiver offers to skip, while its skip button shows.
 */
data class JasperCastSkipItem(
    val skipMessage: String? = null,
    val isActive: Boolean = false,
) {
    companion object {
        /** No skip button on the receiver. */
        val inactive = JasperCastSkipItem()
    }
}
