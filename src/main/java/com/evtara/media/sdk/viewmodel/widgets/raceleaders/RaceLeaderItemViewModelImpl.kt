/*
 * Turns one RaceLeaderItemData into a list-row view model, deriving every label and image once at
 * construction from the data it keeps. The row's comparableId comes from the data id.
 * haveTheSameContent compares the whole data record, so two rows match in content exactly when
 * their data objects are equal.
 */
package com.evtara.media.sdk.viewmodel.widgets.raceleaders

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class RaceLeaderItemViewModelImpl(override val isDarkerRow: Boolean,
                                           private val data: RaceLeaderItemData) : MutableViewModel(),
        RaceLeaderItemViewModel {
    override var comparableId: String = data.id
    override val position: LabelViewModel = MutableRawValueLabelViewModel(rawText = data.position)
    /**
     * The image gets teamUrl, which may be null, together with the TEAM_PLACEHOLDER resource as
     * its placeholder.
     */
    override val team: ImageViewModel = MutableRawValueImageViewModel(
            rawUrl = data.teamUrl,
            rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )
    override val teamColor: Color = data.teamColor

    // Car number in normal style, driver name in bold on the next line
    override val driver: LabelViewModel = if ((data.carNumber ?: "").isNotEmpty() && (data.driver ?: "").isNotEmpty()) {
        val carNumber = data.carNumber ?: ""
        val driver = data.driver ?: ""
        val text = "#$carNumber\n$driver"
        MutableRawValueLabelViewModel(
                rawRichText = RichText(text, listOf(
                        RichTextRange(range = IntRange(0, carNumber.length), transform = StyleTransform(
                                StyleTransform.Style.NORMAL)),
                        RichTextRange(range = IntRange(carNumber.length + 1, text.length), transform = StyleTransform(
                                StyleTransform.Style.BOLD))
                ))
        )
    } else {
        // Otherwise the label shows the driver text alone, with no car number, and it may be null.
        MutableRawValueLabelViewModel(rawText = data.driver)
    }
    override val leadingLaps: LabelViewModel = MutableRawValueLabelViewModel(rawText = data.leadingLaps)
    override val totalLeadingLaps: LabelViewModel = MutableRawValueLabelViewModel(rawText = data.totalLeadingLaps)

    /**
     * isDarkerRow is not part of the comparison, so rows that differ only in that flag count as
     * having the same content.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is RaceLeaderItemViewModelImpl) return false
        return this.data == other.data
    }
}
