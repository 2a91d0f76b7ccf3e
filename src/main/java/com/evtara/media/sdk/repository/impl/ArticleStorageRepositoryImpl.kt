/*
 * Exposes the swipe navigation tutorial setting by delegating every read, write and flow
 * subscription to UserPreferencesRepository, keeping no state of its own.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.articles.model.AcSwipeNavigationTutorial
import com.evtara.media.sdk.repository.ArticleStorageRepository
import com.evtara.media.sdk.repository.UserPreferencesRepository

import kotlinx.coroutines.flow.Flow

class ArticleStorageRepositoryImpl(
    private val userPreferencesRepository: UserPreferencesRepository,
) : ArticleStorageRepository {

    /**
     * Each get reads the preferences repository anew; nothing is cached here.
     */
    override var swipeNavigationTutorial: AcSwipeNavigationTutorial
        get() = userPreferencesRepository.swipeNavigationTutorial
        set(value) {
            userPreferencesRepository.swipeNavigationTutorial = value
        }

    override val swipeNavigationTutorialFlow: Flow<AcSwipeNavigationTutorial>
        get() = userPreferencesRepository.swipeNavigationTutorialFlow
}
