package com.evtara.media.sdk.usecase.account

/**
 * User is trying to login with a linked BDU token whose status is not valid
 */
public class LinkedBduStatusError : Throwable(AppException("APP.105"))
