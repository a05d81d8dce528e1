/*
 * Splits a notification into a manager that decides whether to start and creates sessions, a
 * session that fills and reacts to a dialog, and the dialog holder. start binds first, then shows;
 * every button press or cancel comes back through handleAction, and subclasses call finishSession
 * to run the callback given at construction.
 */
package tv.vhx.notifications

import android.app.Activity
import android.app.AlertDialog

abstract class AbstractNotificationManager {

    abstract val shouldStartSession: Boolean

    abstract fun startSession(notificationViewHolder: NotificationViewHolder, onSessionFinished: () -> Unit): NotificationSession
}

abstract class NotificationSession(
        private val notificationViewHolder: NotificationViewHolder,
        private val onSessionFinished: () -> Unit) {

    fun start() {
        // Must come before show, because show reads the title and button texts when it builds the
        // dialog.
        bindViewHolder(notificationViewHolder)
        notificationViewHolder.show(::handleAction)
    }

    fun finishSession() = onSessionFinished()

    abstract fun bindViewHolder(notificationViewHolder: NotificationViewHolder)

    abstract fun handleAction(action: NotificationViewHolder.Action)
}

class NotificationViewHolder(private val activity: Activity) {

    enum class Action { POSITIVE, NEGATIVE, DISMISS }

    var title: String? = null
    var positiveButtonTitle: String? = null
    var negativeButtonTitle: String? = null

    fun show(onAction: (Action) -> Unit) {
        AlertDialog.Builder(activity)
                .setMessage(title)
                .setPositiveButton(positiveButtonTitle) { _, _ -> onAction(Action.POSITIVE) }
                .setNegativeButton(negativeButtonTitle) { _, _ -> onAction(Action.NEGATIVE) }
                .setOnCancelListener { onAction(Action.DISMISS) }
                .show()
    }
}
