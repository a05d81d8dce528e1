/*
 * Declares one hook that shows a parental gate for a tag and its actions.
 */
package tv.vhx.navigation

interface NavigationController {

    fun showParentalGate(tag: String, actions: Runnable)
}
