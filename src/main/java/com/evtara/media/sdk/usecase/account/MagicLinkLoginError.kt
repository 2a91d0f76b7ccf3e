package com.evtara.media.sdk.usecase.account

/**
 * Representation of runtime exception during a magic link login request, see the cause for details
 */
public class MagicLinkLoginError(cause: Throwable) : Throwable(cause)
