/*
 * Wraps an HTML text block from article view data as an HTML text view model. It copies the markup
 * and the padding flag, and reads a heading level when one is present.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDHtmlTextViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcHtmlBodyContentViewModelImpl(
    coroutineScope: CoroutineScope,
    htmlBody: ArticleViewData.BodyContent.HtmlText
) : AcBodyContentViewModel.HtmlText,
    VMDHtmlTextViewModelImpl(coroutineScope) {

    /**
     * Derived from hashCode, not from the HTML, so identical markup does not by itself give the
     * same identifier.
     */
    override val identifier: String = hashCode().toString()

    override var html: String = htmlBody.html
    override val addParagraphPadding = htmlBody.addParagraphPadding
    override val headingLevel = (htmlBody.attribute as? ArticleViewData.BodyContent.HtmlText.Attribute.Heading)?.level
}
