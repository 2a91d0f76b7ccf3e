/*
 * Builds one password-rule row: the title shows the full rule text with the emphasis substring in
 * bold, the icon and spoken label come from the owner, and the title text also serves as the row's
 * comparable id.
 */
package com.evtara.media.um.viewmodel.password

import com.evtara.media.um.utils.rangeOf
import com.evtara.media.um.viewmodel.label
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class UmMutablePasswordRuleViewModel(
    override val icon: ImageViewModel,
    override var accessibilityLabel: Publisher<String>,
    private val titleText: String,
    private val emphasisText: String
) : MutableViewModel(), UmPasswordRuleViewModel {
    override val title: LabelViewModel = label {
        // rangeOf locates emphasisText inside titleText once at construction; the styled text is
        // then emitted as a single constant value.
        richText = RichText(
            text = titleText,
            ranges = listOf(
                RichTextRange(
                    range = titleText.rangeOf(emphasisText),
                    transform = StyleTransform(style = StyleTransform.Style.BOLD)
                )
            )
        ).just()
    }

    /**
     * Two rows with identical title text get identical ids.
     */
    override var comparableId: String = titleText
}
