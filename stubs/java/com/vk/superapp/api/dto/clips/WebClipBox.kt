// Stand-in for the VK super-app API's clip box request of a mini app.
package com.vk.superapp.api.dto.clips

import org.json.JSONObject

/** A clip a mini app asks to show, as its JSON describes it. */
data class WebClipBox(val url: String, val description: String?) {
    companion object {
        fun parse(json: JSONObject) = WebClipBox(json.getString("url"), json.optString("description").ifEmpty { null })
    }
}
