package com.evtara.media.sdk.usecase.account

import com.evtara.media.um.model.Token

/**
 * User is trying to log in with a different account which is different from the one stored in token
 *
 * @property newToken of the new account user is trying to login
 */
public class DifferentAccountError(val newToken: Token.Value) : Throwable(AppException("APP.101"))
