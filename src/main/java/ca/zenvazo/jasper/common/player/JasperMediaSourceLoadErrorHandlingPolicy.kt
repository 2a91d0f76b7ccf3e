package ca.zenvazo.jasper.common.player

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration

/**
 * Media loads retry as the brand's Android error strategy says, only when that strategy is enabled
 * (as the data source's timeouts); a missing value keeps the library's default. Errors the default
 * policy does not retry stay unretried.
 */
@OptIn(UnstableApi::class)
class JasperMediaSourceLoadErrorHandlingPolicy(
    streamingControlConfiguration: JasperStreamingControlConfiguration?,
) : DefaultLoadErrorHandlingPolicy() {
    private val minimumRetryCount = streamingControlConfiguration.androidErrorStrategy()?.minimumLoadableRetryCount
    private val retryDelayMs = streamingControlConfiguration.androidErrorStrategy()?.retryDelayInMilliseconds

    override fun getMinimumLoadableRetryCount(dataType: Int): Int =
        minimumRetryCount ?: super.getMinimumLoadableRetryCount(dataType)

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        val defaultDelayMs = super.getRetryDelayMsFor(loadErrorInfo)
        if (defaultDelayMs == C.TIME_UNSET) return defaultDelayMs
        return retryDelayMs?.toLong() ?: defaultDelayMs
    }
}

private fun JasperStreamingControlConfiguration?.androidErrorStrategy() =
    this?.errorStrategyConfiguration?.takeIf { it.enabled == true }?.android
