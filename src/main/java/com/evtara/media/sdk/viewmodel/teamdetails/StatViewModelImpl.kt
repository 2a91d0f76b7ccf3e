/*
 * Builds the view model for one team stat: a label, a value and a ranking shown as a styled
 * ordinal inside parentheses. The ranking label is hidden when no ranking is given, and the label
 * text also serves as the comparable id.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.extensions.toLocalizedOrdinalString
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class StatViewModelImpl(label: String, value: String, ranking: String? = null, brand: Brand) : MutableViewModel(), StatViewModel {

    override val label: LabelViewModel = label { text = label.just() }
    override val value: LabelViewModel = label { text = value.just() }
    override val ranking: LabelViewModel = label {
        // A ranking that is not an integer reaches toLocalizedOrdinalString as null. The rich text
        // is built even when the label ends up hidden.
        richText = buildRankingText("(${ranking?.toIntOrNull().toLocalizedOrdinalString(brand)})").just()
        // Only null or empty hides the label, so a non-numeric, non-empty ranking is still shown.
        hidden = ranking.isNullOrEmpty().just()
    }
    /**
     * Two stats with the same label text get the same id.
     */
    override var comparableId: String = label

    // Styles the digits, the ordinal suffix letters and the surrounding parentheses separately
    private fun buildRankingText(ranking: String): RichText {
        // For "(3rd)" the digits are "3" and the letters "rd", so the first range covers "(3".
        val rankingDigits = ranking.filter { it.isDigit() }
        val rankingLetters = ranking.filter { it.isLetter() }
        // The letters get two transforms, a base style and a superscript style. The closing
        // parenthesis reuses the digit style so both parentheses match the number.
        return RichText(
            ranking, listOf(
                RichTextRange(
                    ranking.rangeOf(
                        "($rankingDigits"
                    ),
                    TextAppearanceResourceTransform(
                        ZenvaZoTextAppearanceResource.TEAM_STATS_ORDINAL_NUMBER_DIGITS
                    )
                ),
                RichTextRange(
                    ranking.rangeOf(rankingLetters),
                    TextAppearanceResourceTransform(
                        ZenvaZoTextAppearanceResource.TEAM_STATS_ORDINAL_NUMBER_LETTERS
                    )
                ),
                RichTextRange(
                    ranking.rangeOf(rankingLetters),
                    TextAppearanceResourceTransform(
                        ZenvaZoTextAppearanceResource.TEAM_STATS_ORDINAL_NUMBER_LETTERS_SUPERSCRIPT
                    )
                ),
                RichTextRange(
                    ranking.rangeOf(")"), TextAppearanceResourceTransform(
                        ZenvaZoTextAppearanceResource.TEAM_STATS_ORDINAL_NUMBER_DIGITS
                    )
                )
            )
        )
    }
}
