/*
 * Builds an attempt request from only the pay system's id and sends it through the shared API
 * client.
 */
package app.api

import com.ixritec.common.network.models.blackmarket.BlackmarketAttemptRequest
import com.ixritec.common.network.models.withdrawal.PaySystemDto

suspend fun blackmarketTry(paySystem: PaySystemDto) =
    NetworkProvider
        .api
        .blackmarketAttempt(
            BlackmarketAttemptRequest(paySystem.id)
        )
