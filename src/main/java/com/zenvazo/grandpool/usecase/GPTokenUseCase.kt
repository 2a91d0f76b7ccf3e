/*
 * Declares read access to the current token and a flow reporting whether the email is empty.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.GPToken
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPTokenUseCase {
    val token: GPToken
    val isEmailEmpty: Flow<Boolean>
}
