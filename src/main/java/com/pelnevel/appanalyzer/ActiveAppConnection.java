/*
 * Tracks one network connection of an app within a session and reports it under the type
 * "active_app_connection". Each sample feeds updateQueueMaxAndSums, which keeps running sums and
 * peaks of the send and receive queue values. It also feeds updateTcpParameters, which keeps the
 * largest TCP figures seen. State and sample count are set directly.
 */
package com.pelnevel.appanalyzer;

public class ActiveAppConnection implements Report {

    int txQueueMax;
    int rxQueueMax;
    int txQueueSum;
    int rxQueueSum;
    int retransmitTimeout;
    int congestionWindow;
    int slowStartThreshold;
    String state;
    int installationNumber;
    int sessionNumber;
    int connectionNumber;
    long startedWallclock;
    int uid;
    String type;
    String address;
    int port;
    int sampleCount;

    ActiveAppConnection(int installationNumber, int sessionNumber, long startedWallclock, int uid, String type, String address, int port) {
        // The value -1 marks the TCP figures and the connection number as not yet known, so the
        // first non-negative sample passed to updateTcpParameters replaces each of them.
        this.retransmitTimeout = -1;
        this.congestionWindow = -1;
        this.slowStartThreshold = -1;
        this.installationNumber = installationNumber;
        this.sessionNumber = sessionNumber;
        this.connectionNumber = -1;
        this.startedWallclock = startedWallclock;
        this.type = type;
        this.uid = uid;
        // The address is stored after passing through Util.trimAfterSeparator, not as given.
        this.address = Util.trimAfterSeparator(address);
        this.port = port;
    }

    void setSampleCount(int sampleCount) {
        this.sampleCount = sampleCount;
    }

    void setState(String state) {
        this.state = state;
    }

    void updateQueueMaxAndSums(int txQueueFrequency, int rxQueueFrequency) {
        // Samples of (5, 0) then (3, 7) leave txQueueSum at 8, txQueueMax at 5, rxQueueSum at 7
        // and rxQueueMax at 7. The peaks start at 0, so negative values never raise them.
        this.txQueueSum += txQueueFrequency;
        this.rxQueueSum += rxQueueFrequency;

        if (txQueueFrequency > this.txQueueMax) {
            this.txQueueMax = txQueueFrequency;
        }
        if (rxQueueFrequency > this.rxQueueMax) {
            this.rxQueueMax = rxQueueFrequency;
        }
    }

    void updateTcpParameters(int retransmitTimeout, int congestionWindow, int slowStartThreshold) {
        // store only max values
        if (retransmitTimeout > this.retransmitTimeout) {
            // Retransmit timeouts of 200 then 150 leave 200, and a sample of -1 never overwrites a
            // stored value.
            this.retransmitTimeout = retransmitTimeout;
        }
        if (congestionWindow > this.congestionWindow) {
            this.congestionWindow = congestionWindow;
        }
        if (slowStartThreshold > this.slowStartThreshold) {
            this.slowStartThreshold = slowStartThreshold;
        }
    }

    @Override
    public String getType() {
        return "active_app_connection";
    }

    @Override
    public String toString() {
        return "ActiveAppConnection{" +
                "installationNumber=" + installationNumber +
                ", sessionNumber=" + sessionNumber +
                ", connectionNumber=" + connectionNumber +
                ", startedWallclock=" + startedWallclock +
                ", uid=" + uid +
                ", type='" + type + '\'' +
                ", address='" + address + '\'' +
                ", port=" + port +
                ", txQueueMax=" + txQueueMax +
                ", rxQueueMax=" + rxQueueMax +
                ", txQueueSum=" + txQueueSum +
                ", rxQueueSum=" + rxQueueSum +
                ", retransmitTimeout=" + retransmitTimeout +
                ", congestionWindow=" + congestionWindow +
                ", slowStartThreshold=" + slowStartThreshold +
                ", state=" + state +
                ", sampleCount=" + sampleCount +
                '}';
    }

    // Read by the CSV rows of CsvReportManager.
    int appId;
    String localAddress;
    String remoteAddress;
    int remotePort;
    String protocol;
    int rxQueue;
    int txQueue;
    int retransmits;
    /**
     * The round-trip figures also start at -1 as their unknown marker.
     */
    int rtt = -1;
    int rttVariance = -1;
    int minRtt = -1;
    long timestamp;
}
