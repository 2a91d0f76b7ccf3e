/*
 * Tells whether a cast content item is the none placeholder by comparing only ids.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.cast.JasperCastContentItem

internal object IsNoneContentItemMapper : (JasperCastContentItem) -> Boolean {
    override fun invoke(item: JasperCastContentItem): Boolean = item.id == JasperCastContentItem.none.id
}
