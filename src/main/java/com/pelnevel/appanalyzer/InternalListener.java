package com.pelnevel.appanalyzer;

/**
 * Session start and end callbacks; sendResults carries whether the ended session's results go out.
 */
public interface InternalListener {

    void onSessionStart(SessionData session);
    void onSessionEnd(SessionData session, boolean sendResults);

}
