/*
 * Holds the state behind the password step of a login: credentials pushed into credentialsSubject
 * become one shared loginState stream. That stream first logs in, then uses the returned token to
 * ask which screen comes next. The view model built here with `this` reads loginState and writes
 * credentials, attempt counts and loading flags back. Options from the navigation data decide
 * portrait locking and whether the token is persisted.
 */
package com.evtara.media.um.dtc.login

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.model.LoginCredentials
import com.evtara.media.um.model.Token
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.services.SecureStorage
import com.evtara.media.um.streams.UmClockPublisher
import com.evtara.media.um.usecase.DTCLoginNextScreenAndToken
import com.evtara.media.um.usecase.DtcLoginUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.evtara.media.um.viewmodel.imageResource
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

@Instrumented
internal class UmDTCLoginViewModelControllerImpl(
    private val loginUseCase: DtcLoginUseCase,
    i18N: I18N,
    json: Json,
    internal val errorUseCase: UmErrorUseCase,
    analyticsUseCase: UmAnalyticsTracker,
    navigationData: UMDTCLoginNavigationData,
    internal val secureStorage: SecureStorage,
    internal val remoteConfiguration: Publisher<UmRemoteConfiguration>,
    internal val language: Language,
) : UmDTCLoginViewModelController(analyticsUseCase) {
    internal val credentialsSubject = Publishers.publishSubject<LoginCredentials>()
    private val options = navigationData.options

    /**
     * switchMap drops the pipeline of the previous credentials when new ones arrive, so only the
     * latest attempt reaches subscribers; shared() lets the button, labels and submit handler
     * observe one run.
     */
    internal val loginState = credentialsSubject.switchMap { loginWithCredentials(it) }.shared()

    /**
     * Counts every submit tap, valid password or not, starting at 0; it is read by the timeout
     * log.
     */
    internal val attemptCount = Publishers.behaviorSubject(0)
    /**
     * Reset to false when a login starts and set true once a result is handled; the timeout check
     * logs while it is not true.
     */
    internal val loadingState = Publishers.behaviorSubject(false)
    /**
     * Built with a 20-second duration; the view model takes its first emission as the moment to
     * check whether a result has arrived.
     */
    internal val timer = UmClockPublisher(EXECUTION_LOG_DELAY_IN_SECONDS.toDuration(DurationUnit.SECONDS))
    /**
     * Holds the timeout subscription and is registered with the inherited cancellableManager.
     */
    internal val cancellableProvider = CancellableManagerProvider().also {
        cancellableManager.add(it)
    }

    override val forcePortraitMode: Boolean = options.contains(DTCLoginOptions.FORCE_PORTRAIT)

    /**
     * Must stay below loginState, because the view model reads loginState while it is constructed;
     * moving this line up would hand it an uninitialized field.
     */
    override val viewModel: UmDTCLoginViewModel = UmDTCLoginViewModelImpl(this, i18N, json, navigationData)

    override val navigationBarViewModel: MutableNavigationBarViewModel = navigationBar { configureNavigationBar(this) }

    /**
     * Null or empty fails; any other string, even whitespace only, passes.
     */
    internal fun isPasswordValid(password: String?): Boolean = !password.isNullOrEmpty()

    private fun loginWithCredentials(credentials: LoginCredentials): Publisher<DataState<DTCLoginNextScreenAndToken, Throwable>> {
        loadingState.value = false
        val persistToken = options.contains(DTCLoginOptions.PERSIST_TOKEN)
        // The persist flag is passed both to login and, through fetchNextScreen, to getNextScreen.
        return loginUseCase.login(credentials, persistToken).switchMapDataState { token ->
            fetchNextScreen(persistToken, token)
        }
    }

    private fun fetchNextScreen(persistToken: Boolean, token: Token.Value): Publisher<DataState<DTCLoginNextScreenAndToken, Throwable>> {
        return loginUseCase.getNextScreen(
            token,
            false,
            persistToken
        ).mapData {
            // Pairs each next-screen value with the token so the navigation step has both.
            DTCLoginNextScreenAndToken(it, token)
        }
    }

    private fun configureNavigationBar(model: MutableNavigationBarViewModel) {
        model.navigationBarImage = imageResource(UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO)
    }

    companion object {
        const val EMAIL_KEY = "email"
        const val UM_USER_EMAIL_KEY = "um_user_email_key"

        const val BUTTON_STATE = "buttonState"
        const val BUTTON_TEXT = "buttonText"

        /**
         * Seconds to wait before logging a login that still has no handled result.
         */
        const val EXECUTION_LOG_DELAY_IN_SECONDS = 20
    }
}
