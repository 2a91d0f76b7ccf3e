/*
 * Backs a dialog that asks the user to grant notification-related permissions: it turns use-case
 * view data into dialog content and handles the button, switch and dismiss actions. Each isDark()
 * emission fetches new view data, which is mapped into a NotificationDialogContent StateFlow that
 * starts as empty content. The allow button logs analytics and launches a permission request or
 * settings navigation on a background dispatcher. It then applies any post-permission action and
 * dismisses. The remind-me text is a mutable field that the content mapping writes and that the
 * cancel button and onDismiss read.
 */
package com.evtara.media.sdk.viewmodel.dialog.notifications

import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.permission.PermissionType
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogUseCase
import com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogViewData
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.PilotSwitch
import com.dralanor.pilot.viewmodel.viewModelScope
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

@Instrumented
@Factory
internal class NotificationDialogViewModelImpl(
    @param:InjectedParam private val navigationData: NotificationDialogNavigationData,
    notificationDialogUseCase: NotificationDialogUseCase,
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val permissionService: PermissionService,
    private val analyticsUseCase: AnalyticsUseCase
) : NotificationDialogViewModel() {

    /**
     * Null until the first view data is mapped, or when that data has no remind-me text; then
     * neither a cancel button nor a dismiss event is produced.
     */
    private var remindMeButtonText: String? = null

    /**
     * Always starts unchecked, because the stored preference is only written, never read, here.
     */
    private val doNotAskAgainChecked = MutableStateFlow(false)

    /**
     * A theme change from isDark() triggers a fresh viewData call, so the whole content is rebuilt
     * with theme-specific data.
     */
    private val viewData: Flow<NotificationDialogViewData?> =
        isDark().map {
            notificationDialogUseCase.viewData(it, navigationData)
        }

    /**
     * Eager sharing starts the mapping at construction, so content.value can be read by
     * trackPopupServed without a subscriber.
     */
    override val content: StateFlow<NotificationDialogContent> =
        viewData.map { viewData ->
            remindMeButtonText = viewData?.remindMeButtonText
            // Each part is null when its source field is missing; a null viewData leaves every
            // part null, and the description is shown uppercased.
            NotificationDialogContent(
                viewData?.let { data ->
                    data.logoUrl?.let { url ->
                        PilotRemoteImage(
                            url,
                            ZenvaZoImageResources.BRAND_FALLBACK_SMALL_THUMBNAIL
                        )
                    }
                },
                viewData?.description?.uppercase(),
                viewData?.subDescription,
                viewData?.allowButtonText?.let { allowNotificationsText ->
                    PilotButton(stateFlowOf(allowNotificationsText)) {
                        trackCallToAction(
                            "ok",
                            allowNotificationsText,
                            "button"
                        )
                        // Runs asynchronously, so the post-permission action and dismissal below
                        // happen without waiting for the request or navigation.
                        viewModelScope.launch(Dispatchers.Default) {
                            // With navigateToSettings, NOTIFICATIONS opens system settings and
                            // SCHEDULE_EXACT_ALARM requests the whole list; a list holding both
                            // does both, a list holding neither does nothing.
                            if (navigationData.navigateToSettings) {
                                if (navigationData.permissionsType.contains(
                                        PermissionType.NOTIFICATIONS
                                    )
                                ) {
                                    navigationDelegate?.goToSystemNotificationsSettings()
                                }
                                if (navigationData.permissionsType.contains(
                                        PermissionType.SCHEDULE_EXACT_ALARM
                                    )
                                ) {
                                    permissionService.requestPermissions(
                                        navigationData.permissionsType
                                    )
                                }
                            } else {
                                permissionService.requestPermissions(
                                    navigationData.permissionsType
                                )
                            }
                        }
                        // Applied right after the click, regardless of whether the permission is
                        // later granted.
                        handlePostPermissionAction(navigationData.postPermissionActionType)
                        navigationDelegate?.onDismiss()
                    }
                },
                remindMeButtonText?.let { cancelText ->
                    PilotButton(stateFlowOf(cancelText)) {
                        trackCallToAction(
                            "cancel",
                            cancelText,
                            "button"
                        )
                        navigationDelegate?.onDismiss()
                    }
                },
                viewData?.doNotAskAgainSwitchText?.let { doNotAskAgainText ->
                    PilotSwitch(doNotAskAgainChecked, doNotAskAgainText) {
                        doNotAskAgainChecked.value = it
                        trackCallToAction(
                            "dont ask again",
                            doNotAskAgainText,
                            "checkbox"
                        )
                        userPreferencesUseCase.setNotificationDialogDisabled(it)
                    }
                }
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            NotificationDialogContent()
        )

    private fun handlePostPermissionAction(postPermissionActionType: PostPermissionActionType?) {
        // Exhaustive over the enum plus null, so a new enum value needs its own branch here.
        when (postPermissionActionType) {
            PostPermissionActionType.ENABLE_ALL_PUSH_NOTIFICATIONS -> userPreferencesUseCase.setAllPushNotificationsEnabled()
            null -> {}
        }
    }

    /**
     * Every call-to-action event uses the fixed pre-prompt category and the bottom position; only
     * the action, label and control type vary.
     */
    private fun trackCallToAction(action: String, name: String, buttonType: String) {
        analyticsUseCase.onCallToActionClicked(
            action,
            navigationData.analyticsPopupName(),
            "Push Notifications Pre-Prompt",
            buttonType,
            name,
            AnalyticsConst.AnalyticsPosition.BOTTOM
        )
    }

    /**
     * The served label joins the non-empty title and description with " + ", e.g. title "A" and
     * description "B" give "A + B", title "A" alone gives "A". It reads content.value at call
     * time, so it reflects whatever content has been mapped by then.
     */
    private fun trackPopupServed() {
        analyticsUseCase.onPopupServed(
            navigationData.analyticsPopupName(),
            "Push Notifications Pre-Prompt",
            listOf(
                content.value.title ?: "",
                content.value.description ?: ""
            ).filter {
                it.isNotEmpty()
            }.joinToString(" + ")
        )
    }

    override fun onAppearFirst() {
        super.onAppearFirst()
        // Called after the base handling, so the served event is logged once the first appearance
        // is processed.
        trackPopupServed()
    }

    override fun onDismiss() {
        // Mirrors the cancel button's event so that a system dismiss is tracked the same way, but
        // only when a remind-me text is known.
        remindMeButtonText?.let { cancelText ->
            trackCallToAction("cancel", cancelText, "button")
        }
        navigationDelegate?.onDismiss()
    }
}
