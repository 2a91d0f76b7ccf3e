package com.evtara.media.sdk.usecase.account

/**
 * User is trying to login for entitlement user with a DTC token
 */
public class ExpectedBduButReceivedDtcError(cause: Throwable) : Throwable(cause)
