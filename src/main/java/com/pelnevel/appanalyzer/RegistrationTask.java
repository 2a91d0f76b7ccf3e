package com.pelnevel.appanalyzer;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Registers a new installation (installation number 0) with the API, then starts the helper:
 * valid only when the API gave the installation a number, which is stored with its id in the
 * preferences the helper handed over. The address has the sender's form (API address, then the
 * licence or API key); an installation the API refuses, or a failed request, does not start.
 */
class RegistrationTask extends AsyncTask<Void, Void, Boolean> {
    private final PelnevelServiceHelper helper;
    private final Config settings;
    private final SharedPreferences preferences;

    RegistrationTask(PelnevelServiceHelper helper, Config settings, SharedPreferences preferences) {
        this.helper = helper;
        this.settings = settings;
        this.preferences = preferences;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        String installationId = UUID.randomUUID().toString();
        try {
            URL url = new URL(Config.getApiUrl() + "/" + Config.getApiKeyOrLicence() + "/installation");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            DataOutputStream body = new DataOutputStream(connection.getOutputStream());
            body.write(("{\"installationId\":\"" + installationId + "\",\"sdk\":\"" + Util.getSdkInfo() + "\"}").getBytes("UTF8"));
            body.close();
            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_CREATED && responseCode != HttpURLConnection.HTTP_OK) {
                AppLog.warn("QoE Monitor", "Installation not registered: " + responseCode);
                return false;
            }
            // The answer is the installation number, as it is or quoted like the ticket ids.
            String answer = Util.readStreamToString(connection.getInputStream()).trim().replace("\"", "");
            int installationNumber = Integer.parseInt(answer);
            Util.prefsGuard.acquire();
            try {
                preferences.edit().putInt("installationNumber", installationNumber).putString("installationId", installationId).commit();
            } finally {
                Util.prefsGuard.release();
            }
            AppLog.debug("QoE Monitor", "Installation registered: " + installationNumber);
            return installationNumber > 0;
        } catch (Exception ex) {
            AppLog.warn("QoE Monitor", "Installation not registered: " + ex);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean valid) {
        helper.start(valid);
    }
}
