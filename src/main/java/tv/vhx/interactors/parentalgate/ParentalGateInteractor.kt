/*
 * Shows the parental gate for the actions when a controller exists; with a null controller the
 * actions run at once.
 */
package tv.vhx.interactors.parentalgate

import tv.vhx.navigation.NavigationController

object ParentalGateInteractor {

    fun createParentalGateOrDoAction(navigationController: NavigationController?, tag: String, actions: Runnable) {
        navigationController?.showParentalGate(tag, actions) ?: actions.run()
    }
}
