package app.api

import com.ixritec.common.network.models.others.EventsListResponse

/**
 * Обёртка над запросом `getEvents` к API.
 */
suspend fun getEvents(eventId: Long?): ApiResponse<EventsListResponse> = NetworkProvider.api.getEvents(eventId)
