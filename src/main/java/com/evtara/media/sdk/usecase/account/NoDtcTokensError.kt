package com.evtara.media.sdk.usecase.account

/**
 * There are no DTC tokens present when there should be one
 */
public class NoDtcTokensError : Throwable(AppException("APP.104"))
