/*
 * Manages the comment-service session and comment summaries. The three session values live in
 * SecureStorage, and a behavior subject mirrors whether all three are present. persistJWT and
 * logout write or clear those values and push the new state to subscribers. getCommentsSummary
 * first loads a bootstrap document, which is cached for an hour, and then fetches the article's
 * summary using the site UUID from that document.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.datasource.ExpiringExecutableDataSourceRequest
import com.evtara.media.sdk.datasource.ViafouraDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.ViafouraApi
import com.evtara.media.sdk.model.viafoura.ViafouraBootstrap
import com.evtara.media.sdk.model.viafoura.ViafouraCommentsSummary
import com.evtara.media.sdk.repository.ViafouraRepository
import com.evtara.media.um.services.SecureStorage
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.extensions.mapToDataState
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.koin.core.annotation.Single

@Single
@Instrumented
class ViafouraRepositoryImpl(
	private val viafouraApi: ViafouraApi,
	private val bootstrapDatasource: ViafouraDataSource,
	private val secureStorage: SecureStorage
) : ViafouraRepository {
	companion object {
		private const val ACCESS_TOKEN_KEY = "commentsAccessToken"
		private const val REFRESH_TOKEN_KEY = "commentsRefreshToken"
		private const val SESSION_ID_KEY = "commentsSessionId"
		/**
		 * One hour works out to 3,600,000 milliseconds once the bootstrap request converts it.
		 */
		private val BOOTSTRAP_DURATION = 1.toDuration(DurationUnit.HOURS)
	}

	/**
	 * The starting value is read from storage once, at construction. After that it changes only
	 * through logout and persistJWT, so changes made to the stored values by other code are not
	 * seen here.
	 */
	private val loggedInSubject = Publishers.behaviorSubject(isCurrentlyLoggedIn())
	override fun isLoggedIn(): Publisher<Boolean> = loggedInSubject

	/**
	 * Every caller shares the single cache id "bootstrap". With USE_CACHE, a stored copy younger
	 * than one hour is returned, and only an expired or missing copy runs fetchBootstrap.
	 */
	private fun loadBootstrap() =
		bootstrapDatasource
			.read(
				ExpiringExecutableDataSourceRequest(
					cacheableId = "bootstrap",
					expiredInMilliseconds = BOOTSTRAP_DURATION.inWholeMilliseconds,
					requestType = DataSourceRequest.Type.USE_CACHE
				) {
					viafouraApi.fetchBootstrap()
				}
			)
			.mapToValue()

	private fun fetchCommentsSummary(articleId: String, bootstrap: ViafouraBootstrap) =
		viafouraApi.fetchCommentsSummary(
			siteId = bootstrap.result.settings.siteUUID,
			articleId = articleId
		)
			.onErrorReturn { ViafouraCommentsSummary(0, ViafouraCommentsSummary.Settings(false)) }
			.mapToDataState()

	override val accessToken: String?
		get() = secureStorage.getString(ACCESS_TOKEN_KEY)

	override fun getCommentsSummary(articleId: String) = loadBootstrap().switchMapDataState { bootstrap ->
		fetchCommentsSummary(articleId, bootstrap)
	}

	override val refreshToken: String?
		get() = secureStorage.getString(REFRESH_TOKEN_KEY)

	override val sessionId: String?
		get() = secureStorage.getString(SESSION_ID_KEY)

	/**
	 * All three values have to be stored; if any one is missing, the session counts as logged out.
	 */
	override fun isCurrentlyLoggedIn() = accessToken != null && refreshToken != null && sessionId != null

	override fun logout() {
		secureStorage.delete(REFRESH_TOKEN_KEY)
		secureStorage.delete(ACCESS_TOKEN_KEY)
		secureStorage.delete(SESSION_ID_KEY)
		loggedInSubject.value = false
	}

	override fun persistJWT(accessToken: String, refreshToken: String, sessionId: String) {
		secureStorage.putString(accessToken, ACCESS_TOKEN_KEY)
		secureStorage.putString(refreshToken, REFRESH_TOKEN_KEY)
		secureStorage.putString(sessionId, SESSION_ID_KEY)
		loggedInSubject.value = true
	}
}
