package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.advertising.JasperAdsHierarchyParameters
import ca.zenvazo.jasper.advertising.JasperVideoAdRule
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdContentBasedExclusionRules
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdTimeBasedExclusionRules
import ca.zenvazo.jasper.api.config.models.JasperContentBasedExclusionRule
import ca.zenvazo.jasper.api.config.models.JasperTimeBasedExclusionRule
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.atomicfu.AtomicBoolean
import kotlinx.atomicfu.atomic

/**
 * Helper object for applying ad exclusion rules.
 */
@Instrumented
@JasperInternalAPI
object JasperAdExclusionRulesHelper {
    /**
     * A [Map] of [String] keys to [String] values, where each entry represents the appropriate way of replacing the ad rule related parameters.
     */
    private val adRuleReplacements = mapOf(
        JasperVideoAdRule.PRE.type to JasperVideoAdRule.NO_ADS.type,
        JasperVideoAdRule.PRE_MID.type to JasperVideoAdRule.MID.type
    )

    /**
     * atomicfu backs this so a value set on one thread is seen when read on another.
     */
    private val overrideContentBasedExclusionRuleFlag: AtomicBoolean = atomic(false)

    /**
     * A boolean value indicating whether ad breaks before the starting position should be skipped regardless of the exclusion rule.
     */
    var overrideContentBasedExclusionRule: Boolean
        get() = overrideContentBasedExclusionRuleFlag.value
        set(value) {
            overrideContentBasedExclusionRuleFlag.value = value
        }

    /**
     * Applies the time-based exclusion rule to the given [Parameters].
     * @param configuration The [JasperBrandAdvertisingVideoAdTimeBasedExclusionRules] to apply.
     * @param parameters The current [Parameters] to modify.
     * @param activeSessionDurationInSeconds The amount of time, in seconds that the active session has lasted.
     * @return The modified [Parameters], or the given ones if no rule applies.
     */
    fun applyTimeBasedRules(
        configuration: JasperBrandAdvertisingVideoAdTimeBasedExclusionRules?,
        parameters: JasperAdsHierarchyParameters.Parameters,
        activeSessionDurationInSeconds: Int?
    ): JasperAdsHierarchyParameters.Parameters {
        // Without a configuration or a known session duration, no rule can be checked, so the
        // parameters are returned unchanged.
        if (configuration == null || activeSessionDurationInSeconds == null) {
            return parameters
        }

        var params = parameters

        val rule = JasperTimeBasedExclusionRule.fromConfigValue(configuration.rule)
        // If the rule isn't disabled and the active session has passed the configured time threshold for applying the rule, apply the rule.
        if (rule != JasperTimeBasedExclusionRule.DISABLED && configuration.applyRuleAfterActiveSessionInSeconds?.toInt()
                ?.let {
                    // The threshold is inclusive and truncated to Int. With a threshold of 1800
                    // and a duration of 1800, the rule applies. A null threshold means the rule
                    // never applies.
                    activeSessionDurationInSeconds >= it
                } == true
        ) {
            when (rule) {
                JasperTimeBasedExclusionRule.SKIP_PRE -> {
                    // Only the first adRule entry is looked up. PRE becomes NO_ADS, PRE_MID
                    // becomes MID, and any other value is kept. Null customParams or no adRule
                    // entry leaves the parameters unchanged.
                    parameters.customParams?.firstOrNull { it.first == "adRule" }?.let { adRuleParameter ->
                        val newAdRule = adRuleReplacements[adRuleParameter.second] ?: adRuleParameter.second
                        // customParams is non-null here because an adRule entry was found in it.
                        // Every adRule entry is removed and a single one is appended, so adRule
                        // always ends up last.
                        params =
                            params.copy(
                                customParams = params.customParams!!.filter { it.first != "adRule" }
                                    .plus(
                                        Pair(
                                            "adRule",
                                            newAdRule
                                        )
                                    )
                            )
                    }
                }
                else -> {}
            }
        }
        return params
    }

    /**
     * Returns the [startPositionInSeconds] as an integer unless it is null or zero, or the content-based exclusion rule is missing or disabled while [overrideContentBasedExclusionRule] is not set.
     * @param configuration The [JasperBrandAdvertisingVideoAdContentBasedExclusionRules] to apply.
     * @param startPositionInSeconds The starting position, in seconds.
     * @return The [startPositionInSeconds] as an integer, or null if no content-based exclusion applies.
     */
    fun getAdsStartPositionInSeconds(
        configuration: JasperBrandAdvertisingVideoAdContentBasedExclusionRules?,
        startPositionInSeconds: Double?
    ): Int? {
        // A start of zero is treated like no start position, so no exclusion is needed.
        if (startPositionInSeconds == null || startPositionInSeconds == 0.0) {
            return null
        }

        // If the override is enabled, the start position is returned regardless of the exclusion rule.
        if (overrideContentBasedExclusionRule) {
            // toInt truncates toward zero, so 12.9 seconds gives 12.
            return startPositionInSeconds.toInt()
        }

        if (configuration == null) {
            return null
        }

        // Any rule value other than DISABLED returns the start position.
        return if (JasperContentBasedExclusionRule.fromConfigValue(configuration.rule) == JasperContentBasedExclusionRule.DISABLED) {
            null
        } else {
            startPositionInSeconds.toInt()
        }
    }

    /**
     * Returns true if the rule is [JasperContentBasedExclusionRule.SKIP_PREVIOUS_ON_RESUME] and the start position is positive, or if [overrideContentBasedExclusionRule] is set.
     * @param contentBasedExclusionRule The [JasperContentBasedExclusionRule] to apply.
     * @param startPositionInSeconds The starting position, in seconds.
     * @return A boolean value indicating whether or not the ad break that falls before the media start position should be skipped.
     */
    fun shouldSkipPreviousAdBreaks(contentBasedExclusionRule: JasperContentBasedExclusionRule, startPositionInSeconds: Double) =
        (contentBasedExclusionRule == JasperContentBasedExclusionRule.SKIP_PREVIOUS_ON_RESUME &&
                startPositionInSeconds > 0.0) || overrideContentBasedExclusionRule
}
