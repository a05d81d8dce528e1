/*
 * Drives MainActivity under Robolectric and judges the update dialog and the sign-in button by
 * their visible effects: dialogs shown, activities started and the button's clickability.
 */
package tv.vhx.ui

import android.app.AlertDialog
import android.view.ViewGroup
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import tv.vhx.notifications.NotificationViewHolder
import tv.vhx.notifications.update.UpdateAppVersionManager

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Reads the URI of the next activity started through the application, consuming it.
     */
    private fun openedPage() = shadowOf(activity.application).nextStartedActivity.dataString

    @Test
    fun updateOpensStoreThenDismissIgnoresVersion() = with(UpdateAppVersionManager) {
        var checked = 0
        // Stores 6 as the ignored version before the dialog is answered.
        tv.vhx.VHXApplication.preferences.ignoreUpdatesFor(6)
        startSession(NotificationViewHolder(activity)) {}
        getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleMainLooper()
        assertEquals("market://details?id=tv.vhx", openedPage())
        // The callback has not run synchronously here, so only a later looper idle can count it.
        checkUpdateAvailableAndThen { checked++ }
        assertEquals(0, checked)
        idleMainLooper()
        startSession(NotificationViewHolder(activity)) {}
        getLatestAlertDialog().cancel()
        idleMainLooper()
        checkUpdateAvailableAndThen { checked++ }
        // By now both checks have called back, the first one during a later looper idle.
        assertEquals(2, checked)
    }

    @Test
    fun signInLocksButtonAndOpensSignInPage() {
        val button = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        button.performClick()
        assertEquals(false, button.isClickable)
        assertEquals("http://localhost:8080/sign_in", openedPage())
        // Advancing one second runs the delayed re-enable that the click scheduled.
        idleMainLooper(1, SECONDS)
        assertEquals(true, button.isClickable)
    }
}
