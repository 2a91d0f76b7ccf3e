/*
 * Lets callers outside Koin's DSL obtain the configuration repository, the location service and
 * three view models from Koin. Each accessor tries the scope of a KoinScopeComponent first and
 * otherwise resolves from the root scope of the global Koin instance. View model lookups pass
 * navigation data and an optional parent analytics context as injection parameters, built by the
 * private companion helpers.
 */
package com.evtara.media.articles.bootstrap

import com.evtara.media.articles.repository.AcConfigurationRepository
import com.evtara.media.articles.service.AcLocationService
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageNavigationData
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageNavigationDelegate
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageViewModel
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullScreenNavigationData
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullscreenViewModel
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.articles.viewmodel.main.AcMainViewModelController
import com.evtara.media.utils.analytics.BmAnalyticsContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.parametersOf

class AcIOSKoin : KoinComponent {
    /**
     * The helpers build the parameter holder for each view model and are called from the
     * parameters lambdas handed to Koin, so a fresh holder is made at each resolution.
     */
    companion object {
        /**
         * Delegates to the view model's own parameters function, so the parameter layout is
         * defined next to the view model that reads it.
         */
        private fun fullscreenParameters(
            data: AcGalleryFullScreenNavigationData,
            parentAnalyticsContext: BmAnalyticsContext?
        ) = AcGalleryFullscreenViewModel.parameters(data, parentAnalyticsContext)

        /**
         * Parameters are positional: navigation data first, then the parent analytics context,
         * which index-based reads in the controller's definition depend on.
         */
        private fun mainParameters(
            data: AcMainNavigationData,
            parentAnalyticsContext: BmAnalyticsContext?
        ) = parametersOf(data, parentAnalyticsContext)

        private fun galleryPageParameters(
            delegate: AcGalleryPageNavigationDelegate,
            data: AcGalleryPageNavigationData,
            parentAnalyticsContext: BmAnalyticsContext?
        ) = AcGalleryPageViewModel.parameters(delegate, data, parentAnalyticsContext)
    }

    /**
     * The root-scope fallback applies only when the cast yields null; a missing definition makes
     * Scope.get throw rather than return null, so a failed scoped lookup does not fall through to
     * the root scope.
     */
    val acConfigurationRepository: AcConfigurationRepository
        get() = (this as? KoinScopeComponent)?.scope?.get()
            ?: getKoin().scopeRegistry.rootScope.get()

    val acLocationService: AcLocationService
        get() = (this as? KoinScopeComponent)?.scope?.get()
            ?: getKoin().scopeRegistry.rootScope.get()

    /**
     * The same parameters lambda is given to both lookups, so the scoped and root-scope paths
     * build identical injection parameters.
     */
    fun acGalleryFullscreenViewModel(
        navigationData: AcGalleryFullScreenNavigationData,
        parentAnalyticsContext: BmAnalyticsContext?
    ): AcGalleryFullscreenViewModel = (this as? KoinScopeComponent)?.scope?.get(
        AcGalleryFullscreenViewModel::class, parameters = {
            Companion.fullscreenParameters(navigationData, parentAnalyticsContext)
        }
    ) ?: getKoin().scopeRegistry.rootScope.get(AcGalleryFullscreenViewModel::class, parameters = {
        Companion.fullscreenParameters(navigationData, parentAnalyticsContext)
    })

    fun acMainViewModelController(
        navigationData: AcMainNavigationData,
        parentAnalyticsContext: BmAnalyticsContext?
    ): AcMainViewModelController = (this as? KoinScopeComponent)?.scope?.get(
        AcMainViewModelController::class, parameters = {
            Companion.mainParameters(navigationData, parentAnalyticsContext)
        }
    ) ?: getKoin().scopeRegistry.rootScope.get(AcMainViewModelController::class, parameters = {
        Companion.mainParameters(navigationData, parentAnalyticsContext)
    })

    /**
     * Unlike the other two view model accessors, the parent analytics context defaults to null
     * here, so callers may omit it.
     */
    fun galleryPageViewModel(
        navigationDelegate: AcGalleryPageNavigationDelegate,
        navigationData: AcGalleryPageNavigationData,
        parentAnalyticsContext: BmAnalyticsContext? = null
    ) : AcGalleryPageViewModel = (this as? KoinScopeComponent)?.scope?.get(
        AcGalleryPageViewModel::class, parameters = {
            galleryPageParameters(navigationDelegate, navigationData, parentAnalyticsContext)
        }
    ) ?: getKoin().scopeRegistry.rootScope.get(AcGalleryPageViewModel::class, parameters = {
        galleryPageParameters(navigationDelegate, navigationData, parentAnalyticsContext)
    })
}
