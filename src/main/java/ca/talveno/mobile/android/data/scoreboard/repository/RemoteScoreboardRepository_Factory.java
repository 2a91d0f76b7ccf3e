/*
 * Supplies RemoteScoreboardRepository instances. get() delegates to provideInstance, which reads
 * the ScoreboardService from the held provider at that moment and builds a new repository, so each
 * get() yields a separate object. create wraps a provider in a new factory, and
 * newRemoteScoreboardRepository builds a repository straight from a service that has already been
 * obtained.
 */
package ca.talveno.mobile.android.data.scoreboard.repository;

import ca.talveno.mobile.android.data.api.scoreboard.ScoreboardService;

import h.a.c_2;

import j.a.a;

public final class RemoteScoreboardRepository_Factory implements c_2<RemoteScoreboardRepository> {
  private final a<ScoreboardService> scoreboardServiceProvider;

  public RemoteScoreboardRepository_Factory(a<ScoreboardService> scoreboardServiceProvider) {
    this.scoreboardServiceProvider = scoreboardServiceProvider;
  }

  @Override
  public RemoteScoreboardRepository get() {
    return provideInstance(scoreboardServiceProvider);
  }

  public static RemoteScoreboardRepository_Factory create(a<ScoreboardService> scoreboardServiceProvider) {
    return new RemoteScoreboardRepository_Factory(scoreboardServiceProvider);
  }

  public static RemoteScoreboardRepository newRemoteScoreboardRepository(ScoreboardService scoreboardService) {
    return new RemoteScoreboardRepository(scoreboardService);
  }

  public static RemoteScoreboardRepository provideInstance(a<ScoreboardService> scoreboardServiceProvider) {
    return new RemoteScoreboardRepository(scoreboardServiceProvider.get());
  }

}
