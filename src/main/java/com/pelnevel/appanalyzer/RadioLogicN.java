/*
 * Samples cellular radio state on Android N and later and turns it into GSM, WCDMA, LTE or
 * unknown-radio records, plus a Wi-Fi record, which it hands to a Reporter. Telephony callbacks
 * for signal strength, service state and data connection post work to a dedicated HandlerThread. A
 * 5-second poll on the constructing thread's Handler does the same. On that thread
 * processCellInfos reads getAllCellInfo, picks the registered cells and fills reusable records
 * with identity, signal and location data. Outside a session, reportIfDue throttles standalone
 * reports. Between onSessionStart and onSessionEnd up to 30 records per technology are captured
 * and sent as arrays when the session ends, or the Wi-Fi record is sent instead if Wi-Fi was
 * connected at session start.
 */
package com.pelnevel.appanalyzer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Registers itself as a PhoneStateListener on whichever TelephonyManager matches the default data
 * subscription. Nearly all state is read and written on the sample thread, but the poll task runs
 * on the constructing thread and the session callbacks may run inline when no sample handler
 * exists.
 */
@RequiresApi(api = Build.VERSION_CODES.N)
@Instrumented
public class RadioLogicN extends PhoneStateListener implements SessionMonitor {

  private Context appContext;
  private SimCardTracker simCardLogic;
  private Reporter reporter;
  /**
   * Handler on sampleThread; it is null before start and after stopListening(true), so every use
   * either checks it or sits inside a try block.
   */
  private Handler sampleHandler;
  private HandlerThread sampleThread;
  /**
   * Bound to the looper of the thread that ran the constructor; the poll task runs there, not on
   * the sample thread.
   */
  private Handler pollHandler;
  private Runnable pollTask;
  /**
   * Elapsed-realtime milliseconds of the last Wi-Fi record sent by the poll; starts at 0, so the
   * first poll is never throttled.
   */
  private long lastPollTime;
  private long pollIntervalMs;
  /**
   * Elapsed-realtime milliseconds of the last standalone report, shared by all technologies, so at
   * most one report of any type goes out per sampling interval.
   */
  private long lastRadioReportTime;
  private boolean threadStarted;
  private boolean hasTelephony;
  /**
   * 1 when the last service state showed carrier aggregation, 0 when it did not, -1 when unknown;
   * copied into every LTE record.
   */
  private int carrierAggregation = -1;
  /**
   * -1 means no session is open; any other value is copied into the records captured for that
   * session.
   */
  private int sessionId = -1;
  /**
   * running becomes true only once the listener is registered (or when the device has no
   * telephony); starting guards against a second start while the first is still queued on the
   * sample thread.
   */
  private boolean running;
  private boolean starting;
  /**
   * Last default data subscription applied; -1 before the first applySubscription call.
   */
  private int subscriptionId = -1;
  private LocationProvider locationProvider;
  private Location lastLocation;

  private RadioLte currentLte = null;
  /**
   * Fixed pool of 30 session slots; lteRecordCount is the next free slot and is reset to 0 when a
   * session ends. The GSM, WCDMA and NR pools follow the same scheme.
   */
  private RadioLte[] lteRecords;
  private int lteRecordCount;

  private RadioGsmReport currentGsm = null;
  private RadioGsmReport[] gsmRecords;
  private int gsmRecordCount;

  private RadioWcdma currentWcdma = null;
  private RadioWcdma[] wcdmaRecords;
  private int wcdmaRecordCount;

  private RadioNr currentNr = null;
  private RadioNr[] nrRecords;
  private int nrRecordCount;

  private UnknownRadio currentUnknown = null;

  // contains latest cell information
  private BaseReport latestRadio = null;

  private NetInfo telephonyState;
  private TelephonyManager phoneManager;
  private TelephonyManager defaultPhoneManager;
  /**
   * Manager that all queries and listener registrations go through; it differs from
   * defaultPhoneManager only when more than one SIM is ready.
   */
  private TelephonyManager activePhoneManager;
  private Thread.UncaughtExceptionHandler uncaughtHandler;
  private Handler mainHandler;
  private RadioWifi sessionRecord = null;
  /**
   * Synced-clock milliseconds of the last cell scan attempt, set whether or not any cell info was
   * obtained.
   */
  private long lastCellScanTime;
  private boolean reportUnknown = false;
  /**
   * Set at session start to whether Wi-Fi was connected; while true no cellular session slots are
   * filled, and at session end the Wi-Fi record is sent instead of the arrays.
   */
  private boolean wifiUpdated = false;
  private int unusedCounter = -1;
  private int pendingSubscription = -1;
  private String pendingOperator = "";
  private String pendingCarrier = "";
  /**
   * -1 until the first data connection callback, then the network type it reported, or 0 when data
   * was not connected.
   */
  private int dataNetworkType = -1;
  /**
   * Time each technology was first seen, persisted under "GSM", "WCDMA" and "LTE"; 0 means never
   * seen, and the matching text is the formatted day.
   */
  private long gsmTimestamp = 0;
  private String gsmTimeText = "";
  private long wcdmaTimestamp = 0;
  private String wcdmaTimeText = "";
  private long lteTimestamp = 0;
  private String lteTimeText = "";
  /**
   * Tile id computed for lastLocation, reused while the position stays exactly the same.
   */
  private long lastTileId;
  private TicketLogic ticketLogic;
  private boolean nrSupported;

  /**
   * Returns true on every path, even when setup fails; the real outcome is reflected in running,
   * which only the task posted to the sample thread sets after listener registration succeeds. If
   * registration fails, running stays false and the next poll calls start again.
   */
  @Override
  public boolean start() {
    if (running || starting) {
      return true;
    }
    starting = true;
    // pollTask is still null during the constructor's own start call, so the constructor schedules
    // the poll itself afterwards.
    if (pollTask != null) {
      schedulePoll();
    }
    // After stopListening(true) the thread is dropped, and a Java thread can be started only once,
    // so a restart builds a new HandlerThread and threadStarted tracks whether start() was already
    // called on it.
    if (sampleThread == null) {
      sampleThread = new HandlerThread("RadioHandlerThread");
      sampleThread.setUncaughtExceptionHandler(uncaughtHandler);
    }
    try {
      if (!threadStarted) {
        sampleThread.start();
        threadStarted = true;
      }
      if (sampleHandler == null) {
        // getLooper waits until the started thread has prepared its looper, so the handler is
        // always bound to a live looper.
        sampleHandler = new Handler(sampleThread.getLooper());
      }
      // Without telephony nothing can be listened to; marking running stops the poll from retrying
      // start every 5 seconds.
      if (!hasTelephony) {
        running = true;
        starting = false;
        return true;
      }
      sampleHandler.post(new Runnable() {
        @SuppressLint("MissingPermission")
        @Override
        public void run() {
          // Passing false keeps applySubscription from registering the listener itself, because
          // the listen call below does that for the chosen manager.
          RadioLogicN.this.applySubscription(false);
          int networkType;
          try {
            networkType = RadioLogicN.this.activePhoneManager.getNetworkType();
          } catch (Exception e) {
            AppLog.warn("RadioLogicN", e.toString());
            networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
          }

          RadioLogicN.this.storeNetworkType(networkType);

          try {
            // Subscribes to the three events handled below: onSignalStrengthsChanged,
            // onDataConnectionStateChanged and onServiceStateChanged.
            RadioLogicN.this.activePhoneManager.listen(RadioLogicN.this,
                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS |
                PhoneStateListener.LISTEN_DATA_CONNECTION_STATE |
                PhoneStateListener.LISTEN_SERVICE_STATE);
            RadioLogicN.this.starting = false;
            RadioLogicN.this.running = true;
          } catch (Exception e) {
            AppLog.warn("RadioLogicN", e.toString());
            RadioLogicN.this.starting = false;
            RadioLogicN.this.running = false;
          }
        }
      });
    } catch (Exception e) {
      AppLog.warn("RadioLogicN", e.toString());
      starting = false;
      running = false;
    }
    return true;
  }

  @Override
  public void stop() {
    // The poll is removed even when not running, but stopListening returns early in that case, so
    // the sample thread is quit only while running is true.
    pollHandler.removeCallbacks(pollTask);
    stopListening(true);
  }

  /**
   * Order matters here: the record pools must exist before any scan, start runs before
   * createPollTask so its schedulePoll is skipped, and the final schedulePoll starts the poll
   * chain. new Handler() binds to the calling thread's looper, so the constructor must run on a
   * thread that has one.
   */
  RadioLogicN(Context context, LocationProvider locationProvider, NetInfo telephonyState,
      Reporter reporter, Thread.UncaughtExceptionHandler uncaughtHandler, Handler mainHandler) {
    defaultPhoneManager =
          (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    phoneManager = defaultPhoneManager;
    activePhoneManager = defaultPhoneManager;

    this.appContext = context;
    this.simCardLogic = new SimCardTracker(context, telephonyState, reporter);
    this.locationProvider = locationProvider;
    this.reporter = reporter;
    this.telephonyState = telephonyState;
    // Minimum gap between Wi-Fi records sent by the poll; since the poll itself runs every 5000
    // ms, in practice every poll outside a session may send one.
    this.pollIntervalMs = 1000;
    this.initRecordArrays();
    this.pollHandler = new Handler();
    this.uncaughtHandler = uncaughtHandler;
    this.mainHandler = mainHandler;
    this.hasTelephony =
        context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    this.ticketLogic = TicketLogic.getInstance(context, locationProvider);
    this.nrSupported = this.checkNrClasses();
    AppLog.debug("RadioLogicN", "NR supported: " + this.nrSupported);
    this.loadCachedTimes(context);
    this.start();
    this.refreshOperator();

    this.createPollTask();
    this.schedulePoll();
  }

  /**
   * Builds the 5-second poll once; later calls keep the existing task so only one chain exists.
   */
  private void createPollTask() {
    if (this.pollTask != null) {
      return;
    }
    this.pollTask = new Runnable() {
      @Override
      public void run() {
        // Restarts sampling if start failed earlier or stop was called.
        if (!running) {
          RadioLogicN.this.start();
        }
        if (sessionId == -1) {
          // Example: lastPollTime 20000 and now 26000 gives 6000 > 1000, so a Wi-Fi record is
          // prepared and sent; prepareSession returns false when Wi-Fi is off, and then
          // lastPollTime is left unchanged.
          if (TimeUtils.elapsedRealtimeMillis() - RadioLogicN.this.lastPollTime > RadioLogicN.this.pollIntervalMs) {
            if (RadioLogicN.this.prepareSession(true)) {
              RadioLogicN.this.lastPollTime = TimeUtils.elapsedRealtimeMillis();
              RadioLogicN.this.reportSession(RadioLogicN.this.sessionRecord);
            }
          }
        }

        // Do cellinfo update (every 5 seconds)
        final Handler handler = RadioLogicN.this.sampleHandler;
        // Signal-strength callbacks also update lastCellScanTime, so frequent callbacks make the
        // poll skip its own scan; a scan posted here gets no SignalStrength, so LTE fallbacks and
        // GSM bit error rate are unavailable for it.
        if (TimeUtils.syncedMillis() - lastCellScanTime > 5000 && handler != null) {
          handler.post(new Runnable() {
            @Override
            public void run() {
              RadioLogicN.this.processCellInfos(null);
            }
          });
        }
        // The task reschedules itself, so the chain runs until stop removes it.
        RadioLogicN.this.schedulePoll();
      }
    };
  }

  /**
   * Returns the active manager's network type, or 0 (unknown) on failure. An unknown result falls
   * back to the value stored in NetInfo once a data connection callback has run; any other result
   * is stored. Example: 13 is stored and returned; 0 after a data callback returns
   * NetInfo.getNetworkType() without storing.
   */
  private int readNetworkType() {
    int networkType;
    try {
      networkType = this.activePhoneManager.getNetworkType();
    } catch (Exception e) {
      AppLog.warn("RadioLogicN", e.toString());
      networkType = 0;
    }

    if (networkType == 0 && this.dataNetworkType > -1) {
      networkType = NetInfo.getNetworkType();
    } else {
      this.storeNetworkType(networkType);
    }
    return networkType;
  }

  /**
   * Reads a private int field by reflection; below API 29 LTE RSSI has no public getter. Any
   * failure yields Integer.MAX_VALUE, the same marker the platform uses for unavailable values.
   */
  private int readRssiField(CellSignalStrengthLte signalStrength, String fieldName) {
    try {
      Field rssiField = signalStrength.getClass().getDeclaredField(fieldName);
      rssiField.setAccessible(true);
      return rssiField.getInt(signalStrength);
    }
    catch (Exception e) { return Integer.MAX_VALUE; }
  }

  /**
   * Example: 25 and 99 pass through unchanged, while -1 or 40 become Integer.MAX_VALUE so
   * out-of-range levels read as unavailable.
   */
  private int validAsu(int asuCandidate) {
    // 0..31 are valid ASU levels, 99 means unknown
    if (asuCandidate >= 0 && asuCandidate <= 31 || asuCandidate == 99) {
      return asuCandidate;
    }
    return Integer.MAX_VALUE;
  }

  /**
   * Removing first keeps start and the poll itself from stacking parallel chains; each cycle also
   * asks for a fresh location so one is likely ready for the next scan.
   */
  private void schedulePoll() {
    this.requestLocation();
    this.pollHandler.removeCallbacks(pollTask);
    this.pollHandler.postDelayed(pollTask, 5000);
  }

  /**
   * Restores the persisted first-seen times so the first2G/3G/4G fields survive restarts; a
   * missing key reads as 0, meaning never seen.
   */
  private void loadCachedTimes(Context context) {
    SharedPreferences prefs = Util.getRadioInfoPrefs(context);
    this.gsmTimestamp = prefs.getLong("GSM", 0);
    this.gsmTimeText = Util.formatDay(this.gsmTimestamp);
    this.wcdmaTimestamp = prefs.getLong("WCDMA", 0);
    this.wcdmaTimeText = Util.formatDay(this.wcdmaTimestamp);
    this.lteTimestamp = prefs.getLong("LTE", 0);
    this.lteTimeText = Util.formatDay(this.lteTimestamp);
  }

  /**
   * Pre-allocates 30 slots per technology and marks each one reported, so endSession's check of
   * slot 0 sends an array only when at least one slot was filled during the session. The current
   * records are separate objects that are overwritten on every scan.
   */
  private void initRecordArrays() {
    this.currentNr = new RadioNr();
    this.nrRecords = new RadioNr[30];
    for (int i = 0; i < 30; i++) {
      this.nrRecords[i] = new RadioNr();
      this.nrRecords[i].reported = true;
    }
    this.nrRecordCount = 0;

    this.currentLte = new RadioLte();
    this.lteRecords = new RadioLte[30];
    for (int i = 0; i < 30; i++) {
      this.lteRecords[i] = new RadioLte();
      this.lteRecords[i].reported = true;
    }
    this.lteRecordCount = 0;

    this.currentGsm = new RadioGsmReport();
    this.gsmRecords = new RadioGsmReport[30];
    for (int i = 0; i < 30; i++) {
      this.gsmRecords[i] = new RadioGsmReport();
      this.gsmRecords[i].reported = true;
    }
    this.gsmRecordCount = 0;

    this.currentWcdma = new RadioWcdma();
    this.wcdmaRecords = new RadioWcdma[30];
    for (int i = 0; i < 30; i++) {
      this.wcdmaRecords[i] = new RadioWcdma();
      this.wcdmaRecords[i].reported = true;
    }
    this.wcdmaRecordCount = 0;
  }

  /**
   * Returns false as soon as any of the three NR classes is missing from the runtime.
   */
  private boolean checkNrClasses() {
    try {
      Class.forName("android.telephony.CellInfoNr");
    } catch (ClassNotFoundException e) {
      AppLog.warn("RadioLogicN", "android.telephony.CellInfoNr not found, NR support disabled.");
      return false;
    }
    try {
      Class.forName("android.telephony.CellIdentityNr");
    } catch (ClassNotFoundException e) {
      AppLog.warn("RadioLogicN", "android.telephony.CellIdentityNr not found, NR support disabled.");
      return false;
    }
    try {
      Class.forName("android.telephony.CellSignalStrengthNr");
    } catch (ClassNotFoundException e) {
      AppLog.warn("RadioLogicN", "android.telephony.CellSignalStrengthNr not found, NR support disabled.");
      return false;
    }
    return true;
  }

  private void storeNetworkType(int type) {
    NetInfo.setNetworkType(type);
  }

  /**
   * With more than one ready SIM the manager is scoped to the chosen subscription; otherwise the
   * default manager is used. The choice is also published to NetInfo.
   */
  private void updateActivePhone() {
    if (Util.countReadySims(this.defaultPhoneManager) > 1) {
      this.activePhoneManager = this.phoneManager.createForSubscriptionId(this.subscriptionId);
    } else {
      this.activePhoneManager = this.defaultPhoneManager;
    }
    NetInfo.setTelephonyManager(this.activePhoneManager);
  }

  private void refreshSubscription() {
    applySubscription(true);
  }

  /**
   * Acts when the default data subscription differs from the stored one, or when none has been
   * stored yet (-1). If the platform also reports -1, the block runs again on every call. On a
   * change the listener is moved from the old manager to the new one, and the carrier name and SIM
   * tracker are refreshed.
   */
  private void applySubscription(boolean updateObserverForNewSubscription) {
    boolean subscriptionChanged = false;
    int activeSubscriptionId = SubscriptionManager.getDefaultDataSubscriptionId();
    if (this.subscriptionId != activeSubscriptionId) {
      subscriptionChanged = true;
    }

    if (this.subscriptionId == -1 || subscriptionChanged) {
      if (subscriptionChanged && this.activePhoneManager != null) {
        // Unregisters from the old manager before activePhoneManager is replaced; otherwise
        // callbacks from the previous subscription would keep arriving.
        this.activePhoneManager.listen(this, PhoneStateListener.LISTEN_NONE);
      }

      this.subscriptionId = activeSubscriptionId;
      updateActivePhone();

      // Re-registration happens only on a real change, because on the first call from start the
      // listener is registered right afterwards.
      if (subscriptionChanged && updateObserverForNewSubscription) {
        this.activePhoneManager.listen(this, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
        | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE
        | PhoneStateListener.LISTEN_SERVICE_STATE);
      }

      NotificationLogic.setCarrierName(this.activePhoneManager.getNetworkOperatorName());
      this.simCardLogic.updateForSubscription(this.appContext, this.subscriptionId);
    }
  }

  /**
   * Attaches the current location to the Wi-Fi record before sending; a null record is ignored.
   */
  private void reportSession(RadioWifi sessionRecord) {
    if (sessionRecord == null) {
      return;
    }
    this.applyLocation(null, sessionRecord);
    this.reporter.sendRadioWifi(sessionRecord);
  }

  /**
   * Fills the reusable current GSM record on every call, and also the next session slot while a
   * session is open and Wi-Fi was off at its start. Only the first registered cell of a scan
   * updates NetInfo and the notification. It returns true whenever it completes, which marks the
   * scan as having seen a registered cell.
   */
  private boolean handleGsmCell(CellInfoGsm gsmCellInfo, SignalStrength strength,
      long infoTimestamp, boolean registeredCellSeen) {
    AppLog.debug("RadioLogicN", "GSM signal detected");

    // The first-seen time is recorded and persisted only once, while it is still 0.
    if (this.gsmTimestamp == 0) {
      this.gsmTimestamp = infoTimestamp;
      this.gsmTimeText = Util.formatDay(this.gsmTimestamp);
      Util.putRadioLong("GSM", this.gsmTimestamp);
    }
    CellIdentityGsm cellIdentity = gsmCellInfo.getCellIdentity();

    int networkType = this.readNetworkType();
    RadioGsmReport record = this.currentGsm;
    boolean shouldReport = false;
    RadioGsmReport sessionRecord = null;
    if (sessionId > -1 && !this.wifiUpdated) {
      shouldReport = true;
    }
    // At most 30 samples per session are kept; later samples only update the current record.
    if (shouldReport && this.gsmRecordCount < 30) {
      sessionRecord = this.gsmRecords[this.gsmRecordCount];
      sessionRecord.sessionNumber = this.sessionId;
      ++this.gsmRecordCount;
    }
    // The current record and the session slot are filled separately, so the slot keeps its
    // snapshot while the current record is overwritten by later scans.
    fillGsm(record, infoTimestamp, networkType, cellIdentity, gsmCellInfo, strength);

    if (sessionRecord != null) {
      fillGsm(sessionRecord, infoTimestamp, networkType, cellIdentity, gsmCellInfo, strength);
    }
    latestRadio = record;

    if (!registeredCellSeen) {
      registeredCellSeen = true;
      NetInfo.setCellInfo(record.areaCode, record.cellId,
              record.netType, record.arfcn, record.signalAsu, record.cellMcc, record.cellMnc);

      AppLog.debug("RadioLogicN", "Operator:" + activePhoneManager.getNetworkOperatorName());
      NotificationLogic.setCarrierName(activePhoneManager.getNetworkOperatorName());

      if (!NetInfo.isWifiConnected()) {
        NotificationLogic.updateNetworkType("2G", record.receivePower);
      }
    }

    // Only records whose sessionNumber is -1 are sent here; session slots carry the session id and
    // wait for endSession.
    this.reportIfDue(record);
    return registeredCellSeen;
  }

  /**
   * Same flow as handleGsmCell, for LTE: persists the first-seen time, fills the current record
   * and an optional session slot, updates NetInfo and the notification for the first registered
   * cell, and passes the record to reportIfDue.
   */
  private boolean handleLteCell(CellInfoLte lteCellInfo, SignalStrength strength,
      long infoTimestamp, boolean registeredCellSeen) {
    AppLog.debug("RadioLogicN", "LTE signal detected");

    if (this.lteTimestamp == 0) {
      this.lteTimestamp = infoTimestamp;
      this.lteTimeText = Util.formatDay(this.lteTimestamp);
      Util.putRadioLong("LTE", this.lteTimestamp);
    }

    int networkType = this.readNetworkType();
    CellIdentityLte identity = lteCellInfo.getCellIdentity();

    boolean shouldReport = true;
    AppLog.debug("RadioLogicN", "RadioLte, should report: " + shouldReport);
    AppLog.debug("RadioLogicN", "Radio lte should be reported: " + shouldReport);

    RadioLte record = this.currentLte;
    RadioLte sessionRecord = null;

    AppLog.debug("RadioLogicN", "Session number: " + sessionId + ", wifiUpdatedOnSessionStart: " + wifiUpdated + ", shouldReport: " + shouldReport + " radioLteIndex: " + this.lteRecordCount);
    if (shouldReport && sessionId > -1 && !this.wifiUpdated) {
      if (this.lteRecordCount < 30) {

        AppLog.debug("RadioLogicN", "radioLteIndex: " + this.lteRecordCount);
        sessionRecord = this.lteRecords[this.lteRecordCount];
        sessionRecord.sessionNumber = this.sessionId;
        ++this.lteRecordCount;
      }
    }

    fillLte(record, infoTimestamp, networkType, identity, lteCellInfo, strength);

    if (sessionRecord != null) {
      fillLte(sessionRecord, infoTimestamp, networkType, identity, lteCellInfo, strength);
    }

    if (!registeredCellSeen) {
      registeredCellSeen = true;
      // For LTE the channel passed to NetInfo is the EARFCN and the area code is the TAC.
      NetInfo.setCellInfo(record.areaCode, record.cellId,
              record.netType, record.earfcn, record.asu, record.cellMcc, record.cellMnc);

      AppLog.debug("RadioLogicN", "Operator:" + activePhoneManager.getNetworkOperatorName());
      NotificationLogic.setCarrierName(activePhoneManager.getNetworkOperatorName());

      if (!NetInfo.isWifiConnected()) {
        // The notification gets RSRP for LTE, whereas GSM and WCDMA pass their dBm value.
        NotificationLogic.updateNetworkType("4G", record.rsrp);
      }
    }

    latestRadio = record;

    this.reportIfDue(record);
    return registeredCellSeen;
  }

  /**
   * Without fine location permission no cell list is requested, so the scan ends as unknown. Every
   * registered cell that is at most 120 s old is handled; when several qualify they all overwrite
   * the same current record of their type. CDMA and unrecognized types never count as seen.
   */
  private void processCellInfos(SignalStrength strength) {
    List<CellInfo> cellInfoList = null;
    int permission = this.appContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    if (permission != PackageManager.PERMISSION_GRANTED) {
      cellInfoList = null;
    } else {
      // getAllCellInfo may return null, which is treated the same as having no permission.
      cellInfoList = this.activePhoneManager.getAllCellInfo();
    }

    // All records from this scan are stamped with this scan-time value, not with each cell info's
    // own time.
    long timestamp = TimeUtils.wallClockMicros();
    boolean registeredCellSeen = false;
    // Updated before the scan so getLastRadioUpdateTime and the poll's 5 s check count attempts
    // even when no cell info comes back.
    this.lastCellScanTime = TimeUtils.syncedMillis();

    if (cellInfoList != null) {
      AppLog.debug("RadioLogicN", "Got " + cellInfoList.size() + " cell infos");
      for (CellInfo cellInfo : cellInfoList) {
        if (cellInfo == null) {
          continue;
        }
        long infoTimestamp = TimeUtils.cellInfoTime(cellInfo);
        boolean isRegistered = cellInfo.isRegistered();
        long timeDiff = timestamp - infoTimestamp;
        AppLog.debug("RadioLogicN", "Cell info registered: " + isRegistered + ", time difference (s): " + (timeDiff / 1000000L));
        // timeDiff is in microseconds, so dividing by 1000 gives milliseconds. Example: a cell
        // info 90 s old gives 90,000,000 / 1000 = 90,000 ms and is used; one 150 s old gives
        // 150,000 ms and is skipped.
        if (cellInfo.isRegistered() && timeDiff / 1000 <= 120000L) {

          // An exception from one cell is logged, and the loop moves on to the remaining cells.
          try {

            // Gsm
            if (cellInfo instanceof CellInfoGsm) {
              boolean handled =
                  this.handleGsmCell((CellInfoGsm) cellInfo, strength, timestamp, registeredCellSeen);
              if (handled) {
                registeredCellSeen = true;
              } else if (!registeredCellSeen) {
                continue;
              }
            }
            // Wcdma
            else if (cellInfo instanceof CellInfoWcdma) {
              boolean handled =
                  this.handleWcdmaCell((CellInfoWcdma) cellInfo, strength, timestamp, registeredCellSeen);
              if (handled) {
                registeredCellSeen = true;
              } else if (!registeredCellSeen) {
                continue;
              }
            }
            // Lte
            else if (cellInfo instanceof CellInfoLte) {
              boolean handled =
                  this.handleLteCell((CellInfoLte) cellInfo, strength, timestamp, registeredCellSeen);
              if (handled) {
                registeredCellSeen = true;
              } else if (!registeredCellSeen) {
                continue;
              }
            }
            // CDMA, do nothing
            else if (cellInfo instanceof CellInfoCdma) {
            }
            // Unknown, what is this?
            else {
              AppLog.debug("RadioLogicN", "Couldn't recognize cell info type");
            }
          } catch (Exception e) {
            AppLog.error("RadioLogicN", e.toString());
          }
        }
      }
    } else {
      AppLog.warn("RadioLogicN", "Unable to get cell infos");
    }

    // If no registered cell seen, report unknown.
    if (!registeredCellSeen) {
      // A single UnknownRadio is reused; only its Wi-Fi flag is refreshed on later scans.
      if (this.currentUnknown == null) {
        this.currentUnknown = new UnknownRadio(NetInfo.isWifiConnected());
      } else {
        this.currentUnknown.wifi = NetInfo.isWifiConnected();
      }

      latestRadio = this.currentUnknown;
      latestRadio.sessionNumber = this.sessionId;
      // Placeholder values for NetInfo: -1 area and cell ids, type 0, and Integer.MAX_VALUE for
      // the channel and ASU, matching the unavailable marker used elsewhere.
      NetInfo.setCellInfo(
          -1, -1, 0, Integer.MAX_VALUE, Integer.MAX_VALUE, "", "");
      if (!NetInfo.isWifiConnected()) {
        NotificationLogic.updateNetworkType("", 1);
      }

      // Unknown records are sent only while reportUnknown is true; otherwise they are exposed
      // through getLatestRadio alone.
      if (this.reportUnknown) {
        this.reportIfDue(this.currentUnknown);
      }
    }
  }

  /**
   * Sends a record only when it belongs to no session and more than Config.radioSamplingFrequency
   * milliseconds have passed since the last send of any type. Example: a frequency of 10000, a
   * last send at 1000 and now 9000 give 8000, so nothing is sent.
   */
  private void reportIfDue(BaseReport record) {
    String logMessage = null;

    long currentTime = TimeUtils.elapsedRealtimeMillis();
    long timeDiff = currentTime - this.lastRadioReportTime;
    AppLog
        .debug("RadioLogicN", "Aggressive mode: " + Config.aggressiveMode + ", " + "radioSamplingFrequency: " + Config.radioSamplingFrequency);
    if (record.sessionNumber == -1 && timeDiff > Config.radioSamplingFrequency) {
      this.reporter.sendRadio(record);
      record.reported = true;
      this.lastRadioReportTime = currentTime;
      logMessage = "Creating radio report:\n" + record.toString();
      AppLog.debug("RadioLogicN", logMessage);
    }
  }

  /**
   * Same flow as handleGsmCell for WCDMA, except that the signal values always come from the cell
   * info itself rather than from the SignalStrength argument.
   */
  private boolean handleWcdmaCell(CellInfoWcdma wcdmaCellInfo, SignalStrength strength,
      long infoTimestamp, boolean registeredCellSeen) {
    AppLog.debug("RadioLogicN", "WCDMA signal detected");

    if (this.wcdmaTimestamp == 0) {
      this.wcdmaTimestamp = infoTimestamp;
      this.wcdmaTimeText = Util.formatDay(this.wcdmaTimestamp);
      Util.putRadioLong("WCDMA", this.wcdmaTimestamp);
    }

    CellIdentityWcdma identity = wcdmaCellInfo.getCellIdentity();
    CellSignalStrengthWcdma signalStrength = wcdmaCellInfo.getCellSignalStrength();

    int networkType = this.readNetworkType();

    RadioWcdma record = this.currentWcdma;
    boolean shouldReport = false;
    RadioWcdma sessionRecord = null;
    if (sessionId > -1 && !wifiUpdated) {
      shouldReport = true;
    }

    if (shouldReport && this.wcdmaRecordCount < 30) {
      sessionRecord = this.wcdmaRecords[this.wcdmaRecordCount];
      sessionRecord.sessionNumber = this.sessionId;
      ++this.wcdmaRecordCount;
    }

    this.fillWcdma(record, infoTimestamp, networkType, identity, wcdmaCellInfo, signalStrength);
    if (sessionRecord != null) {
      this.fillWcdma(sessionRecord, infoTimestamp, networkType, identity, wcdmaCellInfo,
          signalStrength);
    }
    latestRadio = record;

    if (!registeredCellSeen) {
      registeredCellSeen = true;
      NetInfo.setCellInfo(record.areaCode, record.cellId,
              record.netType, record.wcdmaUarfcn, record.wcdmaAsu, record.cellMcc, record.cellMnc);

      AppLog.debug("RadioLogicN", "Operator:" + activePhoneManager.getNetworkOperatorName());
      NotificationLogic.setCarrierName(activePhoneManager.getNetworkOperatorName());

      if (!NetInfo.isWifiConnected()) {
        NotificationLogic.updateNetworkType("3G", record.wcdmaReceivePower);
      }
    }

    this.reportIfDue(record);
    return registeredCellSeen;
  }

  /**
   * Posted to mainHandler so the location provider is always asked from that handler's thread,
   * whichever thread asks.
   */
  private void requestLocation() {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        locationProvider.requestLocationUpdate();
      }
    });
  }

  /**
   * Only technologies seen at least once get their first-seen day; other fields are left as they
   * are.
   */
  private void applyCachedTimes(BaseReport report) {
    if (this.gsmTimestamp > 0) {
      report.first2G = this.gsmTimeText;
    }
    if (this.wcdmaTimestamp > 0) {
      report.first3G = this.wcdmaTimeText;
    }
    if (this.lteTimestamp > 0) {
      report.first4G = this.lteTimeText;
    }
  }

  private void applyLocationToRadio(BaseReport record) {
    this.applyLocation(record, null);
  }

  /**
   * Exactly one of the two records is expected; the non-null one supplies the timestamp used to
   * look up a location. Passing both as null throws NullPointerException on the timestamp read.
   * When no usable location exists, the records' locations are reset and a new update is
   * requested.
   */
  private void applyLocation(BaseReport radioRecord, RadioWifi sessionRecord) {

    long timeStamp = radioRecord == null ? sessionRecord.timeStamp : radioRecord.timeStamp;

    Location location = this.locationProvider.getGoodRadioLocation(timeStamp);
    if (location == null) {
      if (radioRecord != null) {
        radioRecord.resetLocation();
      }
      if (sessionRecord != null) {
        sessionRecord.resetLocation();
      }
      this.requestLocation();
      return;
    }
    long locationElapsedRealtime = this.locationProvider.getLocationRequestTime();
    double latitude = location.getLatitude();
    double longitude = location.getLongitude();
    // Absent values use -1, or negative infinity for altitude, so they stay distinguishable from
    // real zeros.
    float accuracy = location.hasAccuracy() ? location.getAccuracy() : -1;
    // The fix time is converted from milliseconds to microseconds, matching the microsecond record
    // timestamps.
    long fixMicros = TimeUtils.locationWallMillis(location) * 1000L;
    float speed = location.hasSpeed() ? location.getSpeed() : -1;
    double heightInMeters = location.hasAltitude() ? location.getAltitude() : Double.NEGATIVE_INFINITY;
    float heightAccuracy = location.hasVerticalAccuracy() ? location.getVerticalAccuracyMeters() : -1;

    long tileId = 0;
    // Exact coordinate equality with the previous fix reuses the cached tile id and skips
    // recalculation; any change in latitude or longitude recomputes it.
    if (lastLocation != null && (lastLocation.getLatitude() == latitude &&
      lastLocation.getLongitude() == longitude)) {
      tileId = lastTileId;
    } else {
      tileId = Tile.calculateTileId(latitude, longitude, 17.5);
      lastTileId = tileId;
    }
    this.lastLocation = location;
    if (radioRecord != null) {
      radioRecord.setLocation(latitude, longitude, accuracy, fixMicros, speed, heightInMeters, heightAccuracy, locationElapsedRealtime, tileId);
    }
    if (sessionRecord != null) {
      sessionRecord.setLocation(latitude, longitude, accuracy, fixMicros, speed, heightInMeters, heightAccuracy, locationElapsedRealtime, tileId);
    }
  }

  private void applyLocationToSession(RadioWifi sessionRecord) {
    this.applyLocation(null, sessionRecord);
  }

  /**
   * Below API 28 the MCC and MNC come from the int getters and are turned into strings; from 28 on
   * the string getters are used. Bit error rate needs a SignalStrength and is Integer.MAX_VALUE
   * for scans started by the poll; RSSI is always Integer.MAX_VALUE for GSM.
   */
  private void fillGsm(RadioGsmReport report, long infoTimestamp, int networkType,
      CellIdentityGsm identity, CellInfoGsm cellInfo, SignalStrength strength) {
    CellSignalStrengthGsm signalStrength =
        cellInfo.getCellSignalStrength();
    report.timeStamp = infoTimestamp;
    this.applyLocationToRadio(report);
    report.reported = false;
    report.cellMcc = Build.VERSION.SDK_INT < 28 ? Integer.toString(identity.getMcc()) : identity.getMccString();
    report.cellMnc = Build.VERSION.SDK_INT < 28 ? Integer.toString(identity.getMnc()) : identity.getMncString();
    report.subscriberMcc = this.telephonyState.getSimMcc();
    report.subscriberMnc = this.telephonyState.getSimMnc();
    report.networkMcc = this.telephonyState.getMcc();
    report.networkMnc = this.telephonyState.getMnc();
    report.netType = networkType;
    report.ber = strength != null ? strength.getGsmBitErrorRate() : Integer.MAX_VALUE;
    report.cellId = identity.getCid();
    report.areaCode = identity.getLac();
    report.arfcn = identity.getArfcn();
    report.receivePower = signalStrength.getDbm();
    report.rssi = Integer.MAX_VALUE;
    report.signalAsu = validAsu(signalStrength.getAsuLevel());
    report.signalStrength = signalStrength.getLevel();
    this.applyCachedTimes(report);
  }

  /**
   * Cell info supplies the main LTE values. From API 29 on, the LTE entry of the SignalStrength
   * argument, the last one if there are several, serves as a fallback. NoSuchMethodError is caught
   * for devices where getCellSignalStrengths is missing.
   */
  private void fillLte(RadioLte report, long infoTimestamp, int networkType,
      CellIdentityLte identity, CellInfoLte cellInfo, SignalStrength signalStrength) {
    report.timeStamp = infoTimestamp;
    this.applyLocationToRadio(report);
    report.reported = false;

    CellSignalStrengthLte signalStrengthLte = cellInfo.getCellSignalStrength();
    CellSignalStrengthLte signalStrengthCell = null;

    try {
      if (Build.VERSION.SDK_INT >= 29) {
        if (signalStrength != null) {
          List<CellSignalStrength> signalStrengths = signalStrength.getCellSignalStrengths();
          for (CellSignalStrength strength : signalStrengths) {
            if (strength instanceof CellSignalStrengthLte) {
              signalStrengthCell = (CellSignalStrengthLte) strength;
            }
          }
        }
      }
    } catch (NoSuchMethodError e) {
      LogInstrumentation.d("RadioLogicN", e.toString());
    } catch (Exception e) {
    }

    report.cellMcc = Build.VERSION.SDK_INT < 28 ? Integer.toString(identity.getMcc()) : identity.getMccString();
    report.cellMnc = Build.VERSION.SDK_INT < 28 ? Integer.toString(identity.getMnc()) : identity.getMncString();
    report.subscriberMcc = this.telephonyState.getSimMcc();
    report.subscriberMnc = this.telephonyState.getSimMnc();
    report.networkMcc = this.telephonyState.getMcc();
    report.networkMnc = this.telephonyState.getMnc();
    report.netType = networkType;
    int cellId = identity.getCi();
    report.cellId = cellId;
    // The 28-bit LTE cell identity is split into the base station id (upper bits) and the sector
    // (low 8 bits). Example: 0x1A2B3C gives 0x1A2B = 6699 and 0x3C = 60. An unavailable identity
    // leaves both as Integer.MAX_VALUE.
    if (cellId < Integer.MAX_VALUE) {
      report.baseStationId = cellId >> 8;
      report.sectorId = cellId & 0xff;
    } else {
      report.baseStationId = Integer.MAX_VALUE;
      report.sectorId = Integer.MAX_VALUE;
    }
    report.areaCode = identity.getTac();
    report.earfcn = identity.getEarfcn();
    report.signalStrength = signalStrengthLte.getLevel();
    report.asu = validAsu(signalStrengthLte.getAsuLevel());
    report.dbm = signalStrengthLte.getDbm();

    // rssnr is always taken from the cell info first. Only when it is unavailable and a
    // SignalStrength LTE entry exists do CQI, RSRP, RSRQ and RSSNR all come from that entry, so
    // the four values stay from one source.
    if ((report.rssnr = signalStrengthLte.getRssnr()) == Integer.MAX_VALUE && signalStrengthCell != null) {
      report.cqi = signalStrengthCell.getCqi();
      report.rsrp = signalStrengthCell.getRsrp();
      report.rsrq = signalStrengthCell.getRsrq();
      report.rssnr = signalStrengthCell.getRssnr();
    } else {
      report.cqi = signalStrengthLte.getCqi();
      report.rsrp = signalStrengthLte.getRsrp();
      report.rsrq = signalStrengthLte.getRsrq();
    }
    if (Build.VERSION.SDK_INT >= 29) {
      // RSSI follows the same rule from API 29 on; below that it is read by reflection from the
      // cell info's private field.
      if ((report.rssi = signalStrengthLte.getRssi()) == Integer.MAX_VALUE && signalStrengthCell != null) {
        report.rssi = signalStrengthCell.getRssi();
      }
    } else {
      report.rssi = readRssiField(signalStrengthLte, "mRssi");
    }
    // Copies the value from the most recent service state; it stays -1 until one has been
    // processed.
    report.carrierAggregation = this.carrierAggregation;
    this.applyCachedTimes(report);
  }

  /**
   * Fills a WCDMA record the same way as fillGsm, using the UARFCN as the channel and the cell
   * info's own signal strength.
   */
  private void fillWcdma(RadioWcdma record, long infoTimestamp, int networkType,
      CellIdentityWcdma identity, CellInfoWcdma cellInfo, CellSignalStrengthWcdma signalStrength) {
    record.timeStamp = infoTimestamp;
    this.applyLocationToRadio(record);
    record.reported = false;

    record.cellMcc = Build.VERSION.SDK_INT < 28 ? Integer.toString(identity.getMcc()) : identity.getMccString();
    record.cellMnc = Build.VERSION.SDK_INT < 28 ? Integer.toString(identity.getMnc()) : identity.getMncString();
    record.subscriberMcc = this.telephonyState.getSimMcc();
    record.subscriberMnc = this.telephonyState.getSimMnc();
    record.networkMcc = this.telephonyState.getMcc();
    record.networkMnc = this.telephonyState.getMnc();
    record.netType = networkType;
    record.cellId = identity.getCid();
    record.areaCode = identity.getLac();
    record.wcdmaUarfcn = identity.getUarfcn();
    record.signalStrength = signalStrength.getLevel();
    record.wcdmaReceivePower = signalStrength.getDbm();
    record.wcdmaAsu = validAsu(signalStrength.getAsuLevel());
    this.applyCachedTimes(record);
  }

  /**
   * Does nothing unless running. The unregister call is posted so it runs after queued scans.
   * quitSafely still runs messages already due, so that unregister executes before the looper
   * stops. Clearing the thread fields lets a later start build a fresh thread.
   */
  private void stopListening(boolean quit) {
    if (!running) {
      return;
    }

    try {
      if (hasTelephony && sampleHandler != null) {
        sampleHandler.post(new Runnable() {
          @Override
          public void run() {
            RadioLogicN.this.activePhoneManager.listen(RadioLogicN.this, PhoneStateListener.LISTEN_NONE);
          }
        });
      }
      if (quit && sampleThread != null) {
        sampleThread.quitSafely();
        sampleThread = null;
        sampleHandler = null;
        threadStarted = false;
      }
    } catch (Exception e) {
      AppLog.warn("RadioLogicN", e.toString());
    }
    running = false;
  }

  /**
   * Publishes the active manager and, when telephony exists, the network and SIM operator codes to
   * NetInfo; scans read the MCC and MNC values back from there when filling records.
   */
  private void refreshOperator() {
    NetInfo.setTelephonyManager(activePhoneManager);
    if (hasTelephony) {
      NetInfo.setMccMnc(activePhoneManager.getNetworkOperator());
      // FIXME: Do we need this?
      NetInfo.setSimMccMnc(activePhoneManager.getSimOperator());
    }
  }

  /**
   * Null before the first scan; otherwise one of the reusable records, which later scans keep
   * overwriting in place.
   */
  public BaseReport getLatestRadio() {
    return this.latestRadio;
  }

   /**
    * Synced-clock milliseconds of the last scan attempt, or 0 before any.
    */
   public long getLastRadioUpdateTime() {
    return this.lastCellScanTime;
  }

  @Override
  public SimCardTracker getSimCardLogic() {
    return this.simCardLogic;
  }

  /**
   * One instance is reused for every signal callback; each run uses whichever strength was set
   * last, so callbacks that queue several runs all scan with the newest value.
   */
  private class SignalUpdateTask implements Runnable {

    private RadioLogicN owner;

    SignalUpdateTask(RadioLogicN owner) {
      this.owner = owner;
    }

    private SignalStrength strength;

    void setStrength(SignalStrength strength) {
      this.strength = strength;
    }

    @Override
    public void run() {
      // The subscription and operator are refreshed first, so the scan reads cells from the right
      // manager and fills records with current operator codes.
      this.owner.refreshSubscription();
      this.owner.refreshOperator();
      this.owner.processCellInfos(strength);
    }
  }

  private SignalUpdateTask signalUpdateTask = new SignalUpdateTask(this);

  /**
   * If the sample thread is gone, sampleHandler is null and the resulting exception is only
   * logged, so the update is dropped.
   */
  @Override
  public void onSignalStrengthsChanged(SignalStrength sStrength) {
    super.onSignalStrengthsChanged(sStrength);
    this.signalUpdateTask.setStrength(sStrength);
    try {
      this.sampleHandler.post(signalUpdateTask);
    } catch (Exception e) {
      AppLog.warn("RadioLogicN", e.toString());
    }
  }

  @Override
  public boolean voiceCallOn() {
    return false;
  }

  /**
   * Fills the single reusable Wi-Fi record only when Wi-Fi is connected and returns whether it
   * did. Coordinates are zeroed and accuracy set to -1 so a record sent without a location fix
   * carries no stale position. When called from the poll, sessionId is -1, so the record is not
   * tied to a session.
   */
  private boolean prepareSession(boolean updateWifi) {
    if (updateWifi) {
      NetInfo.refreshWifiInfo();
    }

    if (NetInfo.isWifiConnected()) {
      // Create session record
      if (this.sessionRecord == null) {
        this.sessionRecord = new RadioWifi();
      }
      this.sessionRecord.sessionNumber = this.sessionId;
      this.sessionRecord.timeStamp = TimeUtils.syncedMicros();
      this.sessionRecord.bssid = NetInfo.getBssid();
      this.sessionRecord.ssid = NetInfo.getSsid();
      this.sessionRecord.linkSpeed = NetInfo.getLinkSpeed();
      this.sessionRecord.rssi = NetInfo.getRssi();
      this.sessionRecord.wifiFrequency = NetInfo.getWifiFrequency();
      this.sessionRecord.latitude = 0.0;
      this.sessionRecord.longitude = 0.0;
      this.sessionRecord.locationAccuracy = -1.0f;
      NetInfo.setLastUpdateTime(TimeUtils.syncedMillis());
      return true;
    }
    return false;
  }

  /**
   * Cell bandwidths are only logged. The rest is posted to the sample thread: power-off or
   * out-of-service switches latestRadio to the unknown record and skips everything else. Otherwise
   * the carrier aggregation flag is read from a private field, falling back to parsing the state's
   * text, and the subscription and operator are refreshed.
   */
  @Override
  public void onServiceStateChanged(ServiceState serviceState) {
    super.onServiceStateChanged(serviceState);
    AppLog.debug("RadioLogicN", serviceState.toString());

    if (Build.VERSION.SDK_INT >= 28) {
      int[] bandwidths = serviceState.getCellBandwidths();
      if (bandwidths != null) {
        for (int i = 0; i < bandwidths.length; i++) {
          AppLog.debug("RadioLogicN", Integer.toString(bandwidths[i]));
        }
      }
    }

    try {
      final ServiceState owner = serviceState;
      sampleHandler.post(new Runnable() {
        @Override
        public void run() {
          if (owner.getState() == ServiceState.STATE_POWER_OFF
              || owner.getState() == ServiceState.STATE_OUT_OF_SERVICE) {
            if (currentUnknown == null) {
              currentUnknown = new UnknownRadio(telephonyState.isWifiConnected());
            } else {
              currentUnknown.wifi = telephonyState.isWifiConnected();
            }
            latestRadio = currentUnknown;
            return;
          }
          try {
            Field usingCAField = owner.getClass().getDeclaredField("mIsUsingCarrierAggregation");
            usingCAField.setAccessible(true);
            if (usingCAField.getBoolean(owner)) {
              carrierAggregation = 1;
            } else {
              carrierAggregation = 0;
            }
          } catch (Exception e) {
            String ss = owner.toString();
            if (ss.contains("UsingCarrierAggregation=true")) {
              carrierAggregation = 1;
            } else if (ss.contains("UsingCarrierAggregation=false")) {
              carrierAggregation = 0;
            } else {
              carrierAggregation = -1;
            }
          }
          refreshSubscription();
          refreshOperator();
        }
      });
    } catch (Exception e) {
      // Reached when the sample handler is null, leaving carrier aggregation unknown.
      this.carrierAggregation = -1;
    }
  }

  /**
   * Ignored while not running. The session id and Wi-Fi decision are set on the sample thread so
   * they take effect in order with scans already queued. wifiUpdated is fixed here for the whole
   * session and decides what endSession sends.
   */
  @Override
  public void onSessionStart(int sessionId) {
    if (!running) {
      return;
    }
    try {
      final int newSessionId = sessionId;
      sampleHandler.post(new Runnable() {
        @Override
        public void run() {
          refreshOperator();
          RadioLogicN.this.sessionId = newSessionId;
          wifiUpdated = prepareSession(false);
          if (wifiUpdated) {
            applyLocationToSession(sessionRecord);
          }
        }
      });
    } catch (Exception e) {
      AppLog.warn("RadioLogicN", e.toString());
    }
  }

  /**
   * Ends the session on the sample thread when possible. If there is no handler or the post fails,
   * for example because its looper is quitting, the session is ended inline on the calling thread,
   * so the counters are always reset.
   */
  @Override
  public void onSessionEnd(final boolean isActive) {
    final Handler handler = sampleHandler;
    try {
      if (handler != null && handler.post(new Runnable() {
        @Override
        public void run() {
          endSession(isActive);
        }
      })) {
        return;
      }
    } catch (Exception e) {
      AppLog.warn("RadioLogicN", e.toString());
    }
    endSession(isActive);
  }

  /**
   * When isActive is true, either the Wi-Fi record or each cellular array with a filled first slot
   * is sent. Whole 30-slot arrays are passed, and unfilled slots still carry reported true.
   * Whatever isActive is, every slot is then marked reported and all counters and the session id
   * are reset, so the next session starts with empty pools.
   */
  private void endSession(boolean isActive) {
    AppLog.debug("RadioLogicN", "Session ended: " + isActive);
    if (isActive) {
      if (this.wifiUpdated) {
        // wifiUpdated is true only after prepareSession created sessionRecord, so it is non-null
        // here.
        sessionRecord.sessionNumber = sessionId;
        this.applyLocationToSession(sessionRecord);
        this.reporter.sendRadioWifi(sessionRecord);
      } else {
        if (!this.wcdmaRecords[0].reported) {
          AppLog.debug("RadioLogicN", "Reporting session radio wcdmas");
          this.reporter.sendRadioWcdma(this.wcdmaRecords);
        }
        if (!this.gsmRecords[0].reported) {
          AppLog.debug("RadioLogicN", "Reporting session radio gsms");
          this.reporter.sendRadioGsm(this.gsmRecords);
        }
        if (!this.lteRecords[0].reported) {
          AppLog.debug("RadioLogicN", "Reporting session radio ltes");
          this.reporter.sendRadioLte(this.lteRecords);
        }
        if (!this.nrRecords[0].reported) {
          AppLog.debug("RadioLogicN", "Reporting session radio nrs");
          this.reporter.sendRadioNr(this.nrRecords);
        }
      }
    }
    for (RadioWcdma record : this.wcdmaRecords) {
      record.reported = true;
    }

    for (RadioNr nr : this.nrRecords) {
      nr.reported = true;
    }

    for (RadioLte lte : this.lteRecords) {
      lte.reported = true;
    }
    for (RadioGsmReport gsm : this.gsmRecords) {
      gsm.reported = true;
    }

    this.wifiUpdated = false;
    this.wcdmaRecordCount = 0;
    this.lteRecordCount = 0;
    this.gsmRecordCount = 0;
    this.nrRecordCount = 0;
    this.sessionId = -1;
  }

  /**
   * The first argument is compared with the DATA_ connection states and the second is taken as the
   * network type; the type is kept only while data is connected or connecting, and is 0 otherwise.
   */
  @Override
  public void onDataConnectionStateChanged(int networkType, int networkTypeId) {
    super.onDataConnectionStateChanged(networkType, networkTypeId);

    try {
      final int state = networkType;
      final int typeId = networkTypeId;
      this.sampleHandler.post(new Runnable() {
        @Override
        public void run() {
          boolean dataConnected = false;
          int connectedType = TelephonyManager.NETWORK_TYPE_UNKNOWN;

          if (state == TelephonyManager.DATA_CONNECTED || state == TelephonyManager.DATA_CONNECTING) {
            connectedType = typeId;
            dataConnected = true;
          }

          // Even 0 is greater than -1, so after any data callback readNetworkType falls back to
          // NetInfo's stored type whenever the manager reports unknown.
          dataNetworkType = connectedType;

          storeNetworkType(connectedType);
          refreshSubscription();
          refreshOperator();

          if (dataConnected) {
            NotificationLogic.setCarrierName(activePhoneManager.getNetworkOperatorName());
          } else {
            NotificationLogic.setCarrierName("");
          }

          // Off Wi-Fi, the notification's NR state and network type are cleared here; the next
          // scan sets the type again from the registered cell.
          if (!NetInfo.isWifiConnected()) {
            NotificationLogic.updateNrState(false, "");
            NotificationLogic.updateNetworkType("", 1);
          }
        }
      });
    } catch(Exception e) {
      AppLog.warn("RadioLogicN", e.toString());
    }
  }
}
