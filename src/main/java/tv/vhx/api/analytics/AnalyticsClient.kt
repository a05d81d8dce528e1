/*
 * Sends an event as a GET request on a new thread, building the URL from a string resource, and
 * ignores the response and any failure.
 */
package tv.vhx.api.analytics

import java.net.URL
import kotlin.concurrent.thread
import tv.vhx.R
import tv.vhx.VHXApplication

enum class PlatformEventType { SIGN_IN }

object AnalyticsClient {

    fun sendEvent(type: PlatformEventType, screen: String) = thread {
        runCatching { URL(VHXApplication.getString(R.string.analytics_url) + "?event=$type&screen=$screen").readBytes() }
    }
}
