/*
 * Builds the settings screen's view-model data: toggles, stateful buttons, label/value rows and
 * the promo tile, each driven by flows over authentication, subscription, configuration, user
 * preference and notification permission sources. The public create methods switch on a type enum
 * and hand off to private builders, and several builders pass the factory itself as impl to helper
 * flow classes that call back into its internal members such as i18n, formatEntitlements and
 * onSubscriptionActionTapped. Every launched job and every stateIn share runs in the
 * CoroutineScope the caller passes in, so their lifetime is the caller's. Tap handlers receive a
 * SettingsSectionNavigationDelegate and do nothing visible when it is null.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.evtara.media.sdk.helper.configimage.createConfigImageContent
import com.evtara.media.sdk.model.configuration.AlertTopicConfiguration
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.permission.PermissionType
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.account.AccountType
import com.evtara.media.sdk.usecase.account.UMAccountLinkingInfoUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.iap.RestorePurchaseUseCase
import com.evtara.media.sdk.usecase.settings.SettingsSectionViewData
import com.evtara.media.sdk.usecase.viewdata.ConfigImageViewData
import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory
import com.evtara.media.sdk.viewmodel.components.pilot.content.PilotTextContent
import com.evtara.media.sdk.viewmodel.dialog.DialogButton
import com.evtara.media.sdk.viewmodel.dialog.DialogButtonType
import com.evtara.media.sdk.viewmodel.dialog.DialogViewData
import com.evtara.media.sdk.viewmodel.settings.SettingsPromoTileContent
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionNavigationDelegate
import com.evtara.media.um.dtc.login.portal.DTCLoginPortalOptions
import com.evtara.media.um.dtc.login.portal.UMDTCLoginPortalNavigationData
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.model.BduSubscription
import com.evtara.media.um.model.DtcSubscription
import com.evtara.media.um.model.ManageSubscriptionAction
import com.evtara.media.um.model.NoSubscription
import com.evtara.media.um.model.UmSubscription
import com.evtara.media.um.usecase.SubscriptionInfoUseCase
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.evtara.media.utils.extensions.toFlow
import com.dralanor.pilot.components.PilotSwitch
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.shared
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Factory
import java.util.Locale

@Factory
@OptIn(ExperimentalCoroutinesApi::class)
@Instrumented
class SettingsSectionItemFactoryImpl(
    private val i18N: I18N,
    internal val userPreferencesUseCase: UserPreferencesUseCase,
    private val permissionService: PermissionService,
    authenticationUseCase: UmAuthenticationUseCase,
    private val restorePurchaseUseCase: RestorePurchaseUseCase,
    private val subscriptionInfoUseCase: SubscriptionInfoUseCase,
    internal val configurationUseCase: ConfigurationUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val umAccountLinkingInfoUseCase: UMAccountLinkingInfoUseCase,
    private val buttonFactory: PilotButtonFactory,
    private val brand: Brand,
) : SettingsSectionItemFactory {
    /**
     * Wrapped with shared() once per factory instance; the authentication button and the
     * subscription manage button both read this same value through asFlow().
     */
    private val authenticationStatus = authenticationUseCase.authenticationStatus.shared()

    /** The translations the helper flows beside this factory read. */
    internal val i18n: I18N get() = i18N
    /**
     * The signed-in user's name (his e-mail) for the email label flows: null for no token and for BDU users.
     */
    private val tokenFlow = AccessTokenUsernameFlow(authenticationUseCase.token.asFlow())

    /**
     * Logs the analytics tap first, then restores in the caller's scope and shows exactly one
     * result dialog, passed to the delegate as a JSON string. With a null delegate the restore
     * still runs but no dialog appears.
     */
    private fun onRestorePurchaseTapped(navigationDelegate: SettingsSectionNavigationDelegate?, coroutineScope: CoroutineScope) {
        analyticsUseCase.onRestorePurchaseTapped(analyticsContext = AnalyticsContext.CommonActionContext(sectionName = SCREEN_CONTEXT))
        coroutineScope.launch {
            // Pending states are skipped and first() stops collecting after the first settled
            // result, so later emissions from the restore are ignored.
            restorePurchaseUseCase.restorePurchase()
                .asFlow()
                .filter { result -> result !is DataState.Pending }
                .first()
                .also { result ->
                    if (result.isError()) {
                        // The cast lets the use case build the error message; the title and OK
                        // button still come from translations.
                        navigationDelegate?.showDialog(
                            DialogViewData(
                                title = i18N.get(KWordTranslation.IAP_RESTORE_PURCHASE_ERROR_TITLE),
                                message = restorePurchaseUseCase.getErrorMessage(result as DataState.Error<Unit, Throwable>),
                                buttons = listOf(DialogButton(i18N.get(KWordTranslation.OK_BUTTON), DialogButtonType.CONFIRM_NORMAL))
                            ).toJson()
                        )
                    } else {
                        // Any settled result that is not an error counts as success.
                        navigationDelegate?.showDialog(
                            DialogViewData(
                                title = i18N.get(KWordTranslation.IAP_RESTORE_PURCHASE_SUCCESS_TITLE),
                                message = i18N.get(KWordTranslation.IAP_RESTORE_PURCHASE_SUCCESS_MESSAGE),
                                buttons = listOf(DialogButton(i18N.get(KWordTranslation.OK_BUTTON), DialogButtonType.CONFIRM_NORMAL))
                            ).toJson()
                        )
                    }
                }
        }
    }

    /**
     * No isHidden is set here, so visibility is whatever StatefulButtonData uses by default; the
     * label and action come from AuthenticationButtonFlow reading the shared status.
     */
    private fun createAuthenticationButton(): StatefulButtonData {
        return StatefulButtonData(
            data = AuthenticationButtonFlow(
                upstream = authenticationStatus.asFlow(),
                impl = this
            )
        )
    }

    private fun createEmailLabel(): StatefulLabelValueData {
        // The same tokenFlow instance feeds both the label text and the hidden state.
        return StatefulLabelValueData(
            data = EmailLabelFlow(tokenFlow, this),
            isHidden = EmailEmptyFlow(upstream = tokenFlow)
        )
    }

    /**
     * The label is fixed; only visibility changes, and while the subscription is pending the hide
     * flow emits nothing.
     */
    private fun createRestorePurchaseButton(coroutineScope: CoroutineScope): StatefulButtonData {
        return StatefulButtonData(
            data = flowOf(
                StatefulButtonContentData(
                    label = i18N.get(KWordTranslation.SETTINGS_RESTORE_PURCHASE_BUTTON),
                    action = { onRestorePurchaseTapped(this, coroutineScope) }
                )
            ),
            isHidden = shouldHideRestorePurchaseButton(coroutineScope)
        )
    }

    private fun createSubscriptionLabel(): StatefulLabelValueData {
        // filterValue drops non-data states, so both flows below only see loaded subscriptions;
        // each collects its own copy of this flow.
        val subscriptionInfoFlow: Flow<UmSubscription> = subscriptionInfoUseCase.subscription.asFlow().filterValue()
        return StatefulLabelValueData(
            data = SubscriptionLabelFlow(
                upstream = subscriptionInfoFlow,
                impl = this
            ),
            isHidden = SubscriptionNoneFlow(
                upstream = subscriptionInfoFlow
            )
        )
    }

    /**
     * The listener is used only by the mobile network toggle, which is emitted once as a one-item
     * list; the push topic list is recomputed whenever the permission changes.
     */
    override fun createToggleData(
        toggleType: SettingsSectionViewData.ToggleType,
        coroutineScope: CoroutineScope,
        listener: SettingsSectionItemListener
    ): Flow<List<ToggleContentData>> {
        // An exhaustive when with no else, so a new ToggleType fails to compile until it gets a
        // branch here.
        return when (toggleType) {
            SettingsSectionViewData.ToggleType.MOBILE_NETWORK -> flowOf(listOf(createMobileNetworkToggle(coroutineScope, listener)))
            SettingsSectionViewData.ToggleType.PUSH_TOPICS -> createPushTopicsToggles(coroutineScope)
        }
    }

    override fun createStatefulButtonData(
        buttonType: SettingsSectionViewData.StatefulButtonType,
        coroutineScope: CoroutineScope
    ): StatefulButtonData {
        // Same exhaustive dispatch as the toggles; only AUTH_TOGGLE ignores the scope.
        return when (buttonType) {
            SettingsSectionViewData.StatefulButtonType.AUTH_TOGGLE -> createAuthenticationButton()
            SettingsSectionViewData.StatefulButtonType.RESTORE_PURCHASES -> createRestorePurchaseButton(coroutineScope)
            SettingsSectionViewData.StatefulButtonType.SUBSCRIPTION_MANAGE -> createSubscriptionManageButton(coroutineScope)
            SettingsSectionViewData.StatefulButtonType.DELETE_ACCOUNT -> createDeleteAccountButton(coroutineScope)
        }
    }

    override fun createStatefulLabelValueData(
        labelType: SettingsSectionViewData.StatefulLabelValueType
    ): StatefulLabelValueData {
        // Label rows take no scope because none of their flows is converted with stateIn.
        return when (labelType) {
            SettingsSectionViewData.StatefulLabelValueType.EMAIL -> createEmailLabel()
            SettingsSectionViewData.StatefulLabelValueType.SUBSCRIPTION -> createSubscriptionLabel()
        }
    }

    /**
     * Visibility follows shouldHideDeleteAccountButton, which also checks that the delete URL the
     * action opens exists.
     */
    private fun createDeleteAccountButton(coroutineScope: CoroutineScope): StatefulButtonData {
        return StatefulButtonData(
            data = flowOf(
                StatefulButtonContentData(
                    label = i18N.get(KWordTranslation.SETTINGS_DELETE_ACCOUNT_BUTTON),
                    action = { navigateToDeleteAccount(this) }
                )
            ),
            isHidden = shouldHideDeleteAccountButton(coroutineScope)
        )
    }

    private fun navigateToDeleteAccount(navigationDelegate: SettingsSectionNavigationDelegate?) {
        // If the configuration, its legal URLs or the delete URL is null the tap does nothing.
        configurationUseCase.currentConfiguration?.legalUrls?.deleteAccount?.let { url ->
            navigationDelegate?.navigateToWebView(url)
        }
    }

    /**
     * Suspends until a loaded subscription and an account type are available, then picks one path:
     * plan list for no subscription, the DTC manage screen, or a dialog. Only the NoSubscription
     * path logs onSubscribeTapped; every other path logs onManageSubscriptionTapped before acting.
     */
    internal suspend fun onSubscriptionActionTapped(
        navigationDelegate: SettingsSectionNavigationDelegate?,
        coroutineScope: CoroutineScope
    ) {
        // filterValue skips pending and error states, so this waits until a data value is emitted.
        val subscription = subscriptionInfoUseCase.subscription.asFlow().filterValue().first()
        // Only the first emission is taken; it is unwrapped with value() below, and anything other
        // than a linked DTC account gives no BDU subscriptions.
        val umAccountType = umAccountLinkingInfoUseCase.accountType.first()

        when (subscription) {
            is NoSubscription -> {
                analyticsUseCase.onSubscribeTapped(analyticsContext = AnalyticsContext.CommonActionContext(sectionName = SCREEN_CONTEXT))
                navigationDelegate?.navigateToDtcPlanList()
            }

            is DtcSubscription -> {
                val isAccountLinkingEnabled = configurationUseCase.isAccountLinkingEnabled
                // With account linking enabled, the DTC subscription is always managed directly.
                val isBduSubscriptionAvailable = if (isAccountLinkingEnabled) {
                    // For example, linking disabled and a DTCWithLinkedBDU account with one BDU
                    // subscription gives true and the BDU dialog; an empty list, another account
                    // type or a null value gives false and the manage screen.
                    false
                } else {
                    (umAccountType.value() as? AccountType.DTCWithLinkedBDU)?.bduSubscriptions?.isNotEmpty() ?: false
                }

                if (isBduSubscriptionAvailable) {
                    analyticsUseCase.onManageSubscriptionTapped(
                        analyticsContext = AnalyticsContext.CommonActionContext(sectionName = SCREEN_CONTEXT)
                    )
                    showSubscriptionDialog(i18N.get(UmKWordTranslation.SUBSCRIPTION_MANAGE_BDU_MESSAGE), navigationDelegate)
                } else {
                    analyticsUseCase.onManageSubscriptionTapped(
                        analyticsContext = AnalyticsContext.CommonActionContext(sectionName = SCREEN_CONTEXT)
                    )
                    navigationDelegate?.navigateToDtcManageSubscription()
                }
            }

            is BduSubscription -> {
                // A DialogAction carries a translation key that becomes the dialog message; any
                // other action opens the DTC manage screen.
                when (val action = subscription.manageSubscriptionAction) {
                    is ManageSubscriptionAction.DialogAction -> {
                        analyticsUseCase.onManageSubscriptionTapped(
                            analyticsContext = AnalyticsContext.CommonActionContext(sectionName = SCREEN_CONTEXT)
                        )
                        showSubscriptionDialog(i18N.get(action.message), navigationDelegate)
                    }

                    else -> {
                        analyticsUseCase.onManageSubscriptionTapped(
                            analyticsContext = AnalyticsContext.CommonActionContext(sectionName = SCREEN_CONTEXT)
                        )
                        navigationDelegate?.navigateToDtcManageSubscription()
                    }
                }
            }
        }
    }

    private fun createSubscriptionManageButton(coroutineScope: CoroutineScope): StatefulButtonData {
        // Content comes entirely from ManageButtonContentFlow, which gets the shared auth status,
        // the factory and the caller's scope; no isHidden is given.
        return StatefulButtonData(
            data = ManageButtonContentFlow(
                source = authenticationStatus.asFlow(),
                impl = this,
                scope = coroutineScope
            ),
        )
    }

    /**
     * Creates the promo tile content.
     *
     * Returns null while the subscription is pending, when there is no usable hero image,
     * or when the user is signed in and has entitlements.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun createPromoTileData(
        isAuthenticated: Boolean,
        subscriptionState: DataState<UmSubscription, Throwable>,
        title: String?,
        subtitle: String?,
        heroImageViewData: ConfigImageViewData?,
        coroutineScope: CoroutineScope,
        onNavigateToDtcPlanList: () -> Unit,
        onNavigateToLogin: (String) -> Unit
    ): SettingsPromoTileContent? {
        // Only Pending counts as not loaded; an Error state lets the tile show, with
        // hasEntitlements false.
        val hasDataLoaded = subscriptionState !is DataState.Pending

        if (!hasDataLoaded || heroImageViewData == null) {
            return null
        }

        // Example: Data with a DtcSubscription whose entitlements are non-empty gives true;
        // NoSubscription gives false whatever its entitlements; the Pending branch cannot be
        // reached after the early return but keeps the when exhaustive.
        val hasEntitlements = when (subscriptionState) {
            is DataState.Data -> subscriptionState.value !is NoSubscription && subscriptionState.value.allEntitlements.isNotEmpty()
            is DataState.Error -> false
            is DataState.Pending -> false
        }

        // Hide promo tile if signed in + subscribed
        if (isAuthenticated && hasEntitlements) {
            // Remaining cases: signed in without entitlements shows only subscribe, signed out
            // with entitlements shows only sign in, signed out without entitlements shows both.
            return null
        }

        // A hero image that cannot be turned into image content also drops the whole tile.
        val bgImage = heroImageViewData.createConfigImageContent() ?: return null

        // The sign-in action serializes the login portal options into
        // UMDTCLoginPortalNavigationData JSON and passes that string as the login navigation
        // arguments.
        return SettingsPromoTileContent(
            heroImage = bgImage,
            title = title,
            subtitle = subtitle,
            subscribeButton = if (!hasEntitlements) buttonFactory.createPilotButton(
                buttonContent = PilotTextContent(i18N.get(KWordTranslation.SETTINGS_SUBSCRIBE_BUTTON)),
                viewModelScope = coroutineScope,
                accessibilityInfo = PilotAccessibilityInfo(i18N.get(KWordTranslation.SETTINGS_SUBSCRIBE_BUTTON)).toFlow(),
                action = { onNavigateToDtcPlanList() }
            ) else null,
            signInButton = if (!isAuthenticated) buttonFactory.createPilotButton(
                buttonContent = PilotTextContent(i18N.get(KWordTranslation.SETTINGS_SIGN_IN)),
                viewModelScope = coroutineScope,
                accessibilityInfo = PilotAccessibilityInfo(i18N.get(KWordTranslation.SETTINGS_SIGN_IN)).toFlow(),
                action = {
                    val navArgs = Json.encodeToString(
                        serializer = UMDTCLoginPortalNavigationData.serializer(),
                        value = UMDTCLoginPortalNavigationData(loginPortalOptions)
                    )
                    onNavigateToLogin.invoke(navArgs)
                }
            ) else null
        )
    }

    private fun showSubscriptionDialog(message: String, navigationDelegate: SettingsSectionNavigationDelegate?) {
        // The title and OK button are fixed; only the message varies, and a null delegate shows
        // nothing.
        navigationDelegate?.showDialog(
            DialogViewData(
                title = i18N.get(KWordTranslation.SUBSCRIPTION_MANAGE_DIALOG_TITLE),
                message = message,
                buttons = listOf(
                    DialogButton(
                        title = i18N.get(KWordTranslation.OK_BUTTON),
                        type = DialogButtonType.CONFIRM_NORMAL
                    )
                )
            ).toJson()
        )
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun createMobileNetworkToggle(coroutineScope: CoroutineScope, listener: SettingsSectionItemListener): ToggleContentData {
        // The switch never writes the preference itself: isOnFlow mirrors the stored value,
        // starting at false until it first emits, and onToggle hands the tap to
        // onMobileNetworksToggled in the caller's scope.
        return ToggleContentData(
            identifier = MOBILE_NETWORKS_PREFERENCE_KEY,
            switch = PilotSwitch(
                isOnFlow = userPreferencesUseCase.userHasEnabledVideosOverMobileNetworks.asFlow().stateIn(
                    coroutineScope,
                    SharingStarted.Eagerly,
                    false
                ),
                label = PilotTextContent(i18N.get(KWordTranslation.SETTINGS_APP_SETTINGS_SECTION_MOBILE_NETWORKS)),
                onToggle = { isChecked ->
                    coroutineScope.launch { onMobileNetworksToggled(isChecked, listener) }
                }
            )
        )
    }

    private fun createPushTopicsToggles(coroutineScope: CoroutineScope): Flow<List<ToggleContentData>> {
        val permissionFlow = permissionService.permissionState(PermissionType.NOTIFICATIONS)
        // flatMapLatest cancels the current topic list when the permission changes, so revoking it
        // switches to an empty list at once.
        return permissionFlow
            .map { permissionState -> permissionState == PermissionState.GRANTED }
            .flatMapLatest { isPermissionGranted ->
                // Without the permission there are no toggles; otherwise they follow the configuration.
                if (isPermissionGranted) {
                    // The factory and scope go to PushTopicsToggleFlow, which builds one toggle
                    // per configured topic.
                    PushTopicsToggleFlow(configurationUseCase.configuration.asFlow(), this, coroutineScope)
                } else {
                    flowOf(emptyList())
                }
            }
    }

    // region Post Signin Flow

    private fun UmSubscription.getTsnPlusLabel(): String? {
        // Both conditions are needed: the brand must support the service and the subscription must
        // hold the tsnp entitlement.
        return if (brand.supportsTsnPlus() && allEntitlements.contains(TSN_PLUS_ENTITLEMENT)) {
            i18N.get(KWordTranslation.BRAND_TSN_PLUS_SERVICES)
        } else {
            // A null here is removed later by filterNotNull in formatEntitlements.
            null
        }
    }

    private fun List<String>.filterVisibleEntitlements(): List<String> {
        // Drops every code listed in excludedEntitlements; the tsnp code is shown as its
        // translated label instead.
        return filter { entitlement -> !excludedEntitlements.contains(entitlement) }
    }

    /**
     * Example: brand entitlements ["tsn", "tsnp"] on a brand with TSN+ become ["tsn"] plus the
     * translated TSN+ label, joined and uppercased as "TSN, <LABEL>". With no entitlements the
     * emptyLabel is returned as given, not uppercased.
     */
    internal fun UmSubscription.formatEntitlements(emptyLabel: String): String {
        val activeSubs = entitlements(brand = brand.toUmBrand())
        return if (activeSubs.isEmpty()) {
            emptyLabel
        } else {
            val displaySubs = activeSubs.filterVisibleEntitlements()
                .plus(getTsnPlusLabel())
                .filterNotNull()
            displaySubs.joinToString(separator = ", ") { it.uppercase(Locale.ROOT) }
        }
    }

    //endregion

    internal suspend fun onMobileNetworksToggled(isChecked: Boolean, listener: SettingsSectionItemListener) {
        // Reads the stored value rather than trusting the switch state, so only a real change
        // acts.
        val isEnabled = userPreferencesUseCase.userHasEnabledVideosOverMobileNetworks.asFlow().first()
        // Turning the setting off saves false directly.
        if (isEnabled && !isChecked) {
            userPreferencesUseCase.setUserHasEnabledVideosOverMobileNetworks(false)
        } else if (!isEnabled && isChecked) {
            // Turning it on is never saved here; the listener opens the configuration dialog
            // instead. A tap matching the stored value does nothing.
            listener.navigateToMobileNetworksConfigurationDialog()
        }
    }

    internal suspend fun onPushTopicToggled(
        pushTopic: AlertTopicConfiguration,
        isChecked: Boolean,
        coroutineScope: CoroutineScope
    ) {
        // Only the first permission state is read; GRANTED saves the topic immediately.
        when (permissionService.permissionState(PermissionType.NOTIFICATIONS).first()) {
            // Any other state stores the save as a callback on the permission service; the
            // assignment replaces any earlier callback, so only the latest pending toggle is kept.
            PermissionState.GRANTED -> userPreferencesUseCase.setPushTopicEnabled(pushTopic, isChecked)
            else -> {
                // Save the topic only once the notification permission has been granted.
                permissionService.onNotificationsGranted = {
                    userPreferencesUseCase.setPushTopicEnabled(pushTopic, isChecked)
                }
                // The request runs on the io dispatcher in the caller's scope, and this function
                // returns without waiting for it.
                coroutineScope.launch(SportsDispatchers.io) {
                    permissionService.requestPermission(PermissionType.NOTIFICATIONS)
                }
            }
        }
    }

    private fun shouldHideRestorePurchaseButton(coroutineScope: CoroutineScope): Flow<Boolean> {
        // Hidden for any loaded subscription other than NoSubscription; nothing is emitted while
        // pending because filterValue drops that state.
        return subscriptionStateIn(coroutineScope)
            .filterValue()
            .map { subscription -> subscription !is NoSubscription }
    }

    private fun shouldHideDeleteAccountButton(coroutineScope: CoroutineScope): Flow<Boolean> {
        // Hidden for BDU subscribers and whenever the delete URL is missing; the URL is read again
        // on each subscription emission.
        return subscriptionStateIn(coroutineScope)
            .filterValue()
            .map { subscription ->
                subscription is BduSubscription ||
                    configurationUseCase.currentConfiguration?.legalUrls?.deleteAccount == null
            }
    }

    private fun subscriptionStateIn(coroutineScope: CoroutineScope): StateFlow<DataState<UmSubscription, Throwable>> {
        // Each call builds a new StateFlow that starts on its first collector and begins at
        // pending, which the filterValue callers drop.
        return subscriptionInfoUseCase.subscription.asFlow().stateIn(
            scope = coroutineScope,
            started = SharingStarted.Lazily,
            initialValue = DataState.pending()
        )
    }

    companion object {
        /**
         * Used as the toggle's identifier.
         */
        private const val MOBILE_NETWORKS_PREFERENCE_KEY = "mobile_network"
        /**
         * The entitlement code that turns on the TSN+ label in getTsnPlusLabel.
         */
        private const val TSN_PLUS_ENTITLEMENT = "tsnp"

        // Chevron image, in a variant for each theme.
        internal val chevronImageData = ConfigImageViewData(
            universal = ConfigImageViewData.ImageVariant.Local(
                resource = ZenvaZoImageResources.CHEVRON_RIGHT_BLACK
            ),
            dark = ConfigImageViewData.ImageVariant.Local(
                resource = ZenvaZoImageResources.CHEVRON_RIGHT_WHITE
            )
        )

        // Entitlements left out of the displayed subscription list.
        private val excludedEntitlements = listOf("tsnp")

        /**
         * Sent with the sign-in navigation data from the promo tile.
         */
        internal val loginPortalOptions = listOf(
            DTCLoginPortalOptions.NAV_BACK_BUTTON,
            DTCLoginPortalOptions.BDU_LOGIN,
            DTCLoginPortalOptions.PERSIST_TOKEN,
        )

        /**
         * Section name in every analytics context built by this factory.
         */
        private const val SCREEN_CONTEXT = "settings"

    }
}
