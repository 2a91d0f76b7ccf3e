/*
 * Supplies VideoAuthenticationUseCase instances to Dagger by delegating to
 * TsnModule.provideVideoAuthenticationUseCase. On each get() call it asks its provider for a
 * PlaybackAuthenticationUseCase and passes that, together with the stored module, to the static
 * helper. The ScopeMetadata annotation names no scope, so this binding is unscoped and nothing is
 * cached here: whatever the module method returns is handed straight back.
 */
package ca.talveno.mobile.android.di.modules;

import ca.talveno.mobile.android.domain.video.authentication.interractor.VideoAuthenticationUseCase;

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TsnModule_ProvideVideoAuthenticationUseCaseFactory implements Factory<VideoAuthenticationUseCase> {
  private final TsnModule module;

  private final Provider<PlaybackAuthenticationUseCase> playbackAuthenticationUseCaseProvider;

  public TsnModule_ProvideVideoAuthenticationUseCaseFactory(TsnModule module,
      Provider<PlaybackAuthenticationUseCase> playbackAuthenticationUseCaseProvider) {
    this.module = module;
    this.playbackAuthenticationUseCaseProvider = playbackAuthenticationUseCaseProvider;
  }

  @Override
  public VideoAuthenticationUseCase get() {
    return provideVideoAuthenticationUseCase(module, playbackAuthenticationUseCaseProvider.get());
  }

  public static TsnModule_ProvideVideoAuthenticationUseCaseFactory create(TsnModule module,
      Provider<PlaybackAuthenticationUseCase> playbackAuthenticationUseCaseProvider) {
    return new TsnModule_ProvideVideoAuthenticationUseCaseFactory(module, playbackAuthenticationUseCaseProvider);
  }

  public static VideoAuthenticationUseCase provideVideoAuthenticationUseCase(TsnModule instance,
      PlaybackAuthenticationUseCase playbackAuthenticationUseCase) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a missing use case fails here instead of reaching the code that asked for it.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoAuthenticationUseCase(playbackAuthenticationUseCase));
  }
}
