package tv.vhx.ui.subscription.stepviews

import android.view.View
import tv.vhx.api.analytics.AnalyticsClient
import tv.vhx.api.analytics.PlatformEventType
import tv.vhx.interactors.parentalgate.ParentalGateInteractor
import tv.vhx.navigation.NavigationController
import tv.vhx.util.Device

/**
 * Sign-in click handler: reports the event and opens the sign-in action behind the parental gate.
 */
class StartStepFragmentOnClickListener(
        private val targetView: View,
        private val delayMillis: Long,
        private val fragment: StartStepFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        // on mobile, block repeated clicks until the delay has passed
        if (Device.isMobile()) {
            // The button stays disabled for delayMillis, after which the posted runnable turns it
            // back on.
            targetView.isClickable = false // disable the button
            targetView.postDelayed(OnClickReenableRunnable(targetView), delayMillis)
        }
        // The event is sent on every click, even one that the parental gate then stops.
        AnalyticsClient.sendEvent(PlatformEventType.SIGN_IN,
                fragment.screen)

        // If the activity is not a NavigationController, null is passed on.
        ParentalGateInteractor.createParentalGateOrDoAction(fragment.activity as? NavigationController, "StartStepFragment.signIn",
                actions = StartStepFragmentSignInAction(fragment))
    }

}
