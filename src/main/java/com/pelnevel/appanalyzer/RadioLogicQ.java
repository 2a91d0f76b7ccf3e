package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.telephony.CellIdentity;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.NetworkRegistrationInfo;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Every branch that needs a newer platform level checks Build.VERSION.SDK_INT at run time, so one
 * instance serves Q, R and S or later with different listener and parsing paths.
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
public class RadioLogicQ implements SessionMonitor {
    /**
     * Channel bandwidths copied from ServiceState on every service-state event. reportNrCell, and
     * fillLteCell for registered cells, spread up to five entries into bandwidth1..bandwidth5, add
     * them into radioAccessType and store the count in carrierId. Set to null when forced
     * re-registration throws SecurityException.
     */
    int[] cellBandwidths;
    /**
     * True while the last data connection event was connected or connecting; it decides whether
     * the carrier name is shown or cleared.
     */
    private boolean dataCell;
    /**
     * Network type from the last data connection event, or NETWORK_TYPE_UNKNOWN after a
     * disconnect. A cell handler can overwrite it with displayNetworkType, and currentNetworkType
     * falls back to it whenever the platform reports an unknown type.
     */
    private int cellNetType;
    /**
     * Next free slot in each 30-entry session pool. A handler stops copying once its index reaches
     * 30, and onSessionEnd puts all four back to 0.
     */
    int nrPoolIndex = 0, ltePoolIndex = 0, gsmPoolIndex = 0, wcdmaPoolIndex = 0;
    private Reporter dataSink;
    private MonitorHub statsLogger;
    /**
     * The three flags hold -1 when unknown, 0 when the parsed text says anything other than true,
     * and 1 when it says true, as returned by indexOfFlag. resetNrStates puts them back to -1
     * together.
     */
    private int nrAvailable = -1;
    private int enDcAvailable = -1;
    private int carrierAggregation = -1;
    /**
     * Registration text such as NONE or CONNECTED parsed by parseNrStateText; the empty string
     * means no value was found. Below S it is copied into NetInfo.nrState after each service-state
     * pass.
     */
    private String nrState = "";
    /**
     * Both display types stay -1 until the first display-info event. displayNetworkType is the
     * fallback net type tried when a cell fails the PLMN check, and both are stamped on every
     * record.
     */
    private int displayNetworkType = -1;
    private int overrideNetworkType = -1;
    /**
     * -1 outside a session. A value of 0 or more makes every cell handler copy its cell into the
     * session pools.
     */
    private int sessionId = -1;
    /**
     * The default data subscription that telephonyManager is bound to; updateSubscription compares
     * it with the current default to detect a SIM switch.
     */
    int subscriptionId;
    private Context context;
    private LocationTelephonyCallback locationCallback;
    private NoLocationTelephonyCallback noLocationCallback;
    /**
     * Whichever of the two TelephonyCallback objects was last registered. It is kept so the same
     * object can be unregistered later, because the choice depends on the location permission at
     * registration time.
     */
    private TelephonyCallback telephonyCallback;
    private RadioPhoneStateListener phoneStateListener;
    /**
     * started is set once listener registration has finished; starting is set while start is in
     * progress. Both guard against a second registration.
     */
    private boolean started, starting;
    private Runnable periodicRunnable = null;
    /**
     * defaultTelephonyManager comes from the application context and never changes;
     * telephonyManager is either that same object or a copy bound to the data subscription when
     * more than one SIM is ready.
     */
    private TelephonyManager defaultTelephonyManager;
    TelephonyManager telephonyManager;
    private boolean telephonyAvailable;
    /**
     * Held only inside updateSubscription, so concurrent callers from the worker thread, the
     * periodic thread and start cannot swap telephonyManager or re-register listeners at the same
     * time.
     */
    private ReentrantLock stateLock;
    /**
     * handlerThread and handler run only the periodic task. workHandler runs on radioHandlerThread
     * and stays null until start has created that thread.
     */
    private HandlerThread handlerThread;
    private Handler handler, workHandler;
    /**
     * Result of prepareSample at session start: true when Wi-Fi was connected. onSessionEnd then
     * sends the Wi-Fi report instead of the cell pools.
     */
    private boolean sessionActive;
    /**
     * Tile id computed for lastLocation; reused while later fixes keep exactly the same latitude
     * and longitude.
     */
    private long tileId;
    /**
     * Reused Wi-Fi sample. prepareSample fills it; emitPendingReport and onSessionEnd add the
     * location and send it.
     */
    private RadioWifi pendingReport;

    private long sampleIntervalMs;
    private long periodicDelayMs;
    /**
     * Minimum gap, five minutes, between Wi-Fi samples that the periodic task takes outside a
     * session.
     */
    private long reportIntervalMs;
    /**
     * Installed on every radio thread that start creates, so a crash there reaches the same
     * handler as the periodic thread.
     */
    private Thread.UncaughtExceptionHandler uncaughtHandler;
    /**
     * Session pools of 30 preallocated records per technology. A slot is filled on copy and only
     * the whole array is sent at session end.
     */
    private RadioLte[] lteCellPool;
    private RadioNr[] nrCellPool;
    private RadioGsmReport[] gsmCellPool;
    private RadioWcdma[] wcdmaCellPool;
    /**
     * Latest signal of each technology from onSignalStrength that had a valid value. Each is set
     * back to null when the newest SignalStrength held no valid value for that technology.
     */
    CellSignalStrengthNr nrSignal = null;
    CellSignalStrengthLte lteSignal = null;
    CellSignalStrengthGsm gsmSignal = null;
    CellSignalStrengthWcdma wcdmaSignal = null;
    /**
     * wcdmaSignalTime is synced milliseconds at the moment a WCDMA signal was stored;
     * signalTimestamp is the SignalStrength time in microseconds, set only on R and later.
     */
    long wcdmaSignalTime, signalTimestamp;
    /**
     * Last serving record filled by any cell handler. The object is one of the reused current
     * records, so its contents change on the next pass.
     */
    private BaseReport latestRadio;
    /**
     * lastRadioReportTime and lastSignalStrengthTime are in microseconds and are divided by 1000
     * wherever they are compared with milliseconds; radioReportedOn is elapsed-realtime
     * milliseconds of the last sendRadio call.
     */
    private long lastRadioReportTime, lastSignalStrengthTime, radioReportedOn = 0;
    /**
     * Wall-clock milliseconds of the last periodic Wi-Fi sample; 0 makes the first periodic run
     * eligible at once.
     */
    private long lastPeriodicCheck = 0;
    private Location lastLocation = null;
    private LocationProvider locationProvider;
    /**
     * The four current records, reset at the start of each reportRadios pass and refilled by the
     * matching handler.
     */
    private RadioGsmReport gsmCell;
    private RadioWcdma wcdmaCell;
    private RadioLte lteCell;
    private RadioNr nrCell;
    /**
     * First time each technology was seen, persisted in radio prefs under GSM, WCDMA, LTE, NR and
     * NRSA; 0 means never seen, which keeps the matching text off reports.
     */
    private long gsmFirstTime = 0, wcdmaFirstTime = 0, lteFirstTime = 0,
            nrFirstTime = 0, nrsaFirstTime = 0;
    private String gsmTimeText = "", wcdmaTimeText = "", lteTimeText = "",  nrTimeText = "", nrsaTimeText = "";
    /**
     * Handler supplied by the caller; location update requests are posted to it instead of running
     * on the worker thread.
     */
    private Handler mainHandler;
    /**
     * Most recent cell info list, replayed by onSessionStart so a new session gets entries without
     * waiting for the next update.
     */
    private List lastCellInfos;
    private MissingCoverageLogic missingCoverageLogic;
    private TicketLogic ticketLogic;
    /**
     * Summaries collected during one reportRadios pass and cleared at its start; the pass picks
     * primary and secondary from them for NetInfo.
     */
    private List cellRecords;
    private SimCardTracker simCardLogic;
    /**
     * Last call state from onCallStateChanged, -1 until the first one arrives.
     */
    private int callState = -1;
    /**
     * dataMccMnc and voiceMccMnc hold the registered PLMN from NetworkRegistrationInfo; the Cell
     * variants hold MCC plus MNC from the cell identity. Each pair is emptied when its service is
     * missing or the phone is out of service or powered off.
     */
    String dataMccMnc = "";
    String dataCellMccMnc = "";
    String voiceMccMnc = "";
    String voiceCellMccMnc = "";
    int spareNetType = -1;
    /**
     * Whether radioHandlerThread.start has been called; a HandlerThread can be started only once,
     * so start creates a new thread after this goes false.
     */
    private boolean radioThreadStarted = false;
    /**
     * Single-thread executor for TelephonyCallback and cell info callbacks, so those callbacks run
     * one after another. start replaces it when stop has shut it down.
     */
    private Executor callbackExecutor;
    private CellInfoCallback cellInfoCallback;
    private CellInfoCallback cellInfoCallbackAlt;
    /**
     * Synced milliseconds of the last log line written for LTE and NR; shouldReportNow throttles
     * against them.
     */
    long lastLteReport = 0, lastNrReport = 0;
    /**
     * Random id written into callback log lines so events can be matched to one instance.
     */
    final String radioLogicId = UUID.randomUUID().toString();
    private HandlerThread radioHandlerThread;
    /**
     * Set by stop; the periodic task then returns without running or rescheduling.
     */
    private boolean stopped = false;

    /**
     * Summary of one handled cell used to choose the primary and secondary entries passed to
     * NetInfo.setCellInfoFull.
     */
    private class CellRecord {
        int technology;
        long timeMillis;
        int signalLevel;
        int cellId;
        int areaCode;
        String mcc;
        String mnc;
        boolean dataRegistered;
        boolean active;

        /**
         * Delegates to setFields so construction and later refills share one path.
         */
        CellRecord(int technology, long timeMillis, int signalLevel, int cellId, int areaCode,
                   String mcc, String mnc, boolean dataRegistered) {
            setFields(technology, timeMillis, signalLevel, cellId, areaCode, mcc, mnc, dataRegistered);
        }

        /**
         * Marks the record active and overwrites every field.
         */
        void setFields(int technology, long timeMillis, int signalLevel, int cellId, int areaCode,
                       String mcc, String mnc, boolean dataRegistered) {
            this.active = true;
            this.technology = technology;
            this.timeMillis = timeMillis;
            this.signalLevel = signalLevel;
            this.cellId = cellId;
            this.areaCode = areaCode;
            this.mcc = mcc;
            this.mnc = mnc;
            this.dataRegistered = dataRegistered;
        }
    }

    /**
     * Receives results of requestCellInfoUpdate. It carries the NR signal captured just before the
     * request, so the pass reports the same NR values that triggered it.
     */
    private class CellInfoCallback extends TelephonyManager.CellInfoCallback {
        CellSignalStrengthNr signal;
        long signalTime;
        /**
         * Called by onSignalStrength right before each request; the same callback object is reused
         * for every request.
         */
        public void setSignal(CellSignalStrengthNr signal, long signalTime) {
            this.signal = signal;
            this.signalTime = signalTime;
        }
        @Override
        public void onCellInfo(List cellInfos) {
            AppLog.debug("RadioLogicQ", "onCellInfo: " + cellInfos.size());
            for (CellInfo cellInfo: (List<CellInfo>) cellInfos ) {
                AppLog.debug("RadioLogicQ", "onCellInfo:\n" + cellInfo.toString());
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    AppLog.debug("RadioLogicQ", "onCellInfo:\n" + cellInfo.getCellIdentity());
                }
            }
            if (!started) {
                return;
            }

            lastCellInfos = cellInfos;

            AppLog.debug("RadioLogicQ", "cellinfo update: " + cellInfos.size());
            reportRadios(cellInfos, signal, false);
            TimeUtils.syncedMillis();
            missingCoverageLogic
                    .reportMissingCoverage(cellInfos);
        }

        @Override
        public void onError(int errorCode, Throwable detail) {
            reportRadios(null, null, false);
        }
    }

    /**
     * Registered from Android S on when location permission is missing; it lacks
     * CellLocationListener and otherwise forwards events the same way as
     * LocationTelephonyCallback. It is static and keeps an explicit back reference.
     */
    private static class NoLocationTelephonyCallback extends TelephonyCallback
            implements
            TelephonyCallback.DataActivationStateListener,
            TelephonyCallback.DataActivityListener,
            TelephonyCallback.DataConnectionStateListener,
            TelephonyCallback.DisplayInfoListener,
            TelephonyCallback.ServiceStateListener,
            TelephonyCallback.SignalStrengthsListener,
            TelephonyCallback.UserMobileDataStateListener
    {
        RadioLogicQ radioLogic;
        public final String instanceId = UUID.randomUUID().toString();
        NoLocationTelephonyCallback(RadioLogicQ radioLogic) {
            this.radioLogic = radioLogic;
        }

        @Override
        public void onDataActivationStateChanged(int state) {
            AppLog.debug("RadioLogicQ", "NoLocationTelephonyCallback.onDataActivationStateChanged: " + state);
        }

        @Override
        public void onDataActivity(int direction) {
        }

        @Override
        public void onDataConnectionStateChanged(int state, int networkType) {
            AppLog.debug("RadioLogicQ", "NoLocationTelephonyCallback.onDataConnectionStateChanged, instanceId: " +
                    instanceId + ", RadioLogic instanceId: " + radioLogic.radioLogicId);
            // Forwards to the owning instance, which moves the work onto the worker thread.
            radioLogic.onDataConnectionState(state, networkType);
        }

        @Override
        public void onDisplayInfoChanged(android.telephony.TelephonyDisplayInfo telephonyDisplayInfo) {
            AppLog.debug("RadioLogicQ", "NoLocationTelephonyCallback.onDisplayInfoChanged: " + telephonyDisplayInfo.toString());
            radioLogic.onDisplayInfo(telephonyDisplayInfo);
        }

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            AppLog.debug("RadioLogicQ", "NoLocationTelephonyCallback.onServiceStateChanged, instanceId: " +
                    instanceId + ", RadioLogic instanceId: " + radioLogic.radioLogicId);
            radioLogic.onServiceState(serviceState);
        }

        @Override
        public void onSignalStrengthsChanged(android.telephony.SignalStrength cellSignalStrength) {
            AppLog.debug("RadioLogicQ", "NoLocationTelephonyCallback.onSignalStrengthsChanged, instanceId: " +
                    instanceId + ", RadioLogic instanceId: " + radioLogic.radioLogicId);
            radioLogic.onSignalStrength(cellSignalStrength);
        }

        @Override
        public void onUserMobileDataStateChanged(boolean enabled) {
            AppLog.debug("RadioLogicQ", "NoLocationTelephonyCallback.onUserMobileDataStateChanged: " + enabled);
        }
    }

    /**
     * Registered from Android S on when Util.hasLocationPermission is true; it adds the cell
     * location listener, which the platform delivers only with location permission.
     */
    private static class LocationTelephonyCallback extends TelephonyCallback
            implements TelephonyCallback.CellLocationListener,
            TelephonyCallback.DataActivationStateListener,
            TelephonyCallback.DataActivityListener,
            TelephonyCallback.DataConnectionStateListener,
            TelephonyCallback.DisplayInfoListener,
            TelephonyCallback.ServiceStateListener,
            TelephonyCallback.SignalStrengthsListener,
            TelephonyCallback.UserMobileDataStateListener
    {

        public final String instanceId = UUID.randomUUID().toString();
        RadioLogicQ radioLogic;


        LocationTelephonyCallback(RadioLogicQ radioLogic) {
            this.radioLogic = radioLogic;
        }

        @Override
        public void onCellLocationChanged(CellLocation location) {
            AppLog.debug("RadioLogicQ", "LocationTelephonyCallback.onCellLocationChanged, instanceId: " +
                    instanceId + ", RadioLogic instanceId: " + radioLogic.radioLogicId);
            // onCellLocationChanged2 has an empty body, so cell location events have no effect
            // beyond this log line.
            radioLogic.onCellLocationChanged2(location);
        }

        @Override
        public void onDataActivationStateChanged(int state) {
            AppLog.debug("RadioLogicQ", "LocationTelephonyCallback.onDataActivationStateChanged: " + state);
        }

        @Override
        public void onDataActivity(int direction) {
        }

        @Override
        public void onDataConnectionStateChanged(int state, int networkType) {
            AppLog.debug("RadioLogicQ", "LocationTelephonyCallback.onDataConnectionStateChanged");
            radioLogic.onDataConnectionState(state, networkType);
        }

        @Override
        public void onDisplayInfoChanged(android.telephony.TelephonyDisplayInfo telephonyDisplayInfo) {
            AppLog.debug("RadioLogicQ", "LocationTelephonyCallback.onDisplayInfoChanged: " + telephonyDisplayInfo.toString());
            radioLogic.onDisplayInfo(telephonyDisplayInfo);
        }

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            AppLog.debug("RadioLogicQ", "LocationTelephonyCallback.onServiceStateChanged, instanceId: " +
                    instanceId + ", RadioLogic instanceId: " + radioLogic.radioLogicId);
            radioLogic.onServiceState(serviceState);
        }

        @Override
        public void onSignalStrengthsChanged(android.telephony.SignalStrength cellSignalStrength) {
            AppLog.debug("RadioLogicQ", "LocationTelephonyCallback.onSignalStrengthsChanged, instanceId: " +
                    instanceId + ", RadioLogic instanceId: " + radioLogic.radioLogicId);
            radioLogic.onSignalStrength(cellSignalStrength);
        }

        @Override
        public void onUserMobileDataStateChanged(boolean enabled) {
            AppLog.debug("RadioLogicQ", "LocationTelephonyCallback.onUserMobileDataStateChanged");
        }
    }

    /**
     * Listener used below Android S. The listen masks in start and updateSubscription request
     * display info, signal strengths, data connection state, service state and, with location
     * permission, cell location.
     */
    private class RadioPhoneStateListener extends PhoneStateListener {
        RadioLogicQ radioLogic;

        RadioPhoneStateListener(RadioLogicQ radioLogic) {
            this.radioLogic = radioLogic;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            radioLogic.onCallStateChanged(state, incomingNumber);
        }

        @Override
        public void onCellInfoChanged(List cellInfos) {
            super.onCellInfoChanged(cellInfos);
            // onCellInfoChanged2 only logs the list; cell reporting follows from signal-strength
            // events instead.
            radioLogic.onCellInfoChanged2(cellInfos);
        }

        @Override
        public void onCellLocationChanged(android.telephony.CellLocation location) {
            super.onCellLocationChanged(location);
            radioLogic.onCellLocationChanged2(location);
        }

        @Override
        public void onDataConnectionStateChanged(int state, int networkType) {
            super.onDataConnectionStateChanged(state, networkType);
            radioLogic.onDataConnectionState(state, networkType);
        }

        @Override
        public void onDisplayInfoChanged(android.telephony.TelephonyDisplayInfo telephonyDisplayInfo) {
            super.onDisplayInfoChanged(telephonyDisplayInfo);
            radioLogic.onDisplayInfo(telephonyDisplayInfo);
        }

        @Override
        public void onServiceStateChanged(android.telephony.ServiceState serviceState) {
            super.onServiceStateChanged(serviceState);
            radioLogic.onServiceState(serviceState);
        }

        @Override
        public void onSignalStrengthsChanged(android.telephony.SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            AppLog.debug("RadioLogicQ", "PhoneStateListener: onSignalStrengthsChanged");
            radioLogic.onSignalStrength(signalStrength);
        }
    }

    /**
     * Order matters: the telephony managers, lock, callbacks and executor must exist before start
     * registers them, the pools must exist before any reportRadios pass, and periodicRunnable must
     * exist before schedulePeriodic posts it.
     */
    public RadioLogicQ(Context context, Handler cmdHandler, Thread.UncaughtExceptionHandler exceptionHandler, Reporter dataSink, NetInfo netInfo,
                       LocationProvider locationProvider) {
        this.context = context;
        statsLogger = MonitorHub.getInstance(context);
        this.dataSink = dataSink;
        this.mainHandler = cmdHandler;
        defaultTelephonyManager =
                (TelephonyManager) context.getApplicationContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
        this.locationProvider = locationProvider;
        simCardLogic = new SimCardTracker(context, netInfo, dataSink);
        // Without the telephony feature, start marks itself started without registering anything
        // and the periodic task skips the staleness check.
        telephonyAvailable =
                context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        stateLock = new ReentrantLock();

        // The periodic task gets its own thread so it keeps running while the radio thread is
        // being recreated or is busy.
        handlerThread = new HandlerThread("PeriodicalReportThread");
        handlerThread.start();
        handlerThread.setUncaughtExceptionHandler(exceptionHandler);
        handler = new Handler(handlerThread.getLooper());

        sampleIntervalMs = Config.radioSamplingFrequency;
        periodicDelayMs = 30 * 1000;
        reportIntervalMs = 5 * 60 * 1000;

        this.uncaughtHandler = exceptionHandler;
        this.ticketLogic = TicketLogic.getInstance(context,
                locationProvider);
        this.missingCoverageLogic = new MissingCoverageLogic(context,
                locationProvider, dataSink);
        this.cellRecords = new ArrayList();

        AppLog.debug("RadioLogicQ", "Has precise location: " + Util.hasLocationPermission(context));

        int sdkInt = Build.VERSION.SDK_INT;

        AppLog.debug("RadioLogicQ", "Build.VERSION.SDK_INT: " + sdkInt);
        AppLog.debug("RadioLogicQ", "Build.VERSION_CODES.S: " + Build.VERSION_CODES.S);

        // Below S one PhoneStateListener serves both permission cases through its listen mask;
        // from S on both callback objects are built once and the choice is made again at each
        // registration.
        if(sdkInt < Build.VERSION_CODES.S) {
            phoneStateListener = new RadioPhoneStateListener(this);
        } else {
            locationCallback = new LocationTelephonyCallback(this);
            noLocationCallback = new NoLocationTelephonyCallback(this);
            telephonyCallback = Util.hasLocationPermission(context) ? locationCallback : noLocationCallback;
        }

        // cellInfoCallbackAlt is built alongside but requests here go through cellInfoCallback
        // only.
        cellInfoCallback = new CellInfoCallback();
        cellInfoCallbackAlt = new CellInfoCallback();

        // One thread, so telephony callbacks and cell info results never run concurrently with
        // each other.
        callbackExecutor = Executors.newSingleThreadExecutor();

        // Loads first-seen times before any report so records carry earlier first-seen days from
        // the first pass.
        loadPrefs(context);

        initCellPools();

        start();
        ensurePeriodicTask();
        // A delay of 0 runs the first periodic check at once; since both staleness timestamps
        // start at 0, it forces a re-registration right away when telephony is present.
        schedulePeriodic(0);
        AppLog.debug("RadioLogicQ", "Created. Sampling interval: " + Config.radioSamplingFrequency);
    }

    /**
     * Publishes the network type through the static NetInfo setter, where other code reads it.
     */
    private void applyNetworkType(int networkType) {
        NetInfo.setNetworkType(networkType);
    }

    /**
     * Fills the reused gsmCell from one GSM cell, adds a session pool copy when a session runs,
     * and always returns true. reported tells whether an earlier cell in the same pass was
     * handled; report is the pass-wide sampling decision.
     */
    private boolean reportGsmCell(CellInfoGsm cellInfo,
                                  boolean registered,
                                  List reportedCells,
                                  List reportedNeighbours,
                                  List arfcns,
                                  boolean reported,
                                  int connectionNumber,
                                  int netType,
                                  long mTime,
                                  boolean report) {
        AppLog.debug("RadioLogicQ", "Reporting Radio GSM, net type: " + netType + ", displayInfo: " + displayNetworkType);
        // The first sighting is persisted once under the GSM key; loadPrefs restores it on the
        // next construction.
        if (gsmFirstTime == 0) {
            gsmFirstTime = mTime;
            gsmTimeText = Util.formatDay(mTime);
            Util.putRadioLong("GSM", mTime);
        }

        CellIdentityGsm id = cellInfo.getCellIdentity();
        String cellMcc = id.getMccString();
        String cellMnc = id.getMncString();
        // When the current net type fails the GSM check but displayNetworkType passes with the
        // same PLMN, the display type is used for this record and also becomes cellNetType and the
        // published network type.
        if(!isPlmnAllowed(cellMcc, cellMnc, netType, "gsm") &&
                isPlmnAllowed(cellMcc, cellMnc, displayNetworkType, "gsm")) {
            netType = displayNetworkType;
            cellNetType = netType;
            applyNetworkType(netType);
        }
        RadioGsmReport cur = gsmCell;
        cur.registered = registered;
        RadioGsmReport neighbour = null;
        // The pool copy is marked registered whether or not the cell was, so fillGsmCell gives it
        // the latest SignalStrength value rather than the cell's own.
        if (sessionId > -1 &&
                gsmPoolIndex < 30) {
            neighbour = gsmCellPool[gsmPoolIndex];
            neighbour.sessionNumber = sessionId;
            neighbour.registered = true;
            gsmPoolIndex++;
            reportedNeighbours.add(neighbour);
        }

        fillGsmCell(cur, netType, mTime, cellMcc, cellMnc, id, cellInfo, connectionNumber, true);
        // Only registered cells with a real ARFCN are collected; Integer.MAX_VALUE marks an
        // unavailable value.
        if (cur.registered && cur.arfcn < Integer.MAX_VALUE) {
            arfcns.add(cur.arfcn);
        }
        if (neighbour != null) {
            fillGsmCell(neighbour, netType, mTime, cellMcc, cellMnc, id, cellInfo, connectionNumber, true);
        }

        latestRadio = cur;

        lastRadioReportTime = mTime;

        AppLog.debug("RadioLogicQ", "Radio GSMA, should report: " + true + ", cell info updated: " + reported + ", report: " + report +
                ", registered: " + registered);

        // reportRadios sets reported after the first handler returns, so only the first cell of a
        // pass adds a CellRecord and a statistics event; cellRecords therefore holds at most one
        // entry per pass.
        if (!reported) {
            cellRecords.add(new CellRecord(cur.areaCode, cur.cellId, cur.netType, cur.arfcn,
                    cur.signalAsu, cellMcc, cellMnc, false));
            statsLogger.reportEvent("2G", cur.receivePower);
        }
        // With report false the record is still filled and becomes latestRadio but is not sent in
        // this pass.
        if (report) {
            reportedCells.add(cur);
        }
        return true;
    }

    /**
     * Same flow as the GSM handler, plus a mode label for notifications and statistics and a
     * throttled log line with location. cellSignalStrengthNr is the NR signal captured with the
     * cell info request.
     */
    private boolean reportLteCell(CellInfoLte cellInfo,
                                  boolean registered,
                                  List reportedCells,
                                  List reportedNeighbours,
                                  CellSignalStrengthNr cellSignalStrengthNr,
                                  boolean reported,
                                  int connectionNumber,
                                  int netType,
                                  long mTime,
                                  boolean report) {
        AppLog.debug("LTEReportStatus", "Reporting Radio LTE, net type: " + netType + ", displayInfo: " + displayNetworkType);
        // First LTE sighting is persisted under the LTE key.
        if (lteFirstTime == 0) {
            lteFirstTime = mTime;
            lteTimeText = Util.formatDay(mTime);
            Util.putRadioLong("LTE", mTime);
        }
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            cellInfo.getTimeStamp();
        } else {
            cellInfo.getTimestampMillis();
        }

        AppLog.debug("LTEReportStatus", "CellInfo:\n" + cellInfo);

        CellIdentityLte id = cellInfo.getCellIdentity();

        String cellMcc = id.getMccString();
        String cellMnc = id.getMncString();
        AppLog.debug("LTEReportStatus", "Registered: " + registered +
                " - Cell mcc: " + cellMcc + ", mnc: " + cellMnc);
        AppLog.debug("RadioLogicQ", "licence_key: " + (Config.getLicenseKey() != null ? "set" : "null"));
        // Same display-type fallback as the GSM handler, checked against the LTE id set.
        if(!isPlmnAllowed(cellMcc, cellMnc, netType, "lte") &&
                isPlmnAllowed(cellMcc, cellMnc, displayNetworkType, "lte")) {
            netType = displayNetworkType;
            cellNetType = netType;
            applyNetworkType(netType);
        }
        RadioLte cur = lteCell;
        cur.registered = registered;

        RadioLte neighbour = null;
        // Pool copies are marked registered, so fillLteCell fills their signal gaps and bandwidths
        // from the latest SignalStrength data.
        if (sessionId > -1 &&
                ltePoolIndex < 30) {
            neighbour = lteCellPool[ltePoolIndex];
            neighbour.sessionNumber = sessionId;
            neighbour.registered = true;
            ltePoolIndex++;
            reportedNeighbours.add(neighbour);
        }

        fillLteCell(cur, netType, mTime, cellMcc, cellMnc, id, cellInfo, connectionNumber, true);
        if (neighbour != null) {
            fillLteCell(neighbour, netType, mTime, cellMcc, cellMnc, id, cellInfo, connectionNumber, true);
        }

        latestRadio = cur;

        lastRadioReportTime = mTime;

        AppLog.debug("LTEReportStatus", "Radio LTE, should report: " + true + ", cell info updated: " + reported + ", report: " + report +
                ", registered: " + registered);

        if (!reported) {
            // Marked as data-registered only when the cell is the primary serving cell, which
            // fillLteCell records as networkGeneration 1.
            cellRecords.add(new CellRecord(cur.areaCode, cur.cellId, cur.netType, cur.earfcn,
                    cur.asu, cellMcc, cellMnc, cur.networkGeneration == 1));

            // NetInfo.nrState here is still the value from the previous pass, because
            // updateNrState runs after the cell loop. Example: nrState CONNECTED and no NR signal
            // gives 4G(5G) with LTE RSRP; any NR signal gives 5G-NSA with its SS-RSRP; otherwise
            // 4G.
            String mode;
            if(NetInfo.nrState.equals("CONNECTED") && cellSignalStrengthNr == null) {
                mode = "4G(5G)";
            } else if (cellSignalStrengthNr != null){
                mode = "5G-NSA";
            } else {
                mode = "4G";
            }

            int signal;
            switch (mode) {
                case "4G":
                case "4G(5G)":
                    signal = cur.rsrp;
                    break;
                case "5G-NSA":
                    signal = cellSignalStrengthNr.getSsRsrp();
                    break;
                default:
                    signal = 1;
                    break;
            }

            NotificationLogic.updateNetworkInfo(mode, signal, nrState);
            AppLog.debug("LTEReportStatus", "Signal strength: " + signal);
            statsLogger.reportEventDetail(mode, signal, nrState);
        }
        AppLog.warn("LTEReportStatus", "LTE reported: " + report + " registered: " + registered );
        if (report) {
            reportedCells.add(cur);
        }
        // Called for every LTE cell, reported or not; shouldReportNow inside limits how often a
        // log line is written.
        reportLteLocation(cur, locationProvider.getGoodLocation());
        return true;
    }

    /**
     * Fills the reused nrCell from one NR cell, which counts as a standalone sighting, adds the
     * channel bandwidths from the last service state and the serving role, and always returns
     * true.
     */
    private boolean reportNrCell(CellInfoNr cellInfo,
                                 boolean registered,
                                 List reportedCells,
                                 List reportedNeighbours,
                                 boolean reported,
                                 int connectionNumber,
                                 int netType,
                                 long mTime,
                                 boolean report) {
        AppLog.debug("RadioLogicQ", "Reporting Radio NR, net type: " + netType + ", displayInfo: " + displayNetworkType);
        AppLog.debug("RadioLogicQ", cellInfo.toString());
        // A cell-list NR sighting is persisted under NRSA; NR seen only through signal strength
        // uses the NR key in reportNrSignal.
        if (nrsaFirstTime == 0) {
            nrsaFirstTime = mTime;
            nrsaTimeText = Util.formatDay(mTime);
            Util.putRadioLong("NRSA", mTime);
        }
        CellIdentityNr id = (CellIdentityNr) cellInfo.getCellIdentity();
        String cellMcc = id.getMccString();
        String cellMnc = id.getMncString();
        if(!isPlmnAllowed(cellMcc, cellMnc, netType, "nr") &&
                isPlmnAllowed(cellMcc, cellMnc, displayNetworkType, "nr")) {
            netType = displayNetworkType;
            cellNetType = netType;
            applyNetworkType(netType);
        }
        RadioNr cur = nrCell;
        cur.registered = registered;

        RadioNr neighbour = null;
        if (sessionId > -1 &&
                nrPoolIndex < 30) {
            neighbour = nrCellPool[nrPoolIndex];
            neighbour.sessionNumber = sessionId;
            neighbour.registered = true;
            nrPoolIndex++;
            reportedNeighbours.add(neighbour);
        }
        fillNrCell(cur, netType, mTime, cellMcc, cellMnc, id, cellInfo, connectionNumber, true);
        if (neighbour != null) {
            fillNrCell(neighbour, netType, mTime, cellMcc, cellMnc, id, cellInfo, connectionNumber, true);
        }
        latestRadio = cur;

        lastRadioReportTime = mTime;

        // Clears the bandwidth fields after filling so only the current cellBandwidths values
        // appear. Example: {20000, 10000} gives bandwidth1 20000, bandwidth2 10000,
        // radioAccessType 30000 and carrierId 2; null leaves all -1 and carrierId -1.
        resetRadioFields(cur);
        int[] aggregations = cellBandwidths;
        if (aggregations != null) {
            if (aggregations.length > 0) {
                cur.radioAccessType = cur.bandwidth1 = aggregations[0];
            }
            if (aggregations.length > 1) {
                cur.radioAccessType += cur.bandwidth2 = aggregations[1];
            }
            if (aggregations.length > 2) {
                cur.radioAccessType += cur.bandwidth3 = aggregations[2];
            }
            if (aggregations.length > 3) {
                cur.radioAccessType += cur.bandwidth4 = aggregations[3];
            }
            if (aggregations.length > 4) {
                cur.radioAccessType += cur.bandwidth5 = aggregations[4];
            }
        }
        cur.carrierId = aggregations != null ? aggregations.length : -1;

        // Primary serving maps to 1, secondary serving to 0, and any other status, such as no
        // connection, to -1.
        int connectionStatus = cellInfo.getCellConnectionStatus();
        switch (connectionStatus) {
            case CellInfo.CONNECTION_PRIMARY_SERVING:
                cur.networkGeneration = 1;
                break;
            case CellInfo.CONNECTION_SECONDARY_SERVING:
                cur.networkGeneration = 0;
                break;
            default:
                cur.networkGeneration = -1;
                break;
        }

        AppLog.debug("RadioLogicQ", "Radio NR, should report: " + true + ", cell info updated: " + reported + ", report: " + report +
                ", registered: " + registered);

        // The first NR cell of a pass marks the published NR state as SA; below S the pass may
        // clear it again, and from S on updateNrState recomputes it after the loop.
        if (!reported) {
            cellRecords.add(new CellRecord(cur.areaCode,
                    cur.nci, cur.netType, cur.nrarfcn, cur.signalAsu, cellMcc, cellMnc, false));
            NetInfo.nrState = "SA";

            statsLogger.reportEvent("5G-SA", nrCell.ssRsrp);
            NotificationLogic.updateNetworkType("5G-SA", nrCell.ssRsrp);
        }
        if (report) {
            reportedCells.add(cur);
        }
        reportNrLocation(cur, locationProvider.getGoodLocation());
        return true;
    }

    /**
     * Same flow as the GSM handler for WCDMA; registered cells with a real UARFCN are collected.
     */
    private boolean reportWcdmaCell(CellInfoWcdma cellInfo,
                                    boolean registered,
                                    List reportedCells,
                                    List reportedNeighbours,
                                    List uarfcns,
                                    boolean reported,
                                    int connectionNumber,
                                    int netType,
                                    long mTime,
                                    boolean report) {
        AppLog.debug("RadioLogicQ", "Reporting Radio WCDMA, net type: " + netType + ", displayInfo: " + displayNetworkType);
        // First WCDMA sighting is persisted under the WCDMA key.
        if (wcdmaFirstTime == 0) {
            wcdmaFirstTime = mTime;
            wcdmaTimeText = Util.formatDay(mTime);
            Util.putRadioLong("WCDMA", mTime);
        }

        CellIdentityWcdma id = cellInfo.getCellIdentity();
        String cellMcc = id.getMccString();
        String cellMnc = id.getMncString();
        if(!isPlmnAllowed(cellMcc, cellMnc, netType, "wcdma") &&
                isPlmnAllowed(cellMcc, cellMnc, displayNetworkType, "wcdma")) {
            netType = displayNetworkType;
            cellNetType = netType;
            applyNetworkType(netType);
        }
        RadioWcdma cur = wcdmaCell;
        cur.registered = registered;

        RadioWcdma neighbour = null;
        if (sessionId > -1 &&
                wcdmaPoolIndex < 30) {
            neighbour = wcdmaCellPool[wcdmaPoolIndex];
            neighbour.sessionNumber = sessionId;
            neighbour.registered = true;
            wcdmaPoolIndex++;
            reportedNeighbours.add(neighbour);
        }

        fillWcdmaCell(cur, netType, mTime, cellMcc, cellMnc, id, cellInfo, connectionNumber, true);
        // A UARFCN of Integer.MAX_VALUE means the value was unavailable, so it is not collected.
        if (cur.registered && cur.wcdmaUarfcn != Integer.MAX_VALUE) {
            uarfcns.add(cur.wcdmaUarfcn);
        }

        if (neighbour != null) {
            fillWcdmaCell(neighbour, netType, mTime, cellMcc, cellMnc, id, cellInfo, connectionNumber, true);
        }

        latestRadio = cur;

        lastRadioReportTime = mTime;

        AppLog.debug("RadioLogicQ", "Radio WCDMA, should report: " + true + ", cell info updated: " + reported + ", report: " + report +
                ", registered: " + registered);

        if(!reported) {
            cellRecords.add(new CellRecord(cur.areaCode, cur.cellId, cur.netType, cur.wcdmaUarfcn,
                    cur.wcdmaAsu, cellMcc, cellMnc, false));
            statsLogger.reportEvent("3G", cur.wcdmaReceivePower);
        }
        if (report) {
            reportedCells.add(cur);
        }
        return true;
    }

    /**
     * Reports NR known only from SignalStrength, when the cell list holds no NR cell. The record
     * has no cell identity and connection number -1, and the method always returns true.
     */
    private boolean reportNrSignal(CellSignalStrengthNr cellSignalStrength,
                                   List reportedCells,
                                   List reportedNeighbours,
                                   long mTime,
                                   long signalTimestamp,
                                   boolean report) {

        // First signal-only NR sighting is persisted under the NR key, separate from the NRSA key
        // used for NR cells.
        if (nrFirstTime == 0) {
            nrFirstTime = mTime;
            nrTimeText = Util.formatDay(mTime);
            Util.putRadioLong("NR", mTime);
        }

        int netType = currentNetworkType();

        RadioNr cur = nrCell;
        cur.connectionNumber = -1;
        cur.registered = true;
        RadioNr neighbour = null;
        // A pool copy is made only during a session that is not a Wi-Fi session, or when the data
        // network is IWLAN. The slot index advances only after the duplicate check, so a repeated
        // sample leaves its slot to be overwritten next time.
        if (sessionId > -1 &&
                (!sessionActive || cellNetType == TelephonyManager.NETWORK_TYPE_IWLAN) &&
                nrPoolIndex < 30) {
            neighbour = nrCellPool[nrPoolIndex];
            neighbour.sessionNumber = sessionId;
            neighbour.registered = true;
        }
        fillNrFromSignal(cur, netType, mTime, cellSignalStrength, signalTimestamp);
        if (neighbour != null) {
            fillNrFromSignal(neighbour, netType, mTime, cellSignalStrength, signalTimestamp);
            int prevIndex = nrPoolIndex;
            // Skip the sample when it repeats the previous session sample
            if (prevIndex > 0 && nrCellPool[prevIndex - 1].isSameRadio(neighbour)) {
                neighbour.reported = true;
            } else {
                reportedNeighbours.add(neighbour);
                nrPoolIndex++;
            }
        }
        if (report) {
            reportedCells.add(cur);
        }
        return true;
    }

    /**
     * Runs the location request on the thread behind mainHandler instead of the calling worker
     * thread.
     */
    private void requestLocationUpdate(final boolean oneShot) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                locationProvider.requestLocationUpdate(oneShot);
            }
        });
    }

    /**
     * -1 in these fields means no value for this record.
     */
    private void resetRadioFields(BaseReport cur) {
        cur.bandwidth1 = -1;
        cur.bandwidth2 = -1;
        cur.bandwidth3 = -1;
        cur.bandwidth4 = -1;
        cur.bandwidth5 = -1;
        cur.radioAccessType = -1;
        cur.carrierId = -1;
    }

    /**
     * Runs at the start of every pass so a technology absent from the new cell list does not keep
     * old values. GSM clears only its signal through resetSignal; the others use reset.
     */
    private void releaseCells() {
        if (gsmCell != null) {
            gsmCell.resetSignal();
        }
        if (wcdmaCell != null) {
            wcdmaCell.reset();
        }

        if (lteCell != null) {
            lteCell.reset();
        }

        if (nrCell != null) {
            nrCell.reset();
        }
    }

    /**
     * Reads the data-specific info object by reflection and scans its text and the registration
     * text for flag values. Carrier aggregation tries the data-specific text first and then the
     * registration text. Any exception returns false with the fields as far as they were updated.
     */
    private boolean parseCarrierAggregation(Object networkRegistrationInfo) {
        try {
            Method methodListServices = networkRegistrationInfo.getClass().getDeclaredMethod("getDataSpecificInfo");
            methodListServices.setAccessible(true);
            Object obInfo = methodListServices.invoke(networkRegistrationInfo);

            String st = obInfo != null ? obInfo.toString() : null;
            String nsInfo = networkRegistrationInfo.toString();
            String out = "mIsUsingCarrierAggregation = ";
            // Example: text containing mIsUsingCarrierAggregation = true gives 1, = false gives 0,
            // and text without the marker gives -1, which triggers the second lookup.
            carrierAggregation = indexOfFlag(st, out, "true");
            if (carrierAggregation == -1) {
                out = "isUsingCarrierAggregation=";
                carrierAggregation = indexOfFlag(nsInfo, out, "true");
            }
            out = "isNrAvailable = ";
            nrAvailable = indexOfFlag(st, out, "true");
            out = "isEnDcAvailable = ";
            enDcAvailable = indexOfFlag(st, out, "true");
            nrState = parseNrStateText(nsInfo);
            AppLog.debug("RadioLogicQ", "NR_STATE: " + nrState);

            return true;
        } catch (Exception ex) {
            AppLog.warn("RadioLogicQ", "Failed to set carrier aggregation and 5G info:\n" + ex.toString());
            return false;
        }
    }

    /**
     * Called when no data registration could be parsed, so stale NR and aggregation values are not
     * stamped on later LTE records.
     */
    private void resetNrStates() {
        nrAvailable = -1;
        enDcAvailable = -1;
        carrierAggregation = -1;
        nrState = "";
    }

    /**
     * Rebinds telephonyManager to the default data subscription and re-registers listeners when
     * forced or when that subscription changed; with neither and a manager present it does nothing
     * but log. Returns whether the subscription changed.
     */
    private boolean updateSubscription(boolean force) {
        stateLock.lock();
        try {
            int subId = SubscriptionManager.getDefaultDataSubscriptionId();
            boolean subChanged = false;
            if (subId != subscriptionId) {
                subChanged = true;
            }
            AppLog.debug("RadioLogicQ", "Subscription ID changed: " + subChanged);
            if (force || subChanged || telephonyManager == null) {
                // The old listener is removed first so the replaced manager stops delivering
                // events alongside the new one.
                if (telephonyManager != null) {
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        AppLog.debug("RadioLogicQ", "Stopping PhoneStateListener");
                        telephonyManager.listen(phoneStateListener,
                                PhoneStateListener.LISTEN_NONE);
                    } else {
                        AppLog.debug("RadioLogicQ", "Unregistering TelephonyCallback: " + telephonyCallback);
                        telephonyManager.unregisterTelephonyCallback(telephonyCallback);
                    }
                }
                if (subChanged || telephonyManager == null) {
                    // With more than one ready SIM the manager is bound to the data subscription;
                    // with zero or one the default manager is used.
                    int carrierCount = Util.countReadySims(defaultTelephonyManager);
                    if (carrierCount > 1) {
                        telephonyManager = defaultTelephonyManager.createForSubscriptionId(subId);
                    } else {
                        telephonyManager = defaultTelephonyManager;
                    }

                    subscriptionId = subId;

                    // The SIM tracker reads from the same manager the listeners are registered on.
                    simCardLogic.updateFromTelephony(telephonyManager);
                }
                // A newly created manager with an unchanged subscription gets no listener here;
                // start posts its own registration afterwards.
                if(force || subChanged) {
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        AppLog.debug("RadioLogicQ", "Starting PhoneStateListener");
                        telephonyManager.listen(phoneStateListener,
                                Util.hasLocationPermission(context) ?
                                        PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED |
                                                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS |
                                                PhoneStateListener.LISTEN_DATA_CONNECTION_STATE |
                                                PhoneStateListener.LISTEN_CELL_LOCATION |
                                                PhoneStateListener.LISTEN_SERVICE_STATE :
                                        PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED |
                                                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS |
                                                PhoneStateListener.LISTEN_DATA_CONNECTION_STATE |
                                                PhoneStateListener.LISTEN_SERVICE_STATE);
                    } else {
                        // Picks the callback again because the location permission may have
                        // changed since the last registration.
                        telephonyCallback = Util.hasLocationPermission(context) ? locationCallback : noLocationCallback;
                        AppLog.debug("RadioLogicQ", "Registering TelephonyCallback: " + telephonyCallback);
                        telephonyManager.registerTelephonyCallback(callbackExecutor, telephonyCallback);
                    }
                }
                // Refreshes the published operator codes from the possibly new manager.
                updateNetInfo();
            }
            return subChanged;
        } finally {
            stateLock.unlock();
        }
    }

    /**
     * Band lists exist only from Android R on; below R the band fields are left as they were.
     */
    private void applyLteBands(CellIdentityLte cell, BaseReport out) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        int[] bands = cell.getBands();
        applyBands(bands, out);
    }

    private void applyNrBands(CellIdentityNr cell, BaseReport out) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        int[] bands = cell.getBands();
        applyBands(bands, out);
    }

    /**
     * Fills the first five bands and leaves the rest at -1. Example: {3, 7} gives 3, 7, -1, -1,
     * -1; null gives all -1.
     */
    private void applyBands(int[] bands, BaseReport out) {
        out.cellBand1 = out.cellBand2 = out.cellBand3 = out.cellBand4 = out.cellBand5 = -1;
        if (bands == null) {
            return;
        }
        if (bands.length >= 1) {
            out.cellBand1 = bands[0];
        }
        if (bands.length >= 2) {
            out.cellBand2 = bands[1];
        }
        if (bands.length >= 3) {
            out.cellBand3 = bands[2];
        }
        if (bands.length >= 4) {
            out.cellBand4 = bands[3];
        }
        if (bands.length >= 5) {
            out.cellBand5 = bands[4];
        }
    }

    /**
     * Copies the formatted first-seen day of each technology onto the record, but only for
     * technologies seen at least once, where the stored time is above 0.
     */
    private void applyPlmnNames(BaseReport radio) {
        if (gsmFirstTime > 0) {
            radio.first2G = gsmTimeText;
        }
        if (wcdmaFirstTime > 0) {
            radio.first3G = wcdmaTimeText;
        }
        if (lteFirstTime > 0) {
            radio.first4G = lteTimeText;
        }
        if (nrFirstTime > 0) {
            radio.firstNr = nrTimeText;
        }
        if (nrsaFirstTime > 0) {
            radio.firstNrSa = nrsaTimeText;
        }
    }


    /**
     * Attaches the best location for the record time to radio or report, whichever is not null,
     * and asks for a new fix when there is none or, in aggressive mode, when the fix is older than
     * Config.locationUpdateFrequency. One-shot requests are made only for radio records in
     * aggressive mode.
     */
    private void updateLocation(BaseReport radio, RadioWifi report) {
        long mTime = radio == null ? report.timeStamp : radio.timeStamp;
        Location location = locationProvider.getGoodRadioLocation(mTime);
        long newTimeMillis = TimeUtils.syncedMillis();

        if (location == null || (Config.aggressiveMode &&
                (newTimeMillis - TimeUtils.locationWallMillis(location)) > Config.locationUpdateFrequency)) {
            boolean oneShot = Config.aggressiveMode && report == null;
            requestLocationUpdate(oneShot);
        }

        if (location == null) {
            if (radio != null) {
                radio.resetLocation();
            }
            if (report != null) {
                report.resetLocation();
            }
        } else {
            // Missing accuracy, speed and vertical accuracy become -1, missing altitude becomes
            // negative infinity, and the fix time is converted from milliseconds to microseconds.
            long age = locationProvider.getLocationRequestTime();
            double lat = location.getLatitude();
            double lon = location.getLongitude();
            float ha = -1.0f;
            if (location.hasAccuracy()) {
                ha = location.getAccuracy();
            }
            long at = TimeUtils.locationWallMillis(location) * 1000L;
            float speed = -1.0f;
            if (location.hasSpeed()) {
                speed = location.getSpeed();
            }
            double alt = Double.NEGATIVE_INFINITY;
            if (location.hasAltitude()) {
                alt = location.getAltitude();
            }
            float va = -1.0f;
            if (location.hasVerticalAccuracy()) {
                va = location.getVerticalAccuracyMeters();
            }
            long tileId;
            // Reuse the tile id while the location has not changed
            if (lastLocation != null && (lastLocation.getLatitude() == lat && lastLocation.getLongitude() == lon)) {
                tileId = this.tileId;
            } else {
                tileId = Tile.calculateTileId(lat, lon, 17.5);
                this.tileId = tileId;
            }
            // Stored for the tile id cache; the next call reuses the tile only when latitude and
            // longitude are exactly equal.
            lastLocation = location;
            if (radio != null) {
                radio.setLocation(lat, lon, ha, at, speed, alt, va, age, tileId);
            }
            if (report != null) {
                report.setLocation(lat, lon, ha, at, speed, alt, va, age, tileId);
            }
        }
    }

    /**
     * Location is added just before sending because prepareSample zeroes it.
     */
    private void emitPendingReport(RadioWifi report) {
        if (report == null) {
            return;
        }

        updateLocation(null, report);

        dataSink.sendRadioWifi(report);
    }

    /**
     * Creates the periodic task once; it reposts itself every 10 seconds until stop sets stopped.
     */
    private void ensurePeriodicTask() {
        if (periodicRunnable == null) {
            periodicRunnable = new Runnable() {
                @Override
                public void run() {
                    if (stopped) {
                        return;
                    }
                    // Retries start every tick until registration has succeeded; while starting is
                    // still set, start returns at once.
                    if (!started) {
                        start();
                    }

                    long newTimeMillis = TimeUtils.wallClockMillis();

                    // Aggressive mode is switched off once it has run longer than its configured
                    // duration.
                    if (Config.aggressiveMode &&
                            (newTimeMillis - Config.aggressiveModeEnabledOn) >
                            Config.aggressiveModeDuration) {
                        Config.setAggressiveMode(null, 0);
                    }

                    long diff = (newTimeMillis - lastPeriodicCheck);

                    // Wi-Fi samples are taken here only outside sessions, because during a session
                    // onSessionEnd sends the session sample.
                    boolean reportWifi = sessionId == -1 &&
                            diff > reportIntervalMs;

                    if (reportWifi) {
                        lastPeriodicCheck = newTimeMillis;

                        boolean gotSample = prepareSample(true);
                        if (gotSample) {
                            emitPendingReport(pendingReport);
                        }
                    }

                    if(telephonyAvailable) {
                        // Both stored times are microseconds, divided by 1000 to compare with
                        // wall-clock milliseconds. Example: a last signal 40 seconds ago gives
                        // 40000, above 30000, so listeners are re-registered; either stale
                        // timestamp is enough.
                        if (((newTimeMillis - lastSignalStrengthTime / 1000) > 30000L) ||
                                ((newTimeMillis - lastRadioReportTime / 1000) > 30000L)) {
                            try {
                                updateSubscription(true);
                            } catch (SecurityException ex) {
                                // Without permission the published cell info and NR state are
                                // cleared and bandwidths dropped, so no stale values stay visible.
                                AppLog.debug("RadioLogicQ", ex.getMessage());
                                NetInfo.setCellInfoFull(-1, -1L, 0,
                                        Integer.MAX_VALUE, Integer.MAX_VALUE, "", "", -1);
                                nrState = "";
                                NetInfo.nrState = nrState;
                                cellBandwidths = null;
                            }
                        }
                    }

                    AppLog.debug("RadioLogicQ", "Periodical report called: ");

                    schedulePeriodic(10 * 1000);
                }
            };
        }
    }

    /**
     * Copies every NR signal field; with a null signal every field becomes Integer.MAX_VALUE, the
     * sentinel used for an unavailable value.
     */
    private RadioNr fillNrSignal(RadioNr out,
                                 CellSignalStrengthNr signalStrengthNr) {
        if (signalStrengthNr != null) {
            out.csiRsrp = signalStrengthNr.getCsiRsrp();
            out.csiRsrq = signalStrengthNr.getCsiRsrq();
            out.csiSinr = signalStrengthNr.getCsiSinr();
            out.ssRsrp = signalStrengthNr.getSsRsrp();
            out.ssRsrq = signalStrengthNr.getSsRsrq();
            out.ssSinr = signalStrengthNr.getSsSinr();
            out.signalAsu = signalStrengthNr.getAsuLevel();

            out.signalStrength = signalStrengthNr.getLevel();
            out.dbm = signalStrengthNr.getDbm();
        } else {
            out.csiRsrp = Integer.MAX_VALUE;
            out.csiRsrq = Integer.MAX_VALUE;
            out.csiSinr = Integer.MAX_VALUE;
            out.ssRsrp = Integer.MAX_VALUE;
            out.ssRsrq = Integer.MAX_VALUE;
            out.ssSinr = Integer.MAX_VALUE;
            out.signalAsu = Integer.MAX_VALUE;

            out.signalStrength = Integer.MAX_VALUE;
            out.dbm = Integer.MAX_VALUE;
        }
        return out;
    }

    /**
     * A registered record takes the latest SignalStrength NR values; a non-registered one takes
     * the cell's own. If the chosen signal is null the signal fields keep their current values.
     */
    private void fillNrCell(RadioNr out,
                            int netType,
                            long mTime,
                            String cellMcc,
                            String cellMnc,
                            CellIdentityNr id,
                            CellInfoNr cellInfoNr,
                            int connectionNumber,
                            boolean useLatestSignal) {

        CellSignalStrengthNr nrSignal = !out.registered ?
                (CellSignalStrengthNr) cellInfoNr.getCellSignalStrength() : this.nrSignal;

        if (nrSignal != null) {
            fillNrSignal(out, nrSignal);
        }

        // NR passes the PCI as the cell id and the TAC as area code; the NCI goes into its own
        // field.
        fillRadioCommon(out, netType, mTime, cellMcc, cellMnc, id.getPci(), id.getTac(),
                connectionNumber);

        out.nci = id.getNci();
        out.nrarfcn = id.getNrarfcn();
        out.signalQuality = id.getPci();

        applyNrBands(id, out);

        out.cellInfoTimestamp = TimeUtils.cellInfoTime(cellInfoNr);
        applyPlmnNames(out);
    }

    /**
     * Builds a record without a cell identity: cell MCC and MNC stay empty while the network and
     * SIM codes come from NetInfo. The signal time replaces cellInfoTimestamp only when it is
     * above 0, which happens only from Android R on.
     */
    private void fillNrFromSignal(RadioNr out, int netType, long mTime,
                                    CellSignalStrengthNr cellSignalStrengthNr,
                                    long signalTimestamp) {
        out.reported = false;
        out.netType = netType;
        out.timeStamp = mTime;
        updateLocation(out, null);
        fillNrSignal(out, cellSignalStrengthNr);
        out.networkMcc = NetInfo.mcc;
        out.networkMnc = NetInfo.mnc;
        out.subscriberMcc = NetInfo.simMcc;
        out.subscriberMnc = NetInfo.simMnc;

        if(signalTimestamp > 0) {
            out.cellInfoTimestamp = signalTimestamp;
        }

        out.displayInfo = displayNetworkType;
        out.overrideDisplayInfo = overrideNetworkType;

        out.cellMcc = "";
        out.cellMnc = "";

        applyPlmnNames(out);
    }

    /**
     * Because && binds tighter than ||, this is true whenever more than a second has passed since
     * lastReport, or when radio logging is on and aggressive mode runs with an unlimited duration.
     */
    private boolean shouldReportNow(long lastReport) {
        return Config.isLogRadios() &&
                (Config.aggressiveMode &&
                        Config.aggressiveModeDuration == Long.MAX_VALUE) ||
                TimeUtils.syncedMillis() - lastReport > 1000;
    }

    /**
     * radioReportedOn drives the sampling gate in reportRadios: a new send happens only once
     * Config.radioSamplingFrequency milliseconds have passed since this one.
     */
    private void sendRadio(BaseReport radio) {
        long mTime = TimeUtils.elapsedRealtimeMillis();
        dataSink.sendRadio(radio);
        radio.reported = true;
        radioReportedOn = mTime;
    }

    /**
     * Fills a WCDMA record; a registered cell uses the latest SignalStrength WCDMA value only when
     * it is close in time to the cell info, otherwise the signal fields become Integer.MAX_VALUE.
     */
    private void fillWcdmaCell(RadioWcdma out,
                               int netType,
                               long mTime,
                               String cellMcc,
                               String cellMnc,
                               CellIdentityWcdma id,
                               CellInfoWcdma cellInfoWcdma,
                               int connectionNumber,
                               boolean useLatestSignal) {

        fillRadioCommon(out, netType, mTime, cellMcc, cellMnc, id.getCid(), id.getLac(),
                connectionNumber);
        out.wcdmaUarfcn = id.getUarfcn();
        // Must be set before the time comparison below, which reads it.
        out.cellInfoTimestamp = TimeUtils.cellInfoTime(cellInfoWcdma);

        AppLog.debug("RadioLogicQ",  "WCDMA signal strength updated on: " + wcdmaSignalTime);
        AppLog.debug("RadioLogicQ", "WCDMA CellInfo timestamp: " + out.cellInfoTimestamp/1000);
        AppLog.debug("RadioLogicQ", "WCDMA timestamp difference: " + Math.abs(wcdmaSignalTime - (out.cellInfoTimestamp/1000)));

        // cellInfoTimestamp is microseconds and wcdmaSignalTime milliseconds. Example: signal
        // stored at 100000 ms and cell info at 108000000 µs differ by 8000 ms, under 15000, so the
        // stored signal is used; a 20-second gap gives null.
        CellSignalStrengthWcdma signalStrengthWcdma = !out.registered ?
                cellInfoWcdma.getCellSignalStrength() :
                wcdmaSignal != null &&
                        useLatestSignal &&
                        Math.abs(wcdmaSignalTime - (out.cellInfoTimestamp/1000)) < 15*1000 ?
                        wcdmaSignal : null;

        if (signalStrengthWcdma != null) {
            out.signalStrength = signalStrengthWcdma.getLevel();
            out.wcdmaAsu = signalStrengthWcdma.getAsuLevel();
            out.wcdmaReceivePower = signalStrengthWcdma.getDbm();
        } else {
            out.signalStrength = Integer.MAX_VALUE;
            out.wcdmaAsu = Integer.MAX_VALUE;
            out.wcdmaReceivePower = Integer.MAX_VALUE;
        }

        AppLog.debug("RadioLogicQ", "WCDMA receivePower: " + out.wcdmaReceivePower);
        AppLog.debug("RadioLogicQ", "WCDMA asu: " + out.wcdmaAsu);
        applyPlmnNames(out);
    }

    /**
     * Fills an LTE record from the cell's own signal, fills gaps from the latest SignalStrength
     * for registered cells, and adds aggregation, bandwidth, band and serving-role fields.
     */
    private void fillLteCell(RadioLte out,
                             int netType,
                             long mTime,
                             String cellMcc,
                             String cellMnc,
                             CellIdentityLte id,
                             CellInfoLte cellInfoLte,
                             int connectionNumber,
                             boolean useLatestSignal) {
        fillRadioCommon(out, netType, mTime, cellMcc, cellMnc, id.getCi(), id.getTac(),
                connectionNumber);
        out.earfcn = id.getEarfcn();
        updateLocation(out, null);

        // Splits the 28-bit cell identity into eNB id and 8-bit sector. Example: 0x1A2B3C gives
        // baseStationId 0x1A2B, that is 6699, and sectorId 0x3C, that is 60; an unavailable id
        // leaves both at Integer.MAX_VALUE.
        if (out.cellId < Integer.MAX_VALUE) {
            out.baseStationId = out.cellId >> 8;
            out.sectorId = out.cellId & 0xFF;
        } else {
            out.baseStationId = Integer.MAX_VALUE;
            out.sectorId = Integer.MAX_VALUE;
        }

        CellSignalStrengthLte levelLte = cellInfoLte.getCellSignalStrength();
        out.signalStrength = levelLte.getLevel();
        out.dbm = levelLte.getDbm();
        out.asu = levelLte.getAsuLevel();
        out.timingAdvance = levelLte.getTimingAdvance();
        out.rsrp = levelLte.getRsrp();
        out.rsrq = levelLte.getRsrq();
        out.rssnr = levelLte.getRssnr();
        out.cqi = levelLte.getCqi();
        out.rssi = levelLte.getRssi();

        // Only values the cell info left at Integer.MAX_VALUE are replaced; RSRP, dBm and level
        // always come from the cell info.
        if (out.registered && lteSignal != null && useLatestSignal) {
            if (out.rsrq == Integer.MAX_VALUE) {
                out.rsrq = lteSignal.getRsrq();
            }
            if (out.asu == Integer.MAX_VALUE) {
                out.asu = lteSignal.getAsuLevel();
            }
            if (out.timingAdvance == Integer.MAX_VALUE) {
                out.timingAdvance = lteSignal.getTimingAdvance();
            }
            if (out.rssnr == Integer.MAX_VALUE) {
                out.rssnr = lteSignal.getRssnr();
            }
            if (out.cqi == Integer.MAX_VALUE) {
                out.cqi = lteSignal.getCqi();
            }
            if (out.rssi == Integer.MAX_VALUE) {
                out.rssi = lteSignal.getRssi();
            }
        }

        out.netType = netType;
        out.endcAvailable = enDcAvailable;
        out.nrAvailable = nrAvailable;
        // Carrier aggregation belongs to the registration, so non-registered cells get -1.
        out.carrierAggregation = out.registered ? carrierAggregation : -1;
        out.cellInfoTimestamp = TimeUtils.cellInfoTime(cellInfoLte);

        int bw = id.getBandwidth();
        out.bandwidth = bw;

        // Bandwidth fields are cleared first, then filled from cellBandwidths only for registered
        // cells with useLatestSignal set; carrierId is the number of entries or -1.
        resetRadioFields(out);
        int[] aggregations = cellBandwidths;
        if (aggregations != null && useLatestSignal && out.registered) {
            if (aggregations.length > 0) {
                out.radioAccessType = out.bandwidth1 = aggregations[0];
            }
            if (aggregations.length > 1) {
                out.radioAccessType += out.bandwidth2 = aggregations[1];
            }
            if (aggregations.length > 2) {
                out.radioAccessType += out.bandwidth3 = aggregations[2];
            }
            if (aggregations.length > 3) {
                out.radioAccessType += out.bandwidth4 = aggregations[3];
            }
            if (aggregations.length > 4) {
                out.radioAccessType += out.bandwidth5 = aggregations[4];
            }
        }

        out.carrierId = aggregations != null && useLatestSignal && out.registered ? aggregations.length : -1;

        applyLteBands(id, out);

        int connectionStatus = cellInfoLte.getCellConnectionStatus();
        switch (connectionStatus) {
            case CellInfo.CONNECTION_PRIMARY_SERVING:
                out.networkGeneration = 1;
                break;
            case CellInfo.CONNECTION_SECONDARY_SERVING:
                out.networkGeneration = 0;
                break;
            default:
                out.networkGeneration = -1;
                break;
        }

        out.pci = id.getPci();
        applyPlmnNames(out);
    }

    /**
     * A registered cell with useLatestSignal set takes gsmSignal even when it is null, which sets
     * all signal fields to Integer.MAX_VALUE; others use the cell's own signal. RSSI is read only
     * from API 30 on.
     */
    private void fillGsmCell(RadioGsmReport out,
                             int netType,
                             long mTime,
                             String cellMcc,
                             String cellMnc,
                             CellIdentityGsm id,
                             CellInfoGsm cellInfoGsm,
                             int connectionNumber,
                             boolean useLatestSignal) {
        fillRadioCommon(out, netType, mTime, cellMcc, cellMnc, id.getCid(), id.getLac(),
                connectionNumber);

        CellSignalStrengthGsm signalStrengthGsm = useLatestSignal && out.registered ?
                gsmSignal : cellInfoGsm.getCellSignalStrength();

        if (signalStrengthGsm != null) {
            out.signalStrength = signalStrengthGsm.getLevel();
            out.receivePower = signalStrengthGsm.getDbm();
            out.rssi = Build.VERSION.SDK_INT >= 30 ? signalStrengthGsm.getRssi() : Integer.MAX_VALUE;
            out.signalAsu = signalStrengthGsm.getAsuLevel();
        } else {
            out.signalStrength = Integer.MAX_VALUE;
            out.receivePower = Integer.MAX_VALUE;
            out.rssi = Integer.MAX_VALUE;
            out.signalAsu = Integer.MAX_VALUE;
        }

        out.cellInfoTimestamp = TimeUtils.cellInfoTime(cellInfoGsm);
        applyPlmnNames(out);
    }


    /**
     * Shared by every cell-based fill: it clears reported so the record can be sent, stamps
     * identity, network and SIM codes and display types, and attaches the location for mTime.
     */
    private void fillRadioCommon(BaseReport out,
                                 int netType,
                                 long mTime,
                                 String cellMcc,
                                 String cellMnc,
                                 int cellId,
                                 int lac_tac,
                                 int connectionNumber) {
        out.reported = false;
        out.netType = netType;
        out.timeStamp = mTime;
        out.cellMcc = cellMcc;
        out.cellMnc = cellMnc;
        out.networkMcc = NetInfo.mcc;
        out.networkMnc = NetInfo.mnc;
        out.subscriberMcc = NetInfo.simMcc;
        out.subscriberMnc = NetInfo.simMnc;
        out.cellId = cellId;
        out.areaCode = lac_tac;
        out.connectionNumber = connectionNumber;
        if(Build.VERSION.SDK_INT >= 30) out.setDisplayInfo(displayNetworkType, overrideNetworkType);
        updateLocation(out, null);
    }

    /**
     * Converts the stored microseconds to milliseconds.
     */
    public long getLastRadioUpdateTime() {
        return lastRadioReportTime / 1000;
    }

    public BaseReport getLatestRadio() {
        return latestRadio;
    }

    @Override
    public SimCardTracker getSimCardLogic() {
        return simCardLogic;
    }

    /**
     * Reads the service list by reflection; returns null on any failure, which makes the caller
     * skip data and voice detection for that entry.
     */
    private List getAvailableServices(Object networkRegistrationInfo) {

        List res = null;

        try {
            Method methodListServices = networkRegistrationInfo.getClass().getDeclaredMethod("getAvailableServices");
            methodListServices.setAccessible(true);
            res = (List) methodListServices.invoke(networkRegistrationInfo);
        } catch (Exception ex) {
            AppLog.warn("RadioLogicQ", "Failed to get available services list from NetworkRegistrationInfo:\n" + ex.toString());
        }

        return res;
    }

    /**
     * Android R path using the public API. Only registered WWAN entries, transport type 1, count;
     * DATA sets the data PLMN and parses NR and aggregation flags, VOICE sets the voice PLMN, and
     * a missing kind clears its fields afterwards.
     */
    void processServiceState(ServiceState serviceState) {
        List<NetworkRegistrationInfo> nriList = serviceState.getNetworkRegistrationInfoList();

        boolean wfound = false;
        boolean vfound = false;
        boolean dfound = false;

        if (nriList != null) {
            Iterator<NetworkRegistrationInfo> it = nriList.iterator();
            while (it.hasNext()) {
                NetworkRegistrationInfo nri = it.next();
                AppLog.debug("RadioLogicQ", nri.toString());
                boolean isInService = nri.isRegistered();
                int transportType = nri.getTransportType();

                if (isInService && transportType == 1) {

                    int accessNetworkType = nri.getAccessNetworkTechnology();

                    String registeredPlmn = nri.getRegisteredPlmn();


                    AppLog.debug("RadioLogicQ", "NetworkRegistrationInfo{ registered:" +
                            isInService + ", transportType:" + transportType +
                            ", accessNetworkTechnology:" + accessNetworkType +
                            ", registeredPlmn:" + registeredPlmn);
                    List<Integer> services = nri.getAvailableServices();

                    CellIdentity cellIdentity = nri.getCellIdentity();

                    if (services.contains(NetworkRegistrationInfo.SERVICE_TYPE_DATA)) {
                        recordPlmn(cellIdentity, NetworkRegistrationInfo.SERVICE_TYPE_DATA,
                                registeredPlmn);
                        // The short circuit stops parsing after the first data entry that parses,
                        // so later entries cannot overwrite its flags.
                        if(wfound || parseCarrierAggregation(nri)) {
                            wfound = true;
                        }
                        dfound = true;
                    }
                    if (services.contains(NetworkRegistrationInfo.SERVICE_TYPE_VOICE)) {
                        recordPlmn(cellIdentity, NetworkRegistrationInfo.SERVICE_TYPE_VOICE,
                                registeredPlmn);
                        vfound = true;
                    }
                }
            }
        }

        if (!wfound) {
            resetNrStates();
        }

        if(!vfound) {
            voiceMccMnc = "";
            voiceCellMccMnc = "";
        }

        if(!dfound) {
            dataMccMnc = "";
            dataCellMccMnc = "";
        }

        AppLog.debug("RadioLogicQ", "nrAvailable: " + nrAvailable + ", enDcAvailable: " + enDcAvailable +
                ", carrierAggregation: " + carrierAggregation + ", nrState: " + nrState + "");

        AppLog.debug("RadioLogicQ", "dataMCCMNC: " + dataMccMnc + ", dataCellMCCMNC: " + dataCellMccMnc +
                ", voiceMCCMNC: " + voiceMccMnc + ", voiceCellMCCMNC: " + voiceCellMccMnc);
    }

    /**
     * Android Q path that reaches the registration list through reflection. When isInService
     * cannot be called, it falls back to scanning the entry's text. Unlike the R path, the
     * registered PLMN is recorded as an empty string.
     */
    private void processLegacyServiceState(ServiceState serviceState) {
        List nriList = getRegistrationInfoList(serviceState);

        boolean vfound = false;
        boolean wfound = false;
        boolean dfound = false;

        if (nriList != null) {
            Iterator it = nriList.iterator();
            while (it.hasNext()) {
                Object networkRegistrationInfo = it.next();
                if (networkRegistrationInfo == null) {
                    continue;
                }
                boolean isInService = false;
                boolean failed = false;
                try {
                    isInService = isInService(networkRegistrationInfo);
                } catch (Exception ex) {
                    AppLog.warn("RadioLogicQ", "Failed to get isInService info with reflection:\n" + ex.toString());
                    failed = true;
                }
                if (failed) {
                    // Fall back to parsing the text form of the registration info
                    String str = networkRegistrationInfo.toString();
                    // Example text containing transportType=WWAN and availableServices=[VOICE,
                    // DATA] is cut from the marker to the first closing bracket, which yields both
                    // services; a marker at index 0 or missing skips the entry.
                    boolean transportWWAN = str.contains("transportType=WWAN");
                    if (!transportWWAN) {
                        AppLog.debug("RadioLogicQ", "Not WWAN");
                        continue;
                    } else {
                        AppLog.debug("RadioLogicQ", "WWAN");
                    }
                    CellIdentity cellIdentity = getCellIdentityOf(networkRegistrationInfo);
                    String avs = "availableServices=";
                    int is = str.indexOf(avs);
                    if (is <= 0) {
                        continue;
                    }

                    str = str.substring(is);

                    int isr = str.indexOf("]");
                    if (isr <= 0) {
                        continue;
                    }

                    str = str.substring(0, isr);

                    boolean data = str.contains("DATA");
                    boolean voice = str.contains("VOICE");
                    if (data) {
                        recordPlmn(cellIdentity, NetworkRegistrationInfo.SERVICE_TYPE_DATA,
                                "");
                        dfound = true;
                    }
                    if (voice) {
                        recordPlmn(cellIdentity, NetworkRegistrationInfo.SERVICE_TYPE_VOICE,
                                "");
                        vfound = true;
                    }

                    continue;
                }

                List availableServices = getAvailableServices(networkRegistrationInfo);
                int transportType = getTransportType(networkRegistrationInfo);

                CellIdentity cellIdentity = getCellIdentityOf(networkRegistrationInfo);
                AppLog.debug("RadioLogicQ", "Is in service: " + isInService + ", transport type: " + transportType);

                if (!isInService || transportType != 1) {
                    continue;
                }

                // Service ids 2 and 1 are the data and voice values also compared in recordPlmn.
                // Here wfound is assigned rather than combined, so the last data entry decides.
                if (availableServices != null && availableServices.contains(2)) {
                    wfound = parseCarrierAggregation(networkRegistrationInfo);
                    recordPlmn(cellIdentity, NetworkRegistrationInfo.SERVICE_TYPE_DATA,
                            "");
                    dfound = true;
                }

                if (availableServices != null && availableServices.contains(1)) {
                    recordPlmn(cellIdentity, NetworkRegistrationInfo.SERVICE_TYPE_VOICE,
                            "");
                    vfound = true;
                }
            }
        }

        if (!wfound) {
            resetNrStates();
        }

        if(!vfound) {
            voiceMccMnc = "";
            voiceCellMccMnc = "";
        }

        if(!dfound) {
            dataMccMnc = "";
            dataCellMccMnc = "";
        }

        AppLog.debug("RadioLogicQ", "nrAvailable: " + nrAvailable + ", enDcAvailable: " + enDcAvailable +
                ", carrierAggregation: " + carrierAggregation + ", nrState: " + nrState + "");

        AppLog.debug("RadioLogicQ", "dataMCCMNC: " + dataMccMnc + ", dataCellMCCMNC: " + dataCellMccMnc +
                ", voiceMCCMNC: " + voiceMccMnc + ", voiceCellMCCMNC: " + voiceCellMccMnc);
    }

    /**
     * Reflection lookup; null on failure, which leaves the cell MCC and MNC empty.
     */
    private CellIdentity getCellIdentityOf(Object networkRegistrationInfo) {
        CellIdentity res = null;

        try {
            Method methodListServices = networkRegistrationInfo.getClass().getDeclaredMethod("getCellIdentity");
            methodListServices.setAccessible(true);
            res = (CellIdentity) methodListServices.invoke(networkRegistrationInfo);
        } catch (Exception ex) {
            AppLog.warn("RadioLogicQ", "Failed to get cell identity from NetworkRegistrationInfo:\n" + ex.toString());
        }

        return res;
    }

    /**
     * Builds MCC plus MNC from any identity type that has them; CDMA and unknown types leave it
     * empty. Example: MCC 123 and MNC 45 give 12345. Service type 2 stores data fields, 1 stores
     * voice fields, and other values change nothing.
     */
    private void recordPlmn(CellIdentity cellIdentity, int serviceType, String plmn) {
        String cellMccMnc = "";
        if (cellIdentity != null && !(cellIdentity instanceof CellIdentityCdma)) {
            if (cellIdentity instanceof CellIdentityGsm) {
                CellIdentityGsm cigsm = (CellIdentityGsm)cellIdentity;
                cellMccMnc = cigsm.getMccString() + cigsm.getMncString();
            } else if (cellIdentity instanceof CellIdentityWcdma) {
                CellIdentityWcdma ciwcdma = (CellIdentityWcdma)cellIdentity;
                cellMccMnc = ciwcdma.getMccString() + ciwcdma.getMncString();
            } else if (cellIdentity instanceof CellIdentityLte) {
                CellIdentityLte cilte = (CellIdentityLte)cellIdentity;
                cellMccMnc = cilte.getMccString() + cilte.getMncString();
            } else if (cellIdentity instanceof CellIdentityNr) {
                CellIdentityNr cinr = (CellIdentityNr)cellIdentity;
                cellMccMnc = cinr.getMccString() + cinr.getMncString();
            } else if (cellIdentity instanceof CellIdentityTdscdma) {
                CellIdentityTdscdma citdscdma = (CellIdentityTdscdma)cellIdentity;
                cellMccMnc = citdscdma.getMccString() + citdscdma.getMncString();
            }
        }
        if (serviceType == 2) {
            dataMccMnc = plmn;
            dataCellMccMnc = cellMccMnc;
        } else if (serviceType == 1) {
            voiceMccMnc = plmn;
            voiceCellMccMnc = cellMccMnc;
        }
    }

    /**
     * Returns the state word that follows the nrState= marker. Example: text containing
     * nrState=CONNECTED, gives CONNECTED; a missing marker, null text or any other word gives the
     * empty string.
     */
    private String parseNrStateText(String text) {
        if (text == null) {
            return "";
        }

        String stateIndicator = "nrState=";
        int is = text.indexOf(stateIndicator);
        if (is == -1) {
            return "";
        }

        text = text.substring(is + stateIndicator.length());

        if (text.startsWith("NONE")) {
            return "NONE";
        } else if (text.startsWith("RESTRICTED")) {
            return "RESTRICTED";
        } else if (text.startsWith("NOT_RESTRICTED")) {
            return "NOT_RESTRICTED";
        } else if (text.startsWith("CONNECTED")) {
            return "CONNECTED";
        } else if (text.startsWith("*")) {
            return "*";
        }

        return "";
    }

    /**
     * Returns 1 when the text right after the indicator starts with flag, 0 when it starts with
     * anything else, and -1 when the text is null or lacks the indicator.
     */
    private int indexOfFlag(String text, String indicator, String flag) {
        if (text == null) {
            return -1;
        }
        int is = text.indexOf(indicator);
        if (is == -1) {
            return -1;
        }
        is += indicator.length();
        text = text.substring(is);
        return text.startsWith(flag) ? 1 : 0;
    }

    /**
     * Reflection lookup of the registration list; null on failure, which the caller treats as no
     * registrations.
     */
    private List getRegistrationInfoList(ServiceState serviceState) {
        List res = null;

        try {
            Method registrationListMtd = serviceState.getClass().getDeclaredMethod("getNetworkRegistrationInfoList");
            registrationListMtd.setAccessible(true);
            res = (List) registrationListMtd.invoke(serviceState);
        } catch (Exception ex) {
            AppLog.warn("RadioLogicQ", "Failed to get NetworkRegistrationInfo list from ServiceState:\n" + ex.toString());
        }

        return res;
    }

    /**
     * Exceptions are passed to the caller, which uses them to switch to text parsing.
     */
    private boolean isInService(Object networkRegistrationInfo) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {

        Method registrationListMtd = networkRegistrationInfo.getClass()
                .getDeclaredMethod("isInService");
        registrationListMtd.setAccessible(true);
        return (Boolean)registrationListMtd.invoke(networkRegistrationInfo);
    }

    /**
     * Returns 0 on failure, which fails the WWAN check so the entry is skipped.
     */
    private int getTransportType(Object networkRegistrationInfo) {
        int res = 0;
        try {
            Method registrationListMtd = networkRegistrationInfo.getClass()
                    .getDeclaredMethod("getTransportType");
            registrationListMtd.setAccessible(true);
            res = (Integer) registrationListMtd.invoke(networkRegistrationInfo);
        } catch (Exception ex) {
            AppLog.warn("RadioLogicQ", "Failed to get transport type from NetworkRegistrationInfo:\n" + ex.toString());
        }

        return res;
    }

    /**
     * Missing keys read as 0, so those technologies stay marked as never seen and applyPlmnNames
     * skips them.
     */
    private void loadPrefs(Context context) {
        SharedPreferences prefs = Util.getRadioInfoPrefs(context);
        gsmFirstTime = prefs.getLong("GSM", 0);
        gsmTimeText = Util.formatDay(gsmFirstTime);
        wcdmaFirstTime = prefs.getLong("WCDMA", 0);
        wcdmaTimeText = Util.formatDay(wcdmaFirstTime);
        lteFirstTime = prefs.getLong("LTE", 0);
        lteTimeText = Util.formatDay(lteFirstTime);
        nrFirstTime = prefs.getLong("NR", 0);
        nrTimeText = Util.formatDay(nrFirstTime);
        nrsaFirstTime = prefs.getLong("NRSA", 0);
        nrsaTimeText = Util.formatDay(nrsaFirstTime);
    }

    /**
     * Posts onto the periodic thread; periodicRunnable must already exist.
     */
    private void schedulePeriodic(long delay) {
        handler.postDelayed(periodicRunnable, delay);
    }

    /**
     * Allocates every record once; handlers and onSessionEnd reuse them instead of creating new
     * ones per pass.
     */
    private void initCellPools() {
        gsmCell = new RadioGsmReport();
        wcdmaCell = new RadioWcdma();
        lteCell = new RadioLte();
        nrCell = new RadioNr();
        pendingReport = new RadioWifi();

        gsmCellPool = new RadioGsmReport[30];
        for (int i = 0; i < gsmCellPool.length; i++) {
            gsmCellPool[i] = new RadioGsmReport(true);
        }
        wcdmaCellPool = new RadioWcdma[30];
        for (int i = 0; i < wcdmaCellPool.length; i++) {
            wcdmaCellPool[i] = new RadioWcdma(true);
        }
        lteCellPool = new RadioLte[30];
        for (int i = 0; i < lteCellPool.length; i++) {
            lteCellPool[i] = new RadioLte(true);
        }
        nrCellPool = new RadioNr[30];
        for (int i = 0; i < nrCellPool.length; i++) {
            nrCellPool[i] = new RadioNr(true);
        }
    }

    // True when the net type fits the cell technology and the cell belongs to the active or data network
    private boolean isPlmnAllowed(String cellMcc, String cellMnc, int netType, String netTypeDesc) {
        boolean result = false;

        // An unrecognised description leaves result false, which rejects the cell.
        switch(netTypeDesc) {
            case "gsm":
                result = SessionMonitor.primaryEventIds.contains(netType);
                break;
            case "wcdma":
                result = SessionMonitor.secondaryEventIds.contains(netType);
                break;
            case "lte":
                result = SessionMonitor.tertiaryEventIds.contains(netType);
                break;
            case "nr":
                result = SessionMonitor.singleEventIds.contains(netType);
                break;
        }

        if (!result) {
            return false;
        }

        // Accepted when the cell code equals the active network operator or the data cell code, or
        // when the active operator is one of the two listed codes and the cell code one of the
        // other two listed codes.
        String cellMccMnc = cellMcc + cellMnc;

        String activeMccMnc = telephonyManager.getNetworkOperator();

        return !(!cellMccMnc.equals(activeMccMnc) &&
                        !cellMccMnc.equals(dataCellMccMnc) &&
                        ((!activeMccMnc.equals("24445") && !activeMccMnc.equals("24446")) ||
                                    (!cellMccMnc.equals("24405") && !cellMccMnc.equals("24414"))));
    }

    /**
     * Logs RSRP, cell id and eNB id with location, at most once per second unless
     * shouldReportNow's logging and aggressive-mode case applies.
     */
    private void reportLteLocation(RadioLte cur, Location location) {
        String rsrp = Integer.toString(cur.rsrp);
        String ciStr = Integer.toString(cur.cellId);
        String enbIdStr = Integer.toString(cur.baseStationId);
        long newTimeMillis = TimeUtils.syncedMillis();
        if(shouldReportNow(lastLteReport)) {
            lastLteReport = newTimeMillis;
            logCellReport("4G", rsrp, ciStr, enbIdStr, location);
        }
    }

    private void reportNrLocation(RadioNr cur, Location location) {

        String rsrp = Integer.toString(cur.ssRsrp);
        // An NCI of Long.MAX_VALUE marks an unavailable value and is logged as empty; NR has no
        // eNB id.
        String ciStr = cur.nci < Long.MAX_VALUE ? Long.toString(cur.nci) : "";
        String enbIdStr = "";
        long newTimeMillis = TimeUtils.syncedMillis();
        if(shouldReportNow(lastNrReport)) {
            lastNrReport = newTimeMillis;
            logCellReport("5G", rsrp, ciStr, enbIdStr, location);
        }
    }

    /**
     * Writes one semicolon-separated line, with empty coordinates when no location is available.
     */
    private void logCellReport(String radioType, String rsrp, String ciStr, String enbIdStr, Location location) {
        String latitudeStr = "";
        String longitudeStr = "";
        if (location != null) {
            latitudeStr = Double.toString(location.getLatitude());
            longitudeStr = Double.toString(location.getLongitude());
        }
        AppLog.info("RadioLogSDK",
                "RSRP:" + rsrp +
                        ";Cell-ID:" + ciStr +
                        ";eNB-ID:" + enbIdStr +
                        ";Latitude:" + latitudeStr +
                        ";Longitude:" + longitudeStr
        );
    }

    /**
     * Queues one reporting pass on the worker thread and returns at once. The pass handles every
     * fresh cell, adds a signal-only NR record when needed, updates the NR state, sends the
     * records due, and publishes the primary cell to NetInfo. reason is not read.
     */
    void reportRadios(List cellInfos,
                      CellSignalStrengthNr cellSignalStrengthNr,
                      boolean reason) {

        AppLog.debug("RadioLogicQ", "reportRadios, cell info count " + (cellInfos != null ? cellInfos.size() : "null"));
        try {
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Clears old signal values before this pass refills the records.
                    releaseCells();

                    int netType = currentNetworkType();
                    cellRecords.clear();
                    List listCopy = cellInfos != null ? cellInfos : new ArrayList();

                    updateNetInfo();

                    long mTime = TimeUtils.elapsedRealtimeMillis();
                    // Sampling gate. Example: with radioSamplingFrequency 5000 and the last send
                    // 3000 ms ago, shouldReport is false, so records are filled and pool copies
                    // made but nothing is sent.
                    long diff = TimeUtils.elapsedRealtimeMillis() - radioReportedOn;
                    boolean shouldReport =
                            diff >
                                    Config
                                            .radioSamplingFrequency;

                    AppLog.debug("RadioLogicQ", "mTime: " + mTime +
                            ", radioReportedOn: " + radioReportedOn +
                            ", difference: " + (mTime - radioReportedOn) +
                            ", shouldReportRadios: " + shouldReport +
                            ", radioSamplingFrequency: " + Config.radioSamplingFrequency);

                    long macStamp = TimeUtils.syncedMicros();

                    List reportRadios = new ArrayList();
                    List reportNeighbours = new ArrayList();
                    ArrayList arfcns = new ArrayList();
                    ArrayList uarfcns = new ArrayList();
                    ArrayList earfcns = new ArrayList();
                    ArrayList nrarfcns = new ArrayList();

                    boolean reported = false;
                    // Counts handled cells, so each record carries its 1-based position among the
                    // cells of this pass.
                    int connectionNumber = 0;
                    boolean connectedLte = false;
                    boolean connectedNr = false;
                    try {
                        boolean nrDetected = false;
                        Iterator iterator = listCopy.iterator();
                        while (iterator.hasNext()) {
                            CellInfo cellInfo = (CellInfo) iterator.next();
                            long cellTime = TimeUtils.cellInfoTime(cellInfo);
                            // Skip cell infos older than 120 seconds
                            if (Math.abs(macStamp - cellTime) > 120000000L) {
                                continue;
                            }
                            // Unregistered neighbour cells are dropped unless the configuration
                            // asks for them.
                            boolean registered = cellInfo.isRegistered();
                            if (!registered && !Config.reportUnregisteredCells) {
                                continue;
                            }
                            if (cellInfo instanceof CellInfoGsm) {
                                connectionNumber++;
                                if (reportGsmCell((CellInfoGsm) cellInfo,
                                        registered,
                                        reportRadios,
                                        reportNeighbours,
                                        arfcns,
                                        reported,
                                        connectionNumber,
                                        netType,
                                        macStamp,
                                        shouldReport)) {
                                    reported = true;
                                }
                            }
                            if (cellInfo instanceof CellInfoWcdma) {
                                connectionNumber++;
                                if (reportWcdmaCell((CellInfoWcdma) cellInfo,
                                        registered,
                                        reportRadios,
                                        reportNeighbours,
                                        uarfcns,
                                        reported,
                                        connectionNumber,
                                        netType,
                                        macStamp,
                                        shouldReport)) {
                                    reported = true;
                                }
                            }
                            if (cellInfo instanceof CellInfoNr) {
                                connectionNumber++;
                                nrDetected = true;
                                if (reportNrCell((CellInfoNr) cellInfo,
                                        registered,
                                        reportRadios,
                                        reportNeighbours,
                                        reported,
                                        connectionNumber,
                                        netType,
                                        macStamp,
                                        shouldReport)) {
                                    reported = true;
                                    connectedNr = true;
                                }
                            }
                            if (cellInfo instanceof CellInfoLte) {
                                connectionNumber++;
                                if (reportLteCell((CellInfoLte) cellInfo,
                                        registered,
                                        reportRadios,
                                        reportNeighbours,
                                        cellSignalStrengthNr,
                                        reported,
                                        connectionNumber,
                                        netType,
                                        macStamp,
                                        shouldReport)) {
                                    reported = true;
                                    connectedLte = true;
                                }
                            }
                            if (cellInfo instanceof CellInfoCdma) {
                                AppLog.debug("RadioLogicQ", "Cdma");
                            }
                            if (cellInfo instanceof CellInfoTdscdma) {
                                AppLog.debug("RadioLogicQ", "Tdscdma");
                            }
                        }

                        AppLog.debug("RadioLogicQ", "NR detected: " + nrDetected + ", NR signal strength not null: " + (cellSignalStrengthNr != null));

                        // NR seen only through SignalStrength, as with a non-standalone NR leg,
                        // gets its own record when the list has no NR cell.
                        if (!nrDetected && cellSignalStrengthNr != null) {
                            AppLog.debug("RadioLogicQ", "Reporting NR signal strength");
                            reportNrSignal(cellSignalStrengthNr,
                                    reportRadios,
                                    reportNeighbours,
                                    macStamp, signalTimestamp,
                                    shouldReport);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.error("RadioLogicQ", e.toString());
                    }


                    // Below S the previous state is cleared when its supporting cell type is
                    // missing, and SA is set when NR was handled without LTE; from S on the state
                    // is computed again from this pass.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        if (connectedLte == false) {
                            if (NetInfo.nrState != null && NetInfo.nrState.equals("CONNECTED")) {
                                NetInfo.nrState = "";
                            }
                        }
                        if (connectedNr == false) {
                            if (NetInfo.nrState != null && NetInfo.nrState.equals("SA")) {
                                NetInfo.nrState = "";
                            }
                        }
                        if (connectedNr == true && connectedLte == false) {
                            NetInfo.nrState = "SA";
                        }
                    } else {
                        updateNrState(netType, connectedLte ? 1 : 0, connectedNr ? 1 : 0);
                    }

                    Iterator it2 = reportRadios.iterator();

                    while (it2.hasNext()) {
                        BaseReport radioCur = (BaseReport) it2.next();

                        // Only registered LTE records sent now carry the NR state, which was
                        // settled above.
                        if (radioCur instanceof RadioLte && radioCur.registered) {
                            ((RadioLte) radioCur).nrState = NetInfo.nrState;
                        }

                        sendRadio(radioCur);
                    }

                    // Pool copies are sent at session end, so they get the state now while it
                    // matches their cells.
                    Iterator neighIterator = reportNeighbours.iterator();
                    while (neighIterator.hasNext()) {
                        BaseReport n = (BaseReport) neighIterator.next();

                        if (n instanceof RadioLte) {
                            ((RadioLte) n).nrState = NetInfo.nrState;
                        }
                    }

                    // A data-registered record takes primary and pushes the previous primary to
                    // secondary; other records fill primary first and then secondary. A null
                    // primary throws inside the try, and the catch clears the published cell info.
                    if (reported) {
                        lastRadioReportTime = macStamp;
                        CellRecord primary = null, secondary = null;

                        for (CellRecord cellRecord : (List<CellRecord>) cellRecords) {
                            if (cellRecord.dataRegistered) {
                                if (primary == null) {
                                    primary = cellRecord;
                                } else {
                                    secondary = primary;
                                    primary = cellRecord;
                                }
                            } else {
                                if (primary == null) {
                                    primary = cellRecord;
                                } else {
                                    if (secondary == null) {
                                        secondary = cellRecord;
                                    }
                                }
                            }
                        }

                        try {
                            NetInfo.setCellInfoFull(primary.technology, primary.timeMillis,
                                    primary.signalLevel,
                                    primary.cellId,
                                    primary.areaCode,
                                    primary.mcc,
                                    primary.mnc,
                                    secondary != null ? secondary.timeMillis : -1);
                        } catch (Exception ex) {
                            AppLog.warn("RadioLogicQ", ex.toString());

                            NetInfo.setCellInfoFull(-1, -1, 0, Integer.MAX_VALUE,
                                    Integer.MAX_VALUE,
                                    "", "", -1);
                        }
                    } else {
                        // No cell was handled, so the published cell info is cleared; without
                        // Wi-Fi a statistics event with an empty label records the gap.
                        NetInfo.setCellInfoFull(-1, -1, 0, Integer.MAX_VALUE, Integer.MAX_VALUE,
                                "", "", -1);
                        if (!NetInfo.isWifiConnected()) {
                            statsLogger.reportEvent("", 1);
                        }
                    }

                    AppLog.debug("RadioLogicQ", "NR STATE: " + NetInfo.nrState);
                }
            });
        } catch (Exception ex) {
            AppLog.warn("RadioLogicQ", ex.toString());

            NetInfo.setCellInfoFull(-1, -1, 0, Integer.MAX_VALUE, Integer.MAX_VALUE,
                    "", "", -1);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                if (NetInfo.nrState != null &&
                        NetInfo.nrState.equals("SA")) {
                    NetInfo.nrState = "";
                }
            } else {
                resetNrStateFromNetworkType();
            }
        }

    }

    /**
     * With both connection flags -1, only the NSA display override can still produce a state.
     */
    private void resetNrStateFromNetworkType() {
        int netType = currentNetworkType();
        updateNrState(netType, -1, -1);
    }

    /**
     * Priority order: an NR cell on LTE with no LTE cell gives "NR_NO_LTE", then NR net type with
     * an NR cell gives "SA", then an LTE cell plus NR signal or NR cell gives "CONNECTED", then an
     * NSA display override gives "UNKNOWN", else "". With lteConnected and nrConnected both -1,
     * only the override branch can match.
     */
    private void updateNrState(int netType, int lteConnected, int nrConnected) {
        AppLog.debug("RadioLogicQ", "Setting nr_state, netType: " + netType + ", lteConnected: " + lteConnected +
        ", nrConnected: " + nrConnected + ", cellSignalStrengthNr is not null: " + (nrSignal != null));
        if(lteConnected == 0 && nrConnected == 1 && netType == TelephonyManager.NETWORK_TYPE_LTE) {
            NetInfo.nrState = "NR_NO_LTE";
        } else if (netType == TelephonyManager.NETWORK_TYPE_NR && nrConnected == 1) {
            NetInfo.nrState = "SA";
        } else if (lteConnected == 1 && (nrSignal != null || nrConnected == 1)) {
            NetInfo.nrState = "CONNECTED";
        } else if(overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA) {
            NetInfo.nrState = "UNKNOWN";
        } else {
            NetInfo.nrState = "";
        }

        AppLog.debug("RadioLogicQ", "nr_state: " + NetInfo.nrState);
    }

    /**
     * Only stored for voiceCallOn; the switch just logs.
     */
    public void onCallStateChanged(int state, String phoneNumber) {
        callState = state;

        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                AppLog.debug("RadioLogicQ", "Call state: idle");
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                AppLog.debug("RadioLogicQ", "Call state: ringing");
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                AppLog.debug("RadioLogicQ", "Call state: offhook");
                break;
            default:
                AppLog.debug("RadioLogicQ", "Call state: unknown (" + state + ")");
                break;
        }
    }

    @Override
    public boolean voiceCallOn() {
        AppLog.debug("RadioLogicQ", "callState " + (callState == TelephonyManager.CALL_STATE_OFFHOOK));
        return callState == TelephonyManager.CALL_STATE_OFFHOOK;
    }

    /**
     * Logs each entry only; the list is not reported from here.
     */
    void onCellInfoChanged2(List cellInfos) {
        AppLog.debug("RadioLogicQ", "onCellInfoChanged (signal strength will be updated): " +
                (cellInfos != null ? cellInfos.size() : "null"));
        Iterator iterator = cellInfos.iterator();
        while(iterator.hasNext()){
            CellInfo next = (CellInfo) iterator.next();
            AppLog.debug("RadioLogicQ", "onCellInfoChanged: " + next.toString());
        }
    }

    void onCellLocationChanged2(android.telephony.CellLocation cellLocation) {
    }

    /**
     * Label for log lines only.
     */
    private String dataStateName(int state) {
        switch (state) {
            case TelephonyManager.DATA_CONNECTED:
                return "Connected (" + state + ")";
            case TelephonyManager.DATA_CONNECTING:
                return "Connecting (" + state + ")";
            case TelephonyManager.DATA_DISCONNECTED:
                return "Disconnected (" + state + ")";
            case TelephonyManager.DATA_SUSPENDED:
                return "Suspended (" + state + ")";
            default:
                return "Unknown (" + state + ")";
        }
    }

    /**
     * Missing-coverage tracking is told at once; the rest runs on the worker thread so it is
     * ordered with reporting passes.
     */
    void onDataConnectionState(int state, int networkType) {
        AppLog.debug("RadioLogicQ", "onDataConnectionStateChanged, state: " + state +
                " networkType: " + networkType);
        missingCoverageLogic.setDataConnectionState(state, networkType);

        AppLog.debug("RadioLogicQ", "onDataConnectionStateChanged: " + dataStateName(state) + " " + networkType);
        try {
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Connected or connecting takes the event's network type; any other state
                    // resets it to unknown, so currentNetworkType then has nothing to fall back
                    // on.
                    if (state == TelephonyManager.DATA_CONNECTED || state == TelephonyManager.DATA_CONNECTING) {
                        cellNetType = networkType;
                        dataCell = true;
                    } else {
                        dataCell = false;
                        cellNetType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
                    }

                    applyNetworkType(cellNetType);
                    // Not forced, so listeners are re-registered only when the data subscription
                    // changed.
                    updateSubscription(false);
                    updateNetInfo();

                    if(dataCell) {
                        NotificationLogic.setCarrierName(telephonyManager.getNetworkOperatorName());
                    } else {
                        NotificationLogic.setCarrierName("");

                        // With neither mobile data nor Wi-Fi the notification NR state and network
                        // type are cleared too.
                        if (!NetInfo.isWifiConnected()) {
                            NotificationLogic.updateNrState(false, "");
                            NotificationLogic.updateNetworkType("", 1);
                        }
                    }
                }
            });
        } catch (Exception ex) {
            AppLog.warn("RadioLogicQ", ex.toString());
        }
        AppLog.debug("RadioLogicQ", "cellNetType: " + cellNetType);
    }

    /**
     * Stores the newest valid signal per technology, clears technologies that are missing, and
     * asks for a fresh cell info list carrying the NR snapshot, which leads to a reportRadios
     * pass.
     */
    void onSignalStrength(android.telephony.SignalStrength signalStrength) {
        AppLog.debug("RadioLogicQ", "Signal strength changed (Signal strength will be updated): " +
                signalStrength.getGsmSignalStrength());

        // Operator codes are filled on the first signal event if they are still empty.
        if (NetInfo.mcc.isEmpty()) {
            updateNetInfo();
        }

        long now = TimeUtils.wallClockMicros();
        lastSignalStrengthTime = now;

        boolean nrFound = false, lteFound = false, gsmFound = false, wcdmaFound = false;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            signalTimestamp = TimeUtils.signalTimeMicros(signalStrength);
        }

        List<CellSignalStrength> res = signalStrength.getCellSignalStrengths();

        for (CellSignalStrength cellFromList : res) {
            if (cellFromList instanceof CellSignalStrengthNr) {
                CellSignalStrengthNr cs = (CellSignalStrengthNr) cellFromList;
                int ssRsrp = cs.getSsRsrp();
                int ssRsrq = cs.getSsRsrq();
                int ssSinr = cs.getSsSinr();


                // NR counts as valid when any of the three SS values is not Integer.MAX_VALUE; the
                // other technologies use dBm. With several entries of one type, the last valid one
                // wins.
                if(ssRsrp < Integer.MAX_VALUE || ssRsrq < Integer.MAX_VALUE || ssSinr < Integer.MAX_VALUE) {
                    nrSignal = cs;
                    nrFound = true;
                }
            }
            if (cellFromList instanceof CellSignalStrengthLte) {
                CellSignalStrengthLte cs = (CellSignalStrengthLte) cellFromList;
                int dbm = cs.getDbm();
                if(dbm < Integer.MAX_VALUE) {
                    lteSignal = cs;
                    lteFound = true;
                }
            }
            if (cellFromList instanceof CellSignalStrengthGsm) {
                CellSignalStrengthGsm cs = (CellSignalStrengthGsm) cellFromList;
                int dbm = cs.getDbm();
                if(dbm < Integer.MAX_VALUE) {
                    gsmSignal = cs;
                    gsmFound = true;
                }
            }

            if (cellFromList instanceof CellSignalStrengthWcdma) {
                CellSignalStrengthWcdma cs = (CellSignalStrengthWcdma) cellFromList;
                int dbm = cs.getDbm();
                if(dbm < Integer.MAX_VALUE) {
                    wcdmaSignal = cs;
                    wcdmaSignalTime = TimeUtils.syncedMillis();
                    wcdmaFound = true;
                }
            }
        }

        if (!nrFound) {
            nrSignal = null;
        }

        if (!lteFound) {
            lteSignal = null;
        }

        if (!gsmFound) {
            gsmSignal = null;
        }

        if (!wcdmaFound) {
            wcdmaSignal = null;
        }

        try {
            // The snapshot is attached before the request so the callback reports these values
            // even if another signal event arrives meanwhile. A SecurityException skips this
            // request.
            cellInfoCallback.setSignal(nrSignal, signalTimestamp);
            AppLog.debug("RadioLogicQ", "Requesting cellinfo update");
            telephonyManager.requestCellInfoUpdate(callbackExecutor, cellInfoCallback);
       } catch (SecurityException ex) {}
    }

    /**
     * Updates coverage tracking and PLMN fields at once, stores the bandwidths, then parses the
     * registration info on the worker thread.
     */
    void onServiceState(ServiceState serviceState) {
        AppLog.debug("RadioLogicQ", "Service state changed");

        missingCoverageLogic.setServiceState(serviceState.getState());

        // From S on, the NR state is recomputed from network type and display override when not in
        // service.
        if (serviceState.getState() != ServiceState.STATE_IN_SERVICE &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resetNrStateFromNetworkType();
        }

        // Out of service and power off clear all PLMN fields and mark missing coverage reported;
        // any other state clears that mark.
        if (serviceState.getState() == ServiceState.STATE_OUT_OF_SERVICE ||
                serviceState.getState() == ServiceState.STATE_POWER_OFF) {
            voiceCellMccMnc = "";
            voiceMccMnc = "";
            dataCellMccMnc = "";
            dataMccMnc = "";
            AppLog.debug("RadioLogicQ", "out of service");
            missingCoverageLogic.reported = true;
        } else {
            missingCoverageLogic.reported = false;
        }

        cellBandwidths = serviceState.getCellBandwidths();

        try {
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs before parsing so the registration info is read against the current
                    // data subscription.
                    updateSubscription(false);

                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt < Build.VERSION_CODES.R) {
                        processLegacyServiceState(serviceState);
                    } else {
                        processServiceState(serviceState);
                    }

                    // Below S the parsed state is published directly; from S on updateNrState owns
                    // NetInfo.nrState.
                    if (sdkInt < Build.VERSION_CODES.S) {
                        NetInfo.nrState = nrState;
                    }
                }
            });
        } catch (Exception ex) {
            AppLog.warn("RadioLogicQ", ex.toString());
            carrierAggregation = -1;
            nrAvailable = -1;
            enDcAvailable = -1;
            nrState = "";
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                NetInfo.nrState = "";
            }
        }
        AppLog.debug("RadioLogicQ", "SERVICE STATE CHANGED - nrAvailable: " + nrAvailable +
                ", enDcAvailable: " +
                enDcAvailable + ", carrierAggregation: " + carrierAggregation + ", nrState: " + nrState);
    }

    /**
     * Stored for fallback net types, record stamping and the NSA check in updateNrState.
     */
    void onDisplayInfo(android.telephony.TelephonyDisplayInfo info) {
        AppLog.debug("RadioLogicQ", "onDisplayInfoChanged, override net type: " +
                info.getOverrideNetworkType());
        displayNetworkType = info.getNetworkType();
        overrideNetworkType = info.getOverrideNetworkType();
    }

    @Override
    public void onSessionStart(int mSessionId) {
        AppLog.debug("RadioLogicQ", "Session started: " + mSessionId);
        if(!started) {
            return;
        }
        try {
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    sessionId = mSessionId;
                    sessionActive = prepareSample(false);
                    if (lastCellInfos != null) {
                        AppLog.debug("RadioLogicQ", "Reporting cells on session start");
                        reportRadios(lastCellInfos,
                                nrSignal, false);
                    }
                }
            });
        } catch (Exception ex) {
            AppLog.warn("RadioLogicQ", ex.toString());
        }
    }

    /**
     * Fills pendingReport from NetInfo when Wi-Fi is connected and returns true; otherwise returns
     * false and leaves it unchanged. reset refreshes the Wi-Fi data first. Location is zeroed here
     * and added when the report is sent.
     */
    private boolean prepareSample(boolean reset) {
        if (reset) {
            NetInfo.refreshWifiInfo();
        }
        if (NetInfo.isWifiConnected()) {
            if (pendingReport == null) {
                pendingReport = new RadioWifi();
            }
            pendingReport.sessionNumber = sessionId;
            pendingReport.timeStamp = TimeUtils.syncedMicros();
            pendingReport.bssid = NetInfo.getBssid();
            pendingReport.ssid = NetInfo.getSsid();
            pendingReport.linkSpeed = NetInfo.getLinkSpeed();
            pendingReport.rssi = NetInfo.getRssi();
            pendingReport.wifiFrequency = NetInfo.getWifiFrequency();
            pendingReport.latitude = 0;
            pendingReport.longitude = 0;
            pendingReport.locationAccuracy = -1;
            NetInfo.setLastUpdateTime(TimeUtils.syncedMillis());
            return true;
        }
        return false;
    }

    @Override
    public boolean start() {
        if (started || starting) {
            return true;
        }
        AppLog.debug("RadioLogicQ", "Starting");
        starting = true;

        // A HandlerThread cannot be restarted, so a dead or missing thread is replaced and marked
        // as not started.
        if (radioHandlerThread == null || !radioHandlerThread.isAlive()) {
            radioHandlerThread = new HandlerThread("RadioHandlerThread");
            radioHandlerThread.setUncaughtExceptionHandler(uncaughtHandler);
            radioThreadStarted = false;
        }

        // stop shuts the executor down; a new one is needed before callbacks can be registered
        // again.
        if (((ExecutorService) callbackExecutor).isShutdown()) {
            callbackExecutor = Executors.newSingleThreadExecutor();
        }

        try {
            if(!radioThreadStarted) {
                radioHandlerThread.start();
                radioThreadStarted = true;
                Looper looper = radioHandlerThread.getLooper();
                workHandler = new Handler(looper);
            }

            if (!telephonyAvailable) {
                started = true;
                starting = false;
                return true;
            }

            // Forced, so listeners are bound to the current data subscription before the posted
            // task registers them again.
            updateSubscription(true);

            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            telephonyManager.listen(phoneStateListener,
                                    Util.hasLocationPermission(context) ?
                                            PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED |
                                                    PhoneStateListener.LISTEN_SIGNAL_STRENGTHS |
                                                    PhoneStateListener.LISTEN_DATA_CONNECTION_STATE |
                                                    PhoneStateListener.LISTEN_CELL_LOCATION |
                                                    PhoneStateListener.LISTEN_SERVICE_STATE :
                                            PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED |
                                                    PhoneStateListener.LISTEN_SIGNAL_STRENGTHS |
                                                    PhoneStateListener.LISTEN_DATA_CONNECTION_STATE |
                                                    PhoneStateListener.LISTEN_SERVICE_STATE);
                        } else {
                            telephonyManager.unregisterTelephonyCallback(telephonyCallback);
                            telephonyCallback = Util.hasLocationPermission(context) ? locationCallback : noLocationCallback;
                            telephonyManager.registerTelephonyCallback(callbackExecutor, telephonyCallback);
                        }

                        started = true;
                        starting = false;
                    } catch (Exception ex) {
                        // On failure starting is cleared but started stays false, so the periodic
                        // task calls start again on its next tick.
                        starting = false;
                        ex.printStackTrace();
                        AppLog.warn("RadioLogicQ", ex.toString());
                    }
                }
            });
        } catch (Exception ex) {
            AppLog.warn("RadioLogicQ", ex.toString());
            ex.printStackTrace();
            starting = false;
        }

        return false;
    }

    @Override
    public void stop() {
        AppLog.debug("RadioLogicQ", "Stopping");
        stopped = true;
        if (!started && !starting) {
            return;
        }
        try {
            if (telephonyAvailable && workHandler != null) {
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            AppLog.debug("RadioLogicQ", "Stopping PhoneStateListener");
                            telephonyManager.listen(phoneStateListener,
                                    PhoneStateListener.LISTEN_NONE);
                        } else {
                            AppLog.debug("RadioLogicQ", "Unregistering TelephonyCallback");
                            telephonyManager.unregisterTelephonyCallback(telephonyCallback);
                        }
                        started = false;
                    }
                });
            }

            if (handlerThread != null) {
                handlerThread.quitSafely();
            }

            if (radioHandlerThread != null) {
                radioHandlerThread.quitSafely();
                radioThreadStarted = false;
            }
            if (workHandler != null) {
                workHandler.getLooper().quitSafely();
            }
        } catch (Exception ex) {
            AppLog.warn("RadioLogicQ", ex.toString());
        }

        ((ExecutorService) callbackExecutor).shutdown();
        started = false;
    }

    @Override
    public void onSessionEnd(boolean success) {
        AppLog.debug("RadioLogicQ", "Session ended, report: " + success);
        Runnable endTask = new Runnable() {
            @Override
            public void run() {
                if (success) {
                    if (sessionActive) {
                        pendingReport.sessionNumber = sessionId;
                        updateLocation(null, pendingReport);
                        dataSink.sendRadioWifi(pendingReport);
                    } else {
                        // Slot 0 is unreported only when a copy was made this session, because
                        // filling clears the flag and the reset below sets it again.
                        if (!wcdmaCellPool[0].reported) {
                            dataSink.sendRadioWcdma(wcdmaCellPool);
                        }
                        if (!gsmCellPool[0].reported) {
                            dataSink.sendRadioGsm(gsmCellPool);
                        }
                        if (!lteCellPool[0].reported) {
                            dataSink.sendRadioLte(lteCellPool);
                        }
                        if (!nrCellPool[0].reported) {
                            dataSink.sendRadioNr(nrCellPool);
                        }
                    }
                }

                // Every slot is reset and marked reported, so slots left unused stay marked and a
                // pool with no new copies is not sent next time.
                for (RadioWcdma record : wcdmaCellPool) {
                    record.reset();
                    record.reported = true;
                }
                for (RadioNr record : nrCellPool) {
                    record.reset();
                    record.reported = true;
                }
                for (RadioLte record : lteCellPool) {
                    record.reset();
                    record.reported = true;
                }
                for (RadioGsmReport record : gsmCellPool) {
                    record.resetSignal();
                    record.reported = true;
                }

                sessionActive = false;
                nrPoolIndex = ltePoolIndex = wcdmaPoolIndex = gsmPoolIndex = 0;
                sessionId = -1;
            }
        };
        // Runs inline when there is no worker thread or the post fails, as it does after the
        // looper has quit.
        if (workHandler == null || !workHandler.post(endTask)) {
            endTask.run();
        }
    }

    /**
     * Below R the platform network type is used unless it is unknown; from R on, and on failure,
     * cellNetType from the data connection events is returned.
     */
    private int currentNetworkType() {
        int networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            try {
                networkType = telephonyManager.getNetworkType();
            } catch (Exception ex) {
                networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
            }
        }
        return networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN
                ? this.cellNetType : networkType;
    }

    /**
     * Publishes the manager and, with telephony present, the network and SIM operator codes that
     * every record copies.
     */
    private void updateNetInfo() {
        NetInfo.setTelephonyManager(telephonyManager);
        if(telephonyAvailable) {
            NetInfo.setMccMnc(telephonyManager.getNetworkOperator());
            NetInfo.setSimMccMnc(telephonyManager.getSimOperator());
        }
        AppLog.debug("RadioLogicQ", "NetInfo updated: " + NetInfo.mcc + "-" +
                NetInfo.mnc + ":" + NetInfo.simMcc + "-" + NetInfo.simMnc);
    }
}
