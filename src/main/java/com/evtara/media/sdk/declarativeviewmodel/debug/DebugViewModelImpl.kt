/*
 * Builds every view model of the debug screen when the object is constructed, but fills the code
 * panels only once onReady runs. Until then each panel holds an empty code. onReady wraps one
 * source per panel (smart id with IP, push and access tokens, subscription data, betting data,
 * configuration, the location state flow, app usage progress) in a flow that produces the
 * displayed code. Taps go either to the DebugListener, for navigation and prompts, or to use cases
 * launched in the shared scope, which report back as listener messages. The picker's label, the
 * property list and the save button are all derived from environmentsPicker with let, so making
 * the picker null removes the whole chain.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.DeviceInfo
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.declarativeviewmodel.components.CodeFormat
import com.evtara.media.sdk.declarativeviewmodel.components.Code
import com.evtara.media.sdk.declarativeviewmodel.components.DefaultCodeViewModelImpl
import com.evtara.media.sdk.declarativeviewmodel.components.IdentifiableViewModelWrapper
import com.evtara.media.sdk.declarativeviewmodel.components.SportsPickerItemData
import com.evtara.media.sdk.declarativeviewmodel.components.TextFieldAndButtonViewModel
import com.evtara.media.sdk.declarativeviewmodel.components.TextFieldAndButtonViewModelImpl
import com.evtara.media.sdk.declarativeviewmodel.components.VMDSportsPickerViewModel
import com.evtara.media.sdk.declarativeviewmodel.components.VMDSportsPickerViewModelImpl
import com.evtara.media.sdk.declarativeviewmodel.properties.ColoredTextContent
import com.evtara.media.sdk.extensions.toDeclarativeColor
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.domain.EnvironmentPropertyKey
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.localnotifications.LocalNotification
import com.evtara.media.sdk.model.localnotifications.LocalNotificationLog
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.permission.PermissionType
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.repository.OptimizelyRepository
import com.evtara.media.sdk.repository.localnotifications.LocalNotificationRepository
import com.evtara.media.sdk.resource.ColorResourceProvider
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.evtara.media.sdk.usecase.OverrideEnvironmentUseCase
import com.evtara.media.sdk.usecase.SmartIdUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.account.UMExpireBduUseCase
import com.evtara.media.sdk.usecase.account.UMUnlinkBduUseCase
import com.evtara.media.sdk.usecase.inappreview.AppUsageDebugUseCase
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.evtara.media.sdk.viewmodel.player.ar.ARPlayerNavigationData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.um.usecase.SubscriptionInfoUseCase
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import com.russhwolf.settings.ObservableSettings
import korlibs.time.DateTimeTz
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.serialization.json.Json
import java.util.UUID
import kotlin.reflect.KMutableProperty0

/**
 * Debug panel: each labelled value (ids, tokens, subscriptions, betting, scheduled notifications,
 * player version, location, app usage) shown as code once onReady binds it, the environment picker
 * with its overridable properties, the test buttons (ordered by an Optimizely variable) and the
 * override action fields. Every action runs as a coroutine in the injected scope, so cancelling that
 * scope stops pending work and collections. Outside production builds only, the picker, its label,
 * the overridable properties and the save button are present.
 */
@Instrumented
class DebugViewModelImpl(
    private val brand: Brand,
    coroutineScope: CoroutineScope,
    internal val environmentUseCase: EnvironmentUseCase,
    internal val i18n: I18N,
    private val tokenUseCase: TokenUseCase,
    private val deviceInfo: DeviceInfo,
    internal val json: Json,
    private val debugListener: DebugListener,
    private val coloResourceProvider: ColorResourceProvider,
    private val platform: Platform,
    private val backgroundDispatchQueue: TrikotDispatchQueue,
    private val subscriptionInfoUseCase: SubscriptionInfoUseCase,
    private val viewModelFactory: VMDViewModelFactory,
    private val optimizelyRepository: OptimizelyRepository,
    private val unlinkBduUseCase: UMUnlinkBduUseCase,
    private val expireBduUseCase: UMExpireBduUseCase,
    private val overrideEnvironmentUseCase: OverrideEnvironmentUseCase,
    private val smartIdUseCase: SmartIdUseCase,
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val appUsageDebugUseCase: AppUsageDebugUseCase,
    internal val localNotificationRepository: LocalNotificationRepository,
    private val configurationUseCase: ConfigurationUseCase,
    private val settings: ObservableSettings,
    private val permissionService: PermissionService,
    topAppBarContentFactory: TopAppBarContentFactory,
) : VMDViewModelImpl(coroutineScope), DebugViewModel {
    /**
     * Only observeTokenUpdates reads this field. Every other action calls debugListener directly,
     * so replacing or clearing it changes only where results for a token submitted in the JWT
     * field are shown.
     */
    var listener: DebugListener? = debugListener

    // Text shown for one entry of the local notification log
    val notificationLogFormatter: (LocalNotificationLog) -> CharSequence = LogFormatter::formatLog

    /**
     * Builds one entry from the title, the date in its string form and the body. For example,
     * title "Goal" and body "B" give "Goal on <date>\nBody: B\n", with a trailing newline so
     * entries can be joined.
     */
    object LogFormatter {
        fun formatLog(notification: LocalNotificationLog): CharSequence =
            notification.title + " on " + notification.dateTime + "\nBody: " + notification.body + "\n"
    }

    /**
     * Resolved once and shared by every button and action field.
     */
    private val buttonColor = coloResourceProvider.getColor(ZenvaZoColorResource.BRAND_RED).toDeclarativeColor()

    /**
     * Read once at construction. The picker, and everything derived from it, is decided from this
     * value and never rebuilt.
     */
    private val isProductionBuild = environmentUseCase.isProductionBuild

    override val topAppBarContent: TopAppBarContent =
        topAppBarContentFactory.textTopAppBar(DEBUG_TITLE, goBackAction = { debugListener.navigateBack() })

    /**
     * Each label is translated once when the view model is built and then keeps that text.
     */
    override val smartIdLabel = text(i18n[KWordTranslation.DEBUG_PANEL_SMART_ID_TITLE])
    /**
     * Starts as a null TEXT code and gets content only when onReady binds it.
     */
    override val smartId = code()
    override val pushTokenLabel = text(i18n[KWordTranslation.DEBUG_PANEL_PUSH_TOKEN_TITLE])
    override val pushToken = code()
    override val jwtTokenLabel = text(i18n[KWordTranslation.DEBUG_PANEL_JWT_TOKEN_TITLE])
    override val jwtToken = code()
    override val subscriptionsLabel = text(i18n[KWordTranslation.DEBUG_PANEL_SUBSCRIPTION_TITLE])
    override val subscriptions = code()

    /**
     * Each item's key is the environment id's enum name, and the initial selection is the current
     * environment's name. saveEnvironment turns the key back into an EnvironmentId with valueOf,
     * so keys must stay exact enum names.
     */
    override val environmentsPicker: VMDSportsPickerViewModel? = if (isProductionBuild) null else {
        VMDSportsPickerViewModelImpl(
            coroutineScope,
            environmentUseCase.environments.map { SportsPickerItemData(it.environmentId.name, it.name) },
            environmentUseCase.currentEnvironment.environmentId.name
        )
    }
    override val environmentsPickerLabel: VMDTextViewModel? = environmentsPicker?.let { text(ENVIRONMENT_LABEL) }

    override val bettingSelectionLabel = text(i18n[KWordTranslation.DEBUG_PANEL_BETTING_SELECTION])
    override val bettingSelection = code()

    /**
     * Starts with the crash buttons last. onReady then replaces the elements from a flow built on
     * the Optimizely decision.
     */
    override val testButtons = VMDListViewModelImpl<IdentifiableViewModelWrapper<VMDButtonViewModel<ColoredTextContent>>>(
        coroutineScope,
        getButtonsCrashLast()
    )

    override val scheduledLocalNotificationLabel = text(i18n[KWordTranslation.DEBUG_PANEL_SCHEDULED_NOTIFICATION])
    override val scheduledLocalNotification = code()
    override val playerVersionLabel = text(i18n[KWordTranslation.DEBUG_PANEL_JASPER_VERSION_TITLE])
    /**
     * Plain text set at construction. Unlike the code panels, onReady never binds it.
     */
    override val playerVersion = text(deviceInfo.jasperVersion)
    override val userLocationLabel: VMDTextViewModel = text(i18n[KWordTranslation.DEBUG_PANEL_USER_LOCATION_TITLE])
    override val userLocation = code()
    override val appUsageLabel = text(i18n[KWordTranslation.DEBUG_PANEL_APP_USAGE_TITLE])
    override val appUsage = code()

    /**
     * Created empty and filled only by onReady, from a flow that follows the picker's selected
     * index.
     */
    override val overridableProperties: VMDListViewModelImpl<OverridePropertyListItemViewModel>? =
        environmentsPicker?.let { VMDListViewModelImpl(coroutineScope) }

    /**
     * Each field passes its entered text to its action. The JWT field forces a refresh with the
     * text as refresh token and reports every result state. The test config field ignores
     * non-numbers. The article field drops blank input.
     */
    override val overridableActionButtons =
        VMDListViewModelImpl<IdentifiableViewModelWrapper<TextFieldAndButtonViewModel<ColoredTextContent>>>(
            coroutineScope,
            listOf(
                actionField(KWordTranslation.DEBUG_PANEL_SUBMIT_JWT_TOKEN) { refreshToken ->
                    observeTokenUpdates(tokenUseCase.forceRefreshToken(refreshToken).asFlow())
                },
                actionField(KWordTranslation.DEBUG_PANEL_SUBMIT_TEST_CONFIG_NUMBER) { number ->
                    overrideTestConfig(number)
                },
                actionField(KWordTranslation.DEBUG_PANEL_ARTICLE_NAVIGATION_DATA) { articleId ->
                    if (articleId.isNotBlank()) {
                        // Trimmed so surrounding whitespace is not passed as part of the article
                        // id.
                        debugListener.launchArticlesModule(AcMainNavigationData(articleId.trim()))
                    }
                },
            )
        )

    /**
     * Captures the same picker instance, so saving reads the selection the user sees.
     */
    override val saveButton: VMDButtonViewModel<ColoredTextContent>? = environmentsPicker?.let { picker ->
        button(i18n[KWordTranslation.DEBUG_PANEL_SAVE_BUTTON]) { saveEnvironment(picker) }
    }

    // The activity sets the location it read; the location panel shows each one.
    private val userLocationState = MutableStateFlow<UserLocationRequestResult>(UserLocationRequestResult.NotAvailable)

    /**
     * Writes through to the state flow that the location panel collects, so it may be set before
     * or after onReady. Until it is first set the panel shows NotAvailable. Setting a value equal
     * to the current one emits nothing, as a StateFlow skips equal values.
     */
    override var userLocationRequestResult: UserLocationRequestResult
        get() = userLocationState.value
        set(value) {
            userLocationState.value = value
        }

    /**
     * Binds every panel to its source and asks for the permissions the location and notification
     * panels need.
     */
    override fun onReady() {
        super.onReady()
        smartId.bindDisplayCode(
            OnReadySmartIdFlow(
                combine(smartIdUseCase.displaySmartIdFlow, smartIdUseCase.displayPublicIPFlow) { id, ip ->
                    id?.let { listOfNotNull(it, ip?.let { address -> i18n[KWordTranslation.DEBUG_PANEL_SMART_ID_IP_PREFIX] + address }).joinToString("\n") }
                },
                this
            )
        )
        // Push and access tokens use the same wrapper flow, so both panels format their tokens the
        // same way.
        pushToken.bindDisplayCode(DebugViewModelImplOnReadyTokenFlow(deviceInfo.pushToken.asFlow(), this))
        jwtToken.bindDisplayCode(DebugViewModelImplOnReadyTokenFlow(tokenUseCase.getAccessToken().asFlow(), this))
        // Only Data states reach the panel. Loading and error states produce no update.
        subscriptions.bindDisplayCode(
            OnReadySubscriptionsFlow(
                subscriptionInfoUseCase.subscription.asFlow().filterIsInstance<DataState.Data<com.evtara.media.um.model.UmSubscription, Throwable>>().map { it.value },
                this
            )
        )
        // Null betting data is dropped, so it never clears the panel.
        bettingSelection.bindDisplayCode(OnReadyBettingFlow(userPreferencesUseCase.userBettingDataFlow.filterNotNull(), this))
        scheduledLocalNotification.bindDisplayCode(OnReadyScheduledLocalNotificationFlow(OnReadyLocalNotificationsFlow(configurationUseCase.configuration.asFlow()), this))
        // Collecting a StateFlow starts with its current value, so the last location set shows as
        // soon as this is bound.
        userLocation.bindDisplayCode(OnReadyLocationFlow(userLocationState, this))
        appUsage.bindDisplayCode(OnReadyTextFlow(appUsageDebugUseCase.progress))
        // Runs only when a picker exists. The property list is driven by a reference to the
        // picker's selectedIndex, so changing the selection changes which properties are listed.
        environmentsPicker?.let { picker ->
            overridableProperties?.bindElements(
                OnReadyOverridablePropertiesFlow(flowForProperty(selectedIndexProperty(picker)), picker, this)
            )
        }
        // Replaces the crash-last list set at construction with elements derived from the remote
        // decision.
        testButtons.bindElements(
            TestButtonsFlow(
                optimizelyRepository.getDecision(
                    OptimizelyRepository.KEY_FLAG_DEBUG_SECTION,
                    OptimizelyRepository.KEY_VARIABLE_CRASH_BUTTON_POSITION
                ).asFlow(),
                this
            )
        )
        // Runs after all bindings, asking for location and notification permissions in one
        // request.
        requestDebugPermissions()
    }

    /**
     * Shows which dialog button was tapped (the test dialogs' answer).
     */
    override fun handleDialogAction(actionId: String?, extra: Map<String, Any?>) {
        // A null action id shows nothing, and the extra map is ignored.
        actionId?.let { debugListener.showMessage(it) }
    }

    /**
     * Returns a bound property reference, so callers can read the index from the picker itself
     * rather than from a copy.
     */
    fun selectedIndexProperty(picker: VMDSportsPickerViewModel): KMutableProperty0<Int> = picker::selectedIndex

    /**
     * Builds new button view models on each call, with the two crash buttons after the others.
     */
    fun getButtonsCrashLast() = buildComponents() + crashButtons()

    /**
     * Same buttons as getButtonsCrashLast, but with the crash pair first.
     */
    fun getButtonsCrashFirst() = crashButtons() + buildComponents()

    /**
     * Each tap schedules one event notification with a new random UUID, so repeated taps create
     * separate notifications.
     */
    fun scheduleTestNotification() {
        coroutineScope.launch {
            // League segment of the test event deep link
            val league = if (brand == Brands.RDS) "lnh" else "nhl"
            localNotificationRepository.scheduleNotifications(
                listOf(
                    LocalNotification.Event(
                        UUID.randomUUID().toString(),
                        i18n[KWordTranslation.DEBUG_TEST_LOCAL_NOTIFICATION_TEXT],
                        "Test Notification",
                        // Fires two seconds from now
                        DateTimeTz.nowLocal().utc.unixMillisLong + 2000,
                        brand.code + "://app/event/" + league + "/2024021308?origin=local_notification",
                        "",
                        listOf("https://images.example/ImageProvider/AssetImage?seoId=166-nhl-mapleleafs&width=150&height=150")
                    )
                ),
                false
            )
        }
    }

    /**
     * Launched in the scope so the request runs as a coroutine, and ends when the scope is
     * cancelled.
     */
    fun requestDebugPermissions() {
        coroutineScope.launch {
            permissionService.requestPermissions(listOf(PermissionType.LOCATION, PermissionType.NOTIFICATIONS))
        }
    }

    /**
     * A Data result shows the success text and an Error result shows the error text. Any other
     * state shows nothing. The messages reuse the token update texts.
     */
    fun requestExpireBdu(listener: DebugListener) {
        coroutineScope.launch {
            when (expireBduUseCase.expireBdu()) {
                is DataState.Data -> listener.showMessage(i18n[KWordTranslation.DEBUG_TOKEN_UPDATE_SUCCESS])
                is DataState.Error -> listener.showMessage(i18n[KWordTranslation.DEBUG_TOKEN_UPDATE_ERROR])
                else -> {}
            }
        }
    }

    /**
     * Same result handling as requestExpireBdu, applied to the unlink call.
     */
    fun requestUnlinkBdu(listener: DebugListener) {
        coroutineScope.launch {
            when (unlinkBduUseCase.unlinkBdu()) {
                is DataState.Data -> listener.showMessage(i18n[KWordTranslation.DEBUG_TOKEN_UPDATE_SUCCESS])
                is DataState.Error -> listener.showMessage(i18n[KWordTranslation.DEBUG_TOKEN_UPDATE_ERROR])
                else -> {}
            }
        }
    }

    /**
     * Keeps collecting until the flow completes or the scope is cancelled. Each Data or Error
     * emission shows one message, so a flow that emits several results shows several messages.
     */
    fun observeTokenUpdates(states: Flow<DataState<*, *>>) {
        coroutineScope.launch {
            states.collect { state ->
                if (state is DataState.Data) {
                    listener?.showMessage(i18n[KWordTranslation.DEBUG_TOKEN_UPDATE_SUCCESS])
                } else if (state is DataState.Error) {
                    listener?.showMessage(i18n[KWordTranslation.DEBUG_TOKEN_UPDATE_ERROR])
                }
            }
        }
    }

    /**
     * Emits the non-crash buttons once, as fresh view models.
     */
    fun componentsFlow() = flow {
        emit(buildComponents())
    }

    /**
     * The test buttons but the crash ones, each running one listener action or debug request.
     */
    private fun buildComponents(): List<IdentifiableViewModelWrapper<VMDButtonViewModel<ColoredTextContent>>> = listOf(
        testButton(KWordTranslation.DEBUG_PANEL_TOGGLE_TOUCH_VISUALIZER_BUTTON) { debugListener.toggleTouchVisualizer() },
        testButton(KWordTranslation.DEBUG_PANEL_IN_APP_RATING_BUTTON) { debugListener.promptInAppRating() },
        testButton(KWordTranslation.DEBUG_PANEL_DISPLAY_OPT_IN) { debugListener.promptOptIn() },
        testButton(KWordTranslation.DEBUG_TEST_PUSH_NOTIFICATION_DIALOG_BUTTON) {
            debugListener.showNotificationDialog(NotificationDialogNavigationData.AllPushTopics())
        },
        testButton(KWordTranslation.DEBUG_TEST_PROMOTION_PACKAGES_PROMPT_BUTTON) { debugListener.showPromotionPackagesPrompt() },
        testButton(KWordTranslation.DEBUG_TEST_LOCAL_NOTIFICATION_BUTTON) { scheduleTestNotification() },
        testButton(KWordTranslation.DEBUG_PANEL_F1_AR) { debugListener.launchARPlayer(ARPlayerNavigationData()) },
        testButton(KWordTranslation.DEBUG_TEST_ONE_ACCOUNT_EXPIRE) { requestExpireBdu(debugListener) },
        testButton(KWordTranslation.DEBUG_TEST_ONE_ACCOUNT_UNLINK) { requestUnlinkBdu(debugListener) },
        testButton(KWordTranslation.DEBUG_PANEL_CLEAR_USER_PREFERENCE) { settings.clear() },
    )

    /**
     * The foreground button throws on the thread that runs the tap action. The background one
     * throws inside a task on backgroundDispatchQueue instead.
     */
    private fun crashButtons() = listOf(
        testButton(KWordTranslation.DEBUG_PANEL_TEST_FOREGROUND_CRASH_BUTTON) { throw TestForegroundException() },
        testButton(KWordTranslation.DEBUG_PANEL_TEST_BACKGROUND_CRASH_BUTTON) {
            backgroundDispatchQueue.dispatch { throw TestBackgroundException() }
        },
    )

    /**
     * The translation key becomes the element id, so two buttons built from the same key would
     * share an id.
     */
    private fun testButton(key: KWordTranslation, action: () -> Unit) =
        IdentifiableViewModelWrapper<VMDButtonViewModel<ColoredTextContent>>(key.translationKey, button(i18n[key], action))

    /**
     * Every button shows its title in buttonColor and runs the given action when tapped.
     */
    private fun button(title: String, action: () -> Unit) =
        VMDButtonViewModelImpl(coroutineScope, ColoredTextContent(title, buttonColor)).apply { setAction(action) }

    /**
     * Shows the translated key as the button label, and hands the field's text to the action when
     * the button is tapped.
     */
    private fun actionField(key: KWordTranslation, action: (String) -> Unit) =
        IdentifiableViewModelWrapper<TextFieldAndButtonViewModel<ColoredTextContent>>(
            key.translationKey,
            TextFieldAndButtonViewModelImpl(coroutineScope, ColoredTextContent(i18n[key], buttonColor), buttonAction = action)
        )

    private fun text(value: String) = VMDComponents.Text.withContent(value, coroutineScope)

    /**
     * The TEXT format is only the initial one. Bound flows may emit other formats, such as JSON.
     */
    private fun code() = DefaultCodeViewModelImpl(Code(null, CodeFormat.TEXT), coroutineScope)

    /**
     * Input is trimmed, then parsed. For example, " 12 " becomes 12, while "abc" or blank input
     * returns without launching anything or showing a message. The success or error message
     * follows the Boolean returned by the use case.
     */
    private fun overrideTestConfig(number: String) {
        val testConfigNumber = number.trim().toIntOrNull() ?: return
        coroutineScope.launch {
            val overridden = overrideEnvironmentUseCase.overrideTestConfig(environmentUseCase.currentEnvironment.environmentId, testConfigNumber)
            debugListener.showMessage(
                i18n[if (overridden) KWordTranslation.DEBUG_TOKEN_UPDATE_SUCCESS else KWordTranslation.DEBUG_TOKEN_UPDATE_ERROR]
            )
        }
    }

    /**
     * Sets the picked environment with the values entered for its properties (a toggle counts when
     * it differs from the property's value, a text field when not blank); the app then exits, as
     * the environment is read at start.
     */
    private fun saveEnvironment(picker: VMDSportsPickerViewModel) {
        // valueOf throws for a name that is not an EnvironmentId. The keys are built from
        // environmentId.name, so they match.
        val environmentId = com.evtara.media.sdk.environment.EnvironmentId.valueOf(picker.elements[picker.selectedIndex].key)
        val overrides = mutableMapOf<EnvironmentPropertyKey, String>()
        // Only OverridePropertyListItemViewModelImpl items are read, and values that are neither a
        // toggle nor a text field add no override.
        overridableProperties?.elements?.filterIsInstance<OverridePropertyListItemViewModelImpl>()?.forEach { item ->
            val property = item.environmentProperty
            when (val value = item.value) {
                is VMDToggleViewModelImpl<*> -> if (value.isOn != (property.overrideValue ?: property.initialValue).toBoolean()) {
                    overrides[property.environmentPropertyKey] = value.isOn.toString()
                }
                is VMDTextFieldViewModelImpl -> if (value.text.isNotBlank()) {
                    // Trimmed, so surrounding whitespace is not stored in the override.
                    overrides[property.environmentPropertyKey] = value.text.trim()
                }
            }
        }
        // exitApp runs only after setCurrentEnvironment returns, so the choice is handed over
        // before the app quits.
        coroutineScope.launch {
            environmentUseCase.setCurrentEnvironment(environmentId, overrides)
            debugListener.exitApp()
        }
    }

    /**
     * These titles are fixed strings, not looked up through i18n.
     */
    private companion object {
        const val DEBUG_TITLE = "Debug"
        const val ENVIRONMENT_LABEL = "Environment"
    }
}
