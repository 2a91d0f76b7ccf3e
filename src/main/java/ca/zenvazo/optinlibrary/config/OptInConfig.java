package ca.zenvazo.optinlibrary.config;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ca.zenvazo.optinlibrary.R;
import ca.zenvazo.optinlibrary.common.helpers.GsonHelper;
import ca.zenvazo.optinlibrary.exceptions.InvalidConfigurationException;
import ca.zenvazo.optinlibrary.exceptions.InvalidFlowTypeException;
import ca.zenvazo.optinlibrary.exceptions.InvalidLanguageCodeException;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Configuration aggregator object for the {@link ca.zenvazo.optinlibrary.OptInController OptInController} instances.
 */
@Instrumented
public final class OptInConfig implements Parcelable {
    /**
     * Lowest acceptable value for the connection timeout, in millisecond, to the Decision State API server.
     */
    public static final long MIN_CONNECTION_TIMEOUT_MS = 1_000;

    /**
     * Lowest acceptable value for the number of days before we expire the decision state.
     */
    public static final int MIN_DECISIONSTATE_EXPIRY_DAYS = 1;

    /**
     * Required implementation for implementing the {@link Parcelable Parcelable} interface.
     */
    public static final Parcelable.Creator<OptInConfig> CREATOR = new Parcelable.Creator<OptInConfig>() {
        @Override
        public final OptInConfig createFromParcel(Parcel in) {
            // A parcel whose language or flow-type text matches no enum value yields null here
            // instead of an exception. Other failures propagate.
            try {
                return new OptInConfig(in);
            } catch (InvalidConfigurationException e) {
                return null;
            }
        }

        @Override
        public final OptInConfig[] newArray(int size) {
            return new OptInConfig[size];
        }
    };

    /**
     * Authentication token.
     */
    private final String authToken;

    /**
     * Messages used when the opt-in flow is for a FREE profile.
     */
    private final MessageConfig messageConfig;

    /**
     * Type of the current opt-in flow.
     */
    private final FlowType flowType;

    /**
     * Maximum amount of time to wait for a response from the Decision State API server.
     */
    private final long connectionTimeoutMs;

    /**
     * Number of days before we expire the decision state.
     */
    private final int decisionStateExpiryDays;

    /**
     * Endpoint for the Decision State API.
     */
    private final String decisionStateUrl;

    /**
     * Base URL of the Smart ID API.
     */
    private final String smartIdBaseUrl;

    /**
     * API secret for the Smart ID API.
     */
    private final String smartIdApiSecret;

    /**
     * API key for the Smart ID API.
     */
    private final String smartIdApiKey;

    /**
     * Application identifier for the Smart ID API.
     */
    private final String applicationId;

    /**
     * Default language code to use when we do not pass an explicit one to methods requiring such parameter.
     */
    private final LanguageCode defaultLanguageCode;

    /**
     * UI parameters for the Opt-In button.
     */
    private final ButtonConfig optInButton;

    /**
     * UI parameters for the Opt-Out button.
     */
    private final ButtonConfig optOutButton;

    /**
     * UI parameters for the statusbar.
     */
    private final StatusbarConfig statusbar;

    /**
     * UI parameters for the opt-in view's toolbar.
     */
    private final ToolbarConfig toolbar;

    /**
     * UI parameters for the opt-in view's window.
     */
    private final WindowConfig window;

    /**
     * UI parameters for the opt-in view's webview.
     */
    private final WebviewConfig webview;

    /**
     * Helper class allowing to build a {@link OptInConfig} object.
     */
    @Instrumented
    public static class Builder {
        /**
         * Authentication token.
         */
        private String authToken;

        /**
         * Messages used when the opt-in flow is for a FREE profile.
         */
        private MessageConfig messageConfig;

        /**
         * Type of the current opt-in flow.
         */
        private FlowType flowType;

        /**
         * Maximum amount of time to wait for a response from the Decision State API server.
         */
        private long connectionTimeoutMs;

        /**
         * Number of days before we expire the decision state.
         */
        private int decisionStateExpiryDays;

        /**
         * Endpoint for the Decision State API.
         */
        private String decisionStateUrl;

        /**
         * Base URL of the Smart ID API.
         */
        private String smartIdBaseUrl;

        /**
         * API secret for the Smart ID API.
         */
        private String smartIdApiSecret;

        /**
         * API key for the Smart ID API.
         */
        private String smartIdApiKey;

        /**
         * Application identifier for the Smart ID API.
         */
        private String applicationId;

        /**
         * Default language code to use when we do not pass an explicit one to methods requiring such parameter.
         */
        private LanguageCode defaultLanguageCode;

        /**
         * UI parameters for the Opt-In button.
         */
        private ButtonConfig optInButton;

        /**
         * UI parameters for the Opt-Out button.
         */
        private ButtonConfig optOutButton;

        /**
         * UI parameters for the statusbar.
         */
        private StatusbarConfig statusbar;

        /**
         * UI parameters for the opt-in view's toolbar.
         */
        private ToolbarConfig toolbar;

        /**
         * UI parameters for the opt-in view's window.
         */
        private WindowConfig window;

        /**
         * UI parameters for the opt-in view's webview.
         */
        private WebviewConfig webview;

        /**
         * Resource identifier for the toolbar logo.
         *
         * A value of -1 represents that we did not set or find the value for the resource id.
         */
        private int toolbarLogoResourceId = -1;

        /**
         * Reference to a JSON object containing the set of parameters to build the OptInConfig from.
         *
         * Can be null, if the config object was filled progressively instead of all at once.
         */
        private JsonObject json = null;

        /**
         * Default public constructor.
         */
        public Builder() { }

        /**
         * Overloaded constructor which set the {@link #json} field to its JsonObject parameter and builds itself using fields
         * from that JsonObject.
         * @param json A JsonObject used to initialize the OptInConfig.  Hence, this parameter must not be null.
         */
        public Builder(final JsonObject json) {
            // The object is only stored here. It is read in build(), so missing or invalid fields
            // surface there rather than at construction.
            this.json = json;
        }

        /**
         * Overloaded constructor similar to {@link #Builder(JsonObject)} but which uses a String as input parameter instead of a JsonObject.
         * @param jsonText   A String representing a JSON object which is to be used to initialize the OptInConfig.
         */
        public Builder(final String jsonText) {
            try
            {
                // Only JsonSyntaxException is wrapped. Text that parses to something other than an
                // object, such as an array, fails in getAsJsonObject with an unwrapped
                // IllegalStateException.
                this.json = new JsonParser().parse(jsonText).getAsJsonObject();
            } catch (JsonSyntaxException  e) {
                throw sneakyThrow(new InvalidConfigurationException(e));
            }
        }

        /**
         * Read the {@link #json} field and populate the {@link OptInConfig} object accordingly.
         * @return   A fully built {@link Builder} object.
         */
        private Builder readJson() {
            // Only JSON-backed fields are filled here: flow type, timeout, expiry, the two URLs,
            // the Smart ID credentials, the application id and the UI objects. The auth token,
            // default language code, logo resource id and optional message must still come from
            // setters. A setter value for a JSON-backed field is overwritten when build() runs
            // this method.
            try {
                String fieldValueAsString;
                JsonObject uiObject;

                // Use the ConfigKeys accessor to know what field name to ask for from the JSON object.

                fieldValueAsString = GsonHelper.getAsStringSafe(json, ConfigKeys.getFlowTypeKey());
                try {
                    // FlowType.from matches case-insensitively, so "tve", "TVE" and "free" are all
                    // accepted. A null value never matches and fails.
                    this.flowType = FlowType.from(fieldValueAsString);
                } catch (InvalidFlowTypeException e) {
                    // Rewrapping puts the JSON key name in the message, so the offending field can
                    // be identified.
                    throw new InvalidConfigurationException("Field " + ConfigKeys.getFlowTypeKey() + " contains an invalid value. " + e.getMessage());
                }
                // The Long.MIN_VALUE fallback is below any accepted timeout, so if it is returned
                // the check below rejects it.
                this.connectionTimeoutMs = GsonHelper.getAsLongSafe(json, ConfigKeys.getConnectionTimeoutKey(), Long.MIN_VALUE);
                // The constructor enforces the same rule again; here it fails before the remaining
                // JSON fields are read. Example: 999 is rejected and 1000 is accepted.
                if (this.connectionTimeoutMs < OptInConfig.MIN_CONNECTION_TIMEOUT_MS) {
                    throw new InvalidConfigurationException(
                            "Field " + ConfigKeys.getConnectionTimeoutKey() + " has a value of " + this.connectionTimeoutMs
                                    + " which must be greater than or equal to " + OptInConfig.MIN_CONNECTION_TIMEOUT_MS);
                }

                // The Integer.MIN_VALUE fallback is below the one-day minimum, so if it is
                // returned the check below rejects it.
                this.decisionStateExpiryDays = GsonHelper.getAsIntegerSafe(json, ConfigKeys.getDecisionStateExpiryKey(), Integer.MIN_VALUE);
                if (this.decisionStateExpiryDays < OptInConfig.MIN_DECISIONSTATE_EXPIRY_DAYS) {
                    throw new InvalidConfigurationException(
                            "Field " + ConfigKeys.getDecisionStateExpiryKey() + " has a value of " + this.decisionStateExpiryDays
                                    + " which must be greater than or equal to " + OptInConfig.MIN_DECISIONSTATE_EXPIRY_DAYS);
                }

                // A present but empty string passes this null check. The constructor rejects it
                // later through TextUtils.isEmpty.
                fieldValueAsString = GsonHelper.getAsStringSafe(json, ConfigKeys.getDecisionStateUrlKey());
                if (fieldValueAsString == null) {
                    throw new InvalidConfigurationException("Field " + ConfigKeys.getDecisionStateUrlKey() + " cannot be null");
                }
                this.decisionStateUrl = fieldValueAsString;

                fieldValueAsString = GsonHelper.getAsStringSafe(json, ConfigKeys.getSmartIdBaseUrlKey());
                if (fieldValueAsString == null) {
                    throw new InvalidConfigurationException("Field " + ConfigKeys.getSmartIdBaseUrlKey() + " cannot be null");
                }
                this.smartIdBaseUrl = fieldValueAsString;

                fieldValueAsString = GsonHelper.getAsStringSafe(json, ConfigKeys.getSmartIdApiSecretKey());
                if (fieldValueAsString == null) {
                    throw new InvalidConfigurationException("Field " + ConfigKeys.getSmartIdApiSecretKey() + " cannot be null");
                }
                this.smartIdApiSecret = fieldValueAsString;

                fieldValueAsString = GsonHelper.getAsStringSafe(json, ConfigKeys.getSmartIdApiKeyKey());
                if (fieldValueAsString == null) {
                    throw new InvalidConfigurationException("Field " + ConfigKeys.getSmartIdApiKeyKey() + " cannot be null");
                }
                this.smartIdApiKey = fieldValueAsString;

                fieldValueAsString = GsonHelper.getAsStringSafe(json, ConfigKeys.getApplicationIdKey());
                if (fieldValueAsString == null) {
                    throw new InvalidConfigurationException("Field " + ConfigKeys.getApplicationIdKey() + " cannot be null");
                }
                this.applicationId = fieldValueAsString;

                // The UI block is required. Its sub-objects are read directly from it below.
                uiObject = GsonHelper.getAsJsonObjectSafe(json, ConfigKeys.getUiKey());
                if (uiObject == null) {
                    throw new InvalidConfigurationException("Field " + ConfigKeys.getUiKey() + " cannot be null");
                }

                // JsonObject.get returns null for an absent key, so a missing optInButton,
                // optOutButton, statusbar, toolbar or window entry fails here with a
                // NullPointerException rather than an InvalidConfigurationException. A value that
                // is not an object fails with an IllegalStateException. Only the ui and html
                // entries get an explicit null check.
                this.optInButton = new ButtonConfig(uiObject.get(ConfigKeys.UiKeys.getOptInButtonKey()).getAsJsonObject());
                this.optOutButton = new ButtonConfig(uiObject.get(ConfigKeys.UiKeys.getOptOutButtonKey()).getAsJsonObject());
                this.statusbar = new StatusbarConfig(uiObject.get(ConfigKeys.UiKeys.getStatusbarKey()).getAsJsonObject());
                this.toolbar = new ToolbarConfig(uiObject.get(ConfigKeys.UiKeys.getToolbarKey()).getAsJsonObject());
                this.window = new WindowConfig(uiObject.get(ConfigKeys.UiKeys.getWindowKey()).getAsJsonObject());

                // Unlike the sibling UI entries above, the html entry gets an explicit null check
                // and its own error message.
                JsonObject webviewObject = GsonHelper.getAsJsonObjectSafe(uiObject, ConfigKeys.UiKeys.getHtmlKey());
                if (webviewObject == null) {
                    throw new InvalidConfigurationException("Field " + ConfigKeys.UiKeys.getHtmlKey() + " cannot be null or empty");
                }
                this.webview = new WebviewConfig(webviewObject);

                // Returning the builder lets build() pass it straight to the constructor, which
                // validates these fields a second time.
                return this;
            } catch (Throwable t) {
                // Everything thrown in the block above propagates unchanged, whether an
                // InvalidConfigurationException or a runtime exception from Gson. Neither readJson
                // nor build declares any of them.
                throw sneakyThrow(t);
            }
        }

        /**
         * Required implementation to create an {@link OptInConfig} instance.
         * @param context   Calling context; Should be the Application context ideally.
         * @return   An OptInConfig instance suitable for use with the Decision State API.
         */
        public final OptInConfig build(final Context context) {
            // With a JSON source, readJson runs on every build and overwrites the builder's
            // JSON-backed fields, so building twice reads the JSON again. Both paths end in the
            // same validating constructor.
            if (this.json != null) {
                return new OptInConfig(context, this.readJson());
            }
            return new OptInConfig(context, this);
        }

        /**
         * Applies the given application identifier to the future {@link OptInConfig} object.
         * @param applicationId    Application identifier.
         * @return   Current Builder instance for method chaining.
         */
        public final Builder setApplicationId(final String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        /**
         * Applies the given auth token to the future {@link OptInConfig} object.
         * @param authToken    Authentication token.
         * @return   Current Builder instance for method chaining.
         */
        public final Builder setAuthToken(final String authToken) {
            this.authToken = authToken;
            return this;
        }

        /**
         * Applies the given connection timeout (milliseconds) to the future {@link OptInConfig} object.
         * @param connectionTimeoutMs    Connection timeout, in milliseconds.
         * @return   Current Builder instance for method chaining.
         */
        public final Builder setConnectionTimeoutMs(final long connectionTimeoutMs) {
            this.connectionTimeoutMs = connectionTimeoutMs;
            return this;
        }

        /**
         * Applies the given number of days for decision state expiry to the future {@link OptInConfig} object.
         * @param decisionStateExpiryDays    Decision state expiry, in days.
         * @return   Current Builder instance for method chaining.
         */
        public final Builder setDecisionStateExpiryDays(final int decisionStateExpiryDays) {
            this.decisionStateExpiryDays = decisionStateExpiryDays;
            return this;
        }

        /**
         * Applies the given decision state URL to the future {@link OptInConfig} object.
         * @param decisionStateUrl   URL for the Decision State API server.
         * @return   Current Builder instance for method chaining.
         */
        public final Builder setDecisionStateUrl(final String decisionStateUrl) {
            this.decisionStateUrl = decisionStateUrl;
            return this;
        }

        /**
         * Applies the given language code to the future {@link OptInConfig} object.
         * @param langCode    Default language code.
         * @return   Current Builder instance for method chaining.
         */
        public final Builder setDefaultLanguageCode(final LanguageCode langCode) {
            this.defaultLanguageCode = langCode;
            return this;
        }

        /**
         * Applies the given flowtype to the future {@link OptInConfig} object.
         * @param flowType    Opt-in flow to which this configuration relates.
         * @return   Current Builder instance for method chaining.
         */
        public final Builder setFlowType(final FlowType flowType) {
            this.flowType = flowType;
            return this;
        }

        /**
         * Applies the given messages to the future {@link OptInConfig} object.
         * @param messageEn    English version of the message.
         * @param messageFr    French version of the message.
         * @return   Current Builder instance for method chaining.
         * @see MessageConfig
         */
        public final Builder setMessageOnOptOutForFlowTypeFree(final String messageEn, final String messageFr) {
            // Replaces the resource-based default messages that the constructor would otherwise
            // load.
            this.messageConfig = new MessageConfig(messageEn, messageFr);
            return this;
        }

        /**
         * Applies the given parameters to the Opt-In button of the future {@link OptInConfig} object.
         * @param backgroundColor  Background colour for the button.
         * @param textColor        Text colour for the button.
         * @param labelEn          English version of the label to display in the Opt-In button.
         * @param labelFr          French version of the label to display in the Opt-In button.
         * @return   Current Builder instance for method chaining.
         * @see ButtonConfig
         */
        public final Builder setOptInButton(final int backgroundColor, final int textColor, final String labelEn, final String labelFr) {
            this.optInButton = new ButtonConfig(backgroundColor, textColor, labelEn, labelFr);
            return this;
        }

        /**
         * Applies the given parameters to the Opt-Out button of the future {@link OptInConfig} object.
         * @param backgroundColor  Background colour for the button.
         * @param textColor        Text colour for the button.
         * @param labelEn          English version of the label to display in the Opt-Out button.
         * @param labelFr          French version of the label to display in the Opt-Out button.
         * @return   Current Builder instance for method chaining.
         * @see ButtonConfig
         */
        public final Builder setOptOutButton(final int backgroundColor, final int textColor, final String labelEn, final String labelFr) {
            this.optOutButton = new ButtonConfig(backgroundColor, textColor, labelEn, labelFr);
            return this;
        }

        /**
         * Applies the given API Key to the future {@link OptInConfig} object.
         * @param apiKey    Smart ID API Key.
         * @return   Current Builder instance for method chaining.
         */
        public final Builder setSmartIdApiKey(final String apiKey) {
            this.smartIdApiKey = apiKey;
            return this;
        }

        /**
         * Applies the given API Secret to the future {@link OptInConfig} object.
         * @param apiSecret    Smart ID API Secret.
         * @return   Current Builder instance for method chaining.
         */
        public final Builder setSmartIdApiSecret(final String apiSecret) {
            this.smartIdApiSecret = apiSecret;
            return this;
        }

        /**
         * Applies the given base URL to the future {@link OptInConfig} object.
         * @param baseUrl    Smart ID server endpoint.
         * @return   Current Builder instance for method chaining.
         */
        public final Builder setSmartIdBaseUrl(final String baseUrl) {
            this.smartIdBaseUrl = baseUrl;
            return this;
        }

        /**
         * Applies the given background colour to the statusbar of the future {@link OptInConfig} object.
         * @param backgroundColor   Background colour for the statusbar.
         * @return   Current Builder instance for method chaining.
         * @see StatusbarConfig
         */
        public final Builder setStatusbar(final int backgroundColor) {
            this.statusbar = new StatusbarConfig(backgroundColor);
            return this;
        }

        /**
         * Applies the given parameters to the toolbar of the future {@link OptInConfig} object.
         * @param logoResourceId      Resource identifier for the toolbar Logo.
         * @param backgroundColor     Background colour for the toolbar.
         * @param textColor           Text colour for the toolbar.
         * @return   Current Builder instance for method chaining.
         * @see ToolbarConfig
         */
        public final Builder setToolbar(final int logoResourceId, final int backgroundColor, final int textColor) {
            // The id is kept separately so that setToolbarLogoResourceId can supply the logo when
            // the ToolbarConfig came from JSON. Passing -1 here still counts as unset and makes
            // build() fail.
            this.toolbarLogoResourceId = logoResourceId;
            this.toolbar = new ToolbarConfig(logoResourceId, backgroundColor, textColor);
            return this;
        }

        /**
         * Applies the given logo's resource identifier to the toolbar of the future {@link OptInConfig} object.
         * @param logoResourceId      Resource identifier for the toolbar Logo.
         * @return   Current Builder instance for method chaining.
         * @see ToolbarConfig
         */
        public final Builder setToolbarLogoResourceId(final int logoResourceId) {
            // Needed on the JSON path, because readJson builds the toolbar but reads no logo id.
            // The constructor copies this value into whichever ToolbarConfig is present.
            this.toolbarLogoResourceId = logoResourceId;
            return this;
        }

        /**
         * Applies the URLs for the Webview's HTML files to the future {@link OptInConfig} object.
         * @param htmlUrlEn     URL to the English HTML for the Terms & Conditions to load in the Webview.
         * @param htmlUrlFr     URL to the French HTML for the Terms & Conditions to load in the Webview.
         * @return   Current Builder instance for method chaining.
         * @see WebviewConfig
         */
        public final Builder setWebview(final String htmlUrlEn, final String htmlUrlFr) {
            this.webview = new WebviewConfig(htmlUrlEn, htmlUrlFr);
            return this;
        }

        /**
         * Applies the background colour for the window of the future {@link OptInConfig} object.
         * @param backgroundColor     Background colour for the window.
         * @return   Current Builder instance for method chaining.
         * @see WindowConfig
         */
        public final Builder setWindow(final int backgroundColor) {
            this.window = new WindowConfig(backgroundColor);
            return this;
        }
    }

    /**
     * Private constructor called from {@link Builder#build(Context)}
     */
    private OptInConfig(final Context context, final Builder b) {
        // Checks run in a fixed order, and the first missing or invalid field aborts construction.
        // The resource lookup for the default message happens only after the string fields pass.
        try {
            // TextUtils.isEmpty treats null and "" alike, so an empty token is rejected as well.
            if (TextUtils.isEmpty(b.authToken)) {
                throw new InvalidConfigurationException("Field " + ConfigKeys.getAuthTokenKey() + " cannot be null");
            }
            this.authToken = b.authToken;

            if (b.flowType == null) {
                throw new InvalidConfigurationException("Field " + ConfigKeys.getFlowTypeKey() + " cannot be null");
            }
            this.flowType = b.flowType;

            if (TextUtils.isEmpty(b.decisionStateUrl)) {
                throw new InvalidConfigurationException("Field " + ConfigKeys.getDecisionStateUrlKey() + " cannot be null or empty");
            }
            this.decisionStateUrl = b.decisionStateUrl;

            if (TextUtils.isEmpty(b.smartIdBaseUrl)) {
                throw new InvalidConfigurationException("Field " + ConfigKeys.getSmartIdBaseUrlKey() + " cannot be null");
            }
            this.smartIdBaseUrl = b.smartIdBaseUrl;

            if (TextUtils.isEmpty(b.smartIdApiSecret)) {
                throw new InvalidConfigurationException("Field " + ConfigKeys.getSmartIdApiSecretKey() + " cannot be null");
            }
            this.smartIdApiSecret = b.smartIdApiSecret;

            if (TextUtils.isEmpty(b.smartIdApiKey)) {
                throw new InvalidConfigurationException("Field " + ConfigKeys.getSmartIdApiKeyKey() + " cannot be null");
            }
            this.smartIdApiKey = b.smartIdApiKey;

            if (TextUtils.isEmpty(b.applicationId)) {
                throw new InvalidConfigurationException("Field " + ConfigKeys.getApplicationIdKey() + " cannot be null");
            }
            this.applicationId = b.applicationId;

            // The context is dereferenced only in this branch. A message set on the builder skips
            // the resource lookup.
            if (b.messageConfig == null) {
                // If the message config is not initialized by the builder, assign it its default message content,
                // read from the resources with the given context.
                final String messageEn = context.getString(R.string.message_on_optout_for_flowtype_free_en),
                             messageFr = context.getString(R.string.message_on_optout_for_flowtype_free_fr);
                this.messageConfig = new MessageConfig(messageEn, messageFr);
            } else {
                this.messageConfig = b.messageConfig;
            }

            // The JSON path never sets the language code, so setDefaultLanguageCode is required
            // with either construction style.
            if (b.defaultLanguageCode == null) {
                throw new InvalidConfigurationException("Default language code is not set; Did you forget to call \"setDefaultLanguageCode()\" ?");
            }
            this.defaultLanguageCode = b.defaultLanguageCode;

            if (b.optInButton == null) {
                throw new InvalidConfigurationException("Field " + ConfigKeys.UiKeys.getOptInButtonKey() + " cannot be null or empty");
            }
            this.optInButton = b.optInButton;

            if (b.optOutButton == null) {
                throw new InvalidConfigurationException("Field " + ConfigKeys.UiKeys.getOptOutButtonKey() + " cannot be null or empty");
            }
            this.optOutButton = b.optOutButton;

            if (b.statusbar == null) {
                throw new InvalidConfigurationException("Field " + ConfigKeys.UiKeys.getStatusbarKey() + " cannot be null or empty");
            }
            this.statusbar = b.statusbar;

            if (b.toolbar == null) {
                throw new InvalidConfigurationException("Field " + ConfigKeys.UiKeys.getToolbarKey() + " cannot be null or empty");
            }
            // -1 is the builder's initial value, so reaching build without setToolbar or
            // setToolbarLogoResourceId fails here.
            if (b.toolbarLogoResourceId == -1) {
                throw new InvalidConfigurationException("Toolbar logo is not set.  If you are building the config using a JsonObject, make sure to call setToolbarLogoResourceId()");
            }
            // Apply the logo resource id kept by the builder to the toolbar configuration.
            b.toolbar.setLogoResourceId(b.toolbarLogoResourceId);
            // The ToolbarConfig is assigned, not copied. The builder and every config built from
            // it share one instance, and the logo id applied above is visible through all of them.
            this.toolbar = b.toolbar;

            if (b.window == null) {
                throw new InvalidConfigurationException("Field " + ConfigKeys.UiKeys.getWindowKey() + " cannot be null or empty");
            }
            this.window = b.window;

            if (b.webview == null) {
                throw new InvalidConfigurationException("Field " + ConfigKeys.UiKeys.getHtmlKey() + " cannot be null or empty");
            }
            this.webview = b.webview;

            // Checked here because the setter path has no earlier validation. An unset timeout
            // stays at 0 and fails. Example: setConnectionTimeoutMs(500) fails and 1000 passes.
            if (b.connectionTimeoutMs < MIN_CONNECTION_TIMEOUT_MS) {
                throw new InvalidConfigurationException(
                    "Field " + ConfigKeys.getConnectionTimeoutKey() + " has a value of " + b.connectionTimeoutMs
                        + " which must be greater than or equal to " + MIN_CONNECTION_TIMEOUT_MS);
            }
            this.connectionTimeoutMs = b.connectionTimeoutMs;

            // An unset expiry stays at 0, which is below the one-day minimum.
            if (b.decisionStateExpiryDays < MIN_DECISIONSTATE_EXPIRY_DAYS) {
                throw new InvalidConfigurationException(
                    "Field " + ConfigKeys.getDecisionStateExpiryKey() + " has a value of " + b.decisionStateExpiryDays
                        + " which must be greater than or equal to " + MIN_DECISIONSTATE_EXPIRY_DAYS);
            }
            this.decisionStateExpiryDays = b.decisionStateExpiryDays;
        } catch (Throwable t) {
            // Rethrows the original exception unwrapped and undeclared, so build() can throw
            // InvalidConfigurationException without listing it in a throws clause.
            throw sneakyThrow(t);
        }
    }

    /**
     * Private nominal constructor required to implement the {@link Parcelable Parcelable} interface.
     *
     * <p>This constructor expects that the read objects are sequenced in the same order than the write method, e.g.:<br/>
     * {@link OptInConfig#writeToParcel(Parcel, int)}.</p>
     *
     * @param in    Source parcel from which we extract each field for the {@link OptInConfig} object.
     * @throws InvalidConfigurationException   Thrown when translating a String to a LanguageCode or a FlowType fails.
     */
    protected OptInConfig(final Parcel in) throws InvalidConfigurationException {
        // Reads must follow exactly the order writeToParcel uses. Parcel data carries no field
        // names, so reordering shifts every later value.
        this.authToken = in.readString();
        // Passing each nested type's own class loader lets the framework locate that type's
        // CREATOR when unparcelling.
        this.messageConfig = in.readParcelable(MessageConfig.class.getClassLoader());
        // Read into a local first, so that the conversion can sit inside the try below.
        final String languageCodeText = in.readString();
        try {
            // Java rejects a catch clause for a checked exception that its try block cannot throw.
            // This unreachable throw makes the block appear to throw InvalidLanguageCodeException,
            // so the catch below compiles. It never runs.
            if (false) {
                // LanguageCode.from() throws this exception without declaring it.
                throw (InvalidLanguageCodeException) null;
            }
            this.defaultLanguageCode = LanguageCode.from(languageCodeText);
        } catch (InvalidLanguageCodeException e) {
            throw new InvalidConfigurationException(e);
        }
        try {
            // The string was written from FlowType.toString(), the enum's value, which from()
            // matches back case-insensitively.
            this.flowType = FlowType.from(in.readString());
        } catch (InvalidFlowTypeException e) {
            throw new InvalidConfigurationException(e);
        }
        this.connectionTimeoutMs = in.readLong();
        this.decisionStateExpiryDays = in.readInt();
        this.decisionStateUrl = in.readString();
        this.smartIdBaseUrl = in.readString();
        this.smartIdApiSecret = in.readString();
        this.smartIdApiKey = in.readString();
        this.applicationId = in.readString();
        this.optInButton = in.readParcelable(ButtonConfig.class.getClassLoader());
        this.optOutButton = in.readParcelable(ButtonConfig.class.getClassLoader());
        this.statusbar = in.readParcelable(StatusbarConfig.class.getClassLoader());
        this.toolbar = in.readParcelable(ToolbarConfig.class.getClassLoader());
        this.window = in.readParcelable(WindowConfig.class.getClassLoader());
        this.webview = in.readParcelable(WebviewConfig.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Accessor for the {@link #applicationId} field.
     *
     * @return Application identifier for the Smart ID API.
     */
    public String getApplicationId() {
        return this.applicationId;
    }

    /**
     * Accessor for the {@link #authToken} field.
     *
     * @return Authentication token.
     */
    public final String getAuthToken() {
        return this.authToken;
    }

    /**
     * Accessor for the {@link #connectionTimeoutMs} field.
     *
     * @return Maximum amount of time to wait for a response from the Decision State API server.
     */
    public final long getConnectionTimeoutMs() {
        return this.connectionTimeoutMs;
    }

    /**
     * Accessor for the {@link #decisionStateExpiryDays} field.
     *
     * @return The number of days before we expire the decision state.
     */
    public final int getDecisionStateExpiryDays() {
        return this.decisionStateExpiryDays;
    }

    /**
     * Accessor for the {@link #decisionStateUrl} field.
     *
     * @return Endpoint for the Decision State API.
     */
    public final String getDecisionStateUrl() {
        return this.decisionStateUrl;
    }

    /**
     * Accessor for {@link #defaultLanguageCode} field.
     *
     * @return   Default language code to use when not specified by the user.
     */
    public final LanguageCode getDefaultLanguageCode() {
        return this.defaultLanguageCode;
    }

    /**
     * Accessor for the {@link #flowType} field.
     *
     * @return Type of the current opt-in flow.
     */
    public final FlowType getFlowType() {
        return this.flowType;
    }

    /**
     * Accessor for the message in the {@link #messageConfig} field.
     *
     * @param languageCode Language in which should be the returned message.
     * @return Message to be displayed on opt-out when the flow type is FREE.
     * @throws InvalidLanguageCodeException Thrown when the given language code is invalid.
     */
    public final String getMessageOnOptOutForFlowTypeFree(final LanguageCode languageCode) throws InvalidLanguageCodeException {
        // On the builder path messageConfig is never null, because the constructor falls back to
        // the resource messages.
        return this.messageConfig.getMessage(languageCode);
    }

    /**
     * Accessor for the Opt-In button background colour in the {@link #optInButton} field.
     *
     * @return The background colour for the Opt-In button.
     */
    public final int getOptInBackgroundColor() {
        return this.optInButton.getBackgroundColor();
    }

    /**
     * Accessor for the Opt-In button label in the {@link #optInButton} field.
     *
     * @param languageCode Language in which should be the returned label.
     * @return The label of the Opt-In button.
     * @throws InvalidLanguageCodeException Thrown when the given language code is invalid.
     */
    public final String getOptInLabel(final LanguageCode languageCode) throws InvalidLanguageCodeException {
        return this.optInButton.getLabel(languageCode);
    }

    /**
     * Accessor for the Opt-In button text colour in the {@link #optInButton} field.
     *
     * @return The label text colour for the Opt-In button.
     */
    public final int getOptInTextColor() {
        return this.optInButton.getTextColor();
    }

    /**
     * Accessor for the Opt-Out button background colour in the {@link #optOutButton} field.
     *
     * @return The background colour for the Opt-Out button.
     */
    public final int getOptOutBackgroundColor() {
        return this.optOutButton.getBackgroundColor();
    }

    /**
     * Accessor for the Opt-Out button label in the {@link #optOutButton} field.
     *
     * @param languageCode Language in which should be the returned label.
     * @return The label of the Opt-Out button.
     * @throws InvalidLanguageCodeException Thrown when the given language code is invalid.
     */
    public final String getOptOutLabel(final LanguageCode languageCode) throws InvalidLanguageCodeException {
        return this.optOutButton.getLabel(languageCode);
    }

    /**
     * Accessor for the Opt-Out button text colour in the {@link #optOutButton} field.
     *
     * @return The label text colour for the Opt-Out button.
     */
    public final int getOptOutTextColor() {
        return this.optOutButton.getTextColor();
    }

    /**
     * Accessor for the {@link #smartIdApiKey} field.
     *
     * @return The API key for the smart ID server.
     */
    public String getSmartIdApiKey() {
        return this.smartIdApiKey;
    }

    /**
     * Accessor for the {@link #smartIdApiSecret} field.
     *
     * @return The API secret key for the smart ID server.
     */
    public String getSmartIdApiSecret() {
        return this.smartIdApiSecret;
    }

    /**
     * Accessor for the {@link #smartIdBaseUrl} field.
     *
     * @return The base URL for the smart ID server.
     */
    public String getSmartIdBaseUrl() {
        return this.smartIdBaseUrl;
    }

    /**
     * Accessor for the color in the {@link #statusbar} field.
     *
     * @return The background colour for the statusbar.
     */
    public final int getStatusbarBackgroundColor() {
        return this.statusbar.getBackgroundColor();
    }

    /**
     * Accessor for the HTML URLs in the {@link #webview} field.
     *
     * @param languageCode Language of the URL to return.
     * @return The string representation of the URL pointing to the HTML file depending on the language code.
     * @throws InvalidLanguageCodeException Thrown when the given language code is invalid.
     */
    public final String getTermsAndConditionsHtmlUrl(final LanguageCode languageCode) throws InvalidLanguageCodeException {
        return this.webview.getHtmlUrl(languageCode);
    }

    /**
     * Accessor for the color in the {@link #toolbar} field.
     *
     * @return The background colour for the toolbar.
     */
    public final int getToolbarBackgroundColor() {
        return this.toolbar.getBackgroundColor();
    }

    /**
     * Accessor for the Logo resource identifier in the {@link #toolbar} field.
     *
     * @return The logo R resource identifier for the toolbar.
     */
    public final int getToolbarLogoResourceId() {
        // On the builder path this returns the id that the constructor applied, overriding any
        // value the ToolbarConfig was created with.
        return this.toolbar.getLogoResourceId();
    }

    /**
     * Accessor for the toolbar title text colour in the {@link #toolbar} field.
     *
     * @return The text colour for the toolbar's title.
     */
    public final int getToolbarTextColor() {
        return this.toolbar.getTextColor();
    }

    /**
     * Accessor for the color in the {@link #window} field.
     *
     * @return The background colour for the window.
     */
    public final int getWindowBackgroundColor() {
        return this.window.getBackgroundColor();
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.authToken);
        // The order of writes defines the parcel layout and must match OptInConfig(Parcel) field
        // for field.
        dest.writeParcelable(this.messageConfig, flags);
        // Enums travel as their string form: the language's isoCode and the flow type's value. The
        // parcel constructor converts them back with from(). Both fields are non-null after either
        // constructor, since each one requires them.
        dest.writeString(this.defaultLanguageCode.toString());
        dest.writeString(this.flowType.toString());
        dest.writeLong(this.connectionTimeoutMs);
        dest.writeInt(this.decisionStateExpiryDays);
        dest.writeString(this.decisionStateUrl);
        dest.writeString(this.smartIdBaseUrl);
        dest.writeString(this.smartIdApiSecret);
        dest.writeString(this.smartIdApiKey);
        dest.writeString(this.applicationId);
        dest.writeParcelable(this.optInButton, flags);
        dest.writeParcelable(this.optOutButton, flags);
        dest.writeParcelable(this.statusbar, flags);
        dest.writeParcelable(this.toolbar, flags);
        dest.writeParcelable(this.window, flags);
        dest.writeParcelable(this.webview, flags);
    }

    /**
     * Rethrows the given throwable, checked or not, without requiring it to be declared.
     *
     * @param thrown   Throwable to rethrow.
     * @return   Never returns; declared so that callers can write {@code throw sneakyThrow(t);}.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // Generics are erased, so this cast performs no runtime check and the original throwable
        // leaves with its real type. At each call site T is inferred as RuntimeException, which is
        // why callers need no throws clause.
        throw (T) thrown;
    }

    /**
     * Type of opt-in's flow associated with the config.
     */
    @Instrumented
    public enum FlowType {
        /**
         * TVE opt-in flow type.
         */
        TVE("TVE"),
        /**
         * FREE opt-in flow type.
         */
        FREE("Free");

        /**
         * Legacy value for the enum, used to initialize it.
         */
        final String value;

        /**
         * Overloaded constructor required by the enum.
         *
         * @param value                      Value by which the enum field was declared.
         */
        FlowType(final String value) {
            this.value = value;
        }

        /**
         * Transform a string value into its corresponding FlowType field's value.
         *
         * @param text                 Value of the FlowType's field to convert.
         * @return                     A valid FlowType field.
         * @throws InvalidFlowTypeException Thrown if the string value could not be successfully matched to one of the
         *                                  FlowType's fields' value (case insensitive).
         */
        public static FlowType from(final String text) throws InvalidFlowTypeException {
            final FlowType[] validFlowTypes = FlowType.values();

            for (final FlowType flowType : validFlowTypes) {
                // equalsIgnoreCase(null) returns false, so null text matches nothing and throws.
                // Example: "free" and "FREE" both give FREE, and "Free" is what toString writes.
                if (flowType.value.equalsIgnoreCase(text)) {
                    return flowType;
                }
            }

            // The message quotes the input, so null text shows as "null".
            throw new InvalidFlowTypeException("Failed to convert string value \"" + text + "\" to a suitable FlowType");
        }

        @Override
        public final String toString() {
            // This value is what writeToParcel writes and what from() accepts, so changing it
            // changes both.
            return this.value;
        }
    }

    /**
     * Language code.
     */
    @Instrumented
    public enum LanguageCode {
        /**
         * English language code.
         */
        ENGLISH("en"),
        /**
         * French language code.
         */
        FRENCH("fr");

        /**
         * String representation of the code .
         */
        final String isoCode;

        /**
         * Overloaded constructor for initializing the {@link #isoCode} field from each enum field.
         *
         * @param code                   Two-letter code for the LanguageCode
         */
        LanguageCode(final String code) {
            this.isoCode = code;
        }

        /**
         * Transform a string value into its corresponding LanguageCode field's value.
         *
         * @param text                 Value of the LanguageCode's field to convert.
         * @return                     A valid LanguageCode field.
         * @throws InvalidLanguageCodeException Thrown if the string value could not be successfully matched to one of the
         *                                  LanguageCode's field's value (case insensitive).
         */
        public static LanguageCode from(final String text) {
            final LanguageCode[] validLanguageCodes = LanguageCode.values();

            for (final LanguageCode languageCode : validLanguageCodes) {
                // Example: "fr" and "FR" both give FRENCH, while "de" or null throws.
                if (languageCode.isoCode.equalsIgnoreCase(text)) {
                    return languageCode;
                }
            }

            // sneakyThrow lets the exception leave undeclared. A caller that wants to catch it by
            // type needs its try block to appear to throw it, as the parcel constructor does.
            throw sneakyThrow(new InvalidLanguageCodeException("Failed to convert string value \"" + text + "\" to a suitable LanguageCode"));
        }

        /**
         * Override for the toString() method.
         *
         * @return Two-letter code of the field.
         */
        @Override
        public final String toString() {
            // This is the text written to parcels and matched by from(), so changing it changes
            // both.
            return this.isoCode;
        }
    }

    /**
     * Class exposing getters to access key names from the configuration JsonObject.
     *
     * <p>Each entry is associated with a field (optional) declared in conjunction with {@link OptInConfig}.</p>
     */
    private abstract static class ConfigKeys {
        /**
         * Key name of the Authentication token field.
         */
        private static String authTokenKey = "authToken";

        /**
         * Key name of the flowType field.
         */
        private static String flowTypeKey = "flowType";

        /**
         * Key name of the connection timeout field.
         */
        private static String connectionTimeoutKey = "connectionTimeoutMs";

        /**
         * Key name of the number of days before we expire the decision state.
         */
        private static String decisionStateExpiryKey = "decisionStateExpiryDays";

        /**
         * Key name of the Decision State API URL field.
         */
        private static String decisionStateUrlKey = "decisionStateUrl";

        /**
         * Key name of the Smart ID server base URL field.
         */
        private static String smartIdBaseUrlKey = "smartIdBaseUrl";

        /**
         * Key name of the smart ID server secret key field.
         */
        private static String smartIdApiSecretKey = "smartIdApiSecret";

        /**
         * Key name of the smart ID server key.
         */
        private static String smartIdApiKeyKey = "smartIdApiKey";

        /**
         * Key name of the ApplicationId field.
         */
        private static String applicationIdKey = "applicationId";

        /**
         * Key name of the UI box field.
         */
        private static String uiKey = "ui";

        /**
         * Accessor for the key name of the smartIdApiKey field within the OptIn configuration JsonObject.
         *
         * @return Key name of the target field.
         */
        static String getSmartIdApiKeyKey() {
            return ConfigKeys.smartIdApiKeyKey;
        }

        /**
         * Accessor for the key name of the authToken field within the OptIn configuration JsonObject.
         *
         * @return Key name of the target field.
         */
        static String getAuthTokenKey() {
            // readJson does not read this key. The token has to come from setAuthToken, and the
            // key name appears in the missing-token error.
            return ConfigKeys.authTokenKey;
        }

        /**
         * Accessor for the key name of the applicationId field within the OptIn configuration JsonObject.
         *
         * @return Key name of the target field.
         */
        static String getApplicationIdKey() {
            return ConfigKeys.applicationIdKey;
        }

        /**
         * Accessor for the key name of the flowType field within the OptIn configuration JsonObject.
         *
         * @return Key name of the target field.
         */
        static String getFlowTypeKey() {
            return ConfigKeys.flowTypeKey;
        }

        /**
         * Accessor for the key name of the connectionTimeoutMs field within the OptIn configuration JsonObject.
         *
         * @return Key name of the target field.
         */
        static String getConnectionTimeoutKey() {
            return ConfigKeys.connectionTimeoutKey;
        }

        /**
         * Accessor for the key name of the expiration field within the OptIn configuration JsonObject.
         *
         * @return Key name of the target field.
         */
        static String getDecisionStateExpiryKey() {
            return ConfigKeys.decisionStateExpiryKey;
        }

        /**
         * Accessor for the key name of the UI box field within the OptIn configuration JsonObject.
         *
         * @return Key name of the target field.
         */
        static String getUiKey() {
            return ConfigKeys.uiKey;
        }

        /**
         * Accessor for the key name of the decisionStateUrl field within the OptIn configuration JsonObject.
         *
         * @return Key name of the target field.
         */
        static String getDecisionStateUrlKey() {
            return ConfigKeys.decisionStateUrlKey;
        }

        /**
         * Accessor for the key name of the smartIdBaseUrl field within the OptIn configuration JsonObject.
         *
         * @return Key name of the target field.
         */
        static String getSmartIdBaseUrlKey() {
            return ConfigKeys.smartIdBaseUrlKey;
        }

        /**
         * Accessor for the key name of the smartIdApiSecret field within the OptIn configuration JsonObject.
         *
         * @return Key name of the target field.
         */
        static String getSmartIdApiSecretKey() {
            return ConfigKeys.smartIdApiSecretKey;
        }

        /**
         * Class exposing getters to access key names for UI-related fields from the configuration JsonObject.
         *
         * <p>Each entry is associated with a UI configuration object of the {@link OptInConfig}.</p>
         */
        private abstract static class UiKeys {
            /**
             * Key name of the optin button field.
             */
            private static String optInButtonKey = "optInButton";

            /**
             * Key name of the optout button field.
             */
            private static String optOutButtonKey = "optOutButton";

            /**
             * Key name of the statusbar field.
             */
            private static String statusbarKey = "statusbar";

            /**
             * Key name of the toolbar field.
             */
            private static String toolbarKey = "toolbar";

            /**
             * Key name of the window field.
             */
            private static String windowKey = "window";

            /**
             * Key name of the htmlfiles (webview) field.
             */
            private static String htmlKey = "html";

            /**
             * Accessor for the key name of the optInButton field within the OptIn configuration JsonObject.
             *
             * @return Key name of the target field.
             */
            static String getOptInButtonKey() {
                // These keys are looked up inside the ui object, not at the top level of the
                // configuration.
                return optInButtonKey;
            }

            /**
             * Accessor for the key name of the optOutButton field within the OptIn configuration JsonObject.
             *
             * @return Key name of the target field.
             */
            static String getOptOutButtonKey() {
                return optOutButtonKey;
            }

            /**
             * Accessor for the key name of the statusbar field within the OptIn configuration JsonObject.
             *
             * @return Key name of the target field.
             */
            static String getStatusbarKey() {
                return statusbarKey;
            }

            /**
             * Accessor for the key name of the toolbar field within the OptIn configuration JsonObject.
             *
             * @return Key name of the target field.
             */
            static String getToolbarKey() {
                return toolbarKey;
            }

            /**
             * Accessor for the key name of the window field within the OptIn configuration JsonObject.
             *
             * @return Key name of the target field.
             */
            static String getWindowKey() {
                return windowKey;
            }

            /**
             * Accessor for the key name of the html field within the OptIn configuration JsonObject.
             *
             * @return Key name of the target field.
             */
            static String getHtmlKey() {
                return htmlKey;
            }
        }
    }
}
