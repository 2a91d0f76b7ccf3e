/*
 * Loads an event's video highlights and decides whether a given highlight needs the user to sign
 * in. Highlights come from the sport events repository mapper. Only the data value inside each
 * state is filtered by brand, and a pending state is emitted before anything from the repository.
 * The sign-in check maps every token emission through the entitlement rules, so its answer follows
 * token changes.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.mapDataStateValue
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.usecase.HighlightsUseCase
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.containsAtLeastOneEntitlement
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class HighlightsUseCaseImpl(
    private val sportEventsRepositoryMapper: SportEventsRepositoryMapper,
    private val brand: Brand,
    private val tokenUseCase: TokenUseCase
) : HighlightsUseCase {
    override fun getHighlights(
        url: String?,
        eventId: String,
        leagueDatacrunchId: String,
        sport: Sport,
        requestType: DataSourceRequest.Type
    ): Publisher<DataState<List<EventVideoInfo.Value>, Throwable>> =
        sportEventsRepositoryMapper
            .getEventVideoHighlights(url, sport, leagueDatacrunchId, eventId, requestType)
            .mapDataStateValue {
                // Pending and error states pass through unchanged, and only a value list is
                // filtered.
                it.filterByBrand()
            }
            .startWith(DataState.pending())

    override fun userShouldAuthenticate(eventVideoInfo: EventVideoInfo.Value): Publisher<Boolean> =
        authenticationPublisher(eventVideoInfo)

    /**
     * The comparison ignores case, so a video brand "abc" matches a brand code "ABC". Videos with
     * any other brand are dropped.
     */
    private fun List<EventVideoInfo.Value>.filterByBrand() = filter { eventVideoInfo ->
        eventVideoInfo.brand.equals(brand.code, ignoreCase = true)
    }

    private fun authenticationPublisher(eventVideoInfo: EventVideoInfo.Value) = tokenUseCase.token().map { token ->
        isAuthenticationRequired(
            eventVideoInfo = eventVideoInfo,
            token = token
        )
    }

    /**
     * The cases are checked in order. For example, with requireAuth true, a Token.Value and
     * resource codes ["a", "b"], sign-in is required only if the access token holds neither
     * entitlement.
     */
    private fun isAuthenticationRequired(
        eventVideoInfo: EventVideoInfo.Value,
        token: Token
    ): Boolean = when {
        // Videos that do not require auth never need sign-in, whatever the token is.
        !eventVideoInfo.requireAuth -> false
        // Any token that is not a Token.Value falls to the last branch and requires sign-in.
        token is Token.Value -> when {
            // With no resource codes, any token value is enough.
            eventVideoInfo.resourceCodes.isEmpty() -> false
            else -> !token.accessTokenInfo.containsAtLeastOneEntitlement(eventVideoInfo.resourceCodes)
        }
        else -> true
    }
}
