/*
 * Declares the Accept header name used when building JSON requests.
 */
package com.evtara.media.sdk.http

const val ACCEPT = "Accept"
