package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.details.FuturesFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindFuturesFragment.FuturesFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindFuturesFragment {
  @Subcomponent
  public interface FuturesFragmentSubcomponent extends AndroidInjector<FuturesFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<FuturesFragment> {}
  }
}
