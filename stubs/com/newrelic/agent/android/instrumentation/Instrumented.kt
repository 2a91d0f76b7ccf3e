// Stand-in for New Relic's Android agent annotation (the registry serves no android-agent here):
// it only marks classes for the agent's bytecode instrumentation, which does not run here.
package com.newrelic.agent.android.instrumentation

annotation class Instrumented
