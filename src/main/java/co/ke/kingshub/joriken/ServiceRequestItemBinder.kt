/*
 * Adds one service request's views to a card: a reference and status badge, the title, and the
 * service name with the budget in KES. It ends with a button that opens the project tracker.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import org.json.JSONObject

    class ServiceRequestItemBinder(
        private val activity: MainActivity,
        private val r: JSONObject
    ) : (LinearLayout) -> Unit {
        override fun invoke(box: LinearLayout) {
            // This badge is never highlighted. A missing status shows as SUBMITTED, and a missing
            // reference shows as REQUEST.
            box.addView(activity.makeBadgeRow(r.optString("reference", "REQUEST"), r.optString("status", "submitted").uppercase(), false))
            box.addView(activity.makeTitleText(r.optString("title", "Service Request"), 15.0f))
            box.addView(activity.makeSubText("${r.optString("service_title", "")} • Budget KES ${activity.kesFmt.format(r.optLong("budget", 0))}", 12.0f))
            box.addView(activity.makeOutlineBtn("View Request") { RequestProjectTrackerAction(activity)() })
        }
    }
