package com.pelnevel.appanalyzer;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Collects one measurement session from probe, echo and traffic callbacks and from the interface
 * counters sampled in updateRates, and turns it into a SessionReport in finishSession. Callbacks
 * are ignored while no session is active, except for the echo record bookkeeping.
 */
class MeasurementSession implements ProbeListener, IndependentEchoListener
{
    private boolean sessionActive = false;
    private String sessionId = UUID.randomUUID().toString();
    private int seqBase = 0;
    private long startTimeSec;


    private final List echoRecords;
    private List rttSamples;
    private List relativeOwds;
    private LongSparseArray probeSamples;
    private LongSparseArray probeRtts;
    private LongSparseArray independentEchoRtts;
    private static final String instanceUuid = UUID.randomUUID().toString();
    private static final int defaultSessionFlags = Util.getInstallationNumber();
    public volatile int probeEchoCount = 0;
    public volatile int independentEchoCount = 0;
    public volatile int rttSampleCount = 0;
    public volatile int probesSent = 0;
    public volatile int probeEchosSent = 0;
    public volatile int independentEchosSent = 0;
    private long lastProbeSeq = -1;
    private long lostProbes = 0;
    private volatile long rttSum = 0;
    private long firstSendTime = -1;
    private long firstReceiveTime = -1;
    private long maxEchoSeq = -1;
    private long maxIndependentEchoSeq = -1;
    private List seenSeqs;
    private List seenIndependentSeqs;
    private int hopSum = 0;
    private boolean rateActive = false;
    private boolean thresholdReached = false;
    private volatile int upBytes = 0;
    private volatile int downBytes = 0;
    private volatile int upPackets = 0;
    private volatile int downPackets = 0;
    private volatile int lastNetworkType = 0;
    private volatile int upWindowBytes = 0;
    private volatile int downWindowBytes = 0;
    private volatile int upWindowPackets = 0;
    private volatile int downWindowPackets = 0;
    private Reporter reporter;
    private SessionMonitor sessionMonitor;

    public TrafficSampler uplinkStats;
    public TrafficSampler downlinkStats;
    private Handler handler;
    private LiveStripOverlay overlay;
    private NetInfo netInfo;
    private boolean voiceCallActive;
    private int lastSignalLevel = 0;
    private boolean locationRequested;
    private boolean sessionStarted;
    private boolean clearPending;
    private LocationProvider locationProvider;
    private long locationTime;
    private SessionReport session;
    private MonitorHub monitorHub;
    private Context context;



    /**
     * Holds the current session number while a session is active and -1 otherwise.
     */
    static int activeSessionId = -1;


    @Override
    public void onEchoSent(Echo echo) {
        AppLog.debug("SessionLogic", "Independent echo sent");
        if (!sessionActive) {
            return;
        }
        // The counters are volatile, but ++ is a separate read and write, so the increment is done
        // under the lock to keep concurrent callbacks from losing counts.
        synchronized (this) {
            ++independentEchosSent;
        }
    }

    @Override
    public void onEchoLost(ProbeClient.Echo echo) {
        AppLog.debug("SessionLogic", "Probe logic echo sent");
        if (!sessionActive) {
            return;
        }
        synchronized (this) {
            ++probeEchosSent;
        }
    }

    @Override
    public void onTrace(String probeServerName, String probeServerIpAddress, long elapsedNanos) {
        if (sessionActive && session.probeServerName == null) {
            session.probeServerName = probeServerName;
            session.probeServerIpAddress = probeServerIpAddress;
        }
    }

    @Override
    public void onProbeSent(ProbeClient.Probe probe, int port) {
        probe.getProbeJitter();
        if (!sessionActive) {
            return;
        }

        long seq = probe.pvalue.seq;
        // reference times for the relative one-way delay come from the first probe
        if (probesSent == 0 && seq == 0 && firstReceiveTime < 0) {
            firstReceiveTime = probe.pvalue.receiveTime;
            firstSendTime = probe.pvalue.token;
        }
        long sampleKey = seq + seqBase;
        // a restarted sequence gets a fresh key range so earlier samples are kept
        if (probeSamples.indexOfKey(sampleKey) >= 0) {
            // A further collision moves the offset again, so seq 3 can land at key 3, then 10003,
            // then 20003. seqBase goes back to 0 only in resetSessionState.
            seqBase += 10000;
            sampleKey = seq + seqBase;
        }
        ProbeSample sample = new ProbeSample(session.getInstallationNumber(), session.sessionNumber,
                session.startedWallclock, session.startedMonotonic,
                sampleKey, probe.pvalue.token, probe.pvalue.receiveTime, probe.getProbeJitter());
        probeSamples.put(sampleKey, sample);

        synchronized (this) {
            ++probesSent;
            ++session.probesReceived;
        }
        long lastSeq = lastProbeSeq;
        // Only forward gaps count, and a gap counts once whatever its size: last 4 then 7 adds one
        // loss, not two. A backward jump after a restart adds none, and a first probe with seq 0
        // after the initial -1 adds none.
        if (lastSeq + 1 != seq && lastSeq < seq) {
            ++session.probesLost;
            ++lostProbes;
        }
        lastProbeSeq = seq;
        // The flag is set once per session and cleared in resetSessionState.
        if (!thresholdReached && probesSent + probeEchoCount > 5) markThresholdReached();
    }

    @Override
    public void onRoundTrip(long duration, long bytes, int networkType) {
        if (!sessionActive || duration == 0) {
            return;
        }
        synchronized (this) {
            downBytes += bytes;
            downPackets += duration;
            downWindowBytes += bytes;
            downWindowPackets += duration;
            lastNetworkType = networkType;
        }
        NotificationLogic.markUplinkStale();
        if (!thresholdReached && downBytes > PowerSave.getGoodEstimationDurationThreshold()) markThresholdReached();
    }

    @Override
    public void onSample(long duration, long bytes, int networkType) {
        if (!sessionActive || duration == 0) {
            return;
        }
        synchronized (this) {
            upBytes += bytes;
            upPackets += duration;
            upWindowBytes += bytes;
            upWindowPackets += duration;
            lastNetworkType = networkType;
        }
        NotificationLogic.markDownlinkStale();
        if (!thresholdReached && upBytes > PowerSave.getGoodEstimationDurationThreshold()) markThresholdReached();
    }

    @Override
    public void onEchoReceived2(ProbeClient.Echo echo) {
        AppLog.debug("SessionLogic", "Probe logic echo received");
        AppLog.debug("SessionLogic", "Echo received, seq: " + echo.seq + ", sentAt: " + echo.sentAt);
        // -1 means not measured. The first echo seen, even outside an active session, switches
        // both counters to 0 so the report shows a count.
        if (session.echosOutOfOrder == -1) {
            session.echosOutOfOrder = 0;
        }
        if (session.echoDuplicates == -1) {
            session.echoDuplicates = 0;
        }
        // Records are written before the sessionActive check. The slot is picked by
        // probeEchoCount plus independentEchoCount, so after resetSessionState the old records are
        // overwritten in place and marked for reporting again instead of the list growing.
        if (Config.saveEchoSamples) {
            synchronized (echoRecords) {
                if (echoRecords.size() > probeEchoCount + independentEchoCount) {
                    EchoSample record = (EchoSample) echoRecords.get(probeEchoCount + independentEchoCount);
                    record.update(session, echo);
                    record.report = true;
                } else {
                    EchoSample newRecord = new EchoSample(session, echo);
                    echoRecords.add(newRecord);
                }
            }
        }
        if (!sessionActive) {
            return;
        }
        synchronized (this) {
            ++probeEchoCount;
        }
        long rtt = echo.rtt();
        long seq = echo.seq;
        if (seenSeqs.contains(seq)) {
            ++session.echoDuplicates;
        } else {
            seenSeqs.add(seq);
        }
        int hops = echo.evalue.processingOffset;
        if (session.echoServerProcessingOffsetMax < hops) {
            session.echoServerProcessingOffsetMax = hops;
        }
        if (session.echoServerProcessingOffsetMin > hops) {
            session.echoServerProcessingOffsetMin = hops;
        }
        hopSum += hops;
        // Only an echo with a new highest sequence number adds its RTT. Late echoes, and
        // duplicates too, count as out of order and their RTT is not used. An RTT of zero or less
        // still advances the maximum but adds no sample.
        if (seq > maxEchoSeq) {
            maxEchoSeq = seq;
            if (rtt > 0) {
                synchronized (this) {
                    rttSum += echo.rtt();
                    ++rttSampleCount;
                    rttSamples.add(rtt);
                }
                probeRtts.put(seq, rtt);
                if (rtt > session.latencyMax) {
                    session.latencyMax = rtt;
                }
                if (rtt < session.latencyMin) {
                    session.latencyMin = rtt;
                }
            }
        } else {
            ++session.echosOutOfOrder;
        }
        if (!thresholdReached && probesSent + probeEchoCount > 5) markThresholdReached();
    }

    @Override
    public void onComplete() {
        session.probesReceived = -1;
    }

    @Override
    public void onEchoReceived(Echo echo) {
        AppLog.debug("SessionLogic", "Independent echo received");
        if (session.echosOutOfOrder == -1) {
            session.echosOutOfOrder = 0;
        }
        if (session.echoDuplicates == -1) {
            session.echoDuplicates = 0;
        }
        if (Config.saveEchoSamples) {
            synchronized (echoRecords) {
                if (echoRecords.size() > probeEchoCount + independentEchoCount) {
                    EchoSample record = (EchoSample) echoRecords.get(probeEchoCount + independentEchoCount);
                    record.update(session, echo);
                    record.report = true;
                } else {
                    EchoSample newRecord = new EchoSample(session, echo);
                    echoRecords.add(newRecord);
                }
            }
        }
        if (!sessionActive) {
            return;
        }
        synchronized (this) {
            ++independentEchoCount;
        }
        long rtt = echo.rtt();
        long seq = echo.seq;
        if (seenIndependentSeqs.contains(seq)) {
            ++session.echoDuplicates;
        } else {
            seenIndependentSeqs.add(seq);
        }
        int hops = echo.evalue.processingOffset;
        if (session.echoServerProcessingOffsetMax < hops) {
            session.echoServerProcessingOffsetMax = hops;
        }
        if (session.echoServerProcessingOffsetMin > hops) {
            session.echoServerProcessingOffsetMin = hops;
        }
        hopSum += hops;
        if (seq > maxIndependentEchoSeq) {
            maxIndependentEchoSeq = seq;
            if (rtt > 0) {
                synchronized (this) {
                    rttSum += echo.rtt();
                    ++rttSampleCount;
                    rttSamples.add(rtt);
                }
                independentEchoRtts.put(seq, rtt);
                if (rtt > session.latencyMax) {
                    session.latencyMax = rtt;
                }
                if (rtt < session.latencyMin) {
                    session.latencyMin = rtt;
                }
            }
        } else {
            ++session.echosOutOfOrder;
        }
    }

    MeasurementSession(MonitorHub monitor, LocationProvider locationProvider, SessionMonitor sessionMonitor, LiveStripOverlay liveStripOverlay, HostApplicationInfo hostAppInfo, DeviceInfo deviceInfo, NetInfo netInfo, Reporter reporter, Handler uiHandler, Context context) {
        this.context = context;
        monitorHub = monitor;
        // serviceUptime in start is measured in seconds from this construction time.
        startTimeSec = TimeUtils.syncedMillis() / 1000;
        session = new SessionReport(startTimeSec);
        this.overlay = liveStripOverlay;
        this.handler = uiHandler;
        this.reporter = reporter;
        this.sessionMonitor = sessionMonitor;
        this.locationProvider = locationProvider;
        this.uplinkStats = new TrafficSampler(1);
        this.downlinkStats = new TrafficSampler(0);
        this.netInfo = netInfo;
        // Iterating a synchronized list still needs the list's own lock. That is why every
        // traversal and compound update sits in a synchronized (echoRecords) block.
        echoRecords = Collections.synchronizedList(new ArrayList());
        session.setDeviceInfo(deviceInfo.getModel(), deviceInfo.getOsVersion(), deviceInfo.getVendor());
        session.setHostApplication(hostAppInfo.getName(), hostAppInfo.getPackageName(), hostAppInfo.getVersion());
        probeRtts = new LongSparseArray();
        independentEchoRtts = new LongSparseArray();
        probeSamples = new LongSparseArray();
        relativeOwds = new ArrayList();
        AppLog.debug("SessionLogic", "Created. Reporting thresholds, bytes: " + Config.sessionReportBytesThreshold + ", packets: " + Config.sessionReportPacketsThreshold);
    }

    void setNetworkAndSim(String mcc, String mnc, String simMcc, String simMnc, String simName, boolean selectedIsSimId0) {
        session.networkMcc = mcc;
        session.networkMnc = mnc;
        session.subscriberMcc = simMcc;
        session.subscriberMnc = simMnc;
        session.simCardName = simName;
        session.isSimChanged = SimCardTracker.isSessionChanged(simMcc, simMnc);
    }

    void updateWifiIdentity(String ssid, String bssid) {
        if (session.techType != null && session.techType.equals(InterfaceStats.getModeString(InterfaceStats.Mode.WIFI))) {
            NetInfo.refreshWifiInfo();
            session.ssid = ssid;
            session.bssid = bssid;
        }
    }

    void start(InterfaceStats.Mode mode, int cellTech) {
        sessionMonitor.start();
        // sessionMonitor.start runs even when a session is already active. The rest of start is
        // skipped so the running session keeps its number and baselines.
        if (sessionActive) {
            return;
        }
        locationTime = 0;
        session.jobService = Config.isJobService;
        session.licenceKey = Util.getSdkInfo();

        locationRequested = false;
        clearPending = false;
        sessionStarted = false;
        session.setSessionNumber(Util.nextSessionNumber());
        activeSessionId = session.sessionNumber;
        // These lists are created on the first start and after that only cleared. Every callback
        // that touches them returns while sessionActive is false, and sessionActive first becomes
        // true in start, so they are never null where used.
        if (rttSamples == null) {
            rttSamples = new ArrayList();
        }
        if (seenSeqs == null) {
            seenSeqs = new ArrayList();
        }
        if (seenIndependentSeqs == null) {
            seenIndependentSeqs = new ArrayList();
        }
        session.jobService = Config.isJobService;
        session.techType = InterfaceStats.getModeString(mode);
        session.optional1 = Config.optional1;
        session.optional2 = Config.optional2;
        session.optional3 = Config.optional3;
        session.hostApplicationActive = HostActivityTracker.isRecording();
        session.startedMonotonic = TimeUtils.elapsedRealtimeMicros();
        session.startedWallclock = TimeUtils.syncedMicros();

        long txPackets = InterfaceStats.totalTxPackets();
        long txBytes = InterfaceStats.totalTxBytes();
        long rxPackets = InterfaceStats.totalRxPackets();
        long rxBytes = InterfaceStats.totalRxBytes();
        // The samplers take the cumulative interface counters as their baseline here, so later
        // samples measure traffic since the session start.
        uplinkStats.start(session.sessionNumber, session.startedWallclock, txPackets, txBytes);
        downlinkStats.start(session.sessionNumber, session.startedWallclock, rxPackets, rxBytes);
        session.batteryLevel = BatteryMonitor.getBatteryPercent();
        session.screenOn = BatteryMonitor.isScreenOn();
        sessionActive = true;
        session.simCardId = SimCardTracker.getSubscriptionIndex();
        session.deviceId = DeviceLogic.getDeviceId();
        session.hostApplicationId = HostApplicationLogic.getSessionVersion();
        session.hostActivityId = HostActivityTracker.activeHostNumber;
        session.multiSim = NetInfo.getPhoneCount();
        session.isRoaming = NetInfo.getRoamingState();
        setCellTech(cellTech);
        // For cell sessions onSessionStart is called here, and again when updateRates first passes
        // the tick threshold.
        if (session.techType.equals(InterfaceStats.getModeString(InterfaceStats.Mode.CELL))) {
            sessionMonitor.onSessionStart(session.sessionNumber);
        }
        session.serviceUptime = TimeUtils.syncedMillis() / 1000 - startTimeSec;
        voiceCallActive = sessionMonitor.voiceCallOn();
        AppActivityMonitor.startSession(session.sessionNumber, session.startedWallclock);
        setNetworkAndSim(netInfo.getMcc(), netInfo.getMnc(), netInfo.getSimMcc(), netInfo.getSimMnc(), netInfo.getSimOperatorName(), netInfo.isListening());
    }

    public int getSignalLevel() {
        return lastSignalLevel;
    }

    long getStartedMonotonic() {
        return session.startedMonotonic;
    }

    void endSession() {
        finishSession(false, false, true, false, false);
    }

    boolean updateRates(long duration) {
        if (!sessionActive) {
            return false;
        }
        session.duration = duration;
        updateVoiceCall();
        long wifiBytes = InterfaceStats.wifiRxBytes();
        long wifiTxBytes = InterfaceStats.wifiTxBytes();
        long cellRxBytes = InterfaceStats.getCellularRxBytes();
        long cellTxBytes = InterfaceStats.getCellularTxBytes();
        long totalTxBytes = InterfaceStats.totalTxBytes();
        long totalBytes = InterfaceStats.totalRxBytes();
        long wifiPackets = InterfaceStats.wifiRxPackets();
        long wifiTxPackets = InterfaceStats.wifiTxPackets();
        long cellRxPackets = InterfaceStats.getCellularRxPackets();
        long cellTxPackets = InterfaceStats.getCellularTxPackets();
        long totalTxPackets = InterfaceStats.totalTxPackets();
        long totalPackets = InterfaceStats.totalRxPackets();

        int downlinkSampleResult = downlinkStats.addSample(duration, totalBytes, totalPackets, cellRxBytes, cellRxPackets, wifiBytes, wifiPackets, totalBytes, totalPackets);
        int uplinkSampleResult = uplinkStats.addSample(duration, totalTxBytes, totalTxPackets, cellTxBytes, cellTxPackets, wifiTxBytes, wifiTxPackets, totalTxBytes, totalTxPackets);
        // A -1 from either sampler ends the update without touching location, overlay or the
        // windows. The windows then keep accumulating into the next call.
        if (downlinkSampleResult == -1 || uplinkSampleResult == -1) {
            return false;
        }
        if (!clearPending) {
            // This becomes true once either direction passes 10 ticks and then stays true until
            // finishSession, so notifySessionStart fires once per session.
            clearPending = downlinkStats.getTotalTicks() > 10 || uplinkStats.getTotalTicks() > 10;
            if (clearPending) {
                monitorHub.notifySessionStart(session);
            }
        }
        if (clearPending) {
            if (!locationRequested) {
                requestLocationRefresh();
                GnssRecorder.start(session.sessionNumber);
                locationRequested = true;
            }
            // locationTime is 0 after start, so the first pass applies a location at once. After
            // that a location is applied at most once every 5000 ms.
            if (TimeUtils.elapsedRealtimeMillis() - locationTime > 5000) {
                applyGoodLocation();
            }
            if (!sessionStarted) {
                updateWifiIdentity(NetInfo.getSsid(), NetInfo.getBssid());
                sessionStarted = true;
                sessionMonitor.onSessionStart(session.sessionNumber);
            }
        }
        rateActive = downlinkSampleResult == 1 || uplinkSampleResult == 1;
        lastSignalLevel = (int) uplinkStats.getDeltaTicks();

        double downlinkSpeed = 0;
        double uplinkSpeed = 0;
        if (downlinkSampleResult == 1) {
            downlinkSpeed = downlinkStats.getLastSpeed();
        }
        if (uplinkSampleResult == 1) {
            uplinkSpeed = uplinkStats.getLastSpeed();
        }
        monitorHub.updateTraffic(downlinkSpeed, uplinkSpeed);
        updateOverlay();
        // Clearing the windows after the overlay update makes each overlay value cover one
        // updateRates interval.
        resetWindows();
        return true;
    }

    boolean finishSession(boolean keepLocation, boolean sameTechChange, boolean clearFlag, boolean clearTech, boolean clearCellId) {
        if (!sessionActive) {
            return false;
        }
        // maintainSession holds only when keepLocation is set and every other flag is false.
        // createSession is false only when clearTech is set. endSession passes clearFlag true, so
        // it never keeps the session, and through the clearPending reset below it never reports
        // it.
        boolean maintainSession = (!sameTechChange && !clearTech && !clearCellId && !clearFlag && keepLocation) ? true : false;
        boolean createSession = !maintainSession && !clearTech;
        activeSessionId = -1;
        sessionActive = false;
        // clearPending is also the report decision. It turns true in updateRates after more than
        // 10 ticks, and finishSession reports only if it is still true at this point.
        if (clearFlag) {
            clearPending = false;
        }
        session.downloadTotalBytes = downlinkStats.getTotalBytes();
        session.uploadTotalBytes = uplinkStats.getTotalBytes();
        // A session whose combined downlink and uplink bytes stay below the report threshold is
        // dropped, even when enough ticks were seen.
        if (session.downloadTotalBytes + session.uploadTotalBytes < Config.sessionReportBytesThreshold) {
            clearPending = false;
        }
        if (clearPending) {
            updateVoiceCall();
            session.endReason = getEndReason(maintainSession, sameTechChange, clearTech, clearCellId);
            AppLog.debug("SessionLogic", "Session ended: " + session.sessionNumber + ", will be reported");
            // flushPendingRates fills the speed fields that hasSpeedData checks below, so it has
            // to run before notifySessionEnd.
            flushPendingRates();
            session.uploadAverageSpeed = uplinkStats.getAverageSpeed();
            session.uploadTotalPackets = uplinkStats.getTotalTicks();
            session.downloadAverageSpeed = downlinkStats.getAverageSpeed();
            session.downloadTotalPackets = downlinkStats.getTotalTicks();
            // -1 marks that there were no RTT samples. The sum is divided as a double, so there is
            // no integer truncation.
            session.latency = rttSampleCount > 0 ? rttSum / (rttSampleCount * 1.0) : -1;
            session.echosReceived = probeEchoCount + independentEchoCount;
            session.echosSent = probeEchosSent + independentEchosSent;
            // -1 when no echoes were counted.
            session.echoServerProcessingOffsetAvg = probeEchoCount + independentEchoCount > 0 ? (hopSum / ((probeEchoCount + independentEchoCount) * 1.0)) : -1;
            GnssRecorder.stop(true);
            noopSnapshot();
            copyTrafficStats();
            noopFinish();
            applyGoodLocation();
            if (probeSamples.size() > 0) {
                // computeOneWayDelay must run before sendProbeSample because it writes relativeOWD
                // into each stored ProbeSample.
                computeOneWayDelay();
                if (Config.isSaveProbeSamples()) {
                    reporter.sendProbeSample(probeSamples);
                }
            }
            if (probeRtts.size() > 0 || independentEchoRtts.size() > 0) {
                computeRttJitter();
            }
            SimCardTracker.saveSessionSim(session.subscriberMcc, session.subscriberMnc);
            reporter.sendSession(session);
            AppLog.info("SessionLogic", "Session created");
            if (Config.saveTrafficSamples) {
                reporter.sendTrafficSample(downlinkStats.getSessions());
                reporter.sendTrafficSample(uplinkStats.getSessions());
            }
            if (Config.saveEchoSamples) {
                synchronized (echoRecords) {
                    reporter.sendEchoSamples(echoRecords);
                }
            }
            netInfo.stopListening();
            AppActivityMonitor.setPaused(true);
            sessionMonitor.onSessionEnd(true);
            boolean hasSpeedData = (session.uploadConstrainedSpeed != 0.0d) || (session.downloadConstrainedSpeed != 0.0d) || (session.uploadUnconstrainedSpeed != 0.0d) || (session.downloadUnconstrainedSpeed != 0.0d);
            monitorHub.notifySessionEnd(session, hasSpeedData, true);
        } else {
            AppActivityMonitor.setPaused(false);
            monitorHub.notifySessionEnd(session, false, false);
            sessionMonitor.onSessionEnd(false);
            GnssRecorder.stop(false);
        }
        // Both branches reset the samplers and the session. The return value tells the caller
        // whether the session was reported.
        downlinkStats.reset();
        uplinkStats.reset();
        monitorHub.updateTraffic(0.0d, 0.0d);
        session.reset(createSession);
        resetSessionState();
        return clearPending;
    }

    private void setCellTech(int cellTech) {
        session.cellTech = cellTech;
    }

    private void flushPendingRates() {
        if (downlinkStats.getRepresentativeSpeed().speed > 0) {
            updateDownloadUnconstrained();
        }
        // This needs downloadUnconstrainedSpeed to be set already, so the unconstrained update
        // above must come first. The constrained value is taken from the onSample counters
        // upPackets and upBytes.
        if (upPackets > 0 && downlinkStats.getTotalTicks() > 10 && session.downloadUnconstrainedSpeed > 0) {
            updateDownloadConstrained();
        }
        if (uplinkStats.getRepresentativeSpeed().speed > 0) {
            updateUploadUnconstrained();
        }
        // This mirrors the download case. It depends on uploadUnconstrainedSpeed being set just
        // above and uses the onRoundTrip counters.
        if (downPackets > 0 && uplinkStats.getTotalTicks() > 10 && session.uploadUnconstrainedSpeed > 0) {
            updateUploadConstrained();
        }
    }

    private void updateDownloadUnconstrained() {
        session.downloadUnconstrainedSpeed = downlinkStats.getRepresentativeSpeed().speed;
        session.downloadUnconstrainedDuration = downlinkStats.getRepresentativeSpeed().duration;
    }

    private void updateDownloadConstrained() {
        session.downloadConstrainedSpeed = Util.calculateBitrate(upPackets, upBytes);
        session.downloadConstrainedDuration = upBytes;
    }

    private void updateUploadUnconstrained() {
        session.uploadUnconstrainedSpeed = uplinkStats.getRepresentativeSpeed().speed;
        session.uploadUnconstrainedDuration = uplinkStats.getRepresentativeSpeed().duration;
    }

    private void updateUploadConstrained() {
        session.uploadConstrainedSpeed = Util.calculateBitrate(downPackets, downBytes);
        session.uploadConstrainedDuration = downBytes;
    }

    private void updateOverlay() {
        double overlayUpWindow = 0;
        double overlayDownWindow = 0;
        synchronized (this) {
            int topUp = upWindowPackets;
            int topUpBytes = upWindowBytes;
            int topDown = downWindowPackets;
            int topDownBytes = downWindowBytes;
            // The 20000 byte guard also keeps the divisor non-zero. For example, 500000 in the
            // packet window and 250000 bytes give 500000 * 8 / 0.25 = 16000000.
            if (topUpBytes > 20000) {
                overlayUpWindow = (topUp * 8) / (topUpBytes / 1000000.0d);
            }
            if (topDownBytes > 20000) {
                overlayDownWindow = (topDown * 8) / (topDownBytes / 1000000.0d);
            }
        }
        overlay.setSpeeds(downlinkStats.getAverageSpeed(), uplinkStats.getAverageSpeed(), overlayUpWindow, overlayDownWindow);
    }

    private void resetWindows() {
        synchronized (this) {
            upWindowBytes = 0;
            downWindowBytes = 0;
            upWindowPackets = 0;
            downWindowPackets = 0;
        }
    }

    private void updateVoiceCall() {
        // Once the call is seen to have ended, voiceCall stops following the duration for the rest
        // of the session. start reads the call state again.
        if (!voiceCallActive) {
            return;
        }
        if (sessionMonitor.voiceCallOn()) {
            session.voiceCall = session.duration;
        } else {
            AppLog.debug("SessionLogic", "Voice call ended: " + session.voiceCall);
            voiceCallActive = false;
        }
    }

    /**
     * The reasons are checked in this order: kept session, cell change, same-tech change,
     * clearTech. Otherwise the reason is empty.
     */
    private String getEndReason(boolean maintainSession, boolean sameTechChange, boolean clearTech, boolean clearCellId) {
        return maintainSession
                ? SessionReport.EndReason.timeLimit : clearCellId ?
                SessionReport.EndReason.handover : sameTechChange ?
                SessionReport.EndReason.tech : clearTech ?
                SessionReport.EndReason.noData : "";
    }

    private void requestLocationRefresh() {
        // The request is posted to the handler passed in as uiHandler, so it runs on that
        // handler's thread rather than the caller's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                locationProvider.requestLocationUpdate(false);
            }
        });
    }


    private boolean applyGoodLocation() {
        locationTime = TimeUtils.elapsedRealtimeMillis();
        AppLog.debug("SessionLogic", "Setting location");
        Location bestLocation = locationProvider.getGoodSessionLocation(session.startedWallclock, session.duration);
        if (bestLocation != null) {
            AppLog.debug("SessionLogic", "Location set");
            session.hasLocation = true;
            session.latitude = bestLocation.getLatitude();
            session.longitude = bestLocation.getLongitude();
            // -1 marks a missing accuracy or speed and negative infinity marks a missing altitude,
            // so a real zero stays distinguishable.
            session.locationAccuracy = bestLocation.hasAccuracy() ? bestLocation.getAccuracy() : -1;
            session.locationSpeed = bestLocation.hasSpeed() ? bestLocation.getSpeed() : -1;
            session.locationSource = bestLocation.getProvider() != null ? bestLocation.getProvider() : "";
            // The time is converted to microseconds to match startedWallclock.
            session.locationTime = TimeUtils.locationWallMillis(bestLocation) * 1000;
            session.altitude = bestLocation.hasAltitude() ? bestLocation.getAltitude() : Double.NEGATIVE_INFINITY;
            session.altitudeAccuracy = bestLocation.hasVerticalAccuracy() ? bestLocation.getVerticalAccuracyMeters() : -1;
            session.tileId = Tile.calculateTileId(session.latitude, session.longitude, 17.5d);
            session.locationRequestTime = locationProvider.getLocationRequestTime();
            return true;
        }
        AppLog.debug("SessionLogic", "Not a good location, location not set. Session already has a location: " + session.hasLocation);
        return false;
    }

    private void markThresholdReached() {
        thresholdReached = true;
    }

    private void noopSnapshot() {
    }

    boolean hasCellChanged() {
        // This is true if any cell identifier differs, or if the NR state moves into or out of
        // CONNECTED in either direction. session.nrState must not be null here.
        return (session.cellId != NetInfo.cellId || session.cellIdSecondary != NetInfo.cellExtraId || session.areaCode != NetInfo.areaCode || session.arfcn != NetInfo.arfcn) || (session.nrState.equals("CONNECTED") && !NetInfo.nrState.equals("CONNECTED")) || (NetInfo.nrState.equals("CONNECTED") && !session.nrState.equals("CONNECTED"));
    }

    boolean updateCellInfo() {
        // cell info older than two minutes before the session start is ignored
        if (session.startedWallclock - NetInfo.cellInfoTime > 120000000) {
            return false;
        }
        session.cellId = NetInfo.cellId;
        session.areaCode = NetInfo.areaCode;
        session.arfcn = NetInfo.arfcn;
        session.signalStrength = NetInfo.asu;
        session.nrState = NetInfo.nrState;
        session.auxiliaryText1 = NetInfo.cellTag;
        session.auxiliaryText2 = NetInfo.cellTagExtra;
        session.cellIdSecondary = NetInfo.cellExtraId;
        AppLog.debug("SessionLogic", "Setting cell info to session " + session.getSessionNumber() + ": cellId:" + session.cellId + ", areaCode:" + session.areaCode + ", arfcn:" + session.arfcn);
        return true;
    }

    boolean isRateActive() {
        return rateActive;
    }

    /** Settled once enough probes, echoes or transfer time give a good estimate. */
    boolean isSettled() {
        return thresholdReached;
    }

    /** Echoes sent in this session that have not been answered yet. */
    int getPendingCount() {
        return probeEchosSent + independentEchosSent - probeEchoCount - independentEchoCount;
    }

    private void copyTrafficStats() {
        // This is the mean absolute deviation of the RTT samples around the average. RTTs 10, 20
        // and 30 with mean 20 give (10 + 0 + 10) / 3 = 6.67.
        session.latencyAverageDeviation = session.latency > 0 ? meanDeviation(session.latency) : -1.0;
        session.dlSpeedAverageDeviation = downlinkStats.getRateDeviation();
        session.dlBytesAverageDeviation = downlinkStats.getFirstSeriesDeviation();
        session.dlPacketsAverageDeviation = downlinkStats.getSecondSeriesDeviation();
        session.ulSpeedAverageDeviation = uplinkStats.getRateDeviation();
        session.ulBytesAverageDeviation = uplinkStats.getFirstSeriesDeviation();
        session.ulPacketsAverageDeviation = uplinkStats.getSecondSeriesDeviation();
    }

    private double meanDeviation(double mean) {
        double sum = 0.0d;
        for (int i = 0; i < rttSamples.size(); i++) {
            sum += Math.abs(((Long) rttSamples.get(i)).longValue() - mean);
        }
        return rttSamples.size() > 0 ? sum / rttSamples.size() : 0.0d;
    }

    /**
     * Jitter is the mean absolute RTT change between neighbouring sequence numbers, paired only
     * within the same map. Probe RTTs seq 1: 40, 2: 50, 4: 45 yield one pair, |50 - 40| = 10,
     * because 4 has no predecessor. With no pairs the result is -1.
     */
    private void computeRttJitter() {
        long acc = 0;
        int accN = 0;
        for (int i = 0; i < probeRtts.size(); i++) {
            long rtt = ((Long) probeRtts.valueAt(i)).longValue();
            long seq = probeRtts.keyAt(i);
            Long prev = (Long) probeRtts.get(seq - 1);
            if (prev != null) {
                acc += Math.abs(rtt - prev.longValue());
                accN++;
            }
        }
        for (int i = 0; i < independentEchoRtts.size(); i++) {
            long rtt = ((Long) independentEchoRtts.valueAt(i)).longValue();
            long seq = independentEchoRtts.keyAt(i);
            Long prev = (Long) independentEchoRtts.get(seq - 1);
            if (prev != null) {
                acc += Math.abs(rtt - prev.longValue());
                accN++;
            }
        }
        double avg = accN > 0 ? (acc * 1.0d) / ((double) accN) : -1;
        session.echosJitter = avg;
    }

    /**
     * The relative one-way delay is the receive offset minus the send offset, both taken against
     * the first probe. With first send 1000 and first receive 5000, a probe sent at 1200 and
     * received at 5250 gives 250 - 200 = 50. Nothing is set when the first probe never supplied
     * reference times.
     */
    private void computeOneWayDelay() {
        if (firstReceiveTime < 0 || firstSendTime < 0) {
            return;
        }
        long lowestOwd = Long.MAX_VALUE;
        long highestOwd = Long.MIN_VALUE;
        long accDelay = 0;
        int accN = 0;
        // LongSparseArray keeps its keys sorted, so index 0 holds the lowest key, the reference
        // probe, and is skipped. With a single sample accN stays 0, and min, max, average and
        // deviation keep their extreme initial values.
        for (int i = 1; i < probeSamples.size(); i++) {
            ProbeSample ps = (ProbeSample) probeSamples.valueAt(i);
            long sendOffset = ps.sendAt - firstSendTime;
            long receiveOffset = ps.receivedAtMonotonic - firstReceiveTime;
            long owd = receiveOffset - sendOffset;
            AppLog.debug("SessionLogic", ps.toString());
            AppLog.debug("SessionLogic", "ProbeSammple - sendDoff: " + sendOffset + ", receiveDiff: " + receiveOffset + ", relativeOWD: " + owd);
            accN++;
            accDelay += owd;
            if (owd > highestOwd) {
                highestOwd = owd;
            }
            if (owd < lowestOwd) {
                lowestOwd = owd;
            }
            relativeOwds.add(owd);
            ps.relativeOWD = owd;
        }
        double avg = Double.MAX_VALUE;
        if (accN > 0) {
            avg = (accDelay * 1.0d) / (((double) accN) * 1.0d);
        }
        double dev = 0.0d;
        for (int i = 0; i < relativeOwds.size(); i++) {
            dev += Math.abs(((Long) relativeOwds.get(i)).longValue() - avg);
        }
        if (relativeOwds.size() > 0) {
            dev /= relativeOwds.size();
        } else {
            dev = Double.MAX_VALUE;
        }
        session.probeRelativeOWDMin = lowestOwd;
        session.probeRelativeOWDMax = highestOwd;
        session.probeRelativeOWDAvg = avg;
        session.probeRelativeOWDAverageDeviation = dev;
    }

    private void resetSessionState() {
        probeEchoCount = 0;
        independentEchoCount = 0;
        rttSampleCount = 0;
        probeEchosSent = 0;
        independentEchosSent = 0;
        probesSent = 0;
        lastProbeSeq = -1;
        maxEchoSeq = -1;
        maxIndependentEchoSeq = -1;
        lostProbes = 0;
        rttSum = 0;
        upBytes = 0;
        downBytes = 0;
        upPackets = 0;
        downPackets = 0;
        lastNetworkType = 0;
        rttSamples.clear();
        seenSeqs.clear();
        seenIndependentSeqs.clear();
        thresholdReached = false;
        firstSendTime = -1;
        firstReceiveTime = -1;
        hopSum = 0;
        // Only report is cleared. The records stay in the list so later echoes can reuse them by
        // slot.
        synchronized (echoRecords) {
            Iterator it = echoRecords.iterator();
            while (it.hasNext()) {
                ((EchoSample) it.next()).report = false;
            }
        }
        probeSamples.clear();
        relativeOwds.clear();
        seqBase = 0;
        probeRtts.clear();
        independentEchoRtts.clear();
    }

    private void noopFinish() {
    }
}
