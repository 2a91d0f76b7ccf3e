/*
 * Builds the notification settings list by combining the token pooler flow with the configuration
 * flow, then turning each configured notification item into view data. Email items take their
 * subscription flag and id from the pooler. Push items ask the push notification manager whether
 * their alert topic is subscribed. Items of other kinds are dropped, and the mapping runs on the
 * default dispatcher.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.configuration.GPNotificationItemData
import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.model.Pooler
import com.zenvazo.grandpool.pushnotification.GPPushNotificationManager
import com.zenvazo.grandpool.usecase.viewdata.GPNotificationItemViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPNotificationItemUseCaseImpl(
    private val configurationUseCase: GPConfigurationUseCase,
    private val tokenPoolerUseCase: GPTokenPoolerUseCase,
    private val pushNotificationManager: GPPushNotificationManager
) : GPNotificationItemUseCase {

    /**
     * A pooler with no newsletter value counts as not subscribed.
     */
    private fun GPNotificationItemData.Email.toViewData(pooler: Pooler) = GPNotificationItemViewData.Email(
        title = this.title.uppercase(),
        description = this.description,
        emailNewsletter = pooler.emailNewsletter ?: false,
        id = pooler.id
    )

    /**
     * The this@ qualifier is needed because plain this is the Push item inside this extension. The
     * topic value is read each time the combined flow emits.
     */
    private fun GPNotificationItemData.Push.toViewData() = GPNotificationItemViewData.Push(
        title = this.title.uppercase(),
        description = this.description,
        pushTopicSubscribed = this@GPNotificationItemUseCaseImpl.pushNotificationManager.getPushTopicValue(this.alertTopic),
        alertTopic = this.alertTopic
    )

    /**
     * refreshCache reaches only the pooler fetch; the configuration is fetched the same way on
     * every call.
     */
    override fun getViewData(refreshCache: Boolean): Flow<DataState<List<GPNotificationItemViewData>, Throwable>> =
        tokenPoolerUseCase.getTokenPooler(refreshCache).combineData(configurationUseCase.fetchConfiguration()) { pooler, configuration ->
            configuration.moreScreen.notifications.mapNotNull {
                // Subtypes other than Email and Push yield null, so mapNotNull leaves them out and
                // keeps the rest in configured order.
                when (it) {
                    is GPNotificationItemData.Email -> it.toViewData(pooler)
                    is GPNotificationItemData.Push -> it.toViewData()
                    else -> null
                }
            }
        }.flowOn(GPDispatchers.Default)
}
