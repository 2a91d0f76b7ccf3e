/*
 * Latency callbacks: per-measurement values, the resolved IP address, and a LatencyResult.
 */
package com.pelnevel.appanalyzer;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public interface LatencyListener {
    public void onResult(LatencyResult result);
    public void onMeasurement(double latency, int received);
    public void onIPAddressResolved(String address);
}
