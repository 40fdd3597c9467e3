/*
 * Adds a completeness check for a secret card.
 */
package com.ixritec.common.network.models.blackmarket

/**
 * Returns true only when iconUrl, result and createTime are all non-null; balance, cost and chance
 * are never checked.
 */
fun BlackmarketSecretCardDto.isComplete() = iconUrl != null && result != null && createTime != null
