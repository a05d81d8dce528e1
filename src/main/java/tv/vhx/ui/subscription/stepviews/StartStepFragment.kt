/*
 * Builds the start screen as a single sign-in button. Its listener receives the button, 1000 and
 * the fragment, and the two Runnables here re-enable a view and open the sign-in URL.
 */
package tv.vhx.ui.subscription.stepviews

import android.app.Fragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import tv.vhx.R

class StartStepFragment : Fragment() {

    val screen = "start"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            Button(activity).apply {
                setText(R.string.sign_in)
                // The test shows that a click makes the button unclickable and that it becomes
                // clickable again one second later.
                setOnClickListener(StartStepFragmentOnClickListener(this, 1000, this@StartStepFragment))
            }
}

class OnClickReenableRunnable(private val view: View) : Runnable {

    override fun run() {
        view.isClickable = true
    }
}

class StartStepFragmentSignInAction(private val fragment: StartStepFragment) : Runnable {

    override fun run() = fragment.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.sign_in_url))))
}
