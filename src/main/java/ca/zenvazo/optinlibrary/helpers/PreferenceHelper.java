package ca.zenvazo.optinlibrary.helpers;

import android.content.Context;

import ca.zenvazo.optinlibrary.OptIn;
import ca.zenvazo.optinlibrary.common.utils.AbsPreferenceHelper;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;
import ca.zenvazo.optinlibrary.exceptions.InvalidDecisionStateException;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class PreferenceHelper extends AbsPreferenceHelper {

    private final static String logTag = LogUtils.makeLogTag(PreferenceHelper.class);


    /**
     * Returns null when no sub-id has been stored.
     */
    public static String getSubId(Context context) {
        return getPreference(context, "SUBID", null);
    }

    public static void setSubId(Context context, String subId) {
        // The sub-id value itself goes into the debug log.
        LogUtils.LOGD(logTag, "setSubId() called with: subId = [" + subId + "]");
        setPreference(context, "SUBID", subId);
    }

    /**
     * @param context used to read the preferences
     *
     * @return the last {@link OptIn.DecisionState} found on the preference file, or
     * {@link OptIn.DecisionState#UNDECIDED} if the string stored in the preference file
     * is missing or not a valid {@link OptIn.DecisionState}
     */
    public static OptIn.DecisionState getLastDecisionState(Context context) {
        // Missing and unparseable values share one path below, both ending in UNDECIDED rather
        // than an exception.
        LogUtils.LOGD(logTag, "getLastDecisionState() called with: context = [" + context + "]");

        try {

            final String lastDecisionStateAsString;

            lastDecisionStateAsString =
                    getPreference(context, "LAST_DECISIONSTATE", null);

            // Check if we have a saved decision
            if (lastDecisionStateAsString == null) {
                // Turning the null into an exception lets the single catch below handle it
                // together with a bad value.
                throw new InvalidDecisionStateException("Value in preference is null");
            }

            // Return last saved decision on preferences
            return OptIn.DecisionState.from(lastDecisionStateAsString);

        } catch (InvalidDecisionStateException e) {
            // Logged as an error even on a first run, where no decision has been stored yet.
            LogUtils.LOGE(logTag, "getLastDecisionState: " + e.getMessage(), e);
        }

        // Default to UNDECIDED
        final OptIn.DecisionState defaultDecision = OptIn.DecisionState.UNDECIDED;

        LogUtils.LOGD(logTag, "getLastDecisionState: " + "Returning = [" + defaultDecision + "]");

        return defaultDecision;
    }

    /**
     * Set the {@code decisionState} as the last decisionState made
     *
     * @param context used to perform the storage
     */
    public static void setLastDecisionState(Context context
            , OptIn.DecisionState decisionState) {

        // Get current time
        final long timestamp = System.currentTimeMillis();

        // Save decisionStates timestamps as Long
        setPreference(context, "LAST_DECISIONSTATE_TIMESTAMP", timestamp);
        // decisionState must be non-null, since toString() is called on it. The timestamp is
        // written first, so the two keys are briefly out of step.
        setPreference(context, "LAST_DECISIONSTATE", decisionState.toString());

        LogUtils.LOGD(logTag, "setLastDecisionState() called with: context = [" + context
                + "], decisionState = [" + decisionState
                + "], currentTimestamp = [" + timestamp + "]");
    }

    /**
     * @return the timestamp of when the last decision state was stored, or 0 if none
     */
    public static long getLastDecisionStateTimestamp(Context context) {

        // The 0L default keeps the read typed as long, matching the currentTimeMillis value
        // written in setLastDecisionState.
        final long lastShownTimestamp = getPreference(context,
                "LAST_DECISIONSTATE_TIMESTAMP", 0L);

        LogUtils.LOGD(logTag, "getLastDecisionStateTimestamp() called with: context = ["
                + context + "] - Returning = [" + lastShownTimestamp + "]");

        return lastShownTimestamp;
    }

    /**
     * Clears the last decision state and its timestamp
     *
     * @param context used to perform the storage
     */
    public static void resetLastDecisionState(Context context) {

        // Afterwards the timestamp reads as 0, the same value getLastDecisionStateTimestamp uses
        // for "none".
        LogUtils.LOGD(logTag, "resetLastDecisionState() called with: context = [" + context + "]");

        // clear last decision state
        setPreference(context, "LAST_DECISIONSTATE", null);

        // reset timestamp to zero
        setPreference(context, "LAST_DECISIONSTATE_TIMESTAMP", 0L);
    }
}
