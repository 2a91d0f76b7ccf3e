/*
 * Throwable subclass whose only content is the message passed to its constructor.
 */
package com.zenvazo.grandpool.usecase.error

class InvalidApiDataException(message: String) : Throwable(message)
