package com.evtara.media.um.bdu

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.bdu.components.MutableProviderListItemViewModel
import com.evtara.media.um.bdu.components.ProviderListItemViewModel
import com.evtara.media.um.configuration.UmLocalizedText
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.model.BduProvider
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.BduProvidersUseCase
import com.evtara.media.um.usecase.ProvidersViewData
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.viewmodel.common.UmMutableLegalFooterViewModel
import com.evtara.media.um.viewmodel.common.UmMutableRetryableErrorViewModel
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.inputText
import com.evtara.media.um.viewmodel.label
import com.evtara.media.um.viewmodel.list
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.RefreshablePublisher
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

/**
 * The BDU provider list: the providers whose name holds what is typed in the search field, each
 * opening its provider's sign-in page (with the list's success and error urls and the screen's
 * options) through [listener]. While the list loads, placeholder items stand in for it; a failed
 * load shows the retryable error, whose retry loads the list again.
 */
@Instrumented
class BduLoginProvidersViewModelImpl(
    i18N: I18N,
    private val json: Json,
    private val navigationData: BduLoginProvidersNavigationData,
    errorUseCase: UmErrorUseCase,
    providersUseCase: BduProvidersUseCase,
    private val listener: BduLoginProvidersListener,
    analyticsTracker: UmAnalyticsTracker,
    private val pageSection: String,
    backButtonAction: Publisher<ViewModelAction>,
    remoteConfiguration: Publisher<UmRemoteConfiguration>,
    openUrl: (UmLocalizedText) -> Unit,
    language: Language,
) : MutableViewModel(), BduLoginProvidersViewModel {

    override val searchIcon: MutableImageViewModel = imageResource(UmZenvaZoImageResources.MAGNIFYING_GLASS)

    override val titleLabel: MutableLabelViewModel = label { text = i18N[UmKWordTranslation.LOGIN_BDU_PROVIDERS_TITLE].just() }

    override val subtitleLabel: MutableLabelViewModel = label { text = i18N[UmKWordTranslation.LOGIN_BDU_PROVIDERS_SUB_TITLE].just() }

    override val searchInput: MutableInputTextViewModel = inputText {
        placeholderText = i18N[UmKWordTranslation.LOGIN_BDU_PROVIDERS_SEARCH_PLACEHOLDER].just()
    }

    private val providers = RefreshablePublisher<DataState<ProvidersViewData, Throwable>>({ _, _ ->
        providersUseCase.filterProviders(searchInput.userInput)
    })

    override val grid: MutableListViewModel<ProviderListItemViewModel> = list {
        elements = providers.filterValue().map { viewData ->
            viewData.providers.map { provider ->
                MutableProviderListItemViewModel(provider) { navigateToProvider(it, viewData) }
            }
        }
        hidden = providers.map { it.value == null }
    }

    override val loadingGrid: MutableListViewModel<ListItemViewModel> = list {
        elements = List(LOADING_ITEM_COUNT) { index ->
            MutableListItemViewModel().apply { comparableId = "loading-$index" }
        }.just()
        hidden = providers.map { !it.isPending(false) }
    }

    override val legalFooter = UmMutableLegalFooterViewModel(
        remoteConfiguration = remoteConfiguration,
        language = language,
        onWebUrlRequested = openUrl,
        i18n = i18N,
    )

    override val retryableError = UmMutableRetryableErrorViewModel(
        i18N = i18N.just(),
        errorUseCase = errorUseCase,
        refreshablePublisher = providers,
        cancelAction = backButtonAction,
        analyticsTracker = analyticsTracker,
        pageSection = pageSection,
    )

    private fun navigateToProvider(provider: BduProvider, viewData: ProvidersViewData) {
        listener.navigateToBduLogin(
            json.encodeToString(
                BduLoginNavigationData.serializer(),
                BduLoginNavigationData(
                    providerUrl = provider.url,
                    successUrl = viewData.successUrl,
                    errorUrl = viewData.errorUrl,
                    options = navigationData.options,
                    referringPage = pageSection,
                ),
            ),
        )
    }

    private companion object {
        const val LOADING_ITEM_COUNT = 6
    }
}
