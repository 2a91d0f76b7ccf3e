/*
 * Defines integer message ids in bands 0 to 15, 100 to 108, 200 to 203 and a lone 1000, and maps
 * some of them to string keys through getKey. getKey returns a key only for the ids it lists and
 * null for every other id, so callers must handle null.
 */
package com.pelnevel.appanalyzer.constants;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Contains the message ids and message keys
 *
 */
@Instrumented
public abstract class Messages {

    public static final int MSG_REGISTER_CLIENT = 1;
    /**
     * Unregister takes id 0 and register takes 1, so 0 is a real id here; getKey returns null for
     * both.
     */
    public static final int MSG_UNREGISTER_CLIENT = 0;
    public static final int PAUSE_MONITORING = 2;
    public static final int CONTINUE_MONITORING = 3;
    public static final int GET_ALL_CAPACITY_MEASUREMENT = 4;
    public static final int GET_ALL_DOWN_CAPACITY_MEASUREMENT = 5;
    public static final int GET_ALL_UP_CAPACITY_MEASUREMENT = 6;
    public static final int GET_MONITOR_STATUS = 7;
    public static final int STOP_SERVICE = 8;
    public static final int SHOW_NOTIFICATION = 9;
    public static final int HIDE_NOTIFICATION = 10;
    public static final int HOST_ACTIVITY_STARTED = 11;
    public static final int HOST_ACTIVITY_ENDED = 12;
    public static final int START_EVENT = 13;
    public static final int END_EVENT = 14;
    public static final int SEND_NOW = 15;

    public static final int NETWORK_STATUS = 100;
    public static final int DOWN_CAPACITY_MEASUREMENT = 101;
    public static final int UP_CAPACITY_MEASUREMENT = 102;
    public static final int DOWN_CAPACITY_MEASUREMENTS = 103;
    public static final int UP_CAPACITY_MEASUREMENTS = 104;
    public static final int MONITOR_STATUS = 105;
    public static final int WIFI_HISTORY = 106;
    public static final int CELL_HISTORY = 107;
    public static final int SIGNAL_STRENGTH_HISTORY = 108;

    public static final int OPTIONAL_1 = 200;
    public static final int OPTIONAL_2 = 201;
    /**
     * This value skips 202, so the optional ids are not contiguous and cannot be computed as
     * OPTIONAL_1 plus an offset.
     */
    public static final int OPTIONAL_3 = 203;

    public static final int FOO = 1000;


    /**
     * Looks the id up in a switch: getKey(103) returns "down_capacity_measurements", while
     * getKey(7), which is GET_MONITOR_STATUS, falls to default and returns null.
     */
    public static String getKey(final int messageId){
        switch (messageId){
            case NETWORK_STATUS:
                return "network_status";
            case DOWN_CAPACITY_MEASUREMENT:
                return "down_capacity_measurement";
            case UP_CAPACITY_MEASUREMENT:
                return "up_capacity_measurement";
            case DOWN_CAPACITY_MEASUREMENTS:
                return "down_capacity_measurements";
            case UP_CAPACITY_MEASUREMENTS:
                return "up_capacity_measurements";
            case PAUSE_MONITORING:
                return "pause_monitoring";
            case CONTINUE_MONITORING:
                return "continue_monitoring";
            // The three GET_ALL keys use the plural "measurements" although the constant names are
            // singular.
            case GET_ALL_CAPACITY_MEASUREMENT:
                return "get_all_capacity_measurements";
            case GET_ALL_DOWN_CAPACITY_MEASUREMENT:
                return "get_all_down_capacity_measurements";
            case GET_ALL_UP_CAPACITY_MEASUREMENT:
                return "get_all_up_capacity_measurements";
            case SEND_NOW:
                return "send_now";
            case OPTIONAL_1:
                return "optional_1";
            case OPTIONAL_2:
                return "optional_2";
            case OPTIONAL_3:
                return "optional_3";
            // Ids with no case give null, including MONITOR_STATUS, the history ids and FOO.
            default:
                return null;
        }

    }


}
