/*
 * Constant strings for the Accept header name and the form-encoded content type.
 */
package com.evtara.media.um.http

const val Accept = "Accept"
const val FormUrlEncoded = "application/x-www-form-urlencoded"
