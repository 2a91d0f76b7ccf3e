/*
 * Keeps a push-notification manager in step with the user's push topics and personalization
 * consent. Once start() runs, coroutines on a main-thread scope collect the topic sets, turning
 * each into an enabled flag plus a tag upload, and collect consent, wiping data when it is refused
 * or switching to the current account id when it is given. The started flag makes later start()
 * calls do nothing.
 */
package com.evtara.media.sdk.service.notifications

import com.evtara.media.onetrust.ConsentService
import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.evtara.media.sdk.usecase.BrazeAccountUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Single

@Single(createdAtStart = true)
@Instrumented
class BrazePushNotificationService(
    private val userPreferenceUseCase: UserPreferencesUseCase,
    private val brazePushNotificationManager: BrazePushNotificationManager,
    private val brazeAccountUseCase: BrazeAccountUseCase,
    private val consentService: ConsentService,
) {
    private var started: Boolean = false
    /**
     * No code here cancels this scope, so its collectors run for as long as this singleton, which
     * is created at startup.
     */
    private val scope = MainScope()

    private suspend fun syncAccountId(isConsentGivenForPersonalization: Boolean) {
        if (!isConsentGivenForPersonalization) {
            brazePushNotificationManager.wipeData()
        } else {
            // first() waits for the account flow's first value and then stops collecting; because
            // the caller uses collectLatest, a new consent value cancels a wait that is still
            // pending.
            val accountId = brazeAccountUseCase.accountId.first()
            brazePushNotificationManager.changeUser(accountId)
        }
    }

    private fun hasTags(tags: Set<String>) = tags.isNotEmpty()

    private fun observePushTopics() {
        scope.launch(SportsDispatchers.io) {
            userPreferenceUseCase.pushTopics.collectLatest { pushTopics ->
                applyTags(pushTopics)
            }
        }
    }

    private fun applyTags(tags: Set<String>) {
        // An empty topic set turns push off; for example, {} gives setPushEnabled(false) followed
        // by sendTags of the empty set.
        brazePushNotificationManager.setPushEnabled(hasTags(tags))
        brazePushNotificationManager.sendTags(tags)
    }

    fun start() {
        if (!started) {
            observePushTopics()

            // syncs pushTopics to backend
            scope.launch(SportsDispatchers.io) {
                userPreferenceUseCase.pushTopics.collect { pushTopics ->
                    applyTags(pushTopics)
                }
            }

            // syncs accountId with push notification backend & handles unregistering
            scope.launch(SportsDispatchers.default) {
                consentService.personalizationConsent.collectLatest { consent ->
                    syncAccountId(consent)
                }
            }

            started = true
        }
    }
}
