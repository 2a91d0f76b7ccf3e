package com.evtara.media.sdk.model.dapi

/** The data API's images are the sdk's adaptive images (type, url, width, height). */
typealias AdaptiveImage = com.evtara.media.sdk.model.configuration.videoplayerpage.AdaptiveImage
