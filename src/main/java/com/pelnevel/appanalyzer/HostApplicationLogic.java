package com.pelnevel.appanalyzer;

/**
 * Keeps the id of the host application record, which every report carries. The id is set when the
 * stored host application is loaded, and stays -1 until then.
 */
class HostApplicationLogic {
    static int applicationId = -1;

    static int getSessionVersion() {
        return applicationId;
    }
}
