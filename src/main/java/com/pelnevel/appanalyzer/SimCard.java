/*
 * Carries one SIM's identity as a sim_card report: its 1-based position in the stored list,
 * operator name, MCC and MNC split from the operator code, and a timestamp. SimCardTracker builds
 * it both for new SIMs and for resending stored ones.
 */
package com.pelnevel.appanalyzer;

class SimCard implements Report {
	int installationNumber;
	int simCardId;
	String simCardName;
	String subscriberMCC;
	String subscriberMNC;
	long timestamp;

	public SimCard(int installationNumber, int simCardId, String simCardName, String subscriberMCC, String subscriberMNC,
			long timestamp) {
		this.installationNumber = installationNumber;
		this.simCardId = simCardId;
		this.simCardName = simCardName;
		this.subscriberMCC = subscriberMCC;
		this.subscriberMNC = subscriberMNC;
		this.timestamp = timestamp;
	}

	@Override
	public String getType() {
		return "sim_card";
	}

	@Override
	public String toString() {
		return "SimCard{" + "installationNumber=" + installationNumber + ", simCardId=" + simCardId + ", simCardName='"
				+ simCardName + '\'' + ", subscriberMCC='" + subscriberMCC + '\'' + ", subscriberMNC='" + subscriberMNC
				+ '\'' + ", timestamp=" + timestamp + '}';
	}

    // Read by the CSV rows of CsvReportManager.
    int slotIndex;
    /**
     * The constructor sets none of these CSV fields, so they stay 0 or null unless assigned
     * elsewhere in the package.
     */
    String operatorName;
    String mccMnc;
    String countryIso;
}
