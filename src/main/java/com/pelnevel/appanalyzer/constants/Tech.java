/*
 * Short codes for network technology: CELL is 0 and WLAN is 1.
 */
package com.pelnevel.appanalyzer.constants;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Constants for network technology
 *
 */
@Instrumented
public abstract class Tech {

    public static final short CELL = 0;
    public static final short WLAN = 1;

}
