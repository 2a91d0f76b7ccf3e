/*
 * Lists 19 percentage thresholds from 5 to 95 in steps of 5, each holding its number in
 * percentageValue; the entries are declared in ascending order, so comparing ordinals gives the
 * same order as comparing percentages.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
enum class JasperMilestoneThreshold(val percentageValue: Int) {
    FIVE_PERCENT(5),
    TEN_PERCENT(10),
    FIFTEEN_PERCENT(15),
    TWENTY_PERCENT(20),
    TWENTY_FIVE_PERCENT(25),
    THIRTY_PERCENT(30),
    THIRTY_FIVE_PERCENT(35),
    FOURTY_PERCENT(40),
    FOURTY_FIVE_PERCENT(45),
    FIFTY_PERCENT(50),
    FIFTY_FIVE_PERCENT(55),
    SIXTY_PERCENT(60),
    SIXTY_FIVE_PERCENT(65),
    SEVENTY_PERCENT(70),
    SEVENTY_FIVE_PERCENT(75),
    EIGHTY_PERCENT(80),
    EIGHTY_FIVE_PERCENT(85),
    NINETY_PERCENT(90),
    NINETY_FIVE_PERCENT(95)
}
