/*
 * Decides whether to show an in-app notice that a newer app version exists, and builds the
 * notification session that shows it. checkUpdateAvailableAndThen asks the Play update service for
 * update info, caches the result in hasUpdateAvailable, and then runs the caller's continuation
 * whether the query succeeds or fails. shouldStartSession reads that cache and the stored
 * per-version ignore flag, so it stays false until a check has succeeded. Declining or dismissing
 * the notice stores the installed version, so later checks for that version are skipped.
 */
package tv.vhx.notifications.update

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import tv.vhx.R
import tv.vhx.VHXApplication
import tv.vhx.notifications.AbstractNotificationManager
import tv.vhx.notifications.NotificationSession
import tv.vhx.notifications.NotificationViewHolder
import tv.vhx.notifications.NotificationViewHolder.Action

object UpdateAppVersionManager : AbstractNotificationManager() {

    class UpdateVersionSession(
            notificationViewHolder: NotificationViewHolder,
            onSessionFinished: () -> Unit) :
            NotificationSession(notificationViewHolder, onSessionFinished) {

        init {
            // Starting in init means the session returned by startSession is already running, and
            // callers need no separate start call.
            start()
        }

        override fun bindViewHolder(notificationViewHolder: NotificationViewHolder) {
            notificationViewHolder.title = VHXApplication.getString(R.string.browse_notification_upgrade_notice_text)
            notificationViewHolder.positiveButtonTitle = VHXApplication.getString(R.string.browse_notification_upgrade_notice_button)
            notificationViewHolder.negativeButtonTitle = null
        }

        override fun handleAction(action: Action) {
            when (action) {
                Action.POSITIVE -> VHXApplication.openAppPageOnAppStore()
                Action.NEGATIVE,
                Action.DISMISS -> ignoreUpdatesForCurrentVersion = true  // user declined the update, ignore this version
            }
            // Every action finishes the session, but opening the store page does not set the
            // ignore flag, so the notice can show again for this version.
            finishSession()
        }
    }

    // stores the version code whose updates are ignored, 0 when none are
    private var ignoreUpdatesForCurrentVersion: Boolean
        get() = VHXApplication.preferences.shouldIgnoreUpdatesFor(
                VHXApplication.versionCode)
        /**
         * True stores the installed version and false stores 0, so clearing the flag lifts the
         * ignore for all versions.
         */
        set(value) {
            VHXApplication.preferences.ignoreUpdatesFor(
                    if (value) VHXApplication.versionCode
                    else 0)
        }

    /**
     * Null until a check succeeds; a failed check leaves the previous value unchanged.
     */
    private var hasUpdateAvailable: Boolean? = null

    /**
     * Returns afterCheck's result when the check is skipped, and the pending Play task otherwise.
     * In the second case afterCheck runs later, from a listener.
     */
    fun checkUpdateAvailableAndThen(afterCheck: () -> Unit): Any =
        if (ignoreUpdatesForCurrentVersion) {  // skip checking for updates, do original action
            afterCheck()

        } else {  // check for updates or networking errors
            AppUpdateManagerFactory.create(VHXApplication.context).appUpdateInfo
                    .addOnFailureListener {
                        afterCheck()
                    }
                    .addOnSuccessListener {
                        // Only UPDATE_AVAILABLE counts; any other availability state stores false.
                        hasUpdateAvailable =
                                it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE

                        afterCheck()
                    }
        }

    override val shouldStartSession: Boolean
        get() = hasUpdateAvailable == true && !ignoreUpdatesForCurrentVersion

    override fun startSession(
            notificationViewHolder: NotificationViewHolder,
            onSessionFinished: () -> Unit): NotificationSession =
            UpdateVersionSession(notificationViewHolder, onSessionFinished)
}
