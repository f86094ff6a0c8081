/*
 * Redraws a telemetry list from a response: a read-only summary card with install counts, a
 * counted heading, then one card per installation that opens a details dialog on tap. A null
 * response gives zero counts and the empty placeholder.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class TelemetryRefreshAction(
    private val list: LinearLayout,
    private val res: JSONObject?,
    private val manager: AdminConsoleManager
) : Function0<Unit> {
    override fun invoke() {
        list.removeAllViews()
        // A missing summary becomes an empty object, so every optInt below falls back to 0.
        val sum = res?.optJSONObject("summary") ?: JSONObject()
        val items = res?.optJSONArray("installations") ?: JSONArray()
        list.addView(manager.card { box ->
            box.addView(manager.badgeRow("PRIVATE • NO-EDIT LOCKED", "READ-ONLY", true))
            box.addView(manager.titleText("Eco App Installations & Churn", 16f))
            box.addView(manager.subText("Installed: ${sum.optInt("total", 0)}   •   Active (<7d): ${sum.optInt("active", 0)}" + "\nInactive (7–29d): ${sum.optInt("inactive", 0)}   •   Uninstalled (30d+): ${sum.optInt("uninstalled", 0)}", 12.5f))
            box.addView(manager.subText("Immutable telemetry log protected against edits or modifications.", 11f, "#94A3B8"))
        })
        list.addView(manager.sectionHeading("Device Telemetry (${items.length()})"))
        if (items.length() == 0) {
            list.addView(manager.loadingView("No installation heartbeats recorded yet."))
            return
        }
        for (i in 0 until items.length()) {
            // Non-object entries are skipped without adjusting the heading count.
            val item = items.optJSONObject(i) ?: continue
            val status = item.optString("status", "active")
            // Root locale matters: in a Turkish locale, "active" would uppercase to a dotted İ and
            // never match ACTIVE.
            val st = status.uppercase(Locale.ROOT)
            val ref = item.optString("install_ref", "")
            val ver = item.optString("app_version", "")
            val model = item.optString("device_model", "Android")
            val os = item.optString("os_version", "Android")
            val acc = item.optString("account", "Unlinked")
            // Timestamps are shown exactly as received, without parsing.
            val first = item.optString("first_seen_at", "")
            val last = item.optString("last_seen_at", "")
            list.addView(manager.card { box ->
                box.addView(manager.badgeRow("$ref • $ver", st, st == "ACTIVE"))
                box.addView(manager.titleText("$model ($os)", 14.5f))
                box.addView(manager.subText("Account: $acc\nLast active: $last", 12f))
                // The whole card is clickable, and the dialog only shows values captured for this
                // entry, with just a Close button.
                box.setOnClickListener {
                    AlertDialog.Builder(manager.activity).setTitle("Read-Only Install Record").setMessage(
                        "Ref: $ref\nVersion: $ver\nDevice: $model ($os)\nAccount: $acc\n" + "Status: $st\nFirst Seen: $first\nLast Seen: $last\n\nThis record is locked read-only."
                    ).setPositiveButton("Close", null).show()
                }
            })
        }
    }
}
