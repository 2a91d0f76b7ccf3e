package com.pelnevel.appanalyzer.constants;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Constants for up and down direction
 */
@Instrumented
public abstract class Direction {

    /**
     * Plain shorts, not an enum, so any short compiles where a direction is expected.
     */
    public static final short DOWN = 0;
    public static final short UP = 1;

}
