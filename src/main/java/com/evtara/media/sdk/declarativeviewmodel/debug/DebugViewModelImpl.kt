package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.declarativeviewmodel.components.VMDSportsPickerViewModel
import com.evtara.media.sdk.model.localnotifications.LocalNotification
import com.evtara.media.sdk.model.localnotifications.LocalNotificationLog
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.permission.PermissionType
import com.evtara.media.sdk.repository.localnotifications.LocalNotificationRepository
import com.evtara.media.sdk.usecase.account.UMExpireBduUseCase
import com.evtara.media.sdk.usecase.account.UMUnlinkBduUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import korlibs.time.DateTimeTz
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import java.util.UUID
import kotlin.reflect.KMutableProperty0

/**
 * Debug panel actions; every action runs as a coroutine in the injected scope, so cancelling that
 * scope stops pending work and collections.
 */
class DebugViewModelImpl(
    private val brand: Brand,
    internal val i18n: I18N,
    internal val json: Json,
    private val scope: CoroutineScope,
    private val permissionService: PermissionService,
    private val localNotificationRepository: LocalNotificationRepository,
    private val expireBduUseCase: UMExpireBduUseCase,
    private val unlinkBduUseCase: UMUnlinkBduUseCase
) {
    /**
     * Read at each emission in observeTokenUpdates; while null, those messages are dropped.
     */
    var listener: DebugListener? = null

    // Text shown for one entry of the local notification log
    val notificationLogFormatter: (LocalNotificationLog) -> CharSequence = { notification ->
        notification.title + " on " + notification.dateTime + "\nBody: " + notification.body + "\n"
    }

    /**
     * Bound reference, so reads and writes go straight to this picker's selectedIndex.
     */
    fun selectedIndexProperty(picker: VMDSportsPickerViewModel): KMutableProperty0<Int> = picker::selectedIndex

    fun scheduleTestNotification() {
        scope.launch {
            // League segment of the test event deep link
            val league = if (brand == Brands.RDS) "lnh" else "nhl"
            // A fresh random UUID per call, so repeated taps schedule separate notifications.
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

    fun requestDebugPermissions() {
        scope.launch {
            permissionService.requestPermissions(listOf(PermissionType.LOCATION, PermissionType.NOTIFICATIONS))
        }
    }

    /**
     * Reports to the listener passed in, not the listener field; results other than Data or Error
     * show nothing.
     */
    fun requestExpireBdu(listener: DebugListener) {
        scope.launch {
            when (expireBduUseCase.expireBdu()) {
                is DataState.Data -> listener.showMessage(i18n[KWordTranslation.DEBUG_TOKEN_UPDATE_SUCCESS])
                is DataState.Error -> listener.showMessage(i18n[KWordTranslation.DEBUG_TOKEN_UPDATE_ERROR])
                else -> {}
            }
        }
    }

    fun requestUnlinkBdu(listener: DebugListener) {
        scope.launch {
            when (unlinkBduUseCase.unlinkBdu()) {
                is DataState.Data -> listener.showMessage(i18n[KWordTranslation.DEBUG_TOKEN_UPDATE_SUCCESS])
                is DataState.Error -> listener.showMessage(i18n[KWordTranslation.DEBUG_TOKEN_UPDATE_ERROR])
                else -> {}
            }
        }
    }

    /**
     * Runs until the flow completes or the scope is cancelled; Data and Error emissions each show
     * a message, and other states are ignored.
     */
    fun observeTokenUpdates(states: Flow<DataState<*, *>>) {
        scope.launch {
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
     * Cold flow: buildComponents runs again for every collector and emits once.
     */
    fun componentsFlow() = flow {
        emit(buildComponents())
    }
}
