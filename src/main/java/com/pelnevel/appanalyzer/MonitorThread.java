/*
 * Runs a background loop that waits for outgoing traffic, then tracks one measurement session at a
 * time until the traffic mode changes, activity stops, a time limit passes or the session settles.
 * run() blocks on this object's monitor until startMonitoring sets running and calls notify;
 * shutdown sets stopRequested and wakes it to exit. Each session is started on MeasurementSession,
 * registered as a listener with ProbeController and IndependentEchoLogic, polled at a
 * phase-dependent interval and closed with finishSession. The result of finishSession decides
 * whether DataUsageTracker is updated. The current mode lives in the static InterfaceStats.mode,
 * which several methods here read and overwrite.
 */
package com.pelnevel.appanalyzer;

import android.app.Service;
import android.content.Context;
import android.os.Handler;

import java.util.UUID;

class MonitorThread extends Thread {

    public enum Phase { IDLE, INITIAL_TRAFFIC_DETECTED, TRAFFIC_DETECTED, PROBING, POST_PROBING }

    private Service service;
    private MonitorHub modeListener;
    private MeasurementSession session;
    private LiveStripOverlay clock;
    private Handler handler;
    private DataUsageTracker uploadScheduler;

    private Reporter networkMonitor;
    private LocationProvider probeScheduler;
    private NetInfo clockSource;

    ProbeController reportSink;
    
    private Phase phase = Phase.IDLE;

    /**
     * Written by startMonitoring and shutdown from other threads and read by the loops here, hence
     * volatile.
     */
    private volatile boolean running;
    private volatile boolean stopRequested = false;
    private long phaseStartTime;
    private int phaseIntervalMs = 1000;

    private String sessionId = UUID.randomUUID().toString();

    private int thresholdMs;

    private Config serviceState;

    IndependentEchoLogic echoLogic;
    private long lastModeChangeTime = 0;
    private long modeProbeInterval = 0;

    public MonitorThread(MonitorHub modeListener, MeasurementSession session, Reporter networkMonitor,
		    SessionMonitor mobileMeasurement, LocationProvider probeScheduler,
		    ProbeController reportSink,
		    IndependentEchoLogic echoLogic, LiveStripOverlay clock, NetInfo clockSource,
		    Config serviceState, Handler handler, Service service) {
	AppLog.debug("TESTITAG","asd");
	Context appCtx = service.getApplicationContext();
	this.service = service;
	this.modeListener = modeListener;
	this.session = session;
	this.clock = clock;
	this.handler = handler;
	this.serviceState = serviceState;
	this.networkMonitor = networkMonitor;
	this.probeScheduler = probeScheduler;
	this.clockSource = clockSource;
	reportSink.setMonitor(this);
	this.reportSink = reportSink;
	this.echoLogic = echoLogic;
	this.uploadScheduler = new DataUsageTracker(appCtx, networkMonitor);
	// With rapid sending and an interval of 10 this is 10000; otherwise it is 30000 * 1000 =
	// 30000000. monitorLoop compares it with elapsedRealtimeMicros minus the session's monotonic
	// start.
	thresholdMs =
			this.serviceState.isRapidSending()
					? (this.serviceState.getRapidSendingInterval()) * 1000
					: 30000 * 1000;
	AppLog.debug("MonitorThread", "Created");
    }

    private void monitorLoop() {
	while (running) {
	    InterfaceStats.Mode mode = waitForTraffic();
	    if (!running) {
		break;
	    }
	    int dataNetworkType = NetInfo.getNetworkType();
		reportSink.resetProbes();
		session.start(mode, dataNetworkType);
		setPhase(Phase.INITIAL_TRAFFIC_DETECTED);
	    
	    boolean syncStarted = false;

	    long idleTime = 0;
	    boolean isTimeout = false;
	    boolean changeInTrafficMode = false;
			boolean noActivity = false;
			boolean sessionEnded = false;
			boolean finishedNormally = false;
			long sessionTimeout = 0;
			long sessionStart = TimeUtils.syncedMillis();
			reportSink.addListener(session);
			echoLogic.addListener(session);
	    do {
		if (!running || Config.isBlacklisted()) {
		    running = false;
		    break;
		}

		long pollStartTime = TimeUtils.syncedMillis();
		sleepMs(phaseIntervalMs);

		// noActivity is checked only after the session has shown an active rate, so a session that
		// never becomes active ends through another exit.
		if (!syncStarted) {
		    syncStarted = session.isRateActive();
		}

		if (syncStarted) {
		    noActivity = !session.isRateActive();
		}

				// getCurrentMode re-reads the interfaces and overwrites InterfaceStats.mode, so a
				// switch between Wi-Fi and cellular ends the session on the next poll.
				changeInTrafficMode = (mode != getCurrentMode());
		idleTime = (TimeUtils.elapsedRealtimeMicros() - session.getStartedMonotonic());
		isTimeout = (idleTime > thresholdMs);

		if (changeInTrafficMode || noActivity || isTimeout) {
		    break;
		}

		if (session.updateRates(idleTime)) {

		    // Now we consider traffic detected
		    if (TimeUtils.syncedMillis() - sessionStart > 1000 && phase == Phase.INITIAL_TRAFFIC_DETECTED) {
			setPhase(Phase.TRAFFIC_DETECTED);
		    }

		    reportSink.adjustProbing(session.downlinkStats, session.uplinkStats, session);
		    // Adds up poll durations, sleep included, while the session is unsettled, and resets
		    // on any settled poll. At 250 ms polls it passes 1000 after about four or five
		    // unsettled polls in a row; at 1000 ms polls it usually does so after one.
		    if (!session.isSettled()) {
			sessionTimeout += (TimeUtils.syncedMillis() - pollStartTime);
		    } else {
			sessionTimeout = 0;
						}
		    if ((session.isSettled() && session.getPendingCount() <= 2) || sessionTimeout > 1000) {
			finishedNormally = true;
			break;
		    }
		} else {
		    // The session reported that it has ended
		    sessionEnded = true;
		    break;
		}
	    } while (true);

				// The flags tell finishSession which exits fired; isTimeout, changeInTrafficMode
				// and noActivity can be true together.
				boolean shouldStore = session.finishSession(isTimeout, changeInTrafficMode, sessionEnded, noActivity,
		    finishedNormally);

	    // If running was cleared, the method returns here, before the listeners are removed and
	    // before the phase goes back to IDLE.
	    if (!running) {
			    return;
		    }

			reportSink.removeListener(session);
			echoLogic.removeListener(session);
	    

	    setPhase(Phase.IDLE);

	    this.reportSink.setSessionNumber(1);

	    if (shouldStore) {
		uploadScheduler.updateForMode(mode);
	    }
	}
    }

    private InterfaceStats.Mode getCurrentMode() {
	updateInterfaceMode();
	return InterfaceStats.mode;
    }

    private int getPollIntervalMs() {
	if (phase == Phase.INITIAL_TRAFFIC_DETECTED) return 250;
	return 1000;
    }

    private void sleepMs(int interval) {
	try {
	    Thread.sleep(interval);
	} catch (InterruptedException e) {
	    AppLog.error("MonitorThread", "Sleep interrupted: " + e.toString());
	}
    }

    private void updateInterfaceMode() {
	if (InterfaceStats.mode == InterfaceStats.Mode.UNKNOWN) {
	    // While the mode is unknown, the gap required before the next clockSource refresh grows by
	    // 500 ms on every call, capped at 5000 ms. A Wi-Fi or cellular result resets it to 0.
	    if (TimeUtils.elapsedRealtimeMillis() - lastModeChangeTime > modeProbeInterval) {
		clockSource.refresh(true);
		lastModeChangeTime = TimeUtils.elapsedRealtimeMillis();
	    }
	    
	    if (modeProbeInterval < 5000) {
		modeProbeInterval += 500;
	    }
	}
	
	if (NetInfo.isWifiConnected()) {
	    // Notification state changes only on the transition into Wi-Fi, while the listener is told
	    // the mode on every call.
	    if (InterfaceStats.mode != InterfaceStats.Mode.WIFI) {
		NotificationLogic.updateNrState(true, NetInfo.getSsid());
	    }
	    
	    modeListener.onNetworkModeChanged(InterfaceStats.Mode.WIFI);
	    InterfaceStats.mode = InterfaceStats.Mode.WIFI;
	    lastModeChangeTime = 0;
	    modeProbeInterval = 0;
	} else if (clockSource.isCellConnected()) {
	    modeListener.onNetworkModeChanged(InterfaceStats.Mode.CELL);
	    InterfaceStats.mode = InterfaceStats.Mode.CELL;
	    lastModeChangeTime = 0;
	    modeProbeInterval = 0;
	} else {
	    modeListener.onNetworkModeChanged(InterfaceStats.Mode.UNKNOWN);
	    InterfaceStats.mode = InterfaceStats.Mode.UNKNOWN;
	}
    }

    private InterfaceStats.Mode waitForTraffic() {
	while (running) {
	    InterfaceStats.mode = getCurrentMode();

	    if (Config.isBlacklisted()) {
		AppLog.info("QoE monitor", "Service disabled, terminating...");
		running = false;
		service.stopSelf();
		break;
	    }
	    
	    long initialBytes = InterfaceStats.getTxBytes();

	    sleepMs(500);

	    // More than 100 bytes sent during the 500 ms sleep counts as traffic; otherwise the
	    // displayed speeds are zeroed and the wait repeats.
	    if (InterfaceStats.getTxBytes() - initialBytes > 100) {
		break;
	    }

	    NotificationLogic.setSpeeds(0, 0);
	}

	return InterfaceStats.mode;
    }

    public void startMonitoring() {
	// running is set before notify so that the thread woken in run() sees it when it rechecks;
	// notify needs the monitor, hence the synchronized block.
	running = true;
	updateInterfaceMode();
	synchronized (this) {
	    notify();
	}
	AppLog.debug("MonitorThread", "Monitor thread started");
    }

    public long getPhaseElapsedMs() {
	return (TimeUtils.elapsedRealtimeMillis() - phaseStartTime);
    }

    public Phase getPhase() {
	return phase;
    }

    public void setPhase(Phase newPhase) {
	// Only a real change restarts the phase clock and the poll interval, so repeated calls with
	// the same phase keep the elapsed time.
	if (this.phase != newPhase) {
	    this.phase = newPhase;
	    phaseStartTime = TimeUtils.elapsedRealtimeMillis();
	    phaseIntervalMs = getPollIntervalMs();
	}
    }

    public void resumeMonitoring() {
	echoLogic.start();
	startMonitoring();
    }

    public void shutdown(boolean doShutdown) {
	AppLog.debug("MonitorThread", "Stopping monitor thread");
	session.endSession();
	running = false;
	stopRequested = true;
	try {
	    synchronized (this) {
		notifyAll();
	    }
	} catch (Exception ignored) {
	}
	reportSink.close();
	session.endSession();
    }

    @Override
    public void run() {
	setName("MonitorThread");

	try {
	    // -20 is the highest thread priority Android's nice scale allows; if setting it fails, the
	    // error is logged and the thread runs at its default.
	    android.os.Process.setThreadPriority(-20);
	    setPriority(Thread.MAX_PRIORITY);
	} catch (Exception e) {
	    AppLog.error("MonitorThread", "Error setting thread priority: " + e.toString());
	}
	
	while (!stopRequested) {
	    // The flags are rechecked inside the synchronized block before wait, so a notify from
	    // startMonitoring or shutdown that arrives first is not missed, and the outer loop repeats
	    // after spurious wakeups.
	    while (!running) {
		synchronized (this) {
		    try {
			if (running || stopRequested) {
			    break;
			}
			wait();
			if (stopRequested) {
			    break;
			}
		    } catch (InterruptedException e) {
			AppLog.warn("MonitorThread", "wait interrupted: " + e.toString());
		    }
		}
	    }
	    
	    if (stopRequested) {
		break;
	    }
	    
	    BatteryMonitor.updateBatteryLevel();
	    monitorLoop();
	}

	AppLog.debug("MonitorThread", "Monitor thread exited");
    }

}
