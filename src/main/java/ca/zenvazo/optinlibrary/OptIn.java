package ca.zenvazo.optinlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ca.zenvazo.optinlibrary.activities.OptInActivity;
import ca.zenvazo.optinlibrary.common.async.HandlerHelper;
import ca.zenvazo.optinlibrary.common.model.NetworkError;
import ca.zenvazo.optinlibrary.common.model.SmartId;
import ca.zenvazo.optinlibrary.common.network.ApiCallback;
import ca.zenvazo.optinlibrary.common.network.NetworkRequestManager;
import ca.zenvazo.optinlibrary.common.network.SmartIdApiClient;
import ca.zenvazo.optinlibrary.common.network.UseCaseGetSmartId;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;
import ca.zenvazo.optinlibrary.config.OptInConfig;
import ca.zenvazo.optinlibrary.exceptions.InvalidDecisionStateException;
import ca.zenvazo.optinlibrary.helpers.PreferenceHelper;
import ca.zenvazo.optinlibrary.network.NetworkRequestBuilder;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Entry point of the opt-in library. With a config set, {@link #getDecisionState} answers the
 * subscriber's decision: a saved one while it has not expired, else the one the decision state
 * API holds for the subscriber id that the SmartId API gives; an undecided subscriber is shown
 * {@link OptInActivity}, which reports the decision made there (a skip too, kept as UNDECIDED, so
 * the launcher's and the main screen's requests show it once).
 */
@Instrumented
public final class OptIn {
    private static final String logTag = LogUtils.makeLogTag(OptIn.class);
    private static OptIn instance;

    private OptInConfig config;
    private OptInListener listener;

    @Instrumented
    public interface OptInListener {
        void onDecisionStateResponse(DecisionState decisionState);

        void onOptInActivityOpened();
    }

    @Instrumented
    public enum DecisionState {
        OPT_IN("OptIn"),
        OPT_OUT("OptOut"),
        UNDECIDED("Undecided"),
        NOT_APPROPRIATE("NotAppropriate");

        final String value;

        DecisionState(final String value) {
            this.value = value;
        }

        /**
         * @throws InvalidDecisionStateException when the text matches no state's value or name
         *                                       (case insensitive).
         */
        public static DecisionState from(final String text) throws InvalidDecisionStateException {
            for (final DecisionState state : values()) {
                if (state.value.equalsIgnoreCase(text) || state.name().equalsIgnoreCase(text)) {
                    return state;
                }
            }
            throw new InvalidDecisionStateException("Failed to convert string value \"" + text + "\" to a suitable DecisionState");
        }

        @Override
        public final String toString() {
            return value;
        }
    }

    private OptIn() {
    }

    public static synchronized OptIn getInstance() {
        if (instance == null) {
            instance = new OptIn();
        }
        return instance;
    }

    public void setConfig(OptInConfig config) {
        this.config = config;
    }

    public OptInConfig getConfig() {
        return config;
    }

    public void getDecisionState(final Activity activity, final OptInListener listener) {
        if (config == null) {
            throw new IllegalStateException("OptIn has no config; call setConfig() first");
        }
        this.listener = listener;
        final Context context = activity.getApplicationContext();
        NetworkRequestManager.init(context, config.getConnectionTimeoutMs());

        final DecisionState last = PreferenceHelper.getLastDecisionState(context);
        final long age = System.currentTimeMillis() - PreferenceHelper.getLastDecisionStateTimestamp(context);
        if (age < TimeUnit.DAYS.toMillis(config.getDecisionStateExpiryDays())) {
            report(last);
            return;
        }

        final String subId = PreferenceHelper.getSubId(context);
        if (subId != null) {
            requestDecisionState(activity, subId);
            return;
        }
        SmartIdApiClient.configure(config.getSmartIdBaseUrl());
        final Map<String, String> headers = new HashMap<>();
        headers.put("apiKey", config.getSmartIdApiKey());
        headers.put("apiSecret", config.getSmartIdApiSecret());
        new UseCaseGetSmartId().fetchData(headers, "json", config.getApplicationId(), new ApiCallback<SmartId>() {
            @Override
            public void onSuccess(final SmartId data) {
                HandlerHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data.getSubId2() == null || data.getSubId2().isEmpty()) {
                            report(DecisionState.NOT_APPROPRIATE);
                            return;
                        }
                        PreferenceHelper.setSubId(context, data.getSubId2());
                        requestDecisionState(activity, data.getSubId2());
                    }
                });
            }

            @Override
            public void onFailure(final NetworkError networkError) {
                // Without a subscriber id (e.g. off the carrier's network) no decision applies.
                LogUtils.LOGE(logTag, "SmartId failed: " + networkError.getErrorCode() + " " + networkError.getErrorMessage());
                HandlerHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        report(DecisionState.NOT_APPROPRIATE);
                    }
                });
            }
        });
    }

    private void requestDecisionState(final Activity activity, final String subId) {
        final Context context = activity.getApplicationContext();
        final String url = Uri.parse(config.getDecisionStateUrl()).buildUpon()
                .appendQueryParameter("subId", subId).build().toString();
        NetworkRequestManager.addRequests(false, NetworkRequestBuilder.getDecisionStateRequest(url, config.getAuthToken(),
                decisionState -> {
                    if (decisionState == DecisionState.UNDECIDED) {
                        final Intent intent = new Intent(activity, OptInActivity.class);
                        intent.putExtra(OptInActivity.OPTIN_CONFIG, config);
                        activity.startActivity(intent);
                        if (listener != null) {
                            listener.onOptInActivityOpened();
                        }
                        return;
                    }
                    onDecisionMade(context, decisionState);
                },
                error -> {
                    // The server could not answer: the saved state (or UNDECIDED) stands.
                    LogUtils.LOGE(logTag, "Decision state request failed", error);
                    report(PreferenceHelper.getLastDecisionState(context));
                }));
    }

    /**
     * Saves a decision made (or answered by the server) and reports it.
     */
    public void onDecisionMade(Context context, DecisionState decisionState) {
        PreferenceHelper.setLastDecisionState(context, decisionState);
        report(decisionState);
    }

    private void report(DecisionState decisionState) {
        final OptInListener current = listener;
        listener = null;
        if (current != null) {
            current.onDecisionStateResponse(decisionState);
        }
    }
}
