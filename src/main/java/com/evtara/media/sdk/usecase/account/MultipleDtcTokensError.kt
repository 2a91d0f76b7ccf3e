package com.evtara.media.sdk.usecase.account

/**
 * There are multiple DTC tokens present when there should only be one
 */
public class MultipleDtcTokensError : Throwable(AppException("APP.103"))
