/*
 * Reports mobile for every UI mode type except television, using the masked type bits.
 */
package tv.vhx.util

import android.content.res.Configuration.*
import tv.vhx.VHXApplication

object Device {

    fun isMobile() = VHXApplication.context.resources.configuration.uiMode and UI_MODE_TYPE_MASK !=
            UI_MODE_TYPE_TELEVISION
}
