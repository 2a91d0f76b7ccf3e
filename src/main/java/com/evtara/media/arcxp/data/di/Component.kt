/*
 * String qualifiers name the Koin singles, so the ArcXP and Queryly JSON parsers and HTTP clients
 * resolve separately.
 */
package com.evtara.media.arcxp.data.di

internal object Component {
    const val ARCXP_HTTP_CLIENT = "ARCXP_HTTP_CLIENT"
    const val ARCXP_JSON = "ARCXP_JSON"
    const val ARCXP_VIEW_API_DATA_ADAPTER = "ARCXP_VIEW_API_DATA_ADAPTER"
    const val ARCXP_OBF_DATA_ADAPTER = "ARCXP_OBF_DATA_ADAPTER"

    const val QUERYLY_HTTP_CLIENT = "QUERYLY_HTTP_CLIENT"
    const val QUERYLY_JSON = "QUERYLY_JSON"
}
