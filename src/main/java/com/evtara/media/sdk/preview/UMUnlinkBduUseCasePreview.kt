/*
 * Preview unlink use case whose suspend call returns pending at once, whether or not a token
 * refresh is requested.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.usecase.account.UMUnlinkBduUseCase
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class UMUnlinkBduUseCasePreview : UMUnlinkBduUseCase {
    override suspend fun unlinkBdu(refreshToken: Boolean): DataState<Unit, Throwable> = DataState.pending()
}
