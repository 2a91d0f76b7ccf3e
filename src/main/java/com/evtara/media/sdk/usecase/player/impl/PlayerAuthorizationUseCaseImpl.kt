/*
 * Decides whether media may play, from connectivity, telephony state and the user's
 * video-over-mobile preference. hasAccess waits for a GRANTED permission state and then switches
 * to a stream that turns each connectivity and telephony pair into a DataState. That DataState
 * holds WIFI, MOBILE, pending or an error. canPlayOverCurrentNetworkState combines the preference
 * with connectivity into a boolean. Both public streams drop consecutive equal emissions.
 */
package com.evtara.media.sdk.usecase.player.impl

import com.evtara.media.sdk.model.domain.TelephonyState
import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.player.AuthorizationResult
import com.evtara.media.sdk.usecase.player.NetworkNot5GException
import com.evtara.media.sdk.usecase.player.NoNetworkException
import com.evtara.media.sdk.usecase.player.PlayerAuthorizationUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.scan
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class PlayerAuthorizationUseCaseImpl(
    @Named("PUBLISHER_CONNECTIVITY_STATE") private val connectivityStatePublisher: Publisher<ConnectivityState>,
    @Named("PUBLISHER_TELEPHONY_STATE") private val telephonyStatePublisher: Publisher<TelephonyState>,
    private val userPreferencesUseCase: UserPreferencesUseCase,
) : PlayerAuthorizationUseCase {
    /**
     * True unless the connection is cellular and the preference is off. For example, preference
     * false on CELLULAR gives false, while the same preference on WIFI or NONE gives true.
     */
    override fun canPlayOverCurrentNetworkState(): Publisher<Boolean> {
        return userPreferencesUseCase.userHasEnabledVideosOverMobileNetworks
            .safeCombine(connectivityStatePublisher)
            .map { (isVideoOverMobileEnabled, connectivityState) ->
                isVideoOverMobileEnabled || connectivityState != ConnectivityState.CELLULAR
            }.distinctUntilChanged()
    }

    override fun hasAccess(
        phoneNetworkPermissionState: Publisher<PermissionState>,
        skipNetworkValidations: Boolean,
    ): Publisher<DataState<AuthorizationResult, Throwable>> =
        phoneNetworkPermissionState
            .filter { permissionState -> permissionState == PermissionState.GRANTED }
            .switchMap {
                // switchMap drops the previous access stream, so each GRANTED emission starts over
                // with a fresh scan. Non-granted states are filtered out before this point and
                // leave the running stream in place.
                it.createAccessStream(skipNetworkValidations)
            }.distinctUntilChanged()

    /**
     * For example, WIFI then NONE yields Data(WIFI) twice, so a later loss of connection is not
     * surfaced as an error. NONE before any data yields the NoNetworkException error.
     */
    private fun PermissionState.createAccessStream(skipNetworkValidations: Boolean) =
        connectivityStatePublisher
            .safeCombine(telephonyStatePublisher)
            // On cellular, wait until the telephony state is known
            .filter { (connectivity, telephony) ->
                connectivity != ConnectivityState.CELLULAR || telephony != TelephonyState.UNKNOWN
            }
            .map { (connectivity, telephony) ->
                when (connectivity) {
                    // UNDEFINED connectivity reports pending, and scan replaces it with the
                    // earlier data once any data has been seen.
                    ConnectivityState.UNDEFINED -> DataState.pending()
                    ConnectivityState.WIFI -> DataState.data(AuthorizationResult.WIFI)
                    // With validations skipped, any cellular connection is authorized as MOBILE;
                    // otherwise only 5G is.
                    ConnectivityState.CELLULAR -> if (skipNetworkValidations) {
                        DataState.data(AuthorizationResult.MOBILE)
                    } else {
                        telephony.check5GAccess()
                    }

                    ConnectivityState.NONE -> DataState.error(NoNetworkException())
                }
            }
            // Once data has been emitted, keep it rather than falling back to pending or error
            .scan { acc, current ->
                if (current is DataState.Data) current else if (acc is DataState.Data) acc else current
            }

    /**
     * Only MOBILE_5G authorizes; every other telephony value fails with NetworkNot5GException.
     */
    private fun TelephonyState.check5GAccess(): DataState<AuthorizationResult, Throwable> {
        return when (this) {
            TelephonyState.MOBILE_5G -> DataState.data(AuthorizationResult.MOBILE)
            else -> DataState.error(NetworkNot5GException())
        }
    }
}
