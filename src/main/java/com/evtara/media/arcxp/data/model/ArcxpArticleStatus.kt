/*
 * Three fixed article states, declared with no properties or behavior.
 */
package com.evtara.media.arcxp.data.model

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class ArcxpArticleStatus(){
    BREAKING,
    NEW,
    UPDATED;

}
