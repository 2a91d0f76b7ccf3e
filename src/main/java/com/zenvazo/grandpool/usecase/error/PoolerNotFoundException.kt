/*
 * A Throwable subclass with no message, distinguished solely by its type.
 */
package com.zenvazo.grandpool.usecase.error

class PoolerNotFoundException : Throwable()
