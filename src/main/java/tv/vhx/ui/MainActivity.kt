/*
 * Shows the start screen as the whole content, then runs the update check and, once it calls back
 * and a session should start, shows the update dialog in this activity with an empty finish
 * callback.
 */
package tv.vhx.ui

import android.app.Activity
import android.os.Bundle
import tv.vhx.notifications.NotificationViewHolder
import tv.vhx.notifications.update.UpdateAppVersionManager
import tv.vhx.ui.subscription.stepviews.StartStepFragment

class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentManager.beginTransaction().replace(android.R.id.content, StartStepFragment()).commit()
        with(UpdateAppVersionManager) {
            checkUpdateAvailableAndThen {
                if (shouldStartSession) startSession(NotificationViewHolder(this@MainActivity)) {}
            }
        }
    }
}
