package ca.zenvazo.jasper.api.config.models

/**
 * Merges [other] over these errors, one error at a time.
 */
fun JasperBrandErrorsConfiguration?.mergeWith(other: JasperBrandErrorsConfiguration): JasperBrandErrorsConfiguration {
    if (this == null) return other
    return JasperBrandErrorsConfiguration(
        airplayUnavailable = other.airplayUnavailable?.let { airplayUnavailable.mergeWith(it) } ?: airplayUnavailable,
        airplayUnavailableForThisContent = other.airplayUnavailableForThisContent?.let { airplayUnavailableForThisContent.mergeWith(it) } ?: airplayUnavailableForThisContent,
        capiMediaError = other.capiMediaError?.let { capiMediaError.mergeWith(it) } ?: capiMediaError,
        connectionLost = other.connectionLost?.let { connectionLost.mergeWith(it) } ?: connectionLost,
        downloadedContentOnAirplay = other.downloadedContentOnAirplay?.let { downloadedContentOnAirplay.mergeWith(it) } ?: downloadedContentOnAirplay,
        drmMobile = other.drmMobile?.let { drmMobile.mergeWith(it) } ?: drmMobile,
        drmWeb = other.drmWeb?.let { drmWeb.mergeWith(it) } ?: drmWeb,
        drmExpired = other.drmExpired?.let { drmExpired.mergeWith(it) } ?: drmExpired,
        drmOutputRestricted = other.drmOutputRestricted?.let { drmOutputRestricted.mergeWith(it) } ?: drmOutputRestricted,
        drmUsableInFuture = other.drmUsableInFuture?.let { drmUsableInFuture.mergeWith(it) } ?: drmUsableInFuture,
        drmDegraded = other.drmDegraded?.let { drmDegraded.mergeWith(it) } ?: drmDegraded,
        jailbrokenOrRootedDevice = other.jailbrokenOrRootedDevice?.let { jailbrokenOrRootedDevice.mergeWith(it) } ?: jailbrokenOrRootedDevice,
        liveStreamTimeout = other.liveStreamTimeout?.let { liveStreamTimeout.mergeWith(it) } ?: liveStreamTimeout,
        manifestAuthentication = other.manifestAuthentication?.let { manifestAuthentication.mergeWith(it) } ?: manifestAuthentication,
        manifestAuthorization = other.manifestAuthorization?.let { manifestAuthorization.mergeWith(it) } ?: manifestAuthorization,
        manifestBlackoutConstraints = other.manifestBlackoutConstraints?.let { manifestBlackoutConstraints.mergeWith(it) } ?: manifestBlackoutConstraints,
        manifestConcurrency = other.manifestConcurrency?.let { manifestConcurrency.mergeWith(it) } ?: manifestConcurrency,
        manifestGeolocationConstraints = other.manifestGeolocationConstraints?.let { manifestGeolocationConstraints.mergeWith(it) } ?: manifestGeolocationConstraints,
        manifestInternalServer = other.manifestInternalServer?.let { manifestInternalServer.mergeWith(it) } ?: manifestInternalServer,
        manifestNotFound = other.manifestNotFound?.let { manifestNotFound.mergeWith(it) } ?: manifestNotFound,
        manifestParentalControl = other.manifestParentalControl?.let { manifestParentalControl.mergeWith(it) } ?: manifestParentalControl,
        manifestRestrictedProxy = other.manifestRestrictedProxy?.let { manifestRestrictedProxy.mergeWith(it) } ?: manifestRestrictedProxy,
        manifestUnauthorizedChannel = other.manifestUnauthorizedChannel?.let { manifestUnauthorizedChannel.mergeWith(it) } ?: manifestUnauthorizedChannel,
        mediaSource = other.mediaSource?.let { mediaSource.mergeWith(it) } ?: mediaSource,
        mediaCodec = other.mediaCodec?.let { mediaCodec.mergeWith(it) } ?: mediaCodec,
        pictureInPictureUnavailableForThisContent = other.pictureInPictureUnavailableForThisContent?.let { pictureInPictureUnavailableForThisContent.mergeWith(it) } ?: pictureInPictureUnavailableForThisContent,
        platformPlayerSetup = other.platformPlayerSetup?.let { platformPlayerSetup.mergeWith(it) } ?: platformPlayerSetup,
        networkTimeout = other.networkTimeout?.let { networkTimeout.mergeWith(it) } ?: networkTimeout,
        timeout = other.timeout?.let { timeout.mergeWith(it) } ?: timeout,
        wifiOnly = other.wifiOnly?.let { wifiOnly.mergeWith(it) } ?: wifiOnly,
        wifiOnlyAtStart = other.wifiOnlyAtStart?.let { wifiOnlyAtStart.mergeWith(it) } ?: wifiOnlyAtStart,
        unknown = other.unknown?.let { unknown.mergeWith(it) } ?: unknown,
    )
}
