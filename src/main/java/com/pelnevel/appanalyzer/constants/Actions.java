/*
 * Holds string constants that name actions, each with its own value. The class is abstract and
 * declares no methods, so it is used only through its static fields.
 */
package com.pelnevel.appanalyzer.constants;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class Actions {

    /**
     * This is the only value that is not "action" followed by a capitalised word.
     */
    public static final String ACTION           = "actions";
    public static final String ADD_TICKET       = "actionAddTicket";
    public static final String SEND_TICKET      = "actionSendTicket";
    public static final String UPDATE_SETTINGS  = "actionUpdateSettings";
    public static final String AGGRESSIVE_MODE  = "actionAggressiveMode";
    public static final String BLACKLIST        = "actionBlacklist";
    public static final String DB_VERSION_QUERY = "actionDbVersionQuery";
    public static final String SEND_TIME_QUERY  = "actionSendTimeQuery";
    public static final String SHOW_HUD         = "actionShowHUD";
    public static final String SHOW_NOTIFICATION = "actionShowNotification";
    public static final String SET_LICENCE_KEY  = "actionSetLicenceKey";
    public static final String SET_LICENCE_KEY_ADDRESS = "actionSetLicenceKeyAddress";
    public static final String SET_LICENCE_KEY_PROBE_ADDRESS = "actionSetLicenceKeyProbeAddress";
    public static final String SET_LICENCE_KEY_PROBE_PORT = "actionSetLicenceKeyProbePort";
    public static final String SET_DB_MAX_AGE   = "actionSetDbMaxAge";
    public static final String SET_DB_MAX_SIZE  = "actionSetDbMaxSize";
    /**
     * Unlike the other SET_ constants, this value has no "Set" after "action", so code must match
     * on the constant and not on a string built from its name.
     */
    public static final String SET_LOCATION_UPDATE_FREQUENCY  = "actionLocationUpdateFrequency";
    public static final String SEND_NOW         = "actionSendNow";
    public static final String STOP             = "actionStop";
}
