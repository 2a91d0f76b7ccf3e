package com.pelnevel.appanalyzer;

/**
 * One traffic observation for a session and direction. The counters set by setSample are
 * meaningful only while hasData is true.
 */
class TrafficSample implements Report {
	long bytes; // Bytes observed this sample
	long packets; // Packets observed this sample
	long totalBytes; // Bytes observed at this time
	long totalPackets; // Packets observed at this time
	long totalCellBytes; // Cellular bytes observed at this time
	long totalCellPackets; // Cellular packets observed at this time
	long totalWifiBytes; // Wi-Fi bytes observed at this time
	long totalWifiPackets; // Wi-Fi packets observed at this time
	long totalAllBytes; // All bytes observed at this time
	long totalAllPackets; // All packets observed at this time
	int sample = 0; // Relative sample number
	long lastTotal = 0;
	long startedWallclock; // Wall clock time given at creation
	int installationNumber;
	String directionName;
	int directionCode; // 0 == download; 1 == upload
	int sessionNumber;
	long startedMonotonic; // Monotonic start time of the sample
	long duration; // Duration of observation
	boolean hasData; // Whether bytes and packets contain data

	TrafficSample(int direction, int session, long timeNow) {
		this.startedWallclock = timeNow;
		this.installationNumber = Util.getInstallationNumber();
		this.directionCode = direction;
        // directionName is computed only here; setSession changes directionCode but leaves
        // directionName as it was.
        this.directionName = getDirection();
		this.sessionNumber = session;
	}
	
	public String getDirection() {
		switch (directionCode) {
			case 0: return "down";
			case 1: return "up";
			// Any code other than 0 or 1 gives an empty name.
			default: return "";
		}
	}

	void setSession(int sessionNumber, int direction) {
		this.sessionNumber = sessionNumber;
		this.directionCode = direction;
	}

	void reset() {
		// Only clears the flag; the previous counters stay until the next setSample.
		hasData = false;
	}



	/**
	 * After sample, start and duration come the bytes and packets for this sample. Then come pairs
	 * of bytes and packets for the totals, cellular, Wi-Fi and all-interface counters.
	 */
	void setSample(int sample, long startedMonotonic, long duration, long qb, long qp,
				   long qtb, long qtp, long qtcb, long qtcp, long qtwb, long qtwp, long qtab, long qtap) {
		this.startedMonotonic = startedMonotonic;
		this.hasData = true;
		this.sample = sample;
		this.duration = duration;
		this.bytes = qb;
		this.packets = qp;
		this.totalBytes = qtb;
		this.totalPackets = qtp;
		this.totalCellBytes = qtcb;
		this.totalCellPackets = qtcp;
		this.totalWifiBytes = qtwb;
		this.totalWifiPackets = qtwp;
		this.totalAllBytes = qtab;
		this.totalAllPackets = qtap;
	}

	@Override
	public String getType() {
		return "traffic_sample";
	}

	@Override
	public String toString() {
		return "TrafficSample{" +
				"installationNumber=" + installationNumber +
				", direction=" + directionName +
				", sessionNumber=" + sessionNumber +
				", startedWallclock=" + startedWallclock +
				", sample=" + sample +
				", duration=" + duration +
				", startedMonotonic=" + startedMonotonic +
				", bytes=" + bytes +
				", packets=" + packets +
				", totalBytes=" + totalBytes +
				", totalPackets=" + totalPackets +
				", totalCellBytes=" + totalCellBytes +
				", totalCellPackets=" + totalCellPackets +
				", totalWifiBytes=" + totalWifiBytes +
				", totalWifiPackets=" + totalWifiPackets +
				", totalAllBytes=" + totalAllBytes +
				", totalAllPackets=" + totalAllPackets +
				'}';
	}

    // Read by the CSV rows of CsvReportManager.
    boolean hasTraffic;
    int appId;
    String packageName;
    long rxBytes;
    long txBytes;
    long rxPackets;
    long txPackets;
    long timestamp;
}
