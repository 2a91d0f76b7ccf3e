/*
 * Empty inner sample classes; being non-static, each instance needs an enclosing SelfHelpReport.
 */
package com.pelnevel.appanalyzer;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class SelfHelpReport {
    @Instrumented
    public class SignalStrengthSample {
    }

    @Instrumented
    public class SpeedSample {
    }
}
