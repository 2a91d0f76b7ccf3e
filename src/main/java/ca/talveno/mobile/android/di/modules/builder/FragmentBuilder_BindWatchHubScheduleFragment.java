/*
 * Registers a dagger.android subcomponent that injects WatchHubScheduleFragment, created through
 * the nested Factory.
 */
package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.watchhub.schedule.WatchHubScheduleFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = FragmentBuilder_BindWatchHubScheduleFragment.WatchHubScheduleFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindWatchHubScheduleFragment {
  /**
   * Declares no modules of its own, so every dependency of the fragment must come from an
   * enclosing component.
   */
  @Subcomponent
  public interface WatchHubScheduleFragmentSubcomponent extends AndroidInjector<WatchHubScheduleFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WatchHubScheduleFragment> {
    }
  }
}
