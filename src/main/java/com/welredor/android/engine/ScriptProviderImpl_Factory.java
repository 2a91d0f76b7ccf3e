/*
 * Creates ScriptProviderImpl objects, which take no dependencies, so one stateless factory shared
 * through InstanceHolder is enough for every caller.
 */
package com.welredor.android.engine;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory implementation of the {@link com.welredor.android.engine.ScriptProviderImpl}.
 */
@Instrumented
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class ScriptProviderImpl_Factory implements Factory<ScriptProviderImpl> {

    /**
     * Calls newInstance() on every request, so each call returns a new ScriptProviderImpl even
     * though the scope metadata names Singleton; the factory keeps no cached instance.
     */
    @Override
    public ScriptProviderImpl get() {
        return newInstance();
    }

    public static ScriptProviderImpl_Factory create() {
        return ScriptProviderImpl_Factory.InstanceHolder.INSTANCE;
    }

    public static ScriptProviderImpl newInstance() {
        return new ScriptProviderImpl();
    }

    public ScriptProviderImpl_Factory() {
    }

    /**
     * The JVM initialises this holder, and so INSTANCE, only when create() first touches it, and
     * runs that initialisation once even under concurrent calls.
     */
    private static abstract class InstanceHolder {
        private static final ScriptProviderImpl_Factory INSTANCE = new ScriptProviderImpl_Factory();
    }
}
