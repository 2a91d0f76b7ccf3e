package com.pelnevel.appanalyzer;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and deletes the stored sessions of a time range (session.started_wallclock, in ms) for
 * the SDK's getData and deleteData.
 */
class CombinedResultHandler {
    private static final String RANGE = "started_wallclock >= ? AND started_wallclock <= ?";

    /** The sessions of the range as a JSON array, oldest first; "[]" when there are none. */
    String getCombinedResult(Context context, long start, long end) {
        CombinedResult result = new CombinedResult();
        SQLiteDatabase db = DatabaseHelperDataDB.getInstance(context).getReadableDatabase();
        try (Cursor c = db.query("session", null, RANGE, range(start, end), null, null, "started_wallclock")) {
            while (c.moveToNext()) {
                result.addRow(toRecord(c));
            }
        } catch (Exception e) {
            AppLog.warn("CombinedResultHandler", e.toString());
        }
        return result.toJsonString();
    }

    /** Deletes the sessions of the range and returns how many there were. */
    int deleteCombinedResultRows(Context context, long start, long end) {
        SQLiteDatabase db = DatabaseHelperDataDB.getInstance(context).getWritableDatabase();
        try {
            return db.delete("session", RANGE, range(start, end));
        } catch (Exception e) {
            AppLog.warn("CombinedResultHandler", e.toString());
            return 0;
        }
    }

    private static String[] range(long start, long end) {
        return new String[]{Long.toString(start), Long.toString(end)};
    }

    private static MeasurementRecord toRecord(Cursor c) {
        MeasurementRecord r = new MeasurementRecord();
        r.setSessionId(c.getString(c.getColumnIndexOrThrow("installation_number")) + c.getString(c.getColumnIndexOrThrow("session_number")));
        r.setStartedWallclock(c.getLong(c.getColumnIndexOrThrow("started_wallclock")));
        r.setDuration(c.getFloat(c.getColumnIndexOrThrow("duration")));
        r.setLatitude(c.getFloat(c.getColumnIndexOrThrow("latitude")));
        r.setLongitude(c.getFloat(c.getColumnIndexOrThrow("longitude")));
        r.setLocationAccuracy(c.getFloat(c.getColumnIndexOrThrow("location_accuracy")));
        r.setDownloadAverageSpeed(c.getFloat(c.getColumnIndexOrThrow("download_average_speed")));
        r.setUploadAverageSpeed(c.getFloat(c.getColumnIndexOrThrow("upload_average_speed")));
        r.setDownloadTotalBytes(c.getFloat(c.getColumnIndexOrThrow("download_total_bytes")));
        r.setUploadTotalBytes(c.getFloat(c.getColumnIndexOrThrow("upload_total_bytes")));
        r.setLatency(c.getInt(c.getColumnIndexOrThrow("latency")));
        r.setTechType(c.getString(c.getColumnIndexOrThrow("tech_type")));
        r.setNetworkMcc(c.getString(c.getColumnIndexOrThrow("network_mcc")));
        r.setNetworkMnc(c.getString(c.getColumnIndexOrThrow("network_mnc")));
        r.setSsid(c.getString(c.getColumnIndexOrThrow("ssid")));
        r.setEndReason(c.getString(c.getColumnIndexOrThrow("end_reason")));
        return r;
    }
}
