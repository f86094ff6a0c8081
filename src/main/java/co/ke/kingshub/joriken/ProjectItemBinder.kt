/*
 * Adds one project's views to a card: a reference badge with status and percent, the title, and
 * the directorate with the deadline. It ends with a button that opens the full tracker sheet; the
 * status and progress come from the caller.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import org.json.JSONObject

    class ProjectItemBinder(
        private val activity: MainActivity,
        private val p: JSONObject,
        private val status: String,
        private val progress: Int
    ) : (LinearLayout) -> Unit {
        override fun invoke(box: LinearLayout) {
            // For example, status ACTIVE with progress 40 shows ACTIVE • 40% and is highlighted,
            // while any other status is not.
            box.addView(activity.makeBadgeRow(p.optString("reference", "PROJECT"), "$status • $progress%", status == "ACTIVE"))
            box.addView(activity.makeTitleText(p.optString("title", "Project"), 15.5f))
            box.addView(activity.makeSubText("${p.optString("directorate", "")} • Due ${p.optString("deadline", "TBD")}", 12f))
            box.addView(activity.makeOutlineBtn("Open Full Tracker") { ProjectTrackerAction(activity)() })
        }
    }
