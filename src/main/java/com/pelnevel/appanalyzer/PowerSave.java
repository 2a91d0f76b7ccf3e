package com.pelnevel.appanalyzer;

/**
 * How much measured transfer time (microseconds, summed over the probe client's samples) makes a
 * session's speed estimate good enough to settle it: one second.
 */
class PowerSave {
    static long getGoodEstimationDurationThreshold() {
        return 1000000L;
    }
}
