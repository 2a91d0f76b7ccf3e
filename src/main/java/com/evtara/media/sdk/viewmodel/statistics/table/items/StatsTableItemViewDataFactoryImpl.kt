/*
 * Builds the view data for each kind of statistics table cell (remote or local icon, header, rich
 * text and plain text) by turning a params object into a StatsTableItemViewData. Each method fills
 * every constructor field and sets to null the parts its cell kind does not use. Every method
 * copies the tap action and accessibility label from params unchanged. The class is a Koin single,
 * so one instance is shared, and its only stored value is the constant placeholder in the
 * companion object.
 */
package com.evtara.media.sdk.viewmodel.statistics.table.items

import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableImageStyle
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableLocalImageViewData
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableRemoteImageViewData
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableTextStyle
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsTableHeaderItemParams
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsTableIconItemParams
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsTableTextItemParams
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.text.RichText
import org.koin.core.annotation.Single

@Single
class StatsTableItemViewDataFactoryImpl : StatsTableItemViewDataFactory {
    /**
     * Remote icon cell: imageUrl may be null, and the placeholder comes from params or falls back
     * to the generic one. Width and height each default to 30 when params omits them, so
     * imageWidth 24 with imageHeight null gives 24 by 30. A text style is still set although text
     * is null, sharing the image's alignment.
     */
    override fun createIconItem(
        imageUrl: String?,
        params: StatsTableIconItemParams
    ): StatsTableItemViewData = StatsTableItemViewData(
        text = null,
        richText = null,
        image = StatsTableRemoteImageViewData(
            imageUrl,
            params.placeholderResource ?: genericPlaceholder
        ),
        type = StatsTableItemTypeViewData.ICON,
        textStyle = StatsTableTextStyle(
            alignment = params.alignment,
            weight = params.statsTableTextWeight
        ),
        imageStyle = StatsTableImageStyle(
            alignment = params.alignment,
            width = params.imageWidth ?: 30,
            height = params.imageHeight ?: 30
        ),
        action = params.tapAction,
        accessibilityLabel = params.accessibilityLabel,
        icon = null
    )

    /**
     * Local resource variant of the icon cell: it has the same shape and the same 30 by 30 size
     * defaults, but it takes no placeholder because the image is not loaded from a URL.
     */
    override fun createIconItem(
        imageResource: TrikotImageResource,
        params: StatsTableIconItemParams
    ): StatsTableItemViewData = StatsTableItemViewData(
        text = null,
        richText = null,
        image = StatsTableLocalImageViewData(imageResource),
        type = StatsTableItemTypeViewData.ICON,
        textStyle = StatsTableTextStyle(
            alignment = params.alignment,
            weight = params.statsTableTextWeight
        ),
        imageStyle = StatsTableImageStyle(
            alignment = params.alignment,
            width = params.imageWidth ?: 30,
            height = params.imageHeight ?: 30
        ),
        action = params.tapAction,
        accessibilityLabel = params.accessibilityLabel,
        icon = null
    )

    /**
     * Only the exact string "ICON_TEXT" gives type ICON_TEXT and a remote icon built from iconUrl.
     * Any other columnType gives TEXT with a null icon. The text style is fixed as small, bold,
     * uppercase and header colour, and only alignment is taken from params. The 10 by 10
     * left-aligned image style is set even for TEXT headers.
     */
    override fun createHeaderItem(
        value: String,
        params: StatsTableHeaderItemParams,
        columnType: String,
        iconUrl: String
    ): StatsTableItemViewData = StatsTableItemViewData(
        text = value,
        richText = null,
        image = null,
        type = when(columnType) {
            "ICON_TEXT" -> StatsTableItemTypeViewData.ICON_TEXT
            else -> StatsTableItemTypeViewData.TEXT
        },
        textStyle = StatsTableTextStyle(
            alignment = params.alignment,
            size = StatsTableItemTextSize.SMALL,
            weight = StatsTableItemTextWeight.BOLD,
            color = ZenvaZoColorResource.STATS_TABLE_HEADER,
            uppercase = true
        ),
        imageStyle = StatsTableImageStyle(
            alignment = StatsTableItemAlignment.LEFT,
            width = 10,
            height = 10
        ),
        action = params.tapAction,
        accessibilityLabel = params.accessibilityLabel,
        icon = when (columnType) {
            "ICON_TEXT" -> StatsTableRemoteImageViewData(iconUrl)
            else -> null
        }
    )

    /**
     * Stores both the rich value and the plain fallbackValue, and either may be null. Weight and
     * colour are left to StatsTableTextStyle's defaults, and no image style is set.
     */
    override fun createRichTextItem(
        value: RichText?,
        fallbackValue: String?,
        params: StatsTableTextItemParams
    ): StatsTableItemViewData = StatsTableItemViewData(
        text = fallbackValue,
        richText = value,
        image = null,
        type = StatsTableItemTypeViewData.TEXT,
        textStyle = StatsTableTextStyle(
            alignment = params.alignment,
            size = StatsTableItemTextSize.DEFAULT,
            numberOfLines = params.numberOfLines
        ),
        imageStyle = null,
        action = params.tapAction,
        accessibilityLabel = params.accessibilityLabel,
        icon = null
    )

    /**
     * Colour falls back to dark grey when params gives none. Uppercase follows weight, so BOLD
     * text is uppercased and any other weight keeps its case.
     */
    override fun createTextItem(
        value: String,
        params: StatsTableTextItemParams
    ): StatsTableItemViewData = StatsTableItemViewData(
        text = value,
        richText = null,
        image = null,
        type = StatsTableItemTypeViewData.TEXT,
        textStyle = StatsTableTextStyle(
            alignment = params.alignment,
            size = StatsTableItemTextSize.DEFAULT,
            weight = params.textWeight,
            color = params.colorResource ?: ZenvaZoColorResource.STATS_TABLE_DARK_GREY,
            uppercase = params.textWeight == StatsTableItemTextWeight.BOLD,
            numberOfLines = params.numberOfLines
        ),
        imageStyle = null,
        action = params.tapAction,
        accessibilityLabel = params.accessibilityLabel,
        icon = null
    )

    companion object {
        // Used by the remote icon cell whenever its params carry no placeholder.
        private val genericPlaceholder = ZenvaZoImageResources.GENERIC_PLACEHOLDER
    }
}
