/*
 * Declares a session monitor with start and stop, voice-call state, access to its SIM card
 * tracker, and callbacks for session start and end, plus four fixed lists of integer event ids.
 */
package com.pelnevel.appanalyzer;

import java.util.Arrays;
import java.util.List;

interface SessionMonitor {

    List primaryEventIds = Arrays.asList(1, 2, 4, 7, 11, 16);

    List secondaryEventIds = Arrays.asList(3, 5, 6, 8, 9, 10, 12, 14, 15, 17);

    List tertiaryEventIds = Arrays.asList(13, 18, 19);

    List singleEventIds = Arrays.asList(20);

    boolean voiceCallOn();

    boolean start();

    void stop();

    SimCardTracker getSimCardLogic();

    void onSessionStart(int eventId);

    void onSessionEnd(boolean flag);
}
