/*
 * Callbacks receiving a SessionReport at session start and end, the end adding a send flag.
 */
package com.pelnevel.appanalyzer;

public interface InternalListener {

    void onSessionStart(SessionReport session);
    void onSessionEnd(SessionReport session, boolean sendResults);

}
