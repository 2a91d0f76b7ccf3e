package ca.talveno.mobile.android;

import androidx.databinding.BindingBuildInfo;

import com.newrelic.agent.android.instrumentation.Instrumented;

// This class is only used to trigger Android DataBinding generated classes.
@BindingBuildInfo
@Instrumented
public class DataBindingTriggerClass {}
