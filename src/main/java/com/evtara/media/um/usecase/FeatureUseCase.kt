/*
 * Flags telling whether phone network state permission is needed and whether multi-language
 * subscribe is supported.
 */
package com.evtara.media.um.usecase

interface FeatureUseCase {
    val requiresPermissionForPhoneNetworkState: Boolean
    val supportsMultiLanguageSubscribe: Boolean
}
