/*
 * Short codes telling unconstrained (0) from constrained (1) measurements, held as static fields
 * only.
 */
package com.pelnevel.appanalyzer.constants;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Constants for measurement type
 *
 */
@Instrumented
public abstract class MeasurementType {

    public static final short UNCONSTRAINED = 0;
    public static final short CONSTRAINED = 1;

}
