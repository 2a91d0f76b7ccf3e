/*
 * Entry point for creating the SDK's Dagger component. Callers obtain a Builder, supply the SDK,
 * network and action-recorder modules, then call build(), which rejects any of the three left
 * unset and passes them to SdkComponentImpl. The error-reporter setter only null-checks its
 * argument and keeps nothing.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import unnamed.SdkComponentImpl;

@DaggerGenerated
public final class DaggerSdkComponent {
  /**
   * Private so the class serves only as a holder for builder().
   */
  private DaggerSdkComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public SdkModule sdkModule;

    public NetworkModule networkModule;

    public ActionRecorderModule actionRecorderModule;

    private Builder() {
    }

    @Deprecated
    public Builder errorReporterModule(ErrorReporterModule errorReporterModule) {
      Preconditions.checkNotNull(errorReporterModule);
      return this;
    }

    public Builder sdkModule(SdkModule sdkModule) {
      this.sdkModule = Preconditions.checkNotNull(sdkModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder actionRecorderModule(ActionRecorderModule actionRecorderModule) {
      this.actionRecorderModule = Preconditions.checkNotNull(actionRecorderModule);
      return this;
    }

    public SdkComponent build() {
      // Throws if a required module setter was never called; the order of these checks decides
      // which missing module is reported first.
      Preconditions.checkBuilderRequirement(sdkModule, SdkModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(actionRecorderModule, ActionRecorderModule.class);
      return new SdkComponentImpl(sdkModule, networkModule, actionRecorderModule);
    }
  }
}
