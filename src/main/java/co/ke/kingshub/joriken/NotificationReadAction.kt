/*
 * Handles a tap on a notification. If it is unread, its id is posted to the read endpoint on a
 * background thread. Then it either opens the linked page in a sheet or reloads the native feed.
 * The navigation starts at once and does not wait for the POST to finish.
 */
package co.ke.kingshub.joriken

import org.json.JSONArray
import org.json.JSONObject

    class NotificationReadAction(
        private val isUnread: Boolean,
        private val activity: MainActivity,
        private val link: String,
        private val title: String,
        private val nid: Int
    ) : () -> Unit {
        override fun invoke() {
            if (isUnread) {
                // The badge refresh is posted back to the UI thread because view updates cannot
                // run on the executor thread.
                activity.ioExecutor.execute {
                    activity.postJsonWithCookies("${activity.baseUrl}/notifications/read", JSONObject().apply {
                        put("ids", JSONArray().apply { put(nid) })
                    })
                    activity.runOnUiThread {
                        activity.refreshNotificationsBadge(false)
                    }
                }
            }
            if (link.isNotBlank()) {
                // This gives the link a leading slash, so notifications.html becomes
                // /notifications.html.
                val cleanPath = if (link.startsWith("/")) link else "/$link"
                activity.openAppSheet(title, cleanPath)
            } else {
                activity.loadNativeNotificationsFeed()
            }
        }
    }
