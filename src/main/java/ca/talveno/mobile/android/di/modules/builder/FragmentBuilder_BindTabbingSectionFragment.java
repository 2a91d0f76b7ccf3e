package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.main.fragment.TabbingSectionFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindTabbingSectionFragment.TabbingSectionFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindTabbingSectionFragment {
  @Subcomponent
  public interface TabbingSectionFragmentSubcomponent extends AndroidInjector<TabbingSectionFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<TabbingSectionFragment> {}
  }
}
