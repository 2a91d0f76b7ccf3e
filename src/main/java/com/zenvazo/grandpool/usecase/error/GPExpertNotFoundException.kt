/*
 * Throwable subclass with no message; only its type carries the meaning.
 */
package com.zenvazo.grandpool.usecase.error

class GPExpertNotFoundException : Throwable()
