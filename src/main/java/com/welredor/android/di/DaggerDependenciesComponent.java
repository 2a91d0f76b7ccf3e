/*
 * Builds the DependenciesComponent. builder() and create() both lead to a Builder whose build()
 * returns a fresh DependenciesComponentImpl. The component holds no module state, so both routes
 * give equivalent objects.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.internal.RunningDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@Instrumented
@DaggerGenerated
public final class DaggerDependenciesComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static DependenciesComponent create() {
    return new Builder().build();
  }

  @Instrumented
  public static final class Builder {
    private Builder() {
    }

    /**
     * @deprecated An instance of this module is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder errorReporterModule(ErrorReporterModule errorReporterModule) {
      // The argument is only null-checked and then dropped, so passing a module changes nothing,
      // but passing null throws a NullPointerException.
      Preconditions.checkNotNull(errorReporterModule);
      return this;
    }

    public DependenciesComponent build() {
      return new DependenciesComponentImpl();
    }
  }

  private static final class DependenciesComponentImpl implements DependenciesComponent {
    private final DependenciesComponentImpl dependenciesComponentImpl = this;

    private DependenciesComponentImpl() {

    }

    /**
     * The target passes through unchanged, and no fields are set on it.
     */
    @Override
    public void inject(RunningDependencies target) {
    }
  }
}
