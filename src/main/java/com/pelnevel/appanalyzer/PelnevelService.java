/*
 * Runs the monitoring agent as an Android service that takes both start requests and command
 * intents. onCreate prepares preferences, directories, a single-thread executor, the Config and
 * the overlay scheduler, and stores them on the shared helper singleton. onStartCommand sends each
 * intent one of two ways: a command path that applies optional values, settings and named actions
 * and then returns, or a start path that drops rapid repeats, may hand off to a background
 * blacklist check, and otherwise calls handleStart. handleStart loads settings, stops the service
 * when it is blacklisted, records foreground or background mode, and either starts the helper or
 * switches monitoring on or off. The static flags starting and started are shared across service
 * instances, and onDestroy resets them after tearing everything down.
 */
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

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Instrumented
public class PelnevelService extends Service
{
    /**
     * Fetched when the service is constructed; this service writes its settings, scheduler and
     * crash handler into it, and onDestroy calls its stop.
     */
    public final PelnevelServiceHelper helper = PelnevelServiceHelper.getInstance(this);
    /**
     * running decides whether the command path returns sticky; stopped records that handleStart
     * paused monitoring, so a later start can resume it once monitoring is enabled again.
     */
    public boolean running, stopped;


    /**
     * Static, so the values outlive a single service instance; started chooses between the full
     * start path and the mode switch, and onDestroy clears both.
     */
    public static boolean starting, started;
    /**
     * Holds the elapsedRealtime of the first start seen by the start path; zero means none is
     * recorded, and it is written only while zero.
     */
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
        // Read before initTrafficPrefs and passed to Config below.
        SharedPreferences prefs = Util.getTrafficPrefs(this);

        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();

        Util.initTrafficPrefs(this);
        Util.initDirectories(this);

        this.executor = Executors.newSingleThreadExecutor();

        new Handler(Looper.getMainLooper());

        // onStartCommand reads helper.settings, so it depends on this running first, which the
        // service lifecycle ensures for each instance.
        this.helper.settings = new Config(this, prefs);

        // actionShowHUD later moves this overlay through helper.scheduler.
        this.helper.scheduler = LiveStripOverlay.getInstance(this);
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();

        AppLog.debug("PelnevelService", "Terminating service...");

        try
        {
            // The static manager is null when no notification was ever shown; a failure here is
            // only logged, so the rest of the teardown still runs.
            NotificationManager notificationManager = NotificationLogic.notificationManager;
            if(notificationManager != null) notificationManager.cancel(NotificationLogic.NOTIFICATION_ID);
        }
        catch (Exception ex)
        {
            AppLog.error("NotificationLogic", "Failed to remove notification:\n" + ex);
        }

        PelnevelServiceHelper serviceHelper = this.helper;

        if(serviceHelper != null) serviceHelper.stop();

        // Cleared so the next handleStart calls tryStart instead of switching monitoring on an
        // existing helper.
        PelnevelServiceHelper.initialized = false;

        if(AppActivityMonitor.enabled)
        {
            AppActivityMonitor.stopMonitoring();
        }

        NotificationLogic.removeNotification(getApplicationContext());

        // unregisterReceiver throws when the receiver is not registered with this context; the
        // catch keeps that from stopping the teardown.
        if(PelnevelServiceHelper.broadcastReceiver != null)
        {
            try
            { unregisterReceiver(PelnevelServiceHelper.broadcastReceiver); }
            catch(Exception ex)
            { AppLog.warn("PelnevelService", "Failed to unregister broadcast receiver:\n" + ex); }
        }

        NetInfo.reset();

        this.running = false;

        // Closed only after the helper has been stopped, so its components are no longer writing.
        DatabaseHelperDataDB.getInstance(this).closeDatabase();

        // With both flags reset, the next onStartCommand takes the full start path again.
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

        // A new handler is installed process-wide on every start command and kept on the helper.
        final CrashReporter handler = new CrashReporter(this);

        Thread.setDefaultUncaughtExceptionHandler(handler);

        try
        { serviceHelper.crashHandler = handler; }
        catch(Exception ex)
        {
            PelnevelJobService.jobRunning = false;
            Config.isJobService = false;
            stopSelf();
            return START_NOT_STICKY;
        }

        // Any of these three extras marks the intent as a command; it is handled here and never
        // reaches handleStart or the start path.
        if(intent != null && (intent.hasExtra("optionalValues") || intent.hasExtra("actions") || intent.hasExtra("settings")))
        {
            AppLog.debug("PelnevelService", intent.toString());

            final Bundle extras = intent.getExtras();

            AppLog.debug("PelnevelService", extras.toString());

            if(intent.hasExtra("optionalValues"))
            {
                AppLog.debug("PelnevelService", "Setting optional values");

                // Optional values and settings are applied before the actions so that the actions
                // see the updated Config.
                Config.saveOptionalData(this, extras);
            }

            if(intent.hasExtra("settings")) Config.updateSettingsFromBundle(extras, this);

            // The label lets a failed licence address update leave the block with break actions.
            actions:
            if(intent.hasExtra("actions"))
            {
                AppLog.debug("PelnevelService", "Processing action");

                if(intent.hasExtra("actionSendNow"))
                {
                    AppLog.debug("PelnevelService", "Processing SEND_NOW action");

                    ReportsSender.sendNow();
                }

                if(intent.hasExtra("actionShowNotification"));

                if(intent.hasExtra("actionShowHUD"))
                {
                    final int hud = extras.getInt("actionShowHUD");
                    // Values outside 0 to 6 fall back to 0: 9 and -1 both become 0, while 3 stays
                    // 3.
                    int selectedHud = (hud < 0 || hud > 6) ? 0 : hud;

                    // The placement is saved before the overlay is moved, so it is stored even
                    // when no overlay exists.
                    Config.setHudPlacement(this, selectedHud);

                    LiveStripOverlay liveStripHelper = serviceHelper.scheduler;

                    if(liveStripHelper != null)
                    {
                        liveStripHelper.setPlacement(selectedHud);
                    }
                }

                if(intent.hasExtra("actionStop"))
                {
                    AppLog.debug("QoE monitor", "Stop command given, terminating service...");
                    // stopSelf only schedules the stop; the remaining actions in this intent still
                    // run and onDestroy follows later.
                    stopSelf();
                }

                if(intent.hasExtra("actionSetLicenceKey"))
                {
                    if(intent.hasExtra("actionSetLicenceKeyAddress"))
                    {
                        // Setting an address requires a valid current licence key
                        if(!serviceHelper.settings.setLicenceKeyAndAddress(this, extras))
                            break actions;
                    }

                    serviceHelper.settings.setLicenceKey(this, extras);

                    // Each report is sent at once when its component exists, or else flagged in
                    // Config to be sent later.
                    if(serviceHelper.deviceLogic != null)
                    {
                        serviceHelper.deviceLogic.reportDevice();
                    }
                    else
                    {
                        Config.setReportDevice(true, this);
                    }

                    if(serviceHelper.hostApplication != null) serviceHelper.reporter.sendHostActivity(serviceHelper.hostApplication, true);
                    else
                    {
                        Config.setReportHostApplication(true, this);
                    }

                    if(serviceHelper.radioLogic != null && serviceHelper.radioLogic.getSimCardLogic() != null) serviceHelper.radioLogic.getSimCardLogic().reportStoredSims();
                    else
                    {
                        Config.setReportSimCard(true, this);
                    }
                }

                if(intent.hasExtra("actionBlacklist"))
                {
                    // A true result means the service is now disabled, so it stops itself.
                    boolean blacklisted = Config.setBlacklistedFromBundle(this, extras);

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
                        Util.initTicketsDir(this);

                        // The ticket arrives as a parcelable under "ticket"; the package named by
                        // the actionSendTicket value is used to build the reply intent.
                        Ticket ticket = (Ticket) extras.getParcelable("ticket");

                        AppLog.debug("PelnevelService", ticket.toJSONString());

                        TicketLogic ticketLogic = TicketLogic.getInstance(this, null);
                        String packageName = intent.getExtras().getString("actionSendTicket", "");
                        Intent ticketIntent = Util.buildActionIntent(packageName, "actionSendTicket");

                        ticketLogic.addTicket(ticket, ticketIntent);
                    }
                    else AppLog.debug("PelnevelService", "Ticket not added, tickets disabled");
                }

                if(intent.hasExtra("actionSendTimeQuery"))
                {
                    AppLog.debug("PelnevelService", "Send time query 2");

                    // An empty package name is used when the extra holds no string.
                    final String packageName = intent.getExtras().getString("actionSendTimeQuery", "");
                    Intent intent2 = Util.buildActionIntent(packageName, "actionSendTimeQuery");

                    // The reply carries the times of the last successful and last failed sending
                    // of results.
                    intent2.putExtra("successTime", Util.getResultsSent());
                    intent2.putExtra("failTime", Util.getResultsSendingFailed());

                    AppLog.debug("PelnevelService", "Sending broadcast:\n" + intent2.toString());
                    sendBroadcast(intent2);
                }

                if(intent.hasExtra("actionAggressiveMode"))
                {
                    // true enables aggressive mode from the aggressiveModeEnabledOn timestamp, or
                    // from the current synced time when that extra is absent; false disables it.
                    if (intent.getExtras().getBoolean("actionAggressiveMode", false))
                    {
                        if(intent.hasExtra("aggressiveModeEnabledOn"))
                            Config.enableAggressiveMode(this, intent.getLongExtra("aggressiveModeEnabledOn", TimeUtils.syncedMillis()));
                        else
                            Config.enableAggressiveMode(this, TimeUtils.syncedMillis());

                    } else
                    {
                        Config.disableAggressiveMode(this);
                    }
                }

                if(intent.hasExtra("actionUpdateSettings"))
                {
                    Config.updateSettingsFromBundle(extras, this);
                }

                if (intent.hasExtra("actionDbVersionQuery"))
                {
                    String packageName = intent.getExtras().getString("actionDbVersionQuery", "");
                    Intent intent2 = Util.buildActionIntent(packageName, "actionDbVersionQuery");
                    // Reads the preferences file directly; -1 is sent when no dbVersion has been
                    // stored.
                    int dbVersion = getSharedPreferences("PelnevelTrafficMonitorPrefs", MODE_PRIVATE).getInt("dbVersion", -1);
                    intent2.putExtra("dbVersion", dbVersion);
                    AppLog.debug("PelnevelService", "Sending db version (" + dbVersion + ") broadcast for package " + packageName);
                    sendBroadcast(intent2);
                }

                if (intent.hasExtra("actionSetDbMaxAge"))
                {
                    // The default given to getInt applies only when the key is missing or does not
                    // hold an int; the size and location limits below follow the same rule.
                    int limit = intent.getExtras().getInt("actionSetDbMaxAge", 604800000);
                    Config.setDatabaseAgeLimit(this, limit);
                }

                if (intent.hasExtra("actionSetDbMaxSize"))
                {
                    int limit = intent.getExtras().getInt("actionSetDbMaxSize", 50000000);
                    Config.setDatabaseSizeLimit(this, limit);
                }

                if (intent.hasExtra("actionLocationUpdateFrequency"))
                {
                    int frequency = intent.getExtras().getInt("actionLocationUpdateFrequency", 120000);
                    Config.setLocationUpdateFrequency(this, frequency);
                }
            }

            // Sticky only when an earlier start finished and the service is not blacklisted; for
            // example, a settings command sent to a service that never started returns
            // START_NOT_STICKY.
            return (running && !Config.isBlacklisted()) ? START_STICKY : START_NOT_STICKY;
        }

        final SharedPreferences prefs = Util.getTrafficPrefs(this);
        final SharedPreferences externalPrefs = Util.getTrafficPrefs(this);
        final boolean runAsJobService;

        // An extra in the intent overrides the value stored in preferences.
        if(intent != null && intent.getExtras() != null && intent.hasExtra("runAsJobService"))
            runAsJobService = intent.getExtras().getBoolean("runAsJobService", false);
        else
            runAsJobService = externalPrefs.getBoolean("runAsJobService", false);


        // && binds before ||, so the full start path runs when nothing is started and no job runs,
        // when the intent is null, or when it has neither showNotification nor runAsJobService;
        // the else branch is reached only by a non-null intent with one of those extras while the
        // service is started or a job is running.
        if(!started && !PelnevelJobService.jobRunning || intent == null || !(intent.hasExtra("showNotification") || intent.hasExtra("runAsJobService")))
        {
            // Ignore repeated start commands arriving within 200 ms
            if(lastStartTime == 0) lastStartTime = SystemClock.elapsedRealtime();
            else if(lastStartTime > 0 && (SystemClock.elapsedRealtime() - lastStartTime) < 200)
            {
                // A repeat within 200 ms of the recorded start marks the service running and skips
                // the whole start.
                running = true;
                return START_STICKY;
            }

            // Set before any asynchronous work so the flag is already visible while the blacklist
            // check runs.
            starting = true;

            // Outside local mode a blacklisted service asks the backend again once a day
            final boolean shouldCheckBlacklisting = Util.shouldCheckBlacklist();

            if(shouldCheckBlacklisting)
            {
                // The task gets the intent, preferences, mode and startId; this call returns
                // sticky without calling handleStart.
                AsyncTaskInstrumentation.execute(new BlacklistCheckTask(this, intent, prefs, runAsJobService, startId), new String[0]);

                return START_STICKY;
            }

            return handleStart(intent, runAsJobService);
        }
        else
        {
            // The intent and its extras are non-null here because the condition above requires one
            // of the two extras.
            final boolean runInBackground = intent.getExtras().getBoolean("runAsJobService", false);

            AppLog.debug("PelnevelService", "runAsJobService: " + runInBackground);

            // true moves a running service into the background and removes its notification; false
            // changes nothing except the log.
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

            // The service is now counted as started, and the job-service flags are cleared so the
            // job path no longer counts as running.
            started = true;
            PelnevelJobService.jobRunning = false;
            Config.isJobService = false;

            return START_STICKY;
        }

    }


    /**
     * Completes a start: it loads settings, checks blacklisting, records the mode and starts or
     * switches monitoring, returning START_STICKY unless the service is blacklisted.
     */
    public final int handleStart(Intent intent, final boolean runAsJobService)
    {
        try
        {
            PelnevelServiceHelper serviceHelper = this.helper;

            // When an alarm restarts a service that is already initialized, the break skips
            // reloading the settings from the extras.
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

                // extras stay null when the intent is null.
                Config settings = serviceHelper.settings;

                // The bundle's settings are written under the preferences guard (only
                // run_in_background unless settingsChanged) and the settings are reloaded.
                settings.updateFromBundle(extras);
            }

            if(Config.isBlacklisted())
            {
                AppLog.debug("PelnevelService", "Service disabled/blacklisted, won't start the service");

                // Both flags are cleared so a later start command runs the full start path again.
                starting = started = false;

                // Leaving the foreground and removing the notification happen only when not in
                // background mode.
                if(!runAsJobService)
                {
                    stopForeground(true);
                    NotificationLogic.removeNotification(this);
                }

                stopSelf();
                return START_NOT_STICKY;
            }

            // A failure here is logged and the start continues.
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
                // Static mode string, "fg" here and "bg" for background starts.
                Config.serviceMode = "fg";
            }
            else
            {
                AppLog.debug("PelnevelService", "Starting in background mode");
                Config.serviceMode = "bg";
            }

            new Intent("actionPelnevelServiceStarted");

            // The same alarm-restart case as above only clears starting and leaves the running
            // helper untouched.
            if(intent != null && intent.getBooleanExtra("ALARM_RESTART_SERVICE_DIED", false) && PelnevelServiceHelper.initialized)
            {
                starting = false;
            }
            else
            {
                final Context context = getApplicationContext();

                // The app counts as foreground only if a process named after the package has
                // IMPORTANCE_FOREGROUND; host activity recording starts only then, and a null
                // process list skips the check.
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


                // Without an initialized helper it is started; otherwise monitoring is switched:
                // enabled and stopped resumes it, disabled and not yet stopped pauses it, enabled
                // and running calls tryStart again, and disabled and already stopped does nothing.
                if(!PelnevelServiceHelper.initialized)
                    this.helper.tryStart();

                else
                {
                    starting = false;

                    final Config settings = serviceHelper.settings;
                    boolean enabled = Config.isMonitoringEnabled();

                    if (enabled && this.stopped)
                    {
                        MonitorThread triggerPlanner = serviceHelper.monitorThread;
                        if (triggerPlanner != null)
                            serviceHelper.mainHandler.post(triggerPlanner::resumeMonitoring);

                        SessionMonitor client = serviceHelper.radioLogic;

                        client.start();

                        serviceHelper.settings.setMonitoringEnabled(true);
                        this.stopped = false;
                    }
                    else if (!enabled)
                    {
                        if (!this.stopped)
                        {
                            // stopped is set first, so a later start with monitoring enabled
                            // resumes instead of calling tryStart.
                            this.stopped = true;
                            settings.setMonitoringEnabled(false);
                            MonitorThread triggerPlanner = serviceHelper.monitorThread;
                            triggerPlanner.shutdown(true);
                            SessionMonitor client = serviceHelper.radioLogic;

                            client.stop();
                        }
                    }
                    else
                        serviceHelper.tryStart();
                }
            }

            // Reached on every path except blacklisting, which returns earlier.
            running = true;

            return START_STICKY;
        }
        catch(Throwable th)
        { throw th; }
    }
}
