package ca.zenvazo.jasper.player.models

/**
 * The next content the cast receiver proposes, while its up-next card shows.
 */
data class JasperCastUpNextItem(
    val contentName: String = "",
    val episodeInfo: String = "",
    val imageUrl: String = "",
    val isActive: Boolean = false,
) {
    companion object {
        /** No up-next card on the receiver. */
        val inactive = JasperCastUpNextItem()
    }
}
