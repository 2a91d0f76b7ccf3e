// Stand-in for the maker's scores domain library (app.domain.core, not served): the base of a schedule's games, as the app's
// data/scores mappers build it.
package app.domain.core.model.sports.scores.game;

/** A game of a schedule; the app.core.domain game models are its kinds. */
public abstract class GameDetailsModel {
}
