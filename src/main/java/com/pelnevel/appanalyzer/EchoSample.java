/*
 * Turns one echo measurement into a report row of type "echo_sample" that is tied to a session and
 * an installation. Sent and received times are stored as offsets from the session's monotonic
 * start. The server token, address and processing offset come from the echo's reply value. A row
 * can be built once through either constructor, or refilled in place with update so the object can
 * be reused for a later echo. Every fill sets report to true.
 */
package com.pelnevel.appanalyzer;

class EchoSample implements Report {
    int sessionNumber;
    long sessionStartedWallClock;
    int installationNumber;
    long rtt;
    String ipAddress;
    long seq;
    long sentAt;
    long receivedAt;
    long srvReceiveTimestamp;
    int serverProcessingOffset;
    String type;
    int sentNetworkType;
    int receivedNetworkType;
    int sentState;
    boolean report;


    /**
     * Delegates to the full constructor, taking the installation number, session number and both
     * start times from the session report.
     */
    EchoSample(SessionReport sessionReport, Echo echo) {
        this(sessionReport.getInstallationNumber(), sessionReport.sessionNumber, sessionReport.startedWallclock, sessionReport.startedMonotonic, echo);
    }

    EchoSample(int installationNumber, int sessionNumber, long sessionStartedWallClock, long sessionStartedMonotonic, Echo echo) {
        this.installationNumber = installationNumber;
        this.sessionNumber = sessionNumber;
        this.sessionStartedWallClock = sessionStartedWallClock;
        this.rtt = echo.rtt();
        this.seq = echo.seq;
        // sentAt and receivedAt become offsets from the session's monotonic start. For example, a
        // send at 5,000,000 with a start of 4,000,000 stores 1,000,000, in the echo's own unit.
        this.sentAt = echo.sentAt - sessionStartedMonotonic;
        this.srvReceiveTimestamp = echo.evalue.token;
        this.receivedAt = echo.receivedAt - sessionStartedMonotonic;
        this.ipAddress = Util.trimAfterSeparator(echo.evalue.address);
        this.sentNetworkType = echo.sentNetworkType;
        this.receivedNetworkType = echo.receivedNetworkType;
        this.serverProcessingOffset = echo.evalue.processingOffset;
        // Probe echoes take sentState from their type field. All other echoes get -1.
        if (echo instanceof ProbeClient.Echo) {
            ProbeClient.Echo probeEcho = (ProbeClient.Echo)echo;
            this.sentState = probeEcho.type;
            this.type = "probe";
        } else {
            this.sentState = -1;
            this.type = "independent";
        }
        this.report = true;
    }

    void update(SessionReport sessionReport, Echo echo) {
        this.installationNumber = sessionReport.getInstallationNumber();
        this.sessionNumber = sessionReport.sessionNumber;
        this.sessionStartedWallClock = sessionReport.startedWallclock;
        this.rtt = echo.rtt();
        this.seq = echo.seq;
        this.sentAt = echo.sentAt - sessionReport.startedMonotonic;
        this.srvReceiveTimestamp = echo.evalue.token;
        this.receivedAt = echo.receivedAt - sessionReport.startedMonotonic;
        this.ipAddress = Util.trimAfterSeparator(echo.evalue.address);
        this.sentNetworkType = echo.sentNetworkType;
        this.receivedNetworkType = echo.receivedNetworkType;
        this.serverProcessingOffset = echo.evalue.processingOffset;
        // Unlike the constructor, update copies echo.type into sentState for every echo, so a
        // non-probe echo does not get -1 on this path.
        this.sentState = echo.type;
        if (echo instanceof ProbeClient.Echo) {
            this.type = "probe";
        } else {
            this.type = "independent";
        }
        this.report = true;
    }

    @Override
    public String getType() {
        return "echo_sample";
    }

    @Override
    public String toString() {
        return "EchoSample{" +
                "sessionNumber=" + sessionNumber +
                ", sessionStartedWallClock=" + sessionStartedWallClock +
                ", installationNumber=" + installationNumber +
                ", rtt=" + rtt +
                ", seq=" + seq +
                ", sentAt=" + sentAt +
                ", receivedAt=" + receivedAt +
                ", srvReceiveTimestamp=" + srvReceiveTimestamp +
                ", serverProcessingOffset=" + serverProcessingOffset +
                ", sentNetworkType=" + sentNetworkType +
                ", receivedNetworkType=" + receivedNetworkType +
                ", sentState=" + sentState +
                ", ipAddress='" + ipAddress + '\'' +
                ", type='" + type + '\'' +
                ", report=" + report +
                '}';
    }

    // Read by the CSV rows of CsvReportManager.
    boolean completed;
    long timestamp;
    long packetsSent;
    long packetsReceived;
    long minRtt;
    long averageRtt;
    long maxRtt;
    int jitter;
    int lostPackets;
    int outOfOrderPackets;
    int duplicatePackets;
    String host;
    String protocol;
}
