package ca.zenvazo.optinlibrary.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ca.zenvazo.optinlibrary.OptIn;
import ca.zenvazo.optinlibrary.R;
import ca.zenvazo.optinlibrary.common.network.NetworkRequestManager;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;
import ca.zenvazo.optinlibrary.config.OptInConfig;
import ca.zenvazo.optinlibrary.dialogs.OkConfirmationDialog;
import ca.zenvazo.optinlibrary.dialogs.ReloadSkipConfirmationDialog;
import ca.zenvazo.optinlibrary.helpers.PreferenceHelper;
import ca.zenvazo.optinlibrary.network.NetworkRequestBuilder;

import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * The opt-in screen: the Terms & Conditions of the config's language with an opt-in and an
 * opt-out button. The decision is posted to the decision state API, then saved and reported
 * through {@link OptIn}; a failed load or post offers to reload or skip (skipping leaves the
 * subscriber undecided).
 */
@Instrumented
public class OptInActivity extends Activity
        implements ReloadSkipConfirmationDialog.Callback, OkConfirmationDialog.Callback {

    public static final String OPTIN_CONFIG = "OptInActivity.OPTIN_CONFIG";
    private static final String logTag = LogUtils.makeLogTag(OptInActivity.class);

    private OptInConfig config;
    private WebView webView;
    private OptIn.DecisionState pendingDecision;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = getIntent().getParcelableExtra(OPTIN_CONFIG);
        if (config == null) {
            config = OptIn.getInstance().getConfig();
        }
        final OptInConfig.LanguageCode language = config.getDefaultLanguageCode();
        getWindow().setStatusBarColor(config.getStatusbarBackgroundColor());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(config.getWindowBackgroundColor());

        ImageView logo = new ImageView(this);
        logo.setImageResource(config.getToolbarLogoResourceId());
        logo.setBackgroundColor(config.getToolbarBackgroundColor());
        root.addView(logo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        webView = new WebView(this);
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        try {
            root.addView(button(config.getOptInLabel(language), config.getOptInBackgroundColor(),
                    config.getOptInTextColor(), OptIn.DecisionState.OPT_IN));
            root.addView(button(config.getOptOutLabel(language), config.getOptOutBackgroundColor(),
                    config.getOptOutTextColor(), OptIn.DecisionState.OPT_OUT));
        } catch (Exception e) {
            LogUtils.LOGE(logTag, "Invalid language code", e);
        }
        setContentView(root);
        loadTermsAndConditions();
    }

    private Button button(String label, int backgroundColor, int textColor, final OptIn.DecisionState decision) {
        Button button = new Button(this);
        button.setText(label);
        button.setBackgroundColor(backgroundColor);
        button.setTextColor(textColor);
        button.setOnClickListener(v -> postDecision(decision));
        return button;
    }

    private void loadTermsAndConditions() {
        pendingDecision = null;
        try {
            final String url = config.getTermsAndConditionsHtmlUrl(config.getDefaultLanguageCode());
            NetworkRequestManager.addRequests(false, NetworkRequestBuilder.getTermsAndConditions(url, config.getAuthToken(),
                    html -> webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null),
                    error -> showReloadSkip()));
        } catch (Exception e) {
            LogUtils.LOGE(logTag, "Could not load the terms and conditions", e);
            showReloadSkip();
        }
    }

    private void postDecision(final OptIn.DecisionState decision) {
        pendingDecision = decision;
        JsonObject body = new JsonObject();
        body.addProperty("subId", PreferenceHelper.getSubId(this));
        body.addProperty("decisionState", decision.toString());
        NetworkRequestManager.addRequests(false, NetworkRequestBuilder.postDecisionStateRequest(
                config.getDecisionStateUrl(), body.toString(), config.getAuthToken(),
                ignored -> onDecisionPosted(decision),
                error -> showReloadSkip()));
    }

    private void onDecisionPosted(OptIn.DecisionState decision) {
        if (decision == OptIn.DecisionState.OPT_OUT && config.getFlowType() == OptInConfig.FlowType.FREE) {
            try {
                OkConfirmationDialog.newInstance(this, null,
                        config.getMessageOnOptOutForFlowTypeFree(config.getDefaultLanguageCode()))
                        .show(getFragmentManager(), OkConfirmationDialog.class.getSimpleName());
                return;
            } catch (Exception e) {
                LogUtils.LOGE(logTag, "Invalid language code", e);
            }
        }
        finishWith(decision);
    }

    private void showReloadSkip() {
        ReloadSkipConfirmationDialog.newInstance(getString(R.string.optin_network_error_message),
                        getString(R.string.optin_button_reload), getString(R.string.optin_button_skip))
                .show(getFragmentManager(), ReloadSkipConfirmationDialog.class.getSimpleName());
    }

    private void finishWith(OptIn.DecisionState decision) {
        OptIn.getInstance().onDecisionMade(getApplicationContext(), decision);
        finish();
    }

    @Override
    public void onReloadConfirmationButtonClicked() {
        if (pendingDecision != null) {
            postDecision(pendingDecision);
        } else {
            loadTermsAndConditions();
        }
    }

    @Override
    public void onSkipConfirmationButtonClicked() {
        finishWith(OptIn.DecisionState.UNDECIDED);
    }

    @Override
    public void onOkConfirmationDialogClosed() {
        finishWith(OptIn.DecisionState.OPT_OUT);
    }

    @Override
    public void onBackPressed() {
        finishWith(OptIn.DecisionState.UNDECIDED);
    }
}
