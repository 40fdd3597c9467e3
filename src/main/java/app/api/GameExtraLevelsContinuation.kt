/*
 * Passes levelId with a default-constructed GameExtraLevelsRequest to the suspending API call.
 */
package app.api

import com.ixritec.common.network.models.games.GameExtraLevelsRequest

suspend fun gameExtraLevels(levelId: Int) =
    NetworkProvider.api.gameExtraLevels(levelId, GameExtraLevelsRequest())
