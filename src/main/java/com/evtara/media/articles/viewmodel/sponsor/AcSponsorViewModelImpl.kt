/*
 * Builds the sponsor block for an article from its optional sponsor data. The block is hidden when
 * there is no sponsor. The logo's URL is re-derived each time isDark emits. The label is hidden
 * when empty. A tap navigates to the sponsor with the article's analytics context.
 */
package com.evtara.media.articles.viewmodel.sponsor

import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class AcSponsorViewModelImpl(
    coroutineScope: CoroutineScope,
    private val navigationListener: AcMainNavigationListener,
    private val analyticsContext: AcAnalyticsContext.ArticleContext,
    articleViewData: ArticleViewData,
    isDark: Flow<Boolean>
) : VMDViewModelImpl(coroutineScope), AcSponsorViewModel {

    init {
        // A null sponsorData hides the whole block, but the logo, label and action are still built
        // using null-safe fallbacks.
        isHidden = articleViewData.sponsorData == null
    }

    override val logo =
        VMDImageViewModelImpl(coroutineScope).apply {
            contentDescription = articleViewData.sponsorData?.name
            // The logo variant follows the current dark mode state
            bindImage(
                isDark.map {
                    VMDImageDescriptor.Remote(getUrl(it, articleViewData.sponsorData))
                }
            )
        }

    override val label = VMDComponents.Text.withContent(
        articleViewData.sponsorData?.label ?: "",
        coroutineScope
    ) {
        // The label is hidden both when sponsorData is null and when its label is empty.
        isHidden = articleViewData.sponsorData?.label.isNullOrEmpty()
    }

    override val actionBlock: (() -> Unit)? = {
        articleViewData.sponsorData?.let {
            // The block is not null, so a tap with no sponsor data runs and does nothing.
            navigationListener.navigateToSponsor(it, analyticsContext)
        }
    }

    /**
     * For example, isDark true yields logoDark. Both branches yield null when sponsorData is null.
     */
    private fun getUrl(isDark: Boolean, sponsorData: ArticleViewData.SponsorData?): String? =
        if (isDark)
            sponsorData?.logoDark
        else
            sponsorData?.logoLight
}
