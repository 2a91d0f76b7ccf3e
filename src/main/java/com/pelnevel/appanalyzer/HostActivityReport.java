/*
 * Holds the fields of one host-activity record, using -1 as the unset marker; the constructor
 * calls reset so a new record starts unset, though reset leaves startTime untouched.
 */
package com.pelnevel.appanalyzer;

class HostActivityReport implements Report {
    int hostActivityNumber;
    long startTime;
    long sessionBytes;
    long duration;
    double longitude;
    long tileId;
    double latitude;

    HostActivityReport() {
        reset();
    }

    @Override
    public String getType() {
        return "host_activity";
    }

    void reset() {
        hostActivityNumber = -1;
        sessionBytes = -1;
        duration = -1;
        latitude = -1;
        longitude = -1;
        tileId = -1;
    }
}
