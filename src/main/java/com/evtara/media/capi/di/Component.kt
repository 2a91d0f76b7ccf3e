/*
 * Holds the qualifier names that separate the JSON and client definitions.
 */
package com.evtara.media.capi.di

object Component {
    const val CAPI_JSON = "CAPI_JSON"
    const val CAPI_HTTP_CLIENT = "CAPI_HTTP_CLIENT"
}
