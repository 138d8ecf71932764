/*
 * Computes an integer score from a session's info.
 */
package unnamed;

public interface Scorer {
  int score(SessionInfo2 sessionInfo);
}
