/*
 * Message-less Throwable subclass; catch it by type to react to it.
 */
package com.zenvazo.grandpool.usecase.error

class UserNotAuthenticatedException : Throwable()
