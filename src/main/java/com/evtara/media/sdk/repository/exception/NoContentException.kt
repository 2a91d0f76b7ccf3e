/*
 * A Throwable whose message defaults to "No Content" when none is supplied.
 */
package com.evtara.media.sdk.repository.exception

class NoContentException(message: String = "No Content") : Throwable(message)
