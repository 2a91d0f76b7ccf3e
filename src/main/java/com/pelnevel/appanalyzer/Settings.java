package com.pelnevel.appanalyzer;

import android.content.Intent;
import android.os.Bundle;

/**
 * Settings a host hands to PelnevelSDK.start: the run mode, and the measurement settings that the
 * service applies from the "settings" extras (intervals, thresholds, datasetsToOmit).
 */
public class Settings {
    /** Below 1 runs the monitor as a job service, otherwise in foreground mode. */
    int runInForegroundMode = 0;
    final Bundle values = new Bundle();

    public int getRunInForegroundMode() {
        return runInForegroundMode;
    }

    public void injectSettingsToIntent(Intent intent) {
        intent.putExtras(values);
        intent.putExtra(AppAnalyzerSettings.SETTINGS, true);
    }
}
