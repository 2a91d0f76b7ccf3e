/*
 * Remembers every SIM seen in private SharedPreferences as an indexed list of sim, name and time
 * keys with a count under multiSim, and reports each new one through the Reporter.
 * updateForSubscription or updateFromTelephony read the operator code and name; when these differ
 * from the cached pair, recordSim searches the list and storeSim appends and reports an absent
 * SIM. Static state holds the preferences, reporter, last index and last session SIM, so the
 * static session helpers only work once a tracker has been built.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

class SimCardTracker {
	private static SharedPreferences prefs;
	private static Reporter reporter;
	/**
	 * 1-based list position of the SIM last matched or added, or -1 before any lookup.
	 */
	private static int subscriptionIndex = -1;
	/**
	 * Operator code and name concatenated by saveSessionSim; empty means no session SIM has been
	 * saved.
	 */
	private static String lastReportedSession = "";
	private static String simKeyPrefix = "sim";
	private static String nameKeyPrefix = "name";
	private static String timeKeyPrefix = "time";
	private static String multiSimKey = "multiSim";
	private static String lastSimKey = "lastSim";
	private NetInfo reportSink;
	/**
	 * Pair last handled by this instance; both start empty, so the first reading with a non-empty
	 * code or name goes to recordSim.
	 */
	private String operatorCode = "";
	private String operatorName = "";
	private boolean pendingReport = false;

	SimCardTracker(Context context, NetInfo reportSink, Reporter reporter) {
		SimCardTracker.reporter = reporter;
		prefs = context.getSharedPreferences("PelnevelTrafficMonitorSimCard", Context.MODE_PRIVATE);
		lastReportedSession = prefs.getString("lastReportedSessionSim", "");
		this.reportSink = reportSink;

		// The whole stored list is resent once per raised flag, which is cleared straight after.
		if (Config.isReportSimCard()) {
			reportStoredSims();
			Config.setReportSimCard(false, context);
		}
	}

	/**
	 * Logs change in the sim card (if found new or different from last)
	 * 
	 * @param operatorCode MCC/MNC of sim card
	 * @param operatorName Name of operator of sim card
	 */
	private void recordSim(String operatorCode, String operatorName) {
		int multiSimCounter = 0;
		SharedPreferences.Editor ed = null;
		String lastSimCode = prefs.getString(lastSimKey, "");

		// Only a previous non-empty code restarts listening on reportSink; the first SIM just
		// records lastSim. This editor is committed later by storeSim or the found branch, so
		// lastSim is written together with any new entry.
		if (lastSimCode != null && !lastSimCode.equals(operatorCode)) {
			// A different SIM than the previously seen one: restart listening
			if (!lastSimCode.equals("")) {
				reportSink.startListening();
			}
			ed = prefs.edit();
			ed.putString(lastSimKey, operatorCode);
		}
		multiSimCounter = prefs.getInt(multiSimKey, 0);

		// Search through log for existing sim
		int i = 0;
		boolean found = false;
		String tempOperatorCode = null;
		String tempOperatorName = null;
		// A match needs both code and name equal, so the same code under a new name becomes a
		// separate entry.
		for (i = 0; i < multiSimCounter; i++) {
			tempOperatorCode = prefs.getString(simKeyPrefix + i, "");
			tempOperatorName = prefs.getString(nameKeyPrefix + i, "");
			if (tempOperatorName == null)
				tempOperatorName = "";
			if (tempOperatorCode != null
					&& tempOperatorCode.equals(operatorCode) && tempOperatorName.equals(operatorName)) {
				found = true;
			} else
				found = false;

			if (found) {
				this.operatorCode = tempOperatorCode;
				this.operatorName = tempOperatorName;
				break;
			}
		}

		// Found at i gives i + 1; otherwise the loop ended at multiSimCounter, the new entry's
		// 1-based position. Example: with two stored SIMs a new one goes to sim2 and the index
		// becomes 3.
		subscriptionIndex = i + 1;
		if (!found) {
			this.operatorCode = operatorCode;
			this.operatorName = operatorName;
			storeSim(operatorCode, operatorName, multiSimCounter, ed);
		} else if (ed != null) {
			ed.commit();
		}
	}

	static int getSubscriptionIndex() {
		return subscriptionIndex;
	}

	/**
	 * Rebuilds a SimCard per stored entry and leaves subscriptionIndex at the stored count as a
	 * side effect.
	 */
	private List loadSims() {
		List storedSims = new ArrayList();
		int activeSims = prefs.getInt(multiSimKey, 0);
		for (int i = 0; i < activeSims; i++) {
			subscriptionIndex = i + 1;
			String simCardName = prefs.getString(nameKeyPrefix + i, "");
			String sim = prefs.getString(simKeyPrefix + i, "");
			long time = prefs.getLong(timeKeyPrefix + i, -1);
			String mcc = "";
			String mnc = "";
			// The first three characters become the MCC and the rest the MNC, so 310260 gives 310
			// and 260; codes of three characters or fewer leave both empty.
			if (sim != null && sim.length() > 3) {
				mcc = sim.substring(0, 3);
				mnc = sim.substring(3);
			}
			// Entries without a stored time are stamped with the current synced microseconds.
			if (time == -1)
				time = TimeUtils.syncedMicros();
			SimCard simCard = new SimCard(Util.getInstallationNumber(), subscriptionIndex, simCardName, mcc, mnc, time);
			storedSims.add(simCard);
		}

		return storedSims;
	}

	static boolean isSessionChanged(String operatorCode, String operatorName) {
		if (operatorCode == null)
			operatorCode = "";
		if (operatorName == null)
			operatorName = "";

		String currentSim = operatorCode + operatorName;
		// False while no session SIM has been saved; after that any difference in code or name
		// counts as a change.
		return (!lastReportedSession.isEmpty() && !lastReportedSession.equals(currentSim));
	}

	private void reportSim(String operatorCode, String operatorName, long timestamp) {
		String mcc = "";
		String mnc = "";
		if (operatorCode != null && operatorCode.length() > 3) {
			mcc = operatorCode.substring(0, 3);
			mnc = operatorCode.substring(3);
		}
		// Uses the subscriptionIndex that recordSim set just before calling storeSim.
		SimCard simCard = new SimCard(Util.getInstallationNumber(), subscriptionIndex, operatorName, mcc, mnc, timestamp);
		reporter.sendSimCard(simCard);
	}

	private void storeSim(String operatorCode, String operatorName, int multiSimCounter, SharedPreferences.Editor sharedPreferencesEditor) {
		long time = TimeUtils.syncedMicros();
		SharedPreferences.Editor ed;
		if (sharedPreferencesEditor == null) {
			ed = prefs.edit();
		} else {
			ed = sharedPreferencesEditor;
		}
		// Writes count, code, name and time under index multiSimCounter and commits them together
		// with any lastSim change from the caller's editor before reporting.
		ed.putInt(multiSimKey, multiSimCounter + 1);
		ed.putString(simKeyPrefix + multiSimCounter, operatorCode);
		ed.putString(nameKeyPrefix + multiSimCounter, operatorName);
		ed.putLong(timeKeyPrefix + multiSimCounter, time);
		ed.commit();
		reportSim(operatorCode, operatorName, time);
	}

	static void saveSessionSim(String operatorCode, String operatorName) {
		if (operatorCode == null)
			operatorCode = "";
		if (operatorName == null)
			operatorName = "";
		String sim = operatorCode + operatorName;
		if (!lastReportedSession.equals(sim)) {
			// Before any tracker exists prefs is null, so the call changes neither storage nor the
			// in-memory value.
			if (prefs != null) {
				prefs.edit().putString("lastReportedSessionSim", sim).commit();
				lastReportedSession = sim;
			}
		}
	}

	void reportStoredSims() {
		List<SimCard> storedSims = loadSims();
		for (SimCard sim : storedSims) {
			reporter.sendSimCard(sim);
		}
	}

	void updateForSubscription(Context context, int subscriptionId) {
		TelephonyManager tm = (TelephonyManager) context.getApplicationContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Scopes the manager to one subscription so the operator values belong to that SIM.
		TelephonyManager subscriptionTm = tm.createForSubscriptionId(subscriptionId);
		updateFromTelephony(subscriptionTm);
	}

	void updateFromTelephony(TelephonyManager telephonyManager) {
		String operatorCode = telephonyManager.getSimOperator(); // MCC+MNC
		String operatorName = telephonyManager.getSimOperatorName();

		// A null code records nothing and clears the shared MCC/MNC to empty, keeping the cached
		// pair unchanged.
		if (operatorCode != null) {
			if (!operatorCode.equals(this.operatorCode) || !operatorName.equals(this.operatorName)) {
				NetInfo.setSimMccMnc(operatorCode);
				recordSim(operatorCode, operatorName);
			}
		} else {
			NetInfo.setSimMccMnc("");
		}
	}
}
