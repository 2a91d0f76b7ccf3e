package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.PowerManager;

/**
 * The battery level and screen state that each session report records. updateBatteryLevel reads
 * the sticky battery broadcast; without a context (not initialized) the level stays -1.
 */
class BatteryMonitor {
    private static Context context;
    private static double batteryPercent = -1;

    static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
        updateBatteryLevel();
    }

    static void updateBatteryLevel() {
        if (context == null) return;
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) return;
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        batteryPercent = (level >= 0 && scale > 0) ? level * 100.0 / scale : -1;
    }

    static double getBatteryPercent() {
        return batteryPercent;
    }

    static boolean isScreenOn() {
        if (context == null) return false;
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return power != null && power.isInteractive();
    }
}
