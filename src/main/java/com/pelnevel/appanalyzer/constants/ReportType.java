package com.pelnevel.appanalyzer.constants;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Constants for report types
 *
 */
@Instrumented
public abstract class ReportType {

}
