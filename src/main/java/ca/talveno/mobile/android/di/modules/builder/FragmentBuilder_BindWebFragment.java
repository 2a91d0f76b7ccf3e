package ca.talveno.mobile.android.di.modules.builder;

import ca.talveno.mobile.android.web.WebFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindWebFragment.WebFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindWebFragment {
  @Subcomponent
  public interface WebFragmentSubcomponent extends AndroidInjector<WebFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<WebFragment> {}
  }
}
