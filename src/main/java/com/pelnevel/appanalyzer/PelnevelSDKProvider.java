/*
 * Content provider used for startup and a status query. Android creates it when the application
 * starts, before Application.onCreate, and onCreate then loads the traffic preferences. query
 * answers with a one-row cursor whose "enabled" column is read from those cached preferences.
 * Insert, update, delete and getType do nothing.
 */
package com.pelnevel.appanalyzer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.Nullable;

public class PelnevelSDKProvider extends ContentProvider {

    public PelnevelSDKProvider() {

    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {

        // Runs before onCreate. A null info or an authority equal to this fixed library name
        // throws, so super.attachInfo is never reached.
        if (info == null) {
            throw new NullPointerException("PelnevelSDKProvider ProviderInfo cannot be null.");
        }

        AppLog.debug("PelnevelSDKProvider", info.authority);

        // Check if provider authority is correct
        if ("com.pelnevel.appanalyzerlib.PelnevelSDKProvider".equals(info.authority)) {
            throw new IllegalStateException("Incorrect provider authority in manifest. Most likely due to a missing applicationId variable in application's build.gradle.");
        }

        super.attachInfo(context, info);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    @Nullable
    public String getType(Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
          // Loads the preferences that query later reads through getCachedTrafficPrefs.
          Util.initTrafficPrefs(getContext());
          return true;
    }

    @Override
    @Nullable
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        AppLog.debug("PelnevelSDKProvider", uri.getPath().toString());

        // The URI, projection and selection are ignored. The single value is 1 only when
        // isAllowedToRun is true and blacklisted is false; missing keys give 0, and allowed plus
        // blacklisted also gives 0.
        final MatrixCursor c = new MatrixCursor(new String[]{ "enabled" });
        SharedPreferences sharedPreferences = Util.getCachedTrafficPrefs();

        boolean allowedToRun = sharedPreferences.getBoolean("isAllowedToRun", false);
        boolean blacklisted = sharedPreferences.getBoolean("blacklisted", false);
        int enabled = (allowedToRun && !blacklisted) ? 1 : 0;

        c.newRow().add(enabled);
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
