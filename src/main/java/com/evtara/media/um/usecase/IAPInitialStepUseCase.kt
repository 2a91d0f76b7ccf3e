/*
 * Emits the step an in-app purchase flow should start at.
 */
package com.evtara.media.um.usecase

import org.reactivestreams.Publisher

interface IAPInitialStepUseCase {
    fun getInitialStep(persistToken: Boolean): Publisher<IAPInitialStep>
}
