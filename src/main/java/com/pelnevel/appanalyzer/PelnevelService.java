package com.pelnevel.appanalyzer;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.security.NetworkSecurityPolicy;
import android.view.ViewManager;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BlacklistCheckTask;
import unnamed.SendReportsTask;
import unnamed.ServiceRunnable;
import unnamed.TicketSendTask;
import unnamed.TrafficMonitor;
import unnamed.TriggerPlanner;

@Instrumented
public class PelnevelService extends Service
{
    public final PelnevelServiceHelper helper = PelnevelServiceHelper.getInstance(this);
    public boolean running, stopped;


    public static boolean starting, started;
    public static long lastStartTime;
    public ExecutorService executor;


    public PelnevelService()
    {
        UUID.randomUUID().toString();
        this.stopped = false;
    }


    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }


    @Override
    public void onCreate()
    {
        SharedPreferences prefs = Util.getTrafficPrefs(this);

        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();

        Util.initTrafficPrefs(this);
        Util.initDirectories(this);

        this.executor = Executors.newSingleThreadExecutor();

        new Handler(Looper.getMainLooper());

        this.helper.settings = new Config(this, prefs);

        PelnevelServiceHelper.sharedState = SharedState.getInstance();

        PelnevelServiceHelper.sharedState.liveStrip = LiveStripOverlay.getInstance(this);
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();

        AppLog.debug("PelnevelService", "Terminating service...");

        try
        {
            NotificationManager notificationManager = NotificationLogic.notificationManager;
            if(notificationManager != null) notificationManager.cancel(11111);
        }
        catch (Exception ex)
        {
            AppLog.error("NotificationLogic", "Failed to remove notification:\n" + ex);
        }

        PelnevelServiceHelper serviceHelper = this.helper;

        if(serviceHelper != null) serviceHelper.release();

        PelnevelServiceHelper.initialized = false;

        if(AppActivityMonitor.enabled)
        {
            AppActivityMonitor.stopMonitoring();
        }

        NotificationLogic.removeNotification(getApplicationContext());

        if(PelnevelServiceHelper.broadcastReceiver != null)
        {
            try
            { unregisterReceiver(PelnevelServiceHelper.broadcastReceiver); }
            catch(Exception ex)
            { AppLog.warn("PelnevelService", "Failed to unregister broadcast receiver:\n" + ex); }
        }

        TrafficMonitor.shutdown();

        this.running = false;

        ServiceLifecycle.getInstance(this).release();

        started = false;
        starting = false;

        Intent intent = new Intent();
        intent.setAction("com.pelnevel.appanalyzer.action.serviceTerminated");
        sendBroadcast(intent);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        PelnevelServiceHelper serviceHelper = this.helper;

        AppLog.debug("PelnevelService", "onStartCommand called:\nStarted: " + started + "\nStarting: " + starting);
        AppLog.debug("PelnevelService", intent + "");

        final CrashReporter handler = new CrashReporter(this);

        Thread.setDefaultUncaughtExceptionHandler(handler);

        try
        { serviceHelper.exceptionHandler = handler; }
        catch(Exception ex)
        {
            PelnevelJobService.jobRunning = false;
            Config.runningAsJob = false;
            stopSelf();
            return START_NOT_STICKY;
        }

        if(intent != null && (intent.hasExtra("optionalValues") || intent.hasExtra("actions") || intent.hasExtra("settings")))
        {
            AppLog.debug("PelnevelService", intent.toString());

            final Bundle extras = intent.getExtras();

            AppLog.debug("PelnevelService", extras.toString());

            if(intent.hasExtra("optionalValues"))
            {
                AppLog.debug("PelnevelService", "Setting optional values");

                try
                {
                    Context context = getApplicationContext();
                    SharedPreferences prefs = context.getSharedPreferences("PelnevelTrafficMonitorOptionalData", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();

                    if(extras.containsKey("optional1"))
                        editor.putString("optional1", extras.getString("optional1"));

                    if(extras.containsKey("optional2"))
                        editor.putString("optional2", extras.getString("optional2"));

                    if(extras.containsKey("optional3"))
                        editor.putString("optional3", extras.getString("optional3"));

                    editor.commit();

                    Config.loadOptionalValues(this);
                }
                catch(Exception ex)
                { AppLog.debug("Config", ex.toString()); }
            }

            if(intent.hasExtra("settings")) Config.applySettings(extras, this);

            actions:
            if(intent.hasExtra("actions"))
            {
                AppLog.debug("PelnevelService", "Processing action");

                if(intent.hasExtra("actionSendNow"))
                {
                    AppLog.debug("PelnevelService", "Processing SEND_NOW action");

                    if(!Config.localMode)
                    {
                        AppLog.debug("ReportsSender", "Sending now");
                            Handler reportHandler = ReportsSender.handler;
                            if(reportHandler == null)
                                AppLog.warn("ReportsSender", "Could not send results, sender not initialized");
                            else
                                reportHandler.post(new SendReportsTask(2));
                    }
                }

                if(intent.hasExtra("actionShowNotification"));

                if(intent.hasExtra("actionShowHUD"))
                {
                    final int hud = extras.getInt("actionShowHUD");
                    int selectedHud = (hud < 0 || hud > 6) ? 0 : hud;

                    CountingLock dbLock = Util.prefsGuard;
                    try
                    {
                        dbLock.acquire();
                        Util.getTrafficPrefs(this).edit().putInt("hud", selectedHud).apply();
                    }
                    catch(Exception ex)
                    { }
                    finally
                    { dbLock.release(); }

                    Config.hud = selectedHud;

                    LiveStripOverlay liveStripHelper = serviceHelper.liveStrip;

                    if(liveStripHelper != null)
                    {
                        ViewManager windowManager = liveStripHelper.windowManager;

                        AppLog.debug("LiveStrip", "Setting placement");

                        liveStripHelper.enabled = (selectedHud > 0 && selectedHud < 7);

                        if(!liveStripHelper.enabled)
                        {
                            liveStripHelper.placement = 0;
                            LiveStripView liveStrip = liveStripHelper.view;
                            if(liveStrip != null)
                            {
                                windowManager.removeView(liveStrip);
                                liveStripHelper.view = null;
                            }
                        }

                        if((liveStripHelper.enabled) && (liveStripHelper.placement != selectedHud))
                        {
                            liveStripHelper.placement = selectedHud;
                            LiveStripView liveStrip = liveStripHelper.view;
                            if(liveStrip != null)
                            {
                                windowManager.removeView(liveStrip);
                                liveStripHelper.view = null;
                            }

                            liveStripHelper.show();
                        }
                    }
                }

                if(intent.hasExtra("actionStop"))
                {
                    AppLog.debug("QoE monitor", "Stop command given, terminating service...");
                    stopSelf();
                }

                if(intent.hasExtra("actionSetLicenceKey"))
                {
                    if(intent.hasExtra("actionSetLicenceKeyAddress"))
                    {
                        AppLog.debug("Config", "setLicenceKeyAndAddress (before): apiURL=" + Config.apiUrl
                                + ", probeURL=" + Config.probeUrl + ", probePort=" + Config.probePort);

                        try
                        {
                            String licenceKey = extras.getString("actionSetLicenceKey", "");
                            String apiUrl = extras.getString("actionSetLicenceKeyAddress", "");
                            String probeUrl = extras.getString("actionSetLicenceKeyProbeAddress", "");
                            int probePort = extras.getInt("actionSetLicenceKeyProbePort", -1);

                            AppLog.debug("Config", "setLicenceKeyAndAddress (set): apiURL=" + apiUrl
                                    + ", probeURL=" + probeUrl + ", probePort=" + probePort);

                            boolean noKey = licenceKey.isEmpty();
                            boolean noAddress = apiUrl.isEmpty();

                            // Setting an address requires a valid current licence key
                            if(!noAddress)
                            {
                                String currentKey = Config.licenceKey;
                                if(currentKey == null || currentKey.isEmpty())
                                {
                                    AppLog.debug("Config", "Not clearing the address and key is not valid, aborting...");
                                    break actions;
                                }
                            }

                            SharedPreferences.Editor editor = Util.getTrafficPrefs(this).edit();

                            editor.putString("licenseKey", noKey ? "" : StringCrypto.encrypt(licenceKey));
                            editor.putString("apiURL", noAddress ? "" : StringCrypto.encrypt(apiUrl));

                            boolean hasProbeUrl = !probeUrl.isEmpty() && !apiUrl.isEmpty();
                            boolean hasProbePort = probePort > 0 && !apiUrl.isEmpty();

                            if(hasProbeUrl) editor.putString("probeURL", StringCrypto.encrypt(probeUrl));
                            else editor.remove("probeURL");

                            if(hasProbePort) editor.putInt("probePort", probePort);
                            else editor.remove("probePort");

                            editor.commit();

                            Config.apiUrl = !noAddress ? apiUrl : "";
                            Config.licenceKey = !noKey ? licenceKey : "";
                            Config.probeUrl = hasProbeUrl ? probeUrl : "";
                            Config.probePort = hasProbePort ? probePort : 4500;

                            AppLog.debug("Config", "setLicenceKeyAndAddress (after): apiURL=" + Config.apiUrl
                                    + ", probeURL=" + Config.probeUrl + ", probePort=" + Config.probePort);
                        }
                        catch(Exception ex)
                        {
                            AppLog.warn("Config", ex.toString());
                            break actions;
                        }
                    }

                    try
                    {
                        String licenceKey = extras.getString("actionSetLicenceKey", "");
                        boolean noKey = licenceKey.isEmpty();
                        SharedPreferences.Editor editor = Util.getTrafficPrefs(this).edit();
                        String encryptedKey = !noKey ? StringCrypto.encrypt(licenceKey) : licenceKey;

                        editor.putString("licenseKey", encryptedKey);
                        editor.commit();

                        Config.licenceKey = licenceKey;

                        AppLog.debug("Config", "Setting licence key");
                    }
                    catch(Exception ex)
                    { AppLog.warn("Config", ex.toString()); }

                    if(serviceHelper.deviceLogic != null)
                    {
                        serviceHelper.deviceLogic.reporter.reportDevice(serviceHelper.deviceLogic.context);
                    }
                    else
                    {
                        final SharedPreferences.Editor editor = Util.getTrafficPrefs(this).edit();

                        editor.putBoolean("reportDevice", true);
                        editor.commit();

                        Config.reportDevice = true;
                    }

                    if(serviceHelper.hostApplicationLogic != null) serviceHelper.hostApplicationLogic.reporter.reportHostApplication(serviceHelper.hostApplicationLogic.context);
                    else
                    {
                        final SharedPreferences.Editor editor = Util.getTrafficPrefs(this).edit();

                        editor.putBoolean("reportHostApplication", true);
                        editor.commit();

                        Config.reportHostApplication = true;
                    }

                    if(serviceHelper.monitoringClient != null && serviceHelper.monitoringClient.getSimCardLogic() != null) SimCardTracker.report();
                    else
                    {
                        final SharedPreferences.Editor editor = Util.getTrafficPrefs(this).edit();

                        editor.putBoolean("reportSimCard", true);
                        editor.commit();

                        Config.reportSimCard = true;
                    }
                }

                if(intent.hasExtra("actionBlacklist"))
                {
                    boolean blacklisted = false;

                    try
                    {
                        blacklisted = extras.getBoolean("actionBlacklist", false);
                        AppLog.debug("Config", "Setting blacklisted status: " + blacklisted);

                        SharedPreferences prefs = Util.getTrafficPrefs(this);
                        Config.isBlacklisted() = blacklisted;
                        Config.saveBlacklisted(prefs, blacklisted);
                    }
                    catch (Exception ex)
                    {
                        AppLog.warn("Config", ex.toString());
                        blacklisted = false;
                    }

                    if(blacklisted)
                    {
                        AppLog.debug("QoE monitor", "Service disabled, terminating...");
                        stopSelf();
                    }
                }

                if(intent.hasExtra("actionSendTicket"))
                {
                    if(Config.ticketsEnabled)
                    {
                        Util.ticketsDirectory = getFilesDir() + "/pelnevel_qoe_monitor/tickets/";

                        File dir = new File(Util.ticketsDirectory);
                        dir.mkdir();

                        Ticket ticket = (Ticket) extras.getParcelable("ticket");

                        AppLog.debug("PelnevelService", ticket.toJSONString());

                        TicketLogic ticketLogic = TicketLogic.getInstance(this, null);
                        String packageName = intent.getExtras().getString("actionSendTicket", "");
                        Intent ticketIntent = Util.buildActionIntent(packageName, "actionSendTicket");

                        ticket.setInstallationId(Integer.toString(ticketLogic.installationId));

                        if(!ticket.hasLocation())
                        {
                            LocationTracker locationLogic = ticketLogic.locationLogic;
                            if(locationLogic != null)
                                ticket.setLocation(locationLogic.getLastKnownLocation());
                        }

                        AppLog.debug("TicketLogic", "Ticket added: " + ticket.toJSONString());

                        if(ticketLogic.enabled)
                            ticketLogic.handler.post(new TicketSendTask(ticketLogic, ticket, ticketIntent, false, 13));
                    }
                    else AppLog.debug("PelnevelService", "Ticket not added, tickets disabled");
                }

                if(intent.hasExtra("actionSendTimeQuery"))
                {
                    AppLog.debug("PelnevelService", "Send time query 2");

                    final String packageName = intent.getExtras().getString("actionSendTimeQuery", "");
                    Intent intent2 = Util.buildActionIntent(packageName, "actionSendTimeQuery");

                    intent2.putExtra("successTime", Util.getResultsSent());
                    intent2.putExtra("failTime", Util.getResultsSendingFailed());

                    AppLog.debug("PelnevelService", "Sending broadcast:\n" + intent2.toString());
                    sendBroadcast(intent2);
                }

                if(intent.hasExtra("actionAggressiveMode"))
                {
                    if (intent.getExtras().getBoolean("actionAggressiveMode", false))
                    {
                        if(intent.hasExtra("aggressiveModeEnabledOn"))
                            Config.enableAggressiveMode(this, intent.getLongExtra("aggressiveModeEnabledOn", TimeUtils.syncedMillis()));
                        else
                            Config.enableAggressiveMode(this, TimeUtils.syncedMillis());

                    } else
                    {
                        Config.aggressiveMode = false;
                        Config.aggressiveModeEnabledOn = -1;
                        Config.radioSamplingFrequency = 1000;
                        Config.locationUpdateFrequency = 120000;

                        AppLog.debug("Config", "Aggressive mode disabled: radioSamplingFrequency: " + Config.radioSamplingFrequency + ", locationUpdateFrequency: " + Config.locationUpdateFrequency);

                        Config.saveAggressiveMode(this);
                    }
                }

                if(intent.hasExtra("actionUpdateSettings"))
                {
                    Config.applySettings(extras, this);
                }

                if (intent.hasExtra("actionDbVersionQuery"))
                {
                    String packageName = intent.getExtras().getString("actionDbVersionQuery", "");
                    Intent intent2 = Util.buildActionIntent(packageName, "actionDbVersionQuery");
                    int dbVersion = getSharedPreferences("PelnevelTrafficMonitorPrefs", MODE_PRIVATE).getInt("dbVersion", -1);
                    intent2.putExtra("dbVersion", dbVersion);
                    AppLog.debug("PelnevelService", "Sending db version (" + dbVersion + ") broadcast for package " + packageName);
                    sendBroadcast(intent2);
                }

                if (intent.hasExtra("actionSetDbMaxAge"))
                {
                    int limit = intent.getExtras().getInt("actionSetDbMaxAge", 604800000);
                    AppLog.debug("Config", "Setting database age limit to " + limit);
                    Util.getTrafficPrefs(this).edit().putInt("dbMaxAge", limit).commit();
                    Config.dbMaxAge = limit;
                }

                if (intent.hasExtra("actionSetDbMaxSize"))
                {
                    int limit = intent.getExtras().getInt("actionSetDbMaxSize", 50000000);
                    AppLog.debug("Config", "Setting database size limit to " + limit);
                    Util.getTrafficPrefs(this).edit().putInt("dbMaxSize", limit).commit();
                    Config.dbMaxSize = limit;
                }

                if (intent.hasExtra("actionLocationUpdateFrequency"))
                {
                    int frequency = intent.getExtras().getInt("actionLocationUpdateFrequency", 120000);
                    AppLog.warn("Config", "Setting location update frequency " + frequency);
                    Util.getTrafficPrefs(this).edit().putInt("locationUpdateFrequency", frequency).commit();
                }
            }

            return (running && !Config.isBlacklisted()) ? START_STICKY : START_NOT_STICKY;
        }

        final SharedPreferences prefs = Util.getTrafficPrefs(this);
        final SharedPreferences externalPrefs = Util.getServicePreferences(this);
        final boolean runAsJobService;

        if(intent != null && intent.getExtras() != null && intent.hasExtra("runAsJobService"))
            runAsJobService = intent.getExtras().getBoolean("runAsJobService", false);
        else
            runAsJobService = externalPrefs.getBoolean("runAsJobService", false);


        if(!started && !PelnevelJobService.jobRunning || intent == null || !(intent.hasExtra("showNotification") || intent.hasExtra("runAsJobService")))
        {
            // Ignore repeated start commands arriving within 200 ms
            if(lastStartTime == 0) lastStartTime = SystemClock.elapsedRealtime();
            else if(lastStartTime > 0 && (SystemClock.elapsedRealtime() - lastStartTime) < 200)
            {
                running = true;
                return START_STICKY;
            }

            starting = true;

            final boolean shouldCheckBlacklisting;

            if(Config.localMode)
            {
                AppLog.debug("Util", "Running in local mode, blacklist status won't be checked from backend");
                shouldCheckBlacklisting = false;
            }
            else
            {
                final long now = TimeUtils.syncedMillis();
                long lastBlacklistCheck = Util.statusPreferences.getLong("blacklistStatusCheckedOn", now);

                if(Config.isBlacklisted() && ((now - lastBlacklistCheck) > 86400000L))
                    shouldCheckBlacklisting = true;
                else
                    shouldCheckBlacklisting = false;
            }

            if(shouldCheckBlacklisting)
            {
                AsyncTaskInstrumentation.execute(new BlacklistCheckTask(this, intent, prefs, runAsJobService, startId), new String[0]);

                return START_STICKY;
            }

            return handleStart(intent, runAsJobService);
        }
        else
        {
            final boolean runInBackground = intent.getExtras().getBoolean("runAsJobService", false);

            AppLog.debug("PelnevelService", "runAsJobService: " + runInBackground);

            if(runInBackground)
            {
                AppLog.debug("PelnevelService", "Notification should be hidden, trying to stop foreground service...");
                try
                {
                    stopForeground(true);
                    NotificationLogic.removeNotification(this);
                } catch (Exception e) {
                    AppLog.debug("PelnevelService", "Failed to move the service to background:\n" + e.toString());
                }
            } else AppLog.debug("PelnevelService", "Moving service to foreground\n");

            started = true;
            PelnevelJobService.jobRunning = false;
            Config.runningAsJob = false;

            return START_STICKY;
        }

    }


    public final int handleStart(Intent intent, final boolean runAsJobService)
    {
        try
        {
            PelnevelServiceHelper serviceHelper = this.helper;

            load:
            {
                Bundle extras = null;

                if(intent != null)
                {
                    final boolean isAlarmRestart = intent.getBooleanExtra("ALARM_RESTART_SERVICE_DIED", false);

                    if(isAlarmRestart && PelnevelServiceHelper.initialized)
                        break load;

                    extras = intent.getExtras();
                }

                Config settings = serviceHelper.settings;
                CountingLock dbClient = Util.prefsGuard;
                SharedPreferences prefs = Util.getTrafficPrefs(settings.context);


                if(extras != null)
                {
                    try
                    {
                        dbClient.acquire();
                        final SharedPreferences.Editor editor = prefs.edit();

                        if(extras.getBoolean("settingsChanged", false))
                        {
                            AppLog.debug("Config", "Updating settings from bundle");

                            final boolean keepCurrentEndpoints = extras.getBoolean("useDefaultEndpoints", false);

                            AppLog.debug("Config", "useDefaultEndpoints:" + keepCurrentEndpoints);

                            if(!keepCurrentEndpoints)
                            {
                                Config.copyString(editor, extras, "apiURL", "", true);
                                Config.copyString(editor, extras, "probeURL", "", true);
                                editor.putInt("probePort", extras.getInt("probePort", 4500));
                            }

                            Config.copyString(editor, extras, "licenseKey", "", true);

                            Config.copyString(editor, extras, "apiKey", "", true);

                            editor.putBoolean("showNotification", extras.getBoolean("showNotification", false));

                            editor.putBoolean("extendedNotification", extras.getBoolean("extendedNotification", false));

                            editor.putInt("hud", extras.getInt("hud", 0));

                            editor.putBoolean("debugMode", extras.getBoolean("debugMode", false));

                            editor.putBoolean("monitoringEnabled", extras.getBoolean("monitoringEnabled", false));

                            editor.putBoolean("rapidSending", extras.getBoolean("rapidSending", false));

                            editor.putInt("rapidSendingInterval", extras.getInt("rapidSendingInterval", 2 * 60 * 1000));

                            editor.putBoolean("bandwidthStatistics", extras.getBoolean("bandwidthStatistics", false));

                            editor.putInt("notificationIcon", extras.getInt("notificationIcon", -1));

                            Config.copyString(editor, extras, "notificationTitle", "Pelnevel Traffic Monitor", false);

                            Config.copyString(editor, extras, "settingsActivity", null, false);

                            editor.putBoolean("useAIDL", extras.getBoolean("useAIDL", false));

                            editor.putInt("notificationType", extras.getInt("notificationType", 0));

                            editor.putBoolean("saveToDb", extras.getBoolean("saveToDb", false));

                            editor.putBoolean("useDefaultEndpoints", extras.getBoolean("useDefaultEndpoints", false));

                            editor.putBoolean("blacklisted", extras.getBoolean("blacklisted", false));

                            editor.putBoolean("localMode", extras.getBoolean("localMode", false));


                            editor.putBoolean("collectRadioData", extras.getBoolean("collectRadioData", true));

                            editor.putBoolean("saveExceptions", extras.getBoolean("saveExceptions", false));

                            editor.putBoolean("saveTrafficSamples", extras.getBoolean("saveTrafficSamples", true));

                            editor.putInt("dbMaxAge", extras.getInt("dbMaxAge", 7 * 24 * 60 * 60 * 1000));

                            editor.putInt("dbMaxSize", extras.getInt("dbMaxSize", 50 * 1000 * 1000)); // 50 MB


                            editor.putBoolean("ticketsEnabled", extras.getBoolean("ticketsEnabled", false));

                            editor.putBoolean("logRadios", extras.getBoolean("logRadios", false));


                            editor.putBoolean("aggressiveMode", extras.getBoolean("aggressiveMode", false));

                            final boolean value = extras.getBoolean("aggressiveMode", false);

                            // An exception from here on skips the remaining settings and the commit
                            final long defaultVal = -1;
                            final long newStartTime = extras.getLong("aggressiveModeEnabledOn", defaultVal);
                            final long duration = extras.getLong("aggressiveModeDuration", defaultVal);
                            final long previousStartTime = prefs.getLong("aggressiveModeEnabledOn", defaultVal);

                            if(value && (newStartTime > previousStartTime))
                            {
                                editor.putLong("aggressiveModeEnabledOn", newStartTime);
                                editor.putLong("aggressiveModeDuration", duration);
                            }


                            if (extras.containsKey("actionUpdateSettings"))
                                Config.putUpdatedSettings(extras, editor);
                            else
                            {
                                editor.putInt("radioSamplingFrequency", extras.getInt("radioSamplingFrequency", 1000));

                                editor.putInt("locationUpdateFrequency", extras.getInt("locationUpdateFrequency", 2 * 60 * 1000));

                                editor.putInt("reportSendingFrequencyCell", extras.getInt("reportSendingFrequencyCell", 60 * 60 * 1000));

                                editor.putInt("reportSendingFrequencyWifi", extras.getInt("reportSendingFrequencyWifi", 60 * 60 * 1000));


                                editor.putInt("sessionReportPacketsThreshold", extras.getInt("sessionReportPacketsThreshold", 10));

                                editor.putBoolean("saveTrafficSamples", extras.getBoolean("saveTrafficSamples", false));


                                editor.putBoolean("saveProbeSamples", extras.getBoolean("saveProbeSamples", false));

                                editor.putBoolean("saveEchoSamples", extras.getBoolean("saveEchoSamples", false));

                                editor.putBoolean("gnss", extras.getBoolean("gnss", true));

                                editor.putBoolean("saveActiveAppData", extras.getBoolean("saveActiveAppData", true));

                                editor.putBoolean("saveAppUsageData", extras.getBoolean("saveAppUsageData", true));

                                editor.putBoolean("reportUnregisteredCells", extras.getBoolean("reportUnregisteredCells", false));
                            }

                            Config.putExtraSettings(extras, editor);
                        }

                        editor.putBoolean("run_in_background", extras.getBoolean("run_in_background", false));

                        editor.commit();

                    }
                    catch(Exception ex)
                    { }
                    finally
                    { dbClient.release(); }
                }

                settings.load(prefs);
            }

            if(Config.isBlacklisted())
            {
                AppLog.debug("PelnevelService", "Service disabled/blacklisted, won't start the service");

                starting = started = false;

                if(!runAsJobService)
                {
                    stopForeground(true);
                    NotificationLogic.removeNotification(this);
                }

                stopSelf();
                return START_NOT_STICKY;
            }

            if(serviceHelper.hostApplicationLogic != null)
                serviceHelper.hostApplicationLogic.onServiceStarted(this);

            if(!runAsJobService)
            {
                AppLog.debug("PelnevelService", "Stopping foreground");

                try
                { stopForeground(true); }
                catch(Exception ex)
                { AppLog.warn("PelnevelService", ex.toString()); }
            }

            if(!runAsJobService)
            {
                AppLog.debug("PelnevelService", "Starting foreground mode");
                Config.runMode = "fg";
            }
            else
            {
                AppLog.debug("PelnevelService", "Starting in background mode");
                Config.runMode = "bg";
            }

            new Intent("actionPelnevelServiceStarted");

            if(intent != null && intent.getBooleanExtra("ALARM_RESTART_SERVICE_DIED", false) && PelnevelServiceHelper.initialized)
            {
                starting = false;
            }
            else
            {
                final Context context = getApplicationContext();

                ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                boolean isForeground = false;

                if (processes != null)
                {
                    for (ActivityManager.RunningAppProcessInfo info : processes)
                    {
                        if (info.processName.equals(context.getPackageName()) && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                        {
                            isForeground = true;
                            break;
                        }
                    }

                    if (isForeground) HostActivityTracker.startRecord();
                }


                if(!PelnevelServiceHelper.initialized)
                    this.helper.tryStart();

                else
                {
                    starting = false;

                    final Config settings = serviceHelper.settings;
                    boolean enabled = Config.isMonitoringEnabled();

                    if (enabled && this.stopped)
                    {
                        TriggerPlanner triggerPlanner = serviceHelper.triggerPlanner;
                        if (triggerPlanner != null && !triggerPlanner.started)
                            serviceHelper.handler.post(new ServiceRunnable(this, 3));

                        SessionMonitor client = serviceHelper.monitoringClient;

                        client.start();

                        serviceHelper.settings.setActive(true);
                    }
                    else if (!enabled)
                    {
                        if (!this.stopped)
                        {
                            this.stopped = true;
                            settings.setActive(false);
                            TriggerPlanner triggerPlanner = serviceHelper.triggerPlanner;
                            triggerPlanner.stop();
                            SessionMonitor client = serviceHelper.monitoringClient;

                            client.stop();

                            PelnevelServiceHelper.sharedState.getClass();
                        }
                    }
                    else
                        serviceHelper.tryStart();
                }
            }

            running = true;

            return START_STICKY;
        }
        catch(Throwable th)
        { throw th; }
    }
}
