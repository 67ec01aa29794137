package com.vk.superapp.browser.internal.bridges

import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames

/**
 * Interface for creating error events from client errors.
 */
public interface ErrorCreator {
    /** The event name of the created error events. */
    public val eventName: EventNames

    /**
     * Converts a [Responses.ClientError] to a [BaseEvent.Error].
     * @param clientError The client error to convert to a [BaseEvent.Error]
     * @return [BaseEvent.Error] with the error details
     */
    public fun wrapClientError(clientError: Responses.ClientError): BaseEvent.Error

}
