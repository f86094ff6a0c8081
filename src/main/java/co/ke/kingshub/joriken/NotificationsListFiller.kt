/*
 * Clears and rebuilds the notifications tab: a hero card whose button opens the broadcast popup, a
 * billing-reminder card, a counted heading, then a placeholder or history cards built by
 * NotificationRowBuilder.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import org.json.JSONArray
import org.json.JSONObject

internal class NotificationsListFiller(private val list: LinearLayout, private val manager: AdminConsoleManager, private val histJson: JSONObject?) : Function0<Unit> {
    override fun invoke() {
        list.removeAllViews()
            list.addView(manager.heroCard("Notifications & Payment Reminders", "Push real-time developer announcements, service notices, and overdue invoice reminders directly to clients' apps & email.", "+ Compose Broadcast Notification", ComposeBroadcastAction(manager)))
            
            // Reminder box
            list.addView(manager.card(ReminderBoxBuilder(manager)))

            // Reads "notifications" first and falls back to "history"; a null response or neither
            // key gives an empty array.
            val notifs = histJson?.optJSONArray("notifications") ?: histJson?.optJSONArray("history") ?: JSONArray()
            list.addView(manager.sectionHeading("Recent Sent Notifications (${notifs.length()})"))
            if (notifs.length() == 0) {
                list.addView(manager.loadingView("No notifications sent yet."))
            } else {
                // Caps rows at 40 while the heading still counts every entry; entries that are not
                // objects are skipped without a card.
                for (i in 0 until kotlin.math.min(notifs.length(), 40)) {
                    val n = notifs.optJSONObject(i) ?: continue
                    val title = n.optString("title", "Notification")
                    val body = n.optString("body", "")
                    // Uppercased so the row builder's DEVELOPER check also matches "developer".
                    val type = n.optString("type", "system").uppercase()
                    val rec = n.optString("user_name", n.optString("email", "Client"))
                    val ts = n.optString("created_at", "")
                    
                    list.addView(manager.card(NotificationRowBuilder(manager, type, ts, title, rec, body)))
                }
            }
    }
}
