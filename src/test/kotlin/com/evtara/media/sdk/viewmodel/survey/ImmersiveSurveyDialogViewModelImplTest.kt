package com.evtara.media.sdk.viewmodel.survey

import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.immersivefeatures.ImmersiveFeaturesConfiguration
import com.evtara.media.sdk.model.configuration.immersivefeatures.Survey
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImmersivePlayerUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.viewmodels.ButtonViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The immersive players' survey prompt over the app's configuration: start opens the configured survey, snooze and dismiss
 * close it; each reports its action and records the user's choice.
 */
@RunWith(RobolectricTestRunner::class)
class ImmersiveSurveyDialogViewModelImplTest {

    private val configurationUseCase = SdkTestHost("immersive-survey-test").koin.get<ConfigurationUseCase>()

    /** What the dialog told the analytics, the player's survey tracking and its listener, in order. */
    private val calls = mutableListOf<String>()

    private inline fun <reified T> recording(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += listOf(method.name, *(args.orEmpty().filterIsInstance<ImmersiveSurveyActionType>().toTypedArray())).joinToString(" ")
            null
        } as T

    private val dialog = ImmersiveSurveyDialogViewModelImpl(
        i18N = DefaultI18N(),
        immersivePlayerUseCase = recording<ImmersivePlayerUseCase>(),
        configurationUseCase = configurationUseCase,
        listener = object : SurveyDialogListener {
            override fun onDismiss() {
                calls += "onDismiss"
            }

            override fun startSurvey(url: String) {
                calls += "startSurvey $url"
            }
        },
        analyticsUseCase = recording<AnalyticsUseCase>(),
        analyticsContext = AnalyticsContext.CommonActionContext("immersive survey"),
    )

    private fun ButtonViewModel.tap() = runBlocking { withTimeout(180_000) { action.asFlow().first() } }.execute()

    @Test
    fun eachButtonReportsItsActionRecordsTheChoiceAndClosesOrOpensTheSurvey() {
        configurationUseCase.setConfiguration(
            Configuration(immersiveFeatures = ImmersiveFeaturesConfiguration.Value(survey = Survey(url = "https://survey.test/immersive"))),
        )

        dialog.startButton.tap()
        dialog.snoozeButton.tap()
        dialog.dismissButton.tap()

        assertEquals(
            listOf(
                "onImmersiveSurveyActionTapped START", "trackImmersiveSurveyCompleted", "startSurvey https://survey.test/immersive",
                "onImmersiveSurveyActionTapped SNOOZE", "trackImmersiveSurveySnoozed", "onDismiss",
                "onImmersiveSurveyActionTapped DISMISS", "trackImmersiveSurveyDismissed", "onDismiss",
            ),
            calls,
        )
    }
}
