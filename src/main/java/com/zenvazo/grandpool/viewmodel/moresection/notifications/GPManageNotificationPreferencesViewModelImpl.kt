/*
 * Builds the notification preferences screen by turning each item from the notification item use
 * case into a toggle whose starting state comes from that item. Flipping a toggle runs its
 * callback, which launches a coroutine on the Default dispatcher that saves the choice. Email
 * items are saved through the email preference use case and push items through the push
 * notification manager. A failed email save emits a translated message on snackBar. The
 * constructor's coroutine scope backs the nav bar, the list, every toggle and those save
 * coroutines.
 */
package com.zenvazo.grandpool.viewmodel.moresection.notifications

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.pushnotification.GPPushNotificationManager
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.GPEmailNotificationPreferenceUseCase
import com.zenvazo.grandpool.usecase.GPNotificationItemUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPNotificationItemViewData
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModelImpl
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Instrumented
class GPManageNotificationPreferencesViewModelImpl(
    private val i18N: I18N,
    private val analyticsTracker: GPAnalyticsTracker,
    notificationItemUseCase: GPNotificationItemUseCase,
    private val pushNotificationManager: GPPushNotificationManager,
    private val emailNotificationPreferenceUseCase: GPEmailNotificationPreferenceUseCase,
    private val navigationController: GPRootNavigationController,
    coroutineScope: CoroutineScope
) : VMDLifecycleViewModelImpl(coroutineScope), GPManageNotificationPreferencesViewModel {

    /**
     * The title is looked up once at construction, so the nav bar keeps the text of the language
     * active at that moment.
     */
    override val navBar: GPNavBarViewModel = GPComponents.Navbar.withTitle(
        title = i18N[GPKWordTranslation.NOTIFICATION_PREFERENCES_SECTION_TITLE],
        coroutineScope = coroutineScope,
        backIcon = GPImageResource.BACK_CHEVRON,
        backButtonHidden = false,
        backActionBlock = {
            navigationController.pop()
        }
    )

    /**
     * Has no replay and no buffer: emit suspends until current collectors take the value, and a
     * message emitted while nothing collects snackBar is dropped.
     */
    private val snackBarSource: MutableSharedFlow<VMDSnackbarViewData> = MutableSharedFlow()
    override val snackBar: VMDFlow<VMDSnackbarViewData> = snackBarSource.wrap()

    /**
     * Each mapped list builds new toggle view models, with identifiers taken from list position,
     * e.g. the third item becomes "notification-item-2". If the order changes, an identifier moves
     * to a different item.
     */
    private val notificationItems = notificationItemUseCase
        .getViewData()
        .mapValue { notificationItems ->
            notificationItems.mapIndexed { index, item ->
                GPNotificationToggleViewModelImpl(
                    identifier = "notification-item-$index",
                    valueChange = {
                        coroutineScope.launch(GPDispatchers.Default) {
                            // Runs inside the launched coroutine, so the toggle's callback returns
                            // at once and any save error is handled only in these methods.
                            when (item) {
                                is GPNotificationItemViewData.Email -> {
                                    updateEmailPreference(item.id, it)
                                }
                                is GPNotificationItemViewData.Push -> {
                                    setAlertTopicEnabled(item.alertTopic, it)
                                }
                            }
                        }
                    },
                    content = GPNotificationToggleContent(item.title, item.description),
                    coroutineScope = coroutineScope,
                ).apply {
                    // Because this when is used as an expression, it must cover every item type,
                    // so adding one forces a decision here on its starting state.
                    isOn = when (item) {
                        is GPNotificationItemViewData.Email -> item.emailNewsletter
                        is GPNotificationItemViewData.Push -> item.pushTopicSubscribed
                    }
                }
            }
        }.filterValue()

    /**
     * Declared after notificationItems because property initializers run in order; binding earlier
     * would see an uninitialized flow.
     */
    override val toggles: VMDListViewModel<GPNotificationToggleViewModel<GPNotificationToggleContent>> =
        VMDComponents.List.empty<GPNotificationToggleViewModel<GPNotificationToggleContent>>(coroutineScope).apply {
            bindElements(notificationItems)
        }

    /**
     * The item's id is passed as poolerId, and isOn is the value the user just chose.
     */
    suspend fun updateEmailPreference(poolerId: Int, isOn: Boolean) {
        val emailPrefValueToggleResult = emailNotificationPreferenceUseCase.updateEmailNotificationPreference(poolerId, isOn)

        // Only an error result emits a message; any other result emits nothing.
        if (emailPrefValueToggleResult is DataState.Error) {
            snackBarSource.emit(
                VMDSnackbarViewData(
                    text = i18N[GPKWordTranslation.NOTIFICATION_PREFERENCES_EMAIL_UPDATE_ERROR],
                )
            )
        }
    }

    /**
     * Not suspending and returns nothing; it only forwards the topic and state to the push manager
     * from the save coroutine.
     */
    fun setAlertTopicEnabled(alertTopic: String, isOn: Boolean) {
        pushNotificationManager.setPushTopicEnabled(alertTopic, isOn)
    }

    /**
     * The screen-view event is sent on every call, after the base handling, using fixed literals
     * rather than translated strings.
     */
    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)

        analyticsTracker.onScreenViewed(
            name = "notifications settings",
            title = "gestion des notifications",
        )
    }
}
