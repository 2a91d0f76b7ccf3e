/*
 * Builds one row of a leaders list from an optional LeaderData. Each field becomes a label or an
 * image, with dash fallbacks. The whole row is hidden when data is null. Name and position share
 * one rich-text label with a bold leading part. Tapping the row passes the player identifier to
 * the LeadersListener, and the item index only picks the background shade.
 */
package com.evtara.media.sdk.viewmodel.widgets.leaders

import com.evtara.media.sdk.extensions.defaultIfEmpty
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.widgets.LeaderData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeadersListener
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform
import org.reactivestreams.Publisher

class SubLeaderViewModelImpl(
        data: LeaderData?,
        itemIndex: Int,
        listener: LeadersListener
) : MutableListItemViewModel(), SubLeaderViewModel {

    /**
     * When no player identifier is present, the nullable toString yields the text "null".
     */
    override var comparableId: String = data?.playerIdentifier?.playerId.toString()

    override var hidden: Publisher<Boolean> = just(data == null)

    private val rankText = data?.rank?.toString()

    /**
     * The rank label is hidden when rank is null, and its text goes through defaultIfEmpty with a
     * dash as the default.
     */
    override val rank: LabelViewModel = MutableRawValueLabelViewModel(rankText.defaultIfEmpty("-"),
            rawHidden = data?.rank == null)

    override val teamLogo: ImageViewModel = MutableRawValueImageViewModel(
            data?.teamLogoUrl,
            rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER)

    override val name: LabelViewModel = MutableRawValueLabelViewModel(
            rawRichText = buildNameAndPosition(
                    buildFullName(data?.firstName, data?.lastName),
                    data?.position.defaultIfEmpty("-")))

    override val statValue: LabelViewModel = MutableRawValueLabelViewModel(
            rawText = data?.statValue.defaultIfEmpty("-"))

    override var action: Publisher<ViewModelAction> = just(ViewModelAction { navigateToPlayer(data, listener) })

    /**
     * Even indices are dark, so rows 0, 2 and 4 are dark, while DoubleTextListItemViewModelImpl
     * uses odd indices.
     */
    override val darkBackground: Boolean = itemIndex % 2 == 0

    /**
     * Joins the non-empty name parts with a space, so null and "Roy" gives "Roy", and returns a
     * dash when both are null or empty.
     */
    private fun buildFullName(firstName: String?, lastName: String?): String {
        return when {
            firstName.isNullOrEmpty().not() && lastName.isNullOrEmpty().not() -> "$firstName $lastName"
            firstName.isNullOrEmpty().not() -> firstName!!
            lastName.isNullOrEmpty().not() -> lastName!!
            else -> "-"
        }
    }

    /**
     * The bold range starts at index 0 and ends at the length of the name plus the comma
     * separator.
     */
    private fun buildNameAndPosition(name: String, position: String): RichText {
        val text = listOf(name, position).joinToString(", ")
        val nameAndPositionSeparator = ", "
        val boldRange = RichTextRange(0..("$name$nameAndPositionSeparator").length,
                StyleTransform(StyleTransform.Style.BOLD))
        return RichText(text, listOf(boldRange))
    }

    companion object {
        /**
         * A null data or player identifier makes the tap do nothing.
         */
        private fun navigateToPlayer(data: LeaderData?, listener: LeadersListener) {
            data?.playerIdentifier?.let { listener.navigateToPlayerDetails(it) }
        }
    }
}
