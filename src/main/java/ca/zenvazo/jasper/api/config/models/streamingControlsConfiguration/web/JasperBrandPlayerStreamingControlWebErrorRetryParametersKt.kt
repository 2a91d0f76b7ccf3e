/*
 * Merges web error-retry settings so that an override's values replace a base's values field by
 * field. mergeRetryParameters handles one retry-parameter set, and mergeWith applies it to each of
 * the three groups (DRM, manifest, streaming) of a strategy configuration.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

/**
 * Each non-null field of retryParameters wins and null fields fall back to base; for example, base
 * maxAttempts 3 and baseDelay 1000 merged with maxAttempts 5 and baseDelay null give 5 and 1000.
 */
fun mergeRetryParameters(
  base: JasperBrandPlayerStreamingControlWebErrorRetryParameters?,
  retryParameters: JasperBrandPlayerStreamingControlWebErrorRetryParameters
): JasperBrandPlayerStreamingControlWebErrorRetryParameters =
    base?.let {
      JasperBrandPlayerStreamingControlWebErrorRetryParameters(
        maxAttempts = retryParameters.maxAttempts ?: it.maxAttempts,
        baseDelay = retryParameters.baseDelay ?: it.baseDelay,
        backoffFactor = retryParameters.backoffFactor ?: it.backoffFactor,
        fuzzFactor = retryParameters.fuzzFactor ?: it.fuzzFactor,
        timeout = retryParameters.timeout ?: it.timeout,
        stallTimeout = retryParameters.stallTimeout ?: it.stallTimeout,
        connectionTimeout = retryParameters.connectionTimeout ?: it.connectionTimeout,
      )
    } ?: retryParameters

fun JasperBrandPlayerStreamingControlWebErrorStrategyConfiguration?.mergeWith(
  other: JasperBrandPlayerStreamingControlWebErrorStrategyConfiguration
): JasperBrandPlayerStreamingControlWebErrorStrategyConfiguration {

  // A null receiver yields other unchanged.
  return this?.let {
    // A null group in other keeps the receiver's group, while a null group in the receiver becomes
    // other's group as is.
    JasperBrandPlayerStreamingControlWebErrorStrategyConfiguration(
      drmRetryParameters = other.drmRetryParameters?.let { parameters ->
        mergeRetryParameters(
          base = it.drmRetryParameters,
          retryParameters = parameters,
        )
      } ?: it.drmRetryParameters,
      manifestRetryParameters = other.manifestRetryParameters?.let { parameters ->
        mergeRetryParameters(
          base = it.manifestRetryParameters,
          retryParameters = parameters,
        )
      } ?: it.manifestRetryParameters,
      streamingRetryParameters =
      other.streamingRetryParameters?.let { parameters ->
        mergeRetryParameters(
          base = it.streamingRetryParameters,
          retryParameters = parameters,
        )
      } ?: it.streamingRetryParameters,
    )
  } ?: other
}
