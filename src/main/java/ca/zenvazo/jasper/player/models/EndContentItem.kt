/*
 * Lists what can follow content: the default end screen, one up-next item, a watch-next list, or
 * nothing set.
 */
package ca.zenvazo.jasper.player.models

sealed class EndContentItem {
    data object DefaultEndScreen: EndContentItem()
    data class UpNextContentItem(val contentItem: JasperUpNextMetadata): EndContentItem()
    data class WatchNextContentItem(val contentItems: List<WatchNextMetadata>): EndContentItem()
    data object NotSet: EndContentItem()
}
