/*
 * Declares a remote image fetch in which each resolver maps a requested width and height to a URL,
 * with separate resolvers for light and dark themes. Quality defaults to high, and downloading the
 * bytes is off by default.
 */
package com.evtara.media.widgets.usecase

import com.evtara.media.widgets.usecase.viewdata.NWImageViewData

interface NWGetRemoteImageUseCase {
    suspend fun getRemoteImage(
        urlResolver: Function2<Int?, Int?, String?>,
        darkThemeUrlResolver: Function2<Int?, Int?, String?>,
        imageQuality: NWNewsFeedConfiguration.ImageQuality = NWNewsFeedConfiguration.ImageQuality.HIGH,
        fetchImageData: Boolean = false
    ): NWImageViewData
}
