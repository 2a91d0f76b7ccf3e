/*
 * A Throwable subclass with no message, told apart only by its type.
 */
package com.zenvazo.grandpool.usecase.error

class EmailNotProvidedException : Throwable()
