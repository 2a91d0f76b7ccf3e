/*
 * Holds the timing for one sequence-numbered probe within an installation and session: the send
 * time, the receive time both shifted and raw, and one-way-delay values, plus the CSV row fields
 * below.
 */
package com.pelnevel.appanalyzer;

class ProbeSample {
    int installationNumber;
    int sessionNumber;
    long seq;
    long sendAt;
    long receivedAt;
    long receivedAtMonotonic;

    long relativeOWD;
    long relativeToMinimumOWD;

    long sessionStartedWallclock;

    ProbeSample(int installationNumber, int sessionNumber, long sessionStartedWallclock, long startTimedelta, long seq, long sendAt, long receivedAt, long relativeToMinimumOWD) {
        this.installationNumber = installationNumber;
        this.sessionNumber = sessionNumber;
        this.seq = seq;
        this.sendAt = sendAt;
        // receivedAt is shifted by startTimedelta while receivedAtMonotonic keeps the value passed
        // in; for example, 5000 with a delta of 1200 stores 3800 and 5000.
        this.receivedAt = receivedAt - startTimedelta;
        this.receivedAtMonotonic = receivedAt;
        // Starts at Long.MIN_VALUE because the constructor takes no argument for it, so it holds a
        // real value only if it is set later.
        this.relativeOWD = Long.MIN_VALUE;
        this.sessionStartedWallclock = sessionStartedWallclock;
        this.relativeToMinimumOWD = relativeToMinimumOWD;
    }

    @Override
    public String toString() {
        // Omits the CSV fields declared below.
        return "ProbeSample{" +
                "installationNumber=" + installationNumber +
                ", sessionNumber=" + sessionNumber +
                ", sendAt=" + sendAt +
                ", seq=" + seq +
                ", receivedAt=" + receivedAt +
                ", receivedAtMonotonic=" + receivedAtMonotonic +
                ", relativeOWD=" + relativeOWD +
                ", sessionStartedWallclock=" + sessionStartedWallclock +
                ", relativeToMinimumOWD=" + relativeToMinimumOWD +
                '}';
    }

    // Read by the CSV rows of CsvReportManager.
    int targetId;
    long latency;
    long sendTime;
    long receiveTime;
    /**
     * Starts at Long.MIN_VALUE, unlike the other CSV fields, which start at 0.
     */
    long serverTime = Long.MIN_VALUE;
    long timestamp;
    long sequenceNumber;
}
