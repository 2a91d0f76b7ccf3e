/*
 * Exposes the library's ad_loading view ID resource as an internal value.
 */
package com.evtara.media.ads

import com.evtara.media.ads.android.R

@Suppress("unused")
internal val adLoadingId = R.id.ad_loading
