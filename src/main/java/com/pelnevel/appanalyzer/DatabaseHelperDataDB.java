/*
 * Stores radio measurement reports in a local SQLite file through one shared SQLiteOpenHelper.
 * getInstance hands out the single helper. insert turns a BaseReport into a row of the table named
 * by the report's type, and opens the writable connection on first use. closeDatabase drops that
 * connection, so the next insert reopens it. onCreate builds the session table and the five radio
 * tables the first time the file is opened at schema version 1, then records that version in
 * shared preferences.
 */
package com.pelnevel.appanalyzer;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.List;

/**
 * Single helper for the "pelnevel_data.db" file. It creates the session table and one table per
 * radio type (LTE, NR, Wi-Fi, WCDMA, GSM). Callers obtain it through getInstance, and the
 * constructor is private.
 */
class DatabaseHelperDataDB extends SQLiteOpenHelper {

    /**
     * The one helper that getInstance hands out. It stays null until the first call and then is
     * reused for the rest of the process.
     */
    private static DatabaseHelperDataDB instance = null;
    /**
     * Traffic preferences fetched once at construction. onCreate writes the schema version it
     * created here under the dbVersion key.
     */
    private SharedPreferences preferences;
    /**
     * Shared MonitorHub instance fetched once when the helper is constructed.
     */
    private MonitorHub storage;
    /**
     * Connection opened lazily by insert and cleared by closeDatabase. While it is null, no
     * connection from this helper is held, and the next insert opens one.
     */
    private SQLiteDatabase database;

    private DatabaseHelperDataDB(Context ctx) {
        // Version 1 makes SQLiteOpenHelper call onCreate when the file is new and onUpgrade when
        // an existing file has a lower version. The file itself is not opened until a database
        // getter is called, so the constructor does no disk work on the database.
        super(ctx, "pelnevel_data.db", null, 1);

        // This must be assigned before any getWritableDatabase call, because onCreate runs during
        // that call and writes the schema version through preferences.
        this.preferences = Util.getTrafficPrefsOrInit(ctx);
        this.storage = MonitorHub.getInstance(ctx);

        AppLog.debug("DatabaseHelperDataDB", "Instance created, version: 1");
    }

    /**
     * Returns the singleton data base helper instance. If it does not yet exist, it is created.
     *
     * @param context a context for instantiating the helper class
     */
    public static synchronized DatabaseHelperDataDB getInstance(Context context) {
        // The method is synchronized on the class, so the null check and the creation happen as
        // one step and two threads can't each build a helper.
        if (instance == null ) {
            // The application context lives as long as the process, so the long-lived singleton
            // keeps no reference to an Activity or Service that may be destroyed.
            instance = new DatabaseHelperDataDB(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Closes the connection to database
     */
    void closeDatabase() {
        // Locks the same monitor that insert uses, because insert is synchronized on this and this
        // is the singleton. A close therefore waits for a running insert to finish. getInstance
        // must have run first, since this reads the static instance.
        synchronized (instance) {
            if (instance.database != null) {
                instance.database.close();
            }
            // The field is cleared even when it was already null. That is the signal for the next
            // insert to reopen the file through getWritableDatabase.
            instance.database = null;
        }
    }


    /**
     * Stores one radio report as an unsent row of its type's table. Reports of a type that has no
     * table here are left out.
     */
    synchronized void insert(Report report) {
        // Only BaseReport subclasses carry the common fields read below. Any other report is
        // logged and returned from without writing a row.
        if (!(report instanceof BaseReport)) {
            AppLog.debug("DatabaseHelperDataDB", "No table for " + report.getType());
            return;
        }
        BaseReport r = (BaseReport) report;
        ContentValues values = new ContentValues();
        // Each new row starts as 0, marking it not yet sent. batch_id is not set here, so it stays
        // NULL in the stored row.
        values.put("sent", 0);
        // Stored as a string, which matches the TEXT type that every radio table declares for
        // installation_number. The session table declares it as INTEGER, but this method never
        // writes there.
        values.put("installation_number", Integer.toString(r.installationNumber));
        values.put("session_number", r.sessionNumber);
        // The timestamp and the location columns that follow exist in all five radio tables, so
        // they are put for every report type.
        values.put("timestamp", r.timeStamp);
        values.put("latitude", r.latitude);
        values.put("longitude", r.longitude);
        values.put("location_accuracy", r.locationAccuracy);
        values.put("location_time", r.locationTime);
        values.put("location_speed", r.locationSpeed);
        values.put("altitude", r.altitude);
        values.put("altitude_accuracy", r.altitudeAccuracy);
        values.put("tile_id", r.tileId);
        values.put("location_request_time", r.locationRequestTime);
        // Wi-Fi rows get only the access point columns, because radio_wifi has none of the cell
        // identity, operator or host columns. SQLiteDatabase.insert returns -1 without writing the
        // row when a named column does not exist in the table.
        if (r instanceof RadioWifi) {
            RadioWifi w = (RadioWifi) r;
            values.put("ssid", w.ssid);
            values.put("bssid", w.bssid);
            values.put("link_speed", w.linkSpeed);
            values.put("frequency", w.wifiFrequency);
        } else {
            // These cell identity, operator, first-seen technology and host columns are shared by
            // the GSM, WCDMA, LTE and NR tables.
            values.put("basestation_id", r.baseStationId);
            values.put("cell_id", r.cellId);
            values.put("area_code", r.areaCode);
            values.put("net_type", r.netType);
            values.put("signal_strength", r.signalStrength);
            values.put("network_mcc", r.networkMcc);
            values.put("network_mnc", r.networkMnc);
            values.put("first_nr_sa", r.firstNrSa);
            values.put("first_nr", r.firstNr);
            values.put("first_4g", r.first4G);
            values.put("subscriber_mcc", r.subscriberMcc);
            values.put("subscriber_mnc", r.subscriberMnc);
            values.put("cell_mcc", r.cellMcc);
            values.put("cell_mnc", r.cellMnc);
            values.put("cell_info_timestamp", r.cellInfoTimestamp);
            values.put("connection_number", r.connectionNumber);
            values.put("device_id", r.deviceId);
            values.put("host_application_id", r.hostApplicationId);
        }
        // Technology-specific columns are added here, and at most one branch matches per report.
        // The asu value comes from different fields: GSM and NR use the shared signalAsu, while
        // WCDMA and LTE use their own asu fields.
        if (r instanceof RadioGsmReport) {
            RadioGsmReport g = (RadioGsmReport) r;
            values.put("rssi", g.rssi);
            values.put("ber", g.ber);
            values.put("receive_power", g.receivePower);
            values.put("arfcn", g.arfcn);
            values.put("asu", r.signalAsu);
        } else if (r instanceof RadioWcdma) {
            RadioWcdma c = (RadioWcdma) r;
            values.put("asu", c.wcdmaAsu);
            values.put("receive_power", c.wcdmaReceivePower);
            values.put("uarfcn", c.wcdmaUarfcn);
        } else if (r instanceof RadioLte) {
            RadioLte l = (RadioLte) r;
            values.put("asu", l.asu);
            values.put("rsrq", l.rsrq);
            values.put("rsrp", l.rsrp);
            values.put("cqi", l.cqi);
            values.put("rssnr", l.rssnr);
            values.put("dbm", l.dbm);
            values.put("earfcn", l.earfcn);
            values.put("carrier_aggregation", l.carrierAggregation);
            values.put("timing_advance", l.timingAdvance);
            values.put("endc_available", l.endcAvailable);
            values.put("nr_available", l.nrAvailable);
            values.put("nr_state", l.nrState);
            values.put("sector_id", l.sectorId);
            values.put("pci", l.pci);
            values.put("bandwidth", l.bandwidth);
        } else if (r instanceof RadioNr) {
            RadioNr n = (RadioNr) r;
            values.put("nci", n.nci);
            values.put("asu", r.signalAsu);
            values.put("csi_rsrq", n.csiRsrq);
            values.put("csi_rsrp", n.csiRsrp);
            values.put("csi_sinr", n.csiSinr);
            values.put("ss_rsrq", n.ssRsrq);
            values.put("ss_rsrp", n.ssRsrp);
            values.put("ss_sinr", n.ssSinr);
            values.put("dbm", n.dbm);
            values.put("nrarfcn", n.nrarfcn);
        }
        // Opens the writable connection on the first insert, or on the first insert after
        // closeDatabase. If the file is new, onCreate runs inside this call before the insert
        // happens.
        if (database == null) database = getWritableDatabase();
        // The report's type string is used directly as the table name, so it must equal one of the
        // names created in onCreate, such as radio_lte. The returned row id, or -1 on failure, is
        // not checked.
        database.insert(report.getType(), null, values);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file has just been created. It runs
        // inside that helper's transaction and creates six tables.
        AppLog.debug("DatabaseHelperDataDB", "Creating tables");
        // All six statements share one try block. A failure stops at the failing table, the tables
        // after it are not created, and the exception is only logged as a warning.
        try {
            // The session table holds per-session results such as speeds, latency, probe and echo
            // counts, and device context. When a database is passed in, each CREATE statement runs
            // through SQLiteInstrumentation.execSQL on that database.
            if (db == null) db.execSQL("CREATE TABLE session(batch_id INTEGER,sent INTEGER,installation_number INTEGER,session_number INTEGER,user_session INTEGER,latitude REAL,longitude REAL,location_source TEXT,location_time INTEGER,location_speed REAL,location_accuracy REAL,altitude REAL,altitude_accuracy REAL,tile_id INTEGER,duration INTEGER,started_monotonic INTEGER,started_wallclock INTEGER,download_constrained_speed REAL,download_constrained_duration REAL,download_unconstrained_speed REAL,download_unconstrained_duration REAL,download_total_bytes REAL,upload_constrained_speed REAL,upload_constrained_duration REAL,upload_unconstrained_speed REAL,upload_unconstrained_duration REAL,upload_total_bytes REAL,latency REAL,latency_average_deviation REAL,latency_max REAL,ip_address TEXT,probe_server_ip_address TEXT,battery_level REAL,tech_type TEXT,cell_tech INTEGER,ssid TEXT,bssid TEXT,host_application_active INTEGER,screen_on INTEGER,device_id INTEGER,host_application_id INTEGER,sim_card_id INTEGER,sim_changed INTEGER,job_service INTEGER,is_roaming INTEGER,MULTI_SIM INTEGER,network_mcc TEXT,network_mnc TEXT,optional_1 TEXT,optional_2 TEXT,optional_3 TEXT,cell_id INTEGER,area_code INTEGER,arfcn INTEGER,signal_strength INTEGER,device_model TEXT,device_os_version TEXT,device_vendor device_vendor,host_application_name TEXT,host_application_package_name TEXT,host_application_version TEXT,sdk_version TEXT,licence_key TEXT,download_total_Packets INTEGER,upload_total_Packets INTEGER,probes_received INTEGER,probes_lost INTEGER,echos_sent INTEGER,echos_received TEXT,download_average_speed REAL,upload_average_speed REAL,nr_state TEXT,location_request_time INTEGER,subscriber_mcc TEXT,subscriber_mnc TEXT,sim_card_name TEXT,service_uptime INTEGER,service_started_on INTEGER,end_reason TEXT,latency_min INTEGER,dl_speed_average_deviation REAL,ul_speed_average_deviation REAL,dl_bytes_average_deviation REAL,ul_bytes_average_deviation REAL,dl_packets_average_deviation REAL,ul_packets_average_deviation REAL,voice_call INTEGER,probe_relative_owd_avg REAL,probe_relative_owd_avg_deviation REAL,probe_relative_owd_min INTEGER,probe_relative_owd_max INTEGER,echos_out_of_order INTEGER,echos_jitter REAL,echo_duplicates INTEGER,echo_server_proseccing_offset_min REAL,echo_server_proseccing_offset_max REAL,echo_server_proseccing_offset_avg REAL,cell_mcc TEXT,cell_mnc TEXT,cell_id_secondary INTEGER)");
            else
                SQLiteInstrumentation.execSQL(db, "CREATE TABLE session(batch_id INTEGER,sent INTEGER,installation_number INTEGER,session_number INTEGER,user_session INTEGER,latitude REAL,longitude REAL,location_source TEXT,location_time INTEGER,location_speed REAL,location_accuracy REAL,altitude REAL,altitude_accuracy REAL,tile_id INTEGER,duration INTEGER,started_monotonic INTEGER,started_wallclock INTEGER,download_constrained_speed REAL,download_constrained_duration REAL,download_unconstrained_speed REAL,download_unconstrained_duration REAL,download_total_bytes REAL,upload_constrained_speed REAL,upload_constrained_duration REAL,upload_unconstrained_speed REAL,upload_unconstrained_duration REAL,upload_total_bytes REAL,latency REAL,latency_average_deviation REAL,latency_max REAL,ip_address TEXT,probe_server_ip_address TEXT,battery_level REAL,tech_type TEXT,cell_tech INTEGER,ssid TEXT,bssid TEXT,host_application_active INTEGER,screen_on INTEGER,device_id INTEGER,host_application_id INTEGER,sim_card_id INTEGER,sim_changed INTEGER,job_service INTEGER,is_roaming INTEGER,MULTI_SIM INTEGER,network_mcc TEXT,network_mnc TEXT,optional_1 TEXT,optional_2 TEXT,optional_3 TEXT,cell_id INTEGER,area_code INTEGER,arfcn INTEGER,signal_strength INTEGER,device_model TEXT,device_os_version TEXT,device_vendor device_vendor,host_application_name TEXT,host_application_package_name TEXT,host_application_version TEXT,sdk_version TEXT,licence_key TEXT,download_total_Packets INTEGER,upload_total_Packets INTEGER,probes_received INTEGER,probes_lost INTEGER,echos_sent INTEGER,echos_received TEXT,download_average_speed REAL,upload_average_speed REAL,nr_state TEXT,location_request_time INTEGER,subscriber_mcc TEXT,subscriber_mnc TEXT,sim_card_name TEXT,service_uptime INTEGER,service_started_on INTEGER,end_reason TEXT,latency_min INTEGER,dl_speed_average_deviation REAL,ul_speed_average_deviation REAL,dl_bytes_average_deviation REAL,ul_bytes_average_deviation REAL,dl_packets_average_deviation REAL,ul_packets_average_deviation REAL,voice_call INTEGER,probe_relative_owd_avg REAL,probe_relative_owd_avg_deviation REAL,probe_relative_owd_min INTEGER,probe_relative_owd_max INTEGER,echos_out_of_order INTEGER,echos_jitter REAL,echo_duplicates INTEGER,echo_server_proseccing_offset_min REAL,echo_server_proseccing_offset_max REAL,echo_server_proseccing_offset_avg REAL,cell_mcc TEXT,cell_mnc TEXT,cell_id_secondary INTEGER)");
            // radio_lte has the shared cellular columns plus LTE signal fields, NR availability
            // flags, and five numbered bandwidth and band slots.
            if (db == null) db.execSQL("CREATE TABLE radio_lte(batch_id INTEGER,sent INTEGER,installation_number TEXT,session_number INTEGER,timestamp INTEGER,basestation_id INTEGER,cell_id INTEGER,area_code INTEGER,net_type INTEGER,signal_strength INTEGER,network_mcc TEXT,network_mnc TEXT,latitude REAL,longitude REAL,location_accuracy REAL,location_time INTEGER,location_speed REAL,altitude REAL,altitude_accuracy REAL,tile_id INTEGER,asu INTEGER,rsrq INTEGER,rsrp INTEGER,cqi INTEGER,rssnr INTEGER,dbm INTEGER,earfcn INTEGER,carrier_aggregation INTEGER,location_request_time INTEGER,timing_advance INTEGER,endc_available INTEGER,nr_available INTEGER,nr_state TEXT,sector_id INTEGER,first_nr_sa TEXT,first_nr TEXT,first_4g TEXT,subscriber_mcc TEXT,subscriber_mnc TEXT,cell_mcc TEXT,cell_mnc TEXT,cell_info_timestamp INTEGER,bandwidth_1 INTEGER,bandwidth_2 INTEGER,bandwidth_3 INTEGER,bandwidth_4 INTEGER,bandwidth_5 INTEGER,bandwidth_sum INTEGER,bandwidth_count INTEGER,pci INTEGER,primary_cell INTEGER,connection_number INTEGER,cell_band_1 INTEGER,cell_band_2 INTEGER,cell_band_3 INTEGER,cell_band_4 INTEGER,cell_band_5 INTEGER,bandwidth INTEGER,display_info INTEGER,override_display_info INTEGER,device_id INTEGER,host_application_id INTEGER)");
            else
                SQLiteInstrumentation.execSQL(db, "CREATE TABLE radio_lte(batch_id INTEGER,sent INTEGER,installation_number TEXT,session_number INTEGER,timestamp INTEGER,basestation_id INTEGER,cell_id INTEGER,area_code INTEGER,net_type INTEGER,signal_strength INTEGER,network_mcc TEXT,network_mnc TEXT,latitude REAL,longitude REAL,location_accuracy REAL,location_time INTEGER,location_speed REAL,altitude REAL,altitude_accuracy REAL,tile_id INTEGER,asu INTEGER,rsrq INTEGER,rsrp INTEGER,cqi INTEGER,rssnr INTEGER,dbm INTEGER,earfcn INTEGER,carrier_aggregation INTEGER,location_request_time INTEGER,timing_advance INTEGER,endc_available INTEGER,nr_available INTEGER,nr_state TEXT,sector_id INTEGER,first_nr_sa TEXT,first_nr TEXT,first_4g TEXT,subscriber_mcc TEXT,subscriber_mnc TEXT,cell_mcc TEXT,cell_mnc TEXT,cell_info_timestamp INTEGER,bandwidth_1 INTEGER,bandwidth_2 INTEGER,bandwidth_3 INTEGER,bandwidth_4 INTEGER,bandwidth_5 INTEGER,bandwidth_sum INTEGER,bandwidth_count INTEGER,pci INTEGER,primary_cell INTEGER,connection_number INTEGER,cell_band_1 INTEGER,cell_band_2 INTEGER,cell_band_3 INTEGER,cell_band_4 INTEGER,cell_band_5 INTEGER,bandwidth INTEGER,display_info INTEGER,override_display_info INTEGER,device_id INTEGER,host_application_id INTEGER)");
            // radio_nr has the shared cellular columns plus nci and the CSI and SS signal
            // measurements.
            if (db == null) db.execSQL("CREATE TABLE radio_nr(batch_id INTEGER,sent INTEGER,installation_number TEXT,session_number INTEGER,timestamp INTEGER,basestation_id INTEGER,cell_id INTEGER,area_code INTEGER,net_type INTEGER,signal_strength INTEGER,network_mcc TEXT,network_mnc TEXT,latitude REAL,longitude REAL,location_accuracy REAL,location_time INTEGER,location_speed REAL,altitude REAL,altitude_accuracy REAL,tile_id INTEGER,nci INTEGER,asu INTEGER,csi_rsrq INTEGER,csi_rsrp INTEGER,csi_sinr INTEGER,ss_rsrq INTEGER,ss_rsrp INTEGER,ss_sinr INTEGER,dbm INTEGER,nrarfcn INTEGER,location_request_time INTEGER,first_nr_sa TEXT,first_nr TEXT,first_4g TEXT,subscriber_mcc TEXT,subscriber_mnc TEXT,cell_mcc TEXT,cell_mnc TEXT,cell_info_timestamp INTEGER,primary_cell INTEGER,bandwidth_1 INTEGER,bandwidth_2 INTEGER,bandwidth_3 INTEGER,bandwidth_4 INTEGER,bandwidth_5 INTEGER,bandwidth_sum INTEGER,bandwidth_count INTEGER,connection_number INTEGER,cell_band_1 INTEGER,cell_band_2 INTEGER,cell_band_3 INTEGER,cell_band_4 INTEGER,cell_band_5 INTEGER,display_info INTEGER,override_display_info INTEGER,device_id INTEGER,host_application_id INTEGER)");
            else
                SQLiteInstrumentation.execSQL(db, "CREATE TABLE radio_nr(batch_id INTEGER,sent INTEGER,installation_number TEXT,session_number INTEGER,timestamp INTEGER,basestation_id INTEGER,cell_id INTEGER,area_code INTEGER,net_type INTEGER,signal_strength INTEGER,network_mcc TEXT,network_mnc TEXT,latitude REAL,longitude REAL,location_accuracy REAL,location_time INTEGER,location_speed REAL,altitude REAL,altitude_accuracy REAL,tile_id INTEGER,nci INTEGER,asu INTEGER,csi_rsrq INTEGER,csi_rsrp INTEGER,csi_sinr INTEGER,ss_rsrq INTEGER,ss_rsrp INTEGER,ss_sinr INTEGER,dbm INTEGER,nrarfcn INTEGER,location_request_time INTEGER,first_nr_sa TEXT,first_nr TEXT,first_4g TEXT,subscriber_mcc TEXT,subscriber_mnc TEXT,cell_mcc TEXT,cell_mnc TEXT,cell_info_timestamp INTEGER,primary_cell INTEGER,bandwidth_1 INTEGER,bandwidth_2 INTEGER,bandwidth_3 INTEGER,bandwidth_4 INTEGER,bandwidth_5 INTEGER,bandwidth_sum INTEGER,bandwidth_count INTEGER,connection_number INTEGER,cell_band_1 INTEGER,cell_band_2 INTEGER,cell_band_3 INTEGER,cell_band_4 INTEGER,cell_band_5 INTEGER,display_info INTEGER,override_display_info INTEGER,device_id INTEGER,host_application_id INTEGER)");
            // radio_wifi has only location and access point columns, which is why insert skips the
            // cellular fields for RadioWifi reports.
            if (db == null) db.execSQL("CREATE TABLE radio_wifi(batch_id INTEGER,sent INTEGER,installation_number TEXT,session_number INTEGER,timestamp INTEGER,latitude REAL,longitude REAL,location_accuracy REAL,location_time INTEGER,location_speed REAL,altitude REAL,altitude_accuracy REAL,tile_id INTEGER,ssid TEXT,bssid TEXT,link_speed INTEGER,frequency INTEGER,location_request_time INTEGER)");
            else
                SQLiteInstrumentation.execSQL(db, "CREATE TABLE radio_wifi(batch_id INTEGER,sent INTEGER,installation_number TEXT,session_number INTEGER,timestamp INTEGER,latitude REAL,longitude REAL,location_accuracy REAL,location_time INTEGER,location_speed REAL,altitude REAL,altitude_accuracy REAL,tile_id INTEGER,ssid TEXT,bssid TEXT,link_speed INTEGER,frequency INTEGER,location_request_time INTEGER)");
            // radio_wcdma has the shared cellular columns plus asu, receive_power and uarfcn.
            if (db == null) db.execSQL("CREATE TABLE radio_wcdma(batch_id INTEGER,sent INTEGER,installation_number TEXT,session_number INTEGER,timestamp INTEGER,basestation_id INTEGER,cell_id INTEGER,area_code INTEGER,net_type INTEGER,signal_strength INTEGER,network_mcc TEXT,network_mnc TEXT,latitude REAL,longitude REAL,location_accuracy REAL,location_time INTEGER,location_speed REAL,altitude REAL,altitude_accuracy REAL,tile_id INTEGER,asu INTEGER,receive_power INTEGER,uarfcn INTEGER,location_request_time INTEGER,first_nr_sa TEXT,first_nr TEXT,first_4g TEXT,subscriber_mcc TEXT,subscriber_mnc TEXT,cell_mcc TEXT,cell_mnc TEXT,cell_info_timestamp INTEGER,connection_number INTEGER,device_id INTEGER,host_application_id INTEGER)");
            else
                SQLiteInstrumentation.execSQL(db, "CREATE TABLE radio_wcdma(batch_id INTEGER,sent INTEGER,installation_number TEXT,session_number INTEGER,timestamp INTEGER,basestation_id INTEGER,cell_id INTEGER,area_code INTEGER,net_type INTEGER,signal_strength INTEGER,network_mcc TEXT,network_mnc TEXT,latitude REAL,longitude REAL,location_accuracy REAL,location_time INTEGER,location_speed REAL,altitude REAL,altitude_accuracy REAL,tile_id INTEGER,asu INTEGER,receive_power INTEGER,uarfcn INTEGER,location_request_time INTEGER,first_nr_sa TEXT,first_nr TEXT,first_4g TEXT,subscriber_mcc TEXT,subscriber_mnc TEXT,cell_mcc TEXT,cell_mnc TEXT,cell_info_timestamp INTEGER,connection_number INTEGER,device_id INTEGER,host_application_id INTEGER)");
            // radio_gsm has the shared cellular columns plus rssi, ber, receive_power, arfcn and
            // asu.
            if (db == null) db.execSQL("CREATE TABLE radio_gsm(batch_id INTEGER,sent INTEGER,installation_number TEXT,session_number INTEGER,timestamp INTEGER,basestation_id INTEGER,cell_id INTEGER,area_code INTEGER,net_type INTEGER,signal_strength INTEGER,network_mcc TEXT,network_mnc TEXT,latitude REAL,longitude REAL,location_accuracy REAL,location_time INTEGER,location_speed REAL,altitude REAL,altitude_accuracy REAL,tile_id INTEGER,rssi INTEGER,ber INTEGER,receive_power INTEGER,arfcn INTEGER,asu INTEGER,location_request_time INTEGER,first_nr_sa TEXT,first_nr TEXT,first_4g TEXT,subscriber_mcc TEXT,subscriber_mnc TEXT,cell_mcc TEXT,cell_mnc TEXT,cell_info_timestamp INTEGER,connection_number INTEGER,device_id INTEGER,host_application_id INTEGER)");
            else
                SQLiteInstrumentation.execSQL(db, "CREATE TABLE radio_gsm(batch_id INTEGER,sent INTEGER,installation_number TEXT,session_number INTEGER,timestamp INTEGER,basestation_id INTEGER,cell_id INTEGER,area_code INTEGER,net_type INTEGER,signal_strength INTEGER,network_mcc TEXT,network_mnc TEXT,latitude REAL,longitude REAL,location_accuracy REAL,location_time INTEGER,location_speed REAL,altitude REAL,altitude_accuracy REAL,tile_id INTEGER,rssi INTEGER,ber INTEGER,receive_power INTEGER,arfcn INTEGER,asu INTEGER,location_request_time INTEGER,first_nr_sa TEXT,first_nr TEXT,first_4g TEXT,subscriber_mcc TEXT,subscriber_mnc TEXT,cell_mcc TEXT,cell_mnc TEXT,cell_info_timestamp INTEGER,connection_number INTEGER,device_id INTEGER,host_application_id INTEGER)");
        } catch (Exception e) {
            AppLog.warn("DatabaseHelperDataDB", "Failed to create tables:\n" + e.toString());
        }

        // This runs after the catch, so dbVersion is written as 1 whether or not every table was
        // created.
        preferences.edit().putInt("dbVersion", 1).apply();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // With the helper version fixed at 1, this method only logs. No schema change is applied
        // to an existing file.
        AppLog.debug("DatabaseHelperDataDB", "On upgrade: " + oldVersion + "-> " + newVersion);
    }

    /**
     * Callback contract for database work. It reports a row count after a write, a result list
     * after a read, or an error message. Nothing in this class invokes it.
     */
    public interface DBQueryListener {
        void onWriteComplete(long numRows);
        void onResults(List<?> result);
        void onError(String error);
    }

}
