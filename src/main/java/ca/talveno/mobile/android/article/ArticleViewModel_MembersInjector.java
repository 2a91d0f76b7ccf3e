/*
 * Dagger members injector that writes the user preferences and comments count use cases into the
 * protected fields of an existing ArticleViewModel. The factory calls the static setters right
 * after construction. injectMembers makes the same two writes for an instance built elsewhere.
 */
package ca.talveno.mobile.android.article;

import com.evtara.media.sdk.usecase.GetCommentsCountUseCase;
import com.evtara.media.sdk.usecase.UserPreferencesUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleViewModel_MembersInjector implements MembersInjector<ArticleViewModel> {
  private final Provider<UserPreferencesUseCase> userPreferencesUseCaseProvider;

  private final Provider<GetCommentsCountUseCase> commentsCountUseCaseProvider;

  public ArticleViewModel_MembersInjector(
      Provider<UserPreferencesUseCase> userPreferencesUseCaseProvider,
      Provider<GetCommentsCountUseCase> commentsCountUseCaseProvider) {
    this.userPreferencesUseCaseProvider = userPreferencesUseCaseProvider;
    this.commentsCountUseCaseProvider = commentsCountUseCaseProvider;
  }

  public static MembersInjector<ArticleViewModel> create(
      Provider<UserPreferencesUseCase> userPreferencesUseCaseProvider,
      Provider<GetCommentsCountUseCase> commentsCountUseCaseProvider) {
    return new ArticleViewModel_MembersInjector(userPreferencesUseCaseProvider, commentsCountUseCaseProvider);
  }

  @Override
  public void injectMembers(ArticleViewModel instance) {
    // Both providers are asked on every call, so injecting the same instance again overwrites both
    // fields with whatever the providers return then.
    injectUserPreferencesUseCase(instance, userPreferencesUseCaseProvider.get());
    injectGetCommentsCountUseCase(instance, commentsCountUseCaseProvider.get());
  }

  // The direct field write works because this class is in the view model's package and the field
  // is protected; the annotation records which field is filled.
  @InjectedFieldSignature("ca.talveno.mobile.android.article.ArticleViewModel.getCommentsCountUseCase")
  public static void injectGetCommentsCountUseCase(ArticleViewModel instance,
      GetCommentsCountUseCase getCommentsCountUseCase) {
    instance.getCommentsCountUseCase = getCommentsCountUseCase;
  }

  // Same direct write for the preferences field; the factory calls this setter before the comments
  // count one.
  @InjectedFieldSignature("ca.talveno.mobile.android.article.ArticleViewModel.userPreferencesUseCase")
  public static void injectUserPreferencesUseCase(ArticleViewModel instance,
      UserPreferencesUseCase userPreferencesUseCase) {
    instance.userPreferencesUseCase = userPreferencesUseCase;
  }
}
