// Stand-in for the VK mini-app JS bridge's events: names, parameters, responses and errors.
package com.vk.superapp.js.bridge.events

import com.vk.superapp.js.bridge.Responses

/** An event between a mini-app page and the host. */
abstract class BaseEvent {
    /** Parameters a page sends with a call (parsed from its JSON). */
    interface Parameters

    /** A successful answer. */
    open class Response

    /** An error answer carrying [clientError]. */
    open class Error(val clientError: Responses.ClientError)
}

/** The JS bridge calls a page can make. */
enum class EventNames { ShowClipBox, RecommendApp }
