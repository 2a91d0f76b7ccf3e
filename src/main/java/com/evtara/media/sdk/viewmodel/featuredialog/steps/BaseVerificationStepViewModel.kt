/*
 * Shared contract for verification step view models: each exposes a title and a description label
 * and inherits two default helpers that classify a phone-number verification failure. Both helpers
 * first reduce the throwable with ErrorUseCase.mapError and then branch on the same four HTTP
 * cases (403, 404, 425, 429). One helper returns a localized message stream and the other returns
 * a fixed English summary.
 */
package com.evtara.media.sdk.viewmodel.featuredialog.steps

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.usecase.ZenvaZoError
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface BaseVerificationStepViewModel : ViewModel {
    val title: LabelViewModel
    val description: LabelViewModel

    /**
     * Emits one localized string for each of the four known HTTP errors. Any other mapped error
     * goes to ErrorUseCase.mapShortErrorMessage, and that publisher is returned unchanged.
     */
    fun mapPhoneNumberVerificationError(
        errorUseCase: ErrorUseCase,
        i18N: I18N,
        throwable: Throwable
    ): Publisher<String> {
        val error = errorUseCase.mapError(throwable)
        return when (error) {
            ZenvaZoError.HTTP_403 -> {
                i18N[KWordTranslation.VERIFICATION_STEP_PHONE_ERROR_403].just()
            }

            ZenvaZoError.HTTP_404 -> {
                i18N[KWordTranslation.VERIFICATION_STEP_PHONE_ERROR_404].just()
            }

            ZenvaZoError.HTTP_425 -> {
                i18N[KWordTranslation.VERIFICATION_STEP_PHONE_ERROR_425].just()
            }

            ZenvaZoError.HTTP_429 -> {
                i18N[KWordTranslation.VERIFICATION_STEP_PHONE_ERROR_429].just()
            }

            else -> {
                errorUseCase.mapShortErrorMessage(error)
            }
        }
    }

    /**
     * Plain-text counterpart of the mapping above. For example, HTTP_425 gives "already
     * initiated", and every other mapped error gives "unknown".
     */
    fun phoneNumberVerificationErrorSummary(
        errorUseCase: ErrorUseCase,
        throwable: Throwable
    ): String {
        val error = errorUseCase.mapError(throwable)
        return when (error) {
            ZenvaZoError.HTTP_403 -> {
                "already verified"
            }

            ZenvaZoError.HTTP_404 -> {
                "not qualified"
            }

            ZenvaZoError.HTTP_425 -> {
                "already initiated"
            }

            ZenvaZoError.HTTP_429 -> {
                "too many requests"
            }

            else -> {
                "unknown"
            }
        }
    }
}
