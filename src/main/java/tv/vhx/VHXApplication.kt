/*
 * Publishes the application as a process-wide context in onCreate, which must run before any
 * companion helper reads preferences, the version code or strings, or opens the store page.
 * Preferences keeps one ignored update version.
 */
package tv.vhx

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri

class VHXApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        lateinit var context: Context

        val preferences get() = Preferences(context.getSharedPreferences("vhx", Context.MODE_PRIVATE))

        val versionCode get() = context.packageManager.getPackageInfo(context.packageName, 0).versionCode

        fun getString(resId: Int): String = context.getString(resId)

        /**
         * NEW_TASK is required because the application context is not an activity.
         */
        fun openAppPageOnAppStore() = context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

class Preferences(private val sharedPreferences: android.content.SharedPreferences) {

    /**
     * With nothing stored the default 0 is compared, so only versionCode 0 matches then;
     * ignoreUpdatesFor replaces rather than adds.
     */
    fun shouldIgnoreUpdatesFor(versionCode: Int) = sharedPreferences.getInt("ignored_version", 0) == versionCode

    fun ignoreUpdatesFor(versionCode: Int) = sharedPreferences.edit().putInt("ignored_version", versionCode).apply()
}
