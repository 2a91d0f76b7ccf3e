/*
 * A Throwable whose message defaults to "User not authenticated".
 */
package com.evtara.media.um.repository

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public class UserNotAuthenticatedException(message: String = "User not authenticated") :
    Throwable(message)
