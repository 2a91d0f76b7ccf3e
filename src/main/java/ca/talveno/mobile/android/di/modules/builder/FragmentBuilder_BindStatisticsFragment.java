package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.statistics.StatisticsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindStatisticsFragment.StatisticsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindStatisticsFragment {
  @Subcomponent
  public interface StatisticsFragmentSubcomponent extends AndroidInjector<StatisticsFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<StatisticsFragment> {}
  }
}
