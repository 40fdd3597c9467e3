/*
 * Sealed parent type for the leaderboard list's row and spacer entries.
 */
package TorreBex

sealed class GamesTopItemBase
