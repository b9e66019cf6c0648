/*
 * Opens the user agreement or the privacy policy by starting an ACTION_VIEW intent for a fixed
 * URL, and leaves the choice of app to the system.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri

object WebPageNavigator {
    /**
     * The tests compare the started intents against these constants.
     */
    const val USER_PROTOCOL_URL = "https://cdn.example/user_protocol.html"
    const val PRIVACY_POLICY_URL = "https://cdn.example/privacy_policy.html"

    fun openUserProtocol(activity: Activity) = open(activity, USER_PROTOCOL_URL)

    fun openPrivacyPolicy(activity: Activity) = open(activity, PRIVACY_POLICY_URL)

    private fun open(activity: Activity, url: String) =
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
