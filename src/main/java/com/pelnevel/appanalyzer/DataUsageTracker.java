/*
 * Keeps per-network traffic totals that survive reboots by storing each counter as a base plus the
 * last raw reading in private SharedPreferences. The constructor restores the last update times
 * and rebuilds the cellular record, plus the wifi record below Android P, from storage.
 * updateForMode refreshes one mode at most once a day, routing readings through updateCounters and
 * handing a changed record to the Reporter. Preferences, records and times are static, so every
 * instance shares them.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

class DataUsageTracker {
	private static SharedPreferences prefs;
	private static DataUsage cellularUsage;
	private static DataUsage wifiUsage;
	private static long lastTotalUpdate;
	private static long lastWifiUpdate;
	private static long lastCellUpdate;
	private Reporter reporter = null;

	DataUsageTracker(Context context, Reporter reporter) {
		this.reporter = reporter;
		prefs = context.getSharedPreferences("PelnevelTrafficMonitorDataUsage", Context.MODE_PRIVATE);
		lastWifiUpdate = prefs.getLong("last_wlan_update", 0);
		lastCellUpdate = prefs.getLong("last_cell_update", 0);
		lastTotalUpdate = prefs.getLong("last_total_update", 0);
		restoreState();
	}

	/**
	 * Builds the record for type 0 or 1 as stored base plus current for each counter; other types
	 * are ignored. Example: base 500 and current 120 load as 620 bytes.
	 */
	private void loadUsage(short networkType, long timestamp) {
		String netPrefix = "";

		DataUsage dataUsage = new DataUsage();
		if (networkType == 0) {
			cellularUsage = dataUsage;
			netPrefix = "cellular";
		} else if (networkType == 1) {
			wifiUsage = dataUsage;
			netPrefix = "wifi";
		} else {
			return;
		}

		long txBase = prefs.getLong(netPrefix + "_tx_base_bytes", 0);
		long txBasePackets = prefs.getLong(netPrefix + "_tx_base_packets", 0);
		long rxBase = prefs.getLong(netPrefix + "_rx_base_bytes", 0);
		long rxBasePackets = prefs.getLong(netPrefix + "_rx_base_packets", 0);

		long txCurrent = prefs.getLong(netPrefix + "_tx_current_bytes", 0);
		long txCurrentPackets = prefs.getLong(netPrefix + "_tx_current_packets", 0);
		long rxCurrent = prefs.getLong(netPrefix + "_rx_current_bytes", 0);
		long rxCurrentPackets = prefs.getLong(netPrefix + "_rx_current_packets", 0);

		long rxTotal = rxBase + rxCurrent;
		long rxTotalPackets = rxBasePackets + rxCurrentPackets;

		long txTotal = txBase + txCurrent;
		long txTotalPackets = txBasePackets + txCurrentPackets;

		dataUsage.populate(networkType, timestamp, rxTotal, rxTotalPackets, txTotal, txTotalPackets);
	}

	private void updateCellular(SharedPreferences.Editor ed) {
		long lastUpdate = prefs.getLong("last_cell_update", 0);

		// 24 * 3600 * 1000 is 86,400,000 ms, one day, and fits in an int; this gate reads the
		// stored time, repeating the check already made in updateForMode.
		if (lastUpdate + 24 * 3600 * 1000 > TimeUtils.syncedMillis()) {
			return;
		}

		boolean changed = false;

		changed = updateCounters(ed, "cellular_tx",
				InterfaceStats.getCellularTxBytes(), InterfaceStats.getCellularTxPackets());
		// updateCounters sits left of || so the rx side is still updated when the tx side already
		// reported a change.
		changed = updateCounters(ed, "cellular_rx",
				InterfaceStats.getCellularRxBytes(), InterfaceStats.getCellularRxPackets())
				|| changed;

		if (changed) {
			lastCellUpdate = TimeUtils.syncedMillis();
			ed.putLong("last_cell_update", lastCellUpdate);
			// The record is sent only when at least one direction had a positive reading.
			reporter.sendDataUsage(cellularUsage);
		}
	}

	private boolean updateCounters(SharedPreferences.Editor ed, String netPrefix, long bytes, long packets) {
		// A zero or negative reading returns without writing anything, so the stored counters stay
		// as they were.
		if (bytes <= 0) {
			return false;
		}
		long base = prefs.getLong(netPrefix + "_base_bytes", 0);
		long basePackets = prefs.getLong(netPrefix + "_base_packets", 0);
		long current = prefs.getLong(netPrefix + "_current_bytes", 0);
		long currentPackets = prefs.getLong(netPrefix + "_current_packets", 0);

		// Check for reboot: expectation is that the total is going to be
		// larger.
		if (current > bytes && currentPackets > packets) {
			// reboot
			base += current;
			// Rollover needs both the byte and the packet reading to fall; if only one falls, the
			// base is kept and the computed total shrinks.
			basePackets += currentPackets;
		}

		// Example: base 0, stored current 500, new reading 120 gives base 500, current 120 and a
		// total of 620.
		ed.putLong(netPrefix + "_base_bytes", base);
		ed.putLong(netPrefix + "_base_packets", basePackets);
		ed.putLong(netPrefix + "_current_bytes", bytes);
		ed.putLong(netPrefix + "_current_packets", packets);

		// total_tx and total_rx fall to the empty default, so those counters are only persisted.
		// The other cases need the matching static record, which restoreState loads first.
		switch (netPrefix) {
			case "cellular_tx":
				cellularUsage.setTxTotals(base + bytes, basePackets + packets);
				break;
			case "cellular_rx":
				cellularUsage.setRxTotals(base + bytes, basePackets + packets);
				break;
			case "wifi_tx":
				wifiUsage.setTxTotals(base + bytes, basePackets + packets);
				break;
			case "wifi_rx":
				wifiUsage.setRxTotals(base + bytes, basePackets + packets);
				break;
			default:
		}
		// True whenever a positive reading was stored, even one equal to the previous reading.
		return true;
	}

	private void updateTotal(SharedPreferences.Editor ed) {
		// This gate uses the in-memory time restored in the constructor rather than re-reading
		// preferences.
		if (lastTotalUpdate + 24 * 3600 * 1000 > TimeUtils.syncedMillis()) {
			return;
		}

		updateCounters(ed, "total_tx", android.net.TrafficStats.getTotalTxBytes(),
				android.net.TrafficStats.getTotalTxPackets());
		updateCounters(ed, "total_rx", android.net.TrafficStats.getTotalRxBytes(),
				android.net.TrafficStats.getTotalRxPackets());

		// The time advances even when both readings were skipped as non-positive.
		lastTotalUpdate = TimeUtils.syncedMillis();
		ed.putLong("last_total_update", lastTotalUpdate);
	}

	private void updateWifi(SharedPreferences.Editor ed) {
		boolean txChanged = false;
		boolean rxChanged = false;

		// On Android P and later no wifi counters are read, so both flags stay false, nothing is
		// reported and lastWifiUpdate never advances.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			txChanged = updateCounters(ed, "wifi_tx", InterfaceStats.wifiTxBytes(),
					InterfaceStats.wifiTxPackets());
			rxChanged = updateCounters(ed, "wifi_rx", InterfaceStats.wifiRxBytes(),
					InterfaceStats.wifiRxPackets());
		}
		if (rxChanged || txChanged) {
			lastWifiUpdate = TimeUtils.syncedMillis();
			ed.putLong("last_wlan_update", lastWifiUpdate);
			// send wifi counters
			reporter.sendDataUsage(wifiUsage);
		}
	}

	void restoreState() {
		// No method here writes last_update, so unless another class stores it the loaded
		// timestamp is the default 0.
		long lastUpdate = prefs.getLong("last_update", 0);

		// Calls load default usage function, set defaults
		loadUsage((short)0, lastUpdate);
		// The wifi record exists only below Android P, the same condition under which updateWifi
		// passes a wifi prefix to updateCounters.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			loadUsage((short)1, lastUpdate);
		}
	}

	/**
	 * Returns early when the chosen mode was updated within the last day. Otherwise one editor
	 * gathers every write and the single commit at the end persists them together; CELL also
	 * refreshes the device totals, and any other mode commits an empty editor.
	 */
	public synchronized void updateForMode(InterfaceStats.Mode mode) {
		if (mode == InterfaceStats.Mode.CELL && lastCellUpdate + 24 * 3600 * 1000 > TimeUtils.syncedMillis()) {
			return;
		}
		if (mode == InterfaceStats.Mode.WIFI && lastWifiUpdate + 24 * 3600 * 1000 > TimeUtils.syncedMillis()) {
			return;
		}

		SharedPreferences.Editor ed = prefs.edit();
		if (mode == InterfaceStats.Mode.CELL) {
			updateCellular(ed);
			updateTotal(ed);
		}
		if (mode == InterfaceStats.Mode.WIFI) {
			updateWifi(ed);
		}
		ed.commit();
	}
}
