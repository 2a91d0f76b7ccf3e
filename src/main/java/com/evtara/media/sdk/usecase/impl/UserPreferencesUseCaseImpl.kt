package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.repository.UserPreferencesRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.reactive.asFlow

/**
 * The user's preferences (the repository's), and their push topics: the tags of the configuration's
 * alert topics that the user has enabled.
 */
class UserPreferencesUseCaseImpl(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val configurationUseCase: ConfigurationUseCase,
) : UserPreferencesUseCase, UserPreferencesRepository by userPreferencesRepository {

    override val pushTopics: Flow<Set<String>>
        get() = configurationUseCase.configuration.asFlow().flatMapLatest { configuration ->
            val topics = configuration.alertTopics
            if (topics.isEmpty()) {
                flowOf(emptySet())
            } else {
                combine(topics.map { flowPushTopic(it) }) { enabled ->
                    topics.filterIndexed { index, _ -> enabled[index] == true }.map { it.tag }.toSet()
                }
            }
        }

    override fun hasAnyPushTopicEnabled(): Boolean =
        configurationUseCase.currentConfiguration?.alertTopics.orEmpty().any { getPushTopicValue(it) }

    override fun setAllPushNotificationsEnabled() {
        configurationUseCase.currentConfiguration?.alertTopics.orEmpty().forEach { setPushTopicEnabled(it, true) }
    }
}
