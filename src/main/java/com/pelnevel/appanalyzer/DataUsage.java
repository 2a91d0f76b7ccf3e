/*
 * Holds one network's cumulative receive and transmit byte and packet totals with a timestamp,
 * reported as data_usage. populate fills every field at once from stored totals, and the two
 * set-totals methods then replace one direction each and restamp the record.
 */
package com.pelnevel.appanalyzer;

class DataUsage implements Report {
	private int installationNumber;
	private short networkType; // 0 - cell, 1 - wifi
	private long timestamp;
	private long rxBytes;
	private long rxPackets;
	private long txBytes;
	private long txPackets;

	long getRxBytes() {
		return rxBytes;
	}

	long getRxPackets() {
		return rxPackets;
	}

	String getNetworkName() {
		// Only 0 maps to cell; any other value, not just 1, yields wlan.
		return (networkType == 0) ? "cell" : "wlan";
	}

	long getTimestamp() {
		return timestamp;
	}

	long getTxBytes() {
		return txBytes;
	}

	long getTxPackets() {
		return txPackets;
	}

	void populate(short networkType, long timestamp, long rxBytes, long rxPackets, long txBytes, long txPackets) {
		installationNumber = Util.getInstallationNumber();
		this.networkType = networkType;
		this.timestamp = timestamp;
		this.rxBytes = rxBytes;
		this.rxPackets = rxPackets;
		this.txBytes = txBytes;
		this.txPackets = txPackets;
	}

	@Override
	public String getType() {
		return "data_usage";
	}

	void setRxTotals(long rxBytes, long rxPackets) {
		// Synced milliseconds times 1000 stamp the record in microseconds, so every direction
		// update also moves the timestamp.
		this.timestamp = TimeUtils.syncedMillis() * 1000;
		this.rxBytes = rxBytes;
		this.rxPackets = rxPackets;
	}

	void setTxTotals(long txBytes, long txPackets) {
		this.timestamp = TimeUtils.syncedMillis() * 1000;
		this.txBytes = txBytes;
		this.txPackets = txPackets;
	}

    // Read by the CSV rows of CsvReportManager.
    String interfaceName;
    /**
     * Nothing in this class assigns interfaceName, so it stays null unless set elsewhere in the
     * package.
     */
    String getInterfaceName() {
        return interfaceName;
    }
}
