package ca.talveno.mobile.android.home;

import ca.talveno.mobile.android.common.fragment.BaseFragment;

import com.evtara.media.sdk.factories.ServiceLocator;

import javax.inject.Inject;

/**
 * The home section's fragment as its Dagger injector (HomeFragment_MembersInjector) fills it: a
 * BaseFragment that keeps a service locator of its own, injected after BaseFragment's fields.
 */
public abstract class HomeFragment extends BaseFragment {
  @Inject public ServiceLocator serviceLocator;
}
