/*
 * Builds the welcome screen's view-model state from one flow of welcome-screen view data supplied
 * by the use case: a logo, an uppercased title, a list of promoted prizes, sign-in, rules and back
 * buttons, and a background image. Each component binds its own mapping of that flow. The
 * constructor hands the configuration-enforcer superclass a block that resolves the root route
 * from the stored token and redirects when the route is not the welcome screen. Every button
 * action first logs an analytics event and then asks the root navigation controller to move
 * elsewhere.
 */
package com.zenvazo.grandpool.viewmodel.welcomescreen

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.repository.GPTokenRepository
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.GPConfigurationUseCase
import com.zenvazo.grandpool.usecase.GPWelcomeScreenUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPWelcomeScreenViewData
import com.zenvazo.grandpool.viewmodel.configuration.GPConfigurationEnforcerViewModelImpl
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationRouteName
import com.zenvazo.grandpool.viewmodeldeclarative.VMDDoubleImageContent
import com.zenvazo.grandpool.viewmodeldeclarative.bindText
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationOptions
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.logger.Logger
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

/**
 * Extends the configuration enforcer for its route-checking block and implements KoinComponent so
 * that prize item view models can be fetched with get.
 */
internal class GPWelcomeScreenViewModelImpl(
    i18N: I18N,
    logger: Logger,
    private val analyticsTracker: GPAnalyticsTracker,
    private val tokenRepository: GPTokenRepository,
    private val welcomeScreenUseCase: GPWelcomeScreenUseCase,
    configurationUseCase: GPConfigurationUseCase,
    rootNavigationController: GPRootNavigationController,
    coroutineScope: CoroutineScope
) : GPWelcomeScreenViewModel,
    GPConfigurationEnforcerViewModelImpl(
        i18N,
        logger,
        configurationUseCase,
        rootNavigationController,
        coroutineScope,
        {
            // Leaves the welcome screen whenever the resolved root route is another screen
            welcomeScreenUseCase.getRoute(tokenRepository.token)
                .map { routeName ->
                    if (routeName != GPRootNavigationRouteName.WELCOME_SCREEN) {
                        // Navigation is a side effect inside map. The trailing empty collect is
                        // what runs the flow, so the route check happens once per emitted route.
                        rootNavigationController.navigateToScreen(
                            routeName,
                            VMDNavigationOptions(GPRootNavigationRouteName.ROOT, true)
                        )
                    }
                }
                .collect()
        },
    ),
    KoinComponent {

    // Single data source for every binding below and for background(). Each consumer applies its
    // own map to it.
    private val welcomeScreenData = welcomeScreenUseCase.getWelcomeScreenViewData()

    override val image: VMDImageViewModel = VMDComponents.Image.local(imageResource = GPImageResource.MAIN_GP_LOGO, coroutineScope = coroutineScope)

    override val title: VMDTextViewModel = VMDComponents.Text.empty(coroutineScope = coroutineScope).apply {
        bindText(welcomeScreenData.map {
            // String.uppercase() uses the invariant locale, so "Grand Pool" is shown as "GRAND
            // POOL".
            it.title.uppercase()
        })
    }

    override val prizeList: VMDListViewModel<GPPromotedItemViewModel> = VMDComponents.List.empty<GPPromotedItemViewModel>(coroutineScope = coroutineScope).apply {
        bindElements(welcomeScreenData.map {
            it.prizes.map { prize ->
                get<GPPromotedItemViewModel> {
                    parametersOf(prize, coroutineScope)
                }
            }
        })
        // An empty prize list hides the whole list component rather than showing it empty.
        bindHidden(welcomeScreenData.map {
            it.prizes.isEmpty()
        })
    }

    // Kept unmodified so analytics receives the translated text, while the button displays the
    // uppercased form.
    private val signInText = i18N.get(GPKWordTranslation.WELCOME_SIGN_IN)
    override val signIn: VMDButtonViewModel<VMDTextContent> = VMDComponents.Button
        .withText(
            text = signInText.uppercase(),
            coroutineScope = coroutineScope
        ) { bindSignInAction() }

    override val rules: VMDButtonViewModel<VMDTextContent> = VMDComponents.Button.withText("", coroutineScope).apply {
        // Hidden when either field is null or empty. For example, a termsUrl of "" with a
        // termsTitle of "Rules" hides the button.
        bindHidden(welcomeScreenData.map {
            it.termsUrl.isNullOrEmpty() || it.termsTitle.isNullOrEmpty()
        })
        bindText(welcomeScreenData.map {
            // A null title becomes empty text. The hidden binding above already hides the button
            // in that case.
            it.termsTitle ?: ""
        })
        // The action receives the view data taken from welcomeScreenData, which lets onRulesTapped
        // read the current terms fields.
        setAction(welcomeScreenData, this@GPWelcomeScreenViewModelImpl::onRulesTapped)
    }

    override val backToRDS: VMDButtonViewModel<VMDDoubleImageContent> = VMDButtonViewModelImpl<VMDDoubleImageContent>(
        coroutineScope = coroutineScope,
        content = VMDDoubleImageContent(
            GPImageResource.MAIN_BRAND_LOGO, GPImageResource.BACK_CHEVRON
        )
    ).apply {
        setAction(::onBackToRdsTapped)
    }

    override fun onAppear(coroutineScope: CoroutineScope) {
        // The superclass appear logic runs before the screen-view event is logged.
        super.onAppear(coroutineScope)
        analyticsTracker.onScreenViewed(
            name = "welcome page grand pool",
            title = "page de bienvenue grand pool",
        )
    }

    // Creates a new image view model on every call. In landscape it uses landscapeBackgroundImage
    // and falls back to backgroundImage when that is null. In portrait it always uses
    // backgroundImage.
    override fun background(isLandscape: Boolean): VMDImageViewModel {
        return VMDComponents.Image.empty(coroutineScope).apply {
            bindImage(welcomeScreenData.map {
                VMDImageDescriptor.Remote((if (isLandscape) it.landscapeBackgroundImage else null) ?: it.backgroundImage)
            })
        }
    }

    private fun onBackToRdsTapped() {
        analyticsTracker.onNavigateToRDS(
            name = "retour a RDS",
            pageTitle = "welcome page grand pool",
            position = GPAnalyticsTracker.GPAnalyticsPosition.TOP,
        )
        // Navigation happens only after the analytics event has been logged.
        rootNavigationController.navigateToRds()
    }

    private fun onRulesTapped(data: GPWelcomeScreenViewData) {
        // A null URL is passed on as an empty string, so navigation still goes ahead.
        val url = data.termsUrl ?: ""
        // The rules event is logged only when a title exists. Without one, the browser is still
        // opened and no event is sent.
        data.termsTitle?.let { title ->
            analyticsTracker.onSeeRules(
                name = title,
                pageTitle = "welcome page grand pool",
                url = url,
                position = GPAnalyticsTracker.GPAnalyticsPosition.BOTTOM,
            )
        }
        rootNavigationController.navigateToWebBrowser(url)
    }

    // Written as an extension so it can be called from the withText builder lambda, where the
    // button under construction is the receiver.
    private fun VMDButtonViewModelImpl<VMDTextContent>.bindSignInAction() {
        setAction {
            analyticsTracker.onSignIn(
                name = signInText,
                pageTitle = "welcome page grand pool",
                position = GPAnalyticsTracker.GPAnalyticsPosition.BOTTOM,
            )
            rootNavigationController.navigateToDTCLogin()
        }
    }
}
