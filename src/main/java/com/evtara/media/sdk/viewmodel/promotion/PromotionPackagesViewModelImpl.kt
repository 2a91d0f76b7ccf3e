/*
 * Backs a promotion-packages screen by turning the use case's promotion data into screen content,
 * which is either a Data state with packages and buttons or an Error state. Button actions and the
 * top bar's back icon record a call-to-action analytics event and then close the screen, open DTC
 * sign-in or open plan selection. On first appearance it marks the promotion as shown, reports the
 * popup as served and keeps watching the user state so the screen closes once the user holds the
 * promoted entitlements. All coroutines run in viewModelScope and all navigation goes through the
 * optional navigationDelegate.
 */
package com.evtara.media.sdk.viewmodel.promotion

import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.utils.extensions.eagerlyStateIn
import com.evtara.media.utils.extensions.mapToStateFlowLazily
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.platformConfig
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.promotion.PromotionPackageViewData
import com.evtara.media.sdk.usecase.promotion.PromotionPackagesUseCase
import com.evtara.media.sdk.usecase.promotion.PromotionPackagesViewData
import com.evtara.media.sdk.usecase.promotion.PromotionUserState
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.um.dtc.login.portal.DTCLoginPortalOptions
import com.evtara.media.um.dtc.login.portal.UMDTCLoginPortalNavigationData
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.properties.Color
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import org.koin.core.annotation.Factory

/**
 * Registered with Koin as a factory, so each injection builds a new instance with its own flows
 * and scope work.
 */
@Factory
internal class PromotionPackagesViewModelImpl(
    private val errorContentFactory: ErrorContentFactory,
    private val promotionPackagesUseCase: PromotionPackagesUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    i18n: I18N,
) : PromotionPackagesViewModel() {

    /**
     * This flow is used only for one-shot reads with first(). content gets its data through its
     * own read of the use case's promotionPackagesData.
     */
    private val promotionPackagesData: Flow<PromotionPackagesViewData?> =
        promotionPackagesUseCase.promotionPackagesData

    /**
     * The back icon counts as a skip, using the same "skip" analytics action as the
     * ignore-promotion button.
     */
    override val topAppBarContent: TopAppBarContent = TopAppBarContent(
        leadingAction = stateFlowOf(
            TopAppBarContent.TopAppBarAction.IconButton(
                action = {
                    viewModelScope.launch {
                        // The analytics read runs in a launched coroutine, so close() on the next
                        // statement is called without waiting for it; when the data is null no
                        // skip event is sent.
                        promotionPackagesData.first()?.let { promotionPackagesViewData ->
                            trackCallToAction(
                                action = "skip",
                                promotionId = promotionPackagesViewData.promotionId,
                                text = promotionPackagesViewData.ignorePromotionButtonText.orEmpty()
                            )
                        }
                    }
                    navigationDelegate?.close()
                },
                content = stateFlowOf(
                    PilotLocalImageContent(
                        ZenvaZoImageResources.BACK,
                        i18n.get(platformConfig.goBackButtonAccessibility)
                    )
                ),
                tintColor = isDark().mapToStateFlowLazily(viewModelScope, ::colorForDarkMode)
            )
        ),
    )

    /**
     * Each emission from the use case is mapped on its own, so a later null turns a Data screen
     * back into Error; the empty Data() passed to eagerlyStateIn is the state seen before the
     * first mapping.
     */
    override val content: StateFlow<PromotionPackagesContent> =
        promotionPackagesUseCase.promotionPackagesData.map { promotionPackagesViewData ->
            if (promotionPackagesViewData == null) {
                // retryAction is null, so the error content offers no retry.
                PromotionPackagesContent.Error(errorContentFactory.build(retryAction = null))
            } else {
                // Every background variant gets the brand fallback thumbnail as its placeholder,
                // and each button is null when its text is missing from the view data.
                PromotionPackagesContent.Data(
                    promotionId = promotionPackagesViewData.promotionId,
                    title = promotionPackagesViewData.title,
                    description = promotionPackagesViewData.description,
                    backgroundImage = PilotRemoteImage(
                        url = promotionPackagesViewData.backgroundImage,
                        placeholderImageResource = ZenvaZoImageResources.BRAND_FALLBACK_THUMBNAIL,
                    ),
                    backgroundImageTabletPortrait = PilotRemoteImage(
                        url = promotionPackagesViewData.backgroundImageTabletPortrait,
                        placeholderImageResource = ZenvaZoImageResources.BRAND_FALLBACK_THUMBNAIL,
                    ),
                    backgroundImageTabletLandscape = PilotRemoteImage(
                        url = promotionPackagesViewData.backgroundImageTabletLandscape,
                        placeholderImageResource = ZenvaZoImageResources.BRAND_FALLBACK_THUMBNAIL,
                    ),
                    promotions = promotionPackagesViewData.packages.map(::toPromotionPackage),
                    actionButton = buildActionButton(promotionPackagesViewData),
                    loggedOutButtonWarningText = promotionPackagesViewData.loggedOutButtonWarningText,
                    loggedOutButton = buildLoggedOutButton(promotionPackagesViewData),
                    ignorePromotionButton = buildIgnorePromotionButton(promotionPackagesViewData),
                )
            }
        }.eagerlyStateIn(viewModelScope, PromotionPackagesContent.Data())

    /**
     * Only nulls are dropped, so empty strings still take a slot; for example description
     * "Sports", top label "From", price "$9.99" and a null suffix give "Sports From $9.99".
     */
    private fun describePackage(promotionViewData: PromotionPackageViewData): String =
        listOfNotNull(
            promotionViewData.packageDescription,
            promotionViewData.packagePriceTopLabel,
            promotionViewData.packagePriceLabel,
            promotionViewData.packagePriceSuffix
        ).joinToString(" ")

    /**
     * Returns null when there is no data or no action button text, so the screen shows no action
     * button in that case.
     */
    private fun buildActionButton(viewData: PromotionPackagesViewData?): PilotButton<String>? =
        viewData?.actionButtonText?.let { buttonText ->
            PilotButton(
                content = stateFlowOf(buttonText),
                action = {
                    viewModelScope.launch {
                        // The click is recorded before the user state is read, so it is tracked
                        // whatever route follows.
                        trackCallToAction(
                            action = "subscribe now",
                            promotionId = viewData.promotionId,
                            text = buttonText
                        )

                        // Only the current user state is taken; later changes do not redirect this
                        // click.
                        val promotionUserState = promotionPackagesUseCase.promotionUserState().first()
                        when (promotionUserState) {
                            PromotionUserState.LOGGED_OUT ->
                                navigateToDtcSignIn()

                            // A user who is not linked to a BDU gets the sign-in screen without
                            // the BDU login option; logged-out users get it with that option.
                            PromotionUserState.NOT_LINKED_BDU_USER ->
                                navigateToDtcSignIn(hasBduLoginOption = false)

                            PromotionUserState.NO_PROMOTED_ENTITLEMENTS ->
                                navigateToPlanSelection()

                            // A user who already has the entitlements has nothing to buy, so the
                            // promotion just closes.
                            PromotionUserState.HAS_PROMOTED_ENTITLEMENTS ->
                                navigationDelegate?.close()
                        }
                    }
                },
            )
        }

    /**
     * Unlike the back icon, this already holds the view data, so tracking and closing run
     * synchronously with no coroutine.
     */
    private fun buildIgnorePromotionButton(viewData: PromotionPackagesViewData?): PilotButton<String>? =
        viewData?.ignorePromotionButtonText?.let { buttonText ->
            PilotButton(
                content = stateFlowOf(buttonText),
                action = {
                    trackCallToAction(
                        action = "skip",
                        promotionId = viewData.promotionId,
                        text = buttonText
                    )
                    navigationDelegate?.close()
                },
            )
        }

    /**
     * The tracked text joins the warning and the button label and trims the result; with a null
     * warning and the label "Sign in" it becomes " Sign in", then "Sign in".
     */
    private fun buildLoggedOutButton(viewData: PromotionPackagesViewData?): PilotButton<String>? =
        viewData?.loggedOutButtonText?.let { buttonText ->
            PilotButton(
                content = stateFlowOf(buttonText),
                action = {
                    trackCallToAction(
                        action = "sign in",
                        promotionId = viewData.promotionId,
                        text = "${viewData.loggedOutButtonWarningText.orEmpty()} $buttonText".trim()
                    )
                    navigateToDtcSignIn()
                }
            )
        }

    /**
     * The logo is built only when packageLogo is non-null, and an explicit accessibility label
     * wins over the text assembled by describePackage.
     */
    private fun toPromotionPackage(promotionViewData: PromotionPackageViewData): PromotionPackage =
        PromotionPackage(
            logo = promotionViewData.packageLogo?.let { PilotLocalImageContent(it) },
            description = promotionViewData.packageDescription,
            priceTopLabel = promotionViewData.packagePriceTopLabel,
            priceValue = promotionViewData.packagePriceLabel,
            priceSuffix = promotionViewData.packagePriceSuffix,
            accessibilityLabel = AccessibilityViewData(
                label = promotionViewData.packageAccessibilityLabel
                    ?: describePackage(promotionViewData)
            )
        )

    /**
     * hasBduLoginOption defaults to true, so only the not-linked BDU path leaves out BDU_LOGIN.
     */
    private fun navigateToDtcSignIn(hasBduLoginOption: Boolean = true) {
        // BDU_LOGIN is appended after the default options only when the flag is set; takeIf yields
        // null otherwise and listOfNotNull drops it.
        val signInOptions: List<DTCLoginPortalOptions> =
            DTCLoginPortalOptions.default() + listOfNotNull(
                DTCLoginPortalOptions.BDU_LOGIN.takeIf { hasBduLoginOption }
            )

        // The options travel as a JSON string made by the navigation parser; with no delegate
        // nothing is encoded or opened.
        navigationDelegate?.let { delegate ->
            delegate.navigateToDTCSignInScreen(
                JsonParserFactory.navigation.encodeToString(
                    UMDTCLoginPortalNavigationData(signInOptions)
                )
            )
        }
    }

    /**
     * Opens plan selection with no filtering, using the AllPlans filter encoded through its
     * explicit serializer.
     */
    private fun navigateToPlanSelection() {
        navigationDelegate?.navigateToDTCPlanSelection(
            JsonParserFactory.navigation.encodeToString(
                IAPListNavigationData.serializer(),
                IAPListNavigationData(IAPSubscriptionFilter.AllPlans),
            ),
        )
    }

    private fun colorForDarkMode(dark: Boolean): Color =
        if (dark) {
            Color.white
        } else {
            Color.black
        }

    /**
     * Every call-to-action event here shares the page title "DTC Promotion Dialog", the element
     * type "button" and the BOTTOM position; only the action, promotion id and text vary.
     */
    private fun trackCallToAction(
        action: String,
        promotionId: String,
        text: String,
    ) = analyticsUseCase.onCallToActionClicked(
        action,
        promotionId,
        "DTC Promotion Dialog",
        "button",
        text,
        AnalyticsConst.AnalyticsPosition.BOTTOM
    )

    /**
     * Title and description are joined with " + " after empty parts are removed, so title "Save"
     * with a null description gives "Save", and both give "Save + Get more".
     */
    private fun trackPopupServed(promotionPackagesViewData: PromotionPackagesViewData) =
        analyticsUseCase.onPopupServed(
            name = promotionPackagesViewData.promotionId,
            pageTitle = "DTC Promotion Dialog",
            message = listOf(
                promotionPackagesViewData.title.orEmpty(),
                promotionPackagesViewData.description.orEmpty()
            ).filter { it.isNotEmpty() }.joinToString(" + ")
        )

    /**
     * super.onAppearFirst() runs first, then one coroutine does the one-shot bookkeeping before it
     * starts watching the user state.
     */
    override fun onAppearFirst() {
        super.onAppearFirst()
        viewModelScope.launch {
            // With null data the promotion is neither marked as shown nor reported as served, but
            // the user-state watch below still starts.
            promotionPackagesData.first()?.also {
                promotionPackagesUseCase.setPromotionShown(it.promotionId)
                trackPopupServed(it)
            }

            // collectLatest suspends until the flow completes or viewModelScope is cancelled, so
            // this check runs on every new user state for as long as the screen lives, not just
            // once.
            promotionPackagesUseCase.promotionUserState().collectLatest { promotionUserState ->
                // User already have the package edge case, let's close this promotion popup
                if (promotionUserState == PromotionUserState.HAS_PROMOTED_ENTITLEMENTS) {
                    navigationDelegate?.close()
                }
            }
        }
    }
}
