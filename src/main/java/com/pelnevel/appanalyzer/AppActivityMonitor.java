package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Which apps hold connections during a measurement session, read from the /proc/net socket
 * tables (readable only up to Android 9). Each app seen is reported once per session when the
 * session ends with a report (setPaused(true)).
 */
class AppActivityMonitor {
    private static final String[] PROC_FILES = {"/proc/net/tcp", "/proc/net/tcp6", "/proc/net/udp", "/proc/net/udp6"};
    private static PackageManager packageManager;
    private static Reporter reporter;
    private static Thread monitorThread;
    static volatile boolean enabled;
    private static volatile int sessionNumber = -1;
    private static long startedWallclock;
    private static final SparseArray<ActiveApp> activeApps = new SparseArray<>();

    static void startMonitoring(Context context, Reporter sessionReporter) {
        if (Build.VERSION.SDK_INT > 28 || !Config.saveActiveAppData) {
            AppLog.debug("AppActivityMonitor", "Active app monitoring unsupported or disabled");
            return;
        }
        for (String file : PROC_FILES) {
            if (!new File(file).canRead()) {
                AppLog.debug("AppActivityMonitor", "Proc files cannot be read");
                return;
            }
        }
        packageManager = context.getPackageManager();
        reporter = sessionReporter;
        enabled = true;
        monitorThread = new Thread("AppActivityMonitor") {
            public void run() {
                while (enabled) {
                    if (sessionNumber >= 0) poll();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        monitorThread.start();
    }

    static void stopMonitoring() {
        enabled = false;
        if (monitorThread != null) monitorThread.interrupt();
        monitorThread = null;
    }

    static synchronized void startSession(int number, long wallclock) {
        sessionNumber = number;
        startedWallclock = wallclock;
        activeApps.clear();
    }

    /** The session ended: reported (true) hands its apps to the reporter, otherwise they are dropped. */
    static synchronized void setPaused(boolean report) {
        if (report && reporter != null && activeApps.size() > 0) {
            List<ActiveApp> apps = new ArrayList<>();
            for (int i = 0; i < activeApps.size(); i++) apps.add(activeApps.valueAt(i));
            reporter.sendActiveApps(apps);
        }
        activeApps.clear();
        sessionNumber = -1;
    }

    /** Adds each uid with a socket in the tables (column 8 is the uid, 4 the tx:rx queues). */
    private static synchronized void poll() {
        for (String file : PROC_FILES) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                reader.readLine();
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] columns = line.trim().split("\\s+");
                    if (columns.length < 8) continue;
                    int uid = Integer.parseInt(columns[7]);
                    String[] queues = columns[4].split(":");
                    ActiveApp app = activeApps.get(uid);
                    if (app == null) {
                        String[] packages = packageManager.getPackagesForUid(uid);
                        app = new ActiveApp(Util.getInstallationNumber(), sessionNumber, startedWallclock, uid,
                                packages != null && packages.length > 0 ? packages[0] : "");
                        activeApps.put(uid, app);
                    }
                    app.addQueueSums(Integer.parseInt(queues[0], 16), Integer.parseInt(queues[1], 16));
                }
            } catch (Exception e) {
                AppLog.debug("AppActivityMonitor", e.toString());
            }
        }
    }
}
