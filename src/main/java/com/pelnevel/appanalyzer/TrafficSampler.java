/*
 * Turns successive cumulative byte and counter readings into per-interval statistics for one
 * session. start sets the baseline and must come before addSample, updatePeak or reset, since it
 * creates the five topSamples entries they dereference. Each addSample call derives byte delta,
 * counter delta, interval duration and speed, then feeds recordSample (per-index TrafficSample
 * entries when reporting is enabled, plus series from the third sample on), addRateSample (a
 * four-slot ring of recent speeds) and updatePeak (peak plus a sorted set of five high samples).
 * The getters read these accumulators, and reset zeroes them while keeping the list and array
 * objects for reuse.
 */
package com.pelnevel.appanalyzer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class TrafficSampler {
    private long startTime;
    private long lastTimestamp;
    private long previousTimestamp;
    private long initialTicks;
    private long initialBytes;
    private long lastBytes;
    private long lastTicks;
    private long totalBytes;
    private long totalTicks;
    /**
     * Ring of the four latest speeds, written at ringIndex, which wraps from 3 back to 0.
     */
    private double[] recentSpeeds = new double[4];
    private int ringIndex = 0;
    private double peakSpeed = 0;
    private double reserved = 0;
    private long auxCounter = 0;
    private double bytesPerTick = 0;
    private long lastDuration = 0;
    private double lastSpeed = 0;
    private int sampleCount = 0;
    private long deltaTicks = 0;
    /**
     * Five high-speed samples kept in ascending speed order, so index 0 is the one a faster
     * qualifying sample replaces; empty slots have duration 0.
     */
    private SpeedSample[] topSamples = new SpeedSample[5];
    private long[] sampleDurations = new long[5];
    private int sampleIndex = 0;
    private int accumulator = 0;
    /**
     * Slot passed to start, -1 after reset; stamped into each TrafficSample created.
     */
    int slotIndex = -1;
    private long sumFirstSamples = 0;
    private long sumSecondSamples = 0;
    double sumRates = 0;
    boolean reportingEnabled = false;
    List sessions;
    private List secondSamples;
    private List firstSamples;
    List rateSamples;
    private int sessionId;

    /**
     * Whether per-sample TrafficSample entries are built is fixed from Config.saveTrafficSamples
     * at construction.
     */
    TrafficSampler(int sessionId) {
        reportingEnabled = Config.saveTrafficSamples;
        this.sessionId = sessionId;

        sessions = new ArrayList();
        firstSamples = new ArrayList();
        secondSamples = new ArrayList();
        rateSamples = new ArrayList();
        AppLog.debug("TrafficSampler", "Reporting traffic samples: " + reportingEnabled);
    }

    private void recordSample(int i, long timestamp, long duration, long byteDelta, long tickDelta, long totalBytes, long totalTicks, long cellBytes, long cellPackets, long wifiBytes, long wifiPackets, long allBytes, long allPackets) {
        // Indexes 0 and 1 stay out of the series, so the deviations describe only the third sample
        // onward.
        if (i > 1) {
            sumFirstSamples += byteDelta;
            firstSamples.add((double) byteDelta);
            sumSecondSamples += tickDelta;
            secondSamples.add((double) tickDelta);
        }

        if (!reportingEnabled) {
            return;
        }
        TrafficSample trafficSample;

        // An entry already at index i is replaced with one for the current run; otherwise one is
        // appended. The list grows in step because sampleIndex rises by one per call.
        if (i + 1 <= sessions.size()) {
            trafficSample = new TrafficSample(sessionId, slotIndex, startTime);
            sessions.set(i, trafficSample);
        } else {
            trafficSample = new TrafficSample(sessionId, slotIndex, startTime);
            sessions.add(trafficSample);
        }

        trafficSample.setSample(i, timestamp, duration, byteDelta, tickDelta, totalBytes, totalTicks, cellBytes, cellPackets, wifiBytes, wifiPackets, allBytes, allPackets);
    }

    private void addRateSample(int i, double val) {
        // The first two speeds are kept out of the rate series but, below, still enter the
        // recent-speed ring and the sample count.
        if (i > 1) {
            sumRates += val;
            rateSamples.add(val);
        }

        sampleCount++;
        recentSpeeds[ringIndex] = val;
        ringIndex++;
        if (ringIndex > 3) {
            ringIndex = 0;
        }
    }

    /**
     * Returns the mean absolute deviation of the samples around total divided by their count, or
     * -1 for an empty list; for 2, 4 and 6 with total 12 the mean is 4 and the result is
     * (2+0+2)/3, about 1.33.
     */
    private double meanAbsoluteDeviation(double total, List samples) {
        int size = samples.size();
        if (size == 0) {
            return -1;
        }

        double mean = total / size;
        double dev = 0.0;

        for (int i = 0; i < size; ++i) {
            dev += Math.abs((double) samples.get(i) - mean);
        }

        return dev / size;
    }

    private void updatePeak(long ticks, double speed, long duration) {
        if (speed > peakSpeed) {
            peakSpeed = speed;
        }

        accumulator += bytesPerTick;
        // Only intervals with more than 10 counter units and over 1200 bytes per unit compete for
        // topSamples; bytesPerTick must already hold the current interval's value, which addSample
        // sets before calling here.
        if (ticks > 10 && bytesPerTick > 1200.0) {
            // Overwriting the slowest entry and re-sorting keeps the five fastest qualifying
            // samples in ascending order.
            if (speed > topSamples[0].speed) {
                topSamples[0].speed = speed;
                topSamples[0].duration = duration;
            }
            Arrays.sort(topSamples);
        }
    }

    /**
     * Returns -1 without changing state when the byte total went backwards or below the start
     * baseline, 1 when new bytes arrived and 0 otherwise. The ticks argument serves as the clock
     * for duration and speed, while timestamp is the counter differenced into tickDelta.
     */
    int addSample(long ticks, long totalBytes, long timestamp, long cellBytes, long cellPackets, long wifiBytes, long wifiPackets, long allBytes, long allPackets) {
        long byteDelta = totalBytes - lastBytes;
        if (byteDelta < 0 || totalBytes < initialBytes) {
            return -1;
        }

        long tickDelta = timestamp - lastTicks;
        deltaTicks = tickDelta;
        lastBytes = totalBytes;
        lastTicks = timestamp;
        this.totalBytes = totalBytes - initialBytes;
        this.totalTicks = timestamp - initialTicks;
        long duration = ticks - previousTimestamp;
        lastDuration = duration;
        if (byteDelta > 0) {
            // Eight times the byte delta over the duration divided by a million: 125000 new bytes
            // over a duration of 1000000 give 8 × 125000 / 1 = 1000000.
            lastSpeed = (8 * byteDelta) / ((double) duration / 1000000);
        } else {
            lastSpeed = 0;
        }

        bytesPerTick = 0;
        if (tickDelta > 0 && byteDelta > 0) {
            bytesPerTick = byteDelta / (double) tickDelta;
        }

        // This equals previousTimestamp, so each recorded sample starts where the previous one
        // ended.
        long intervalStart = ticks - duration;
        recordSample(sampleIndex, intervalStart, duration, byteDelta, tickDelta, totalBytes, timestamp, cellBytes, cellPackets, wifiBytes, wifiPackets, allBytes, allPackets);
        addRateSample(sampleIndex, lastSpeed);
        updatePeak(tickDelta, lastSpeed, lastDuration);
        lastTimestamp = ticks;
        previousTimestamp = ticks;
        accumulator += tickDelta;
        sampleIndex++;
        return byteDelta > 0 ? 1 : 0;
    }

    /**
     * Divides all bits since the baseline by the last ticks value over a million, treating that
     * value as the time elapsed since start.
     */
    double getAverageSpeed() {
        return (8 * totalBytes) / ((double) lastTimestamp / 1000000);
    }

    SpeedSample getRepresentativeSpeed() {
        // Samples are sorted by speed; unfilled slots at the start shift the pick upwards
        int emptySamples = 0;
        for (int i = 0; i < topSamples.length && topSamples[i].duration == 0; i++) {
            emptySamples++;
        }

        // Picks the median of the filled slots: with five filled it is index 2; with one empty,
        // slots 1 to 4 are filled and the middle two, 2 and 3, are averaged; with four or five
        // empty it falls back to index 4.
        switch (emptySamples) {
            case 0:
                return topSamples[2];
            case 1:
                return new SpeedSample(
                        (topSamples[2].speed + topSamples[3].speed) / 2,
                        (topSamples[2].duration + topSamples[3].duration) / 2);
            case 2:
                return topSamples[3];
            case 3:
                return new SpeedSample(
                        (topSamples[3].speed + topSamples[4].speed) / 2,
                        (topSamples[3].duration + topSamples[4].duration) / 2);
            default:
                return topSamples[4];
        }
    }

    double getFirstSeriesDeviation() {
        return meanAbsoluteDeviation(sumFirstSamples, firstSamples);
    }

    long getDeltaTicks() {
        return deltaTicks;
    }

    double getBytesPerTick() {
        return bytesPerTick;
    }

    long getLastDuration() {
        return lastDuration;
    }

    /**
     * Counter units per million duration units of the last interval, from deltaTicks over
     * lastDuration divided by a million.
     */
    double getTickRate() {
        return deltaTicks / ((double) lastDuration / 1000000);
    }

    double getLastSpeed() {
        return lastSpeed;
    }

    double getPeakSpeed() {
        return peakSpeed;
    }

    double getSecondSeriesDeviation() {
        return meanAbsoluteDeviation(sumSecondSamples, secondSamples);
    }

    /**
     * Until four speeds exist only the slots written so far count, so after two samples the result
     * is (s0 + s1) / 2; afterwards all four ring slots are averaged.
     */
    double getAverageRecentSpeed() {
        int count = sampleCount;
        if (sampleCount > recentSpeeds.length) {
            count = recentSpeeds.length;
        }
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += recentSpeeds[i];
        }

        if (count > 0) {
            return sum / count;
        } else {
            return 0.0;
        }
    }

    double getRateDeviation() {
        return meanAbsoluteDeviation(sumRates, rateSamples);
    }

    long getTotalBytes() {
        return totalBytes;
    }

    long getTotalTicks() {
        return totalTicks;
    }

    List getSessions() {
        return sessions;
    }

    /**
     * Zeroes counters and series for a new run; TrafficSample entries are reset rather than
     * removed, so recordSample replaces them by index on the next run. Like updatePeak, it needs
     * start to have filled topSamples.
     */
    void reset() {
        slotIndex = -1;
        for (int i = 0; i < recentSpeeds.length; i++) {
            recentSpeeds[i] = 0;
        }
        for (int i = 0; i < topSamples.length; i++) {
            topSamples[i].speed = 0;
            topSamples[i].duration = 0;
        }
        for (int i = 0; i < sessions.size(); i++) {
            ((TrafficSample) sessions.get(i)).reset();
        }
        ringIndex = 0;
        peakSpeed = 0;
        reserved = 0;
        auxCounter = 0;
        startTime = 0;
        lastTimestamp = 0;
        previousTimestamp = 0;
        initialTicks = 0;
        initialBytes = 0;
        lastBytes = 0;
        lastTicks = 0;
        totalBytes = 0;
        totalTicks = 0;
        bytesPerTick = 0;
        lastDuration = 0;
        lastSpeed = 0;
        sampleCount = 0;
        deltaTicks = 0;
        sampleIndex = 0;
        accumulator = 0;
        secondSamples.clear();
        sumSecondSamples = 0;
        rateSamples.clear();
        sumRates = 0;
        firstSamples.clear();
        sumFirstSamples = 0;
    }

    /**
     * Sets the baseline: later byte and counter deltas are measured from initialBytes and
     * initialTicks, and previousTimestamp at 0 makes the first duration equal the first ticks
     * value.
     */
    void start(int slot, long timestamp, long initialTicks, long initialBytes) {
        slotIndex = slot;
        this.startTime = timestamp;
        previousTimestamp = 0;
        lastBytes = initialBytes;
        lastTicks = initialTicks;
        this.initialTicks = initialTicks;
        this.initialBytes = initialBytes;

        // Fresh zero entries mark every slot empty for getRepresentativeSpeed.
        for (int i = 0; i < topSamples.length; i++) {
            topSamples[i] = new SpeedSample(0, 0);
        }
    }

    /**
     * Ordered by speed only, so Arrays.sort in updatePeak ignores duration.
     */
    class SpeedSample implements Comparable {
        public double speed;
        public long duration;

        SpeedSample(double speed, long duration) {
            this.speed = speed;
            this.duration = duration;
        }

        public int compareSpeed(SpeedSample other) {
            if (speed < other.speed) {
                return -1;
            }
            if (speed > other.speed) {
                return 1;
            }
            return 0;
        }

        @Override
        public int compareTo(Object obj) {
            return compareSpeed((SpeedSample) obj);
        }

        /**
         * Shows the speed divided by a million next to the raw duration.
         */
        public String toString() {
            double speedMbps = speed / 1000.0 / 1000.0;
            return "Speed: " + speedMbps + ", Duration: " + duration;
        }
    }
}
