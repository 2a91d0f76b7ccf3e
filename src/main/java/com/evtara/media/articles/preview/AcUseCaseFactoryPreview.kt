/*
 * Single holder of shared preview and no-op dependencies. Each is created once, when the object is
 * first accessed, so preview code in this module reuses the same instances.
 */
package com.evtara.media.articles.preview

import com.evtara.media.articles.analytics.AcNoopAnalyticsReceiver
import com.evtara.media.articles.factories.AcNoopAcBodyWidgetViewModelFactory
import com.evtara.media.um.usecase.preview.TokenUseCasePreview

object AcUseCaseFactoryPreview {
    internal val articleUseCasePreview = AcArticleUseCasePreview()
    internal val htmlEmbedUseCasePreview = AcHtmlEmbedUseCasePreview()
    internal val urlEmbedUseCasePreview = AcUrlEmbedUseCasePreview()
    internal val articleErrorUseCasePreview = AcArticleErrorUseCasePreview()
    internal val fontSizeUseCasePreview = AcFontSizeUseCasePreview()
    internal val cssEmbedUseCasePreview = AcCssEmbedUseCasePreview()
    /**
     * Comes from a separate preview package outside the articles one.
     */
    internal val tokenUseCasePreview = TokenUseCasePreview()
    internal val analyticsReceiver = AcNoopAnalyticsReceiver()
    internal val bodyWidgetViewModelFactory = AcNoopAcBodyWidgetViewModelFactory()
    internal val bookmarksUseCasePreview = AcBookmarksUseCasePreview()
}
