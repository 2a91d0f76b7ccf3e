package ca.zenvazo.jasper.common.connectivity

import com.evtara.media.sdk.connectivity.AndroidConnectivityPublisher

/** The player's default connectivity publisher: the default network's kind, as the app's own publisher follows it. */
typealias JasperAndroidConnectivityPublisher = AndroidConnectivityPublisher
