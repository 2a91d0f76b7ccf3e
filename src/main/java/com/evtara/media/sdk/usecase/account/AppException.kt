package com.evtara.media.sdk.usecase.account

/**
 * represents known exceptions from the UM media account errors we expect to handle
 */
public open class AppException(val code: String) : Throwable(code)
