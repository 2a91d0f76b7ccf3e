package ca.zenvazo.jasper.common.player

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

/**
 * License loads are not retried: a failed license request ends the DRM session at once, so
 * JasperMediaDrmCallback's error reaches the player without the default retries' delay.
 */
@OptIn(UnstableApi::class)
internal class JasperDRMLoadErrorHandlingPolicy : DefaultLoadErrorHandlingPolicy() {
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long = C.TIME_UNSET
}
