package com.pelnevel.appanalyzer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the API again whether a blacklisted installation still is (once a day, see
 * Util.shouldCheckBlacklist), then goes on with the service's start, which stops a service that
 * is still blacklisted. The answer names "blacklisted" as the sender's answers do; when the API
 * cannot be asked, the stored status stays and the check is made again on the next start.
 */
class BlacklistCheckTask extends AsyncTask<String, Void, Boolean> {
    private final PelnevelService service;
    private final Intent intent;
    private final SharedPreferences preferences;
    private final boolean runAsJobService;
    private final int startId;

    BlacklistCheckTask(PelnevelService service, Intent intent, SharedPreferences preferences, boolean runAsJobService, int startId) {
        this.service = service;
        this.intent = intent;
        this.preferences = preferences;
        this.runAsJobService = runAsJobService;
        this.startId = startId;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            URL url = new URL(Config.getApiUrl() + "/" + Config.getApiKeyOrLicence() + "/" + Util.getInstallationNumber() + "/status");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            boolean blacklisted = Util.readStreamToString(connection.getInputStream()).contains("blacklisted");
            preferences.edit().putLong("blacklistStatusCheckedOn", TimeUtils.syncedMillis()).commit();
            return blacklisted;
        } catch (Exception ex) {
            AppLog.warn("Util", "Blacklist status not checked: " + ex);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Boolean blacklisted) {
        if (blacklisted != null) {
            AppLog.debug("Util", "Blacklisted (start " + startId + "): " + blacklisted);
            Config.setBlacklisted(blacklisted);
        }
        service.handleStart(intent, runAsJobService);
    }
}
