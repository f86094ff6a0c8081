/*
 * Adds one notification's views to a card container: a category and read badge, the title, the
 * body and the creation time. It may also add a button whose label depends on the link. Tapping
 * that button hands the read state, link, title and id to NotificationReadAction, which marks the
 * notification read and navigates.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import org.json.JSONObject

    class NotificationItemBinder(
        private val activity: MainActivity,
        private val catLabel: String,
        private val isUnread: Boolean,
        private val title: String,
        private val body: String,
        private val n: JSONObject,
        private val link: String,
        private val nid: Int
    ) : (LinearLayout) -> Unit {
        override fun invoke(box: LinearLayout) {
            // The badge is highlighted when the notification is already read.
            box.addView(activity.makeBadgeRow(catLabel, if (isUnread) "UNREAD" else "READ", !isUnread))
            box.addView(activity.makeTitleText(title, 15.5f))
            box.addView(activity.makeSubText(body, 12.5f))
            box.addView(activity.makeSubText(n.optString("created_at", ""), 11f, "#94A3B8"))
            // Read notifications without a link get no action button
            if (isUnread || link.isNotBlank()) {
                // The first substring match wins. For example, a link containing both payment and
                // workspace gets Open Payments.
                val btnLabel = when {
                    link.contains("payment") -> "Open Payments"
                    link.contains("workspace") -> "Open Document Studio"
                    link.contains("progress") -> "View Project"
                    link.contains("plans") -> "View Plans"
                    // This is reached only for an unread notification whose link matches none of
                    // the keywords, including a blank link.
                    isUnread -> "Mark as Read"
                    else -> "Open"
                }
                box.addView(activity.makeOutlineBtn(btnLabel) { NotificationReadAction(isUnread, activity, link, title, nid)() })
            }
        }
    }
