package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.statistics.AdvancedStatisticsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindAdvancedStatisticsFragment.AdvancedStatisticsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindAdvancedStatisticsFragment {
  @Subcomponent
  public interface AdvancedStatisticsFragmentSubcomponent extends AndroidInjector<AdvancedStatisticsFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AdvancedStatisticsFragment> {}
  }
}
