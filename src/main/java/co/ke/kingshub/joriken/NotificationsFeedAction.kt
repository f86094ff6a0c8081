/*
 * When unread notifications exist, this marks all of them read in the background, shows a toast
 * and reloads the feed. With none unread it opens the full notifications page instead.
 */
package co.ke.kingshub.joriken

import android.widget.Toast
import org.json.JSONObject

    class NotificationsFeedAction(private val unread: Int, private val activity: MainActivity) : () -> Unit {
        override fun invoke() = if (unread > 0) {
            activity.ioExecutor.execute {
                // Unlike the single-item action, the body has no ids list; it is an empty object.
                activity.postJsonWithCookies("${activity.baseUrl}/notifications/read", JSONObject())
                activity.runOnUiThread {
                    Toast.makeText(activity, "All notifications marked as read.", Toast.LENGTH_SHORT).show()
                    activity.loadNativeNotificationsFeed()
                }
            }
        } else {
            activity.openAppSheet("All Notifications", "/notifications.html")
        }
    }
