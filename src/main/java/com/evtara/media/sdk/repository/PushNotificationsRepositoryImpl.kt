/*
 * Koin's @Single registers one shared instance, and each enabled check goes straight to
 * PushNotificationsDataSource with no caching or transformation.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.datasource.PushNotificationsDataSource
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class PushNotificationsRepositoryImpl(
    private val pushNotificationsDataSource: PushNotificationsDataSource,
) : PushNotificationsRepository {
    override fun arePushNotificationsEnabled(): Boolean = pushNotificationsDataSource.arePushNotificationsEnabled()
}
