/*
 * Rebuilds the overview list from a stats response and an optional telemetry response. The hero
 * card with its broadcast button always comes first. Without a "stats" object, an error card
 * follows and nothing else is built. Otherwise three KPI rows read counts with zero defaults, and
 * a telemetry card appears only when a "summary" object exists. The quick action buttons come
 * next, then one card per recent audit entry.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import org.json.JSONArray
import org.json.JSONObject

internal class OverviewBuilder(
    private val list: LinearLayout,
    private val statsJson: JSONObject?,
    private val telJson: JSONObject?,
    private val manager: AdminConsoleManager,
) : () -> Unit {
    override fun invoke() {
        // Clearing first lets repeated invocations replace the list instead of appending duplicate
        // views.
        list.removeAllViews()
        val st = statsJson?.optJSONObject("stats")
        val tl = telJson?.optJSONObject("summary")
        
        list.addView(
            manager.heroCard(
                "Joriken Hub Control Center",
                "Private isolated admin console. Tap any KPI, alert, or record card for instant management popups.",
                "Broadcast Notification / Reminder"
            ) {
                SendBroadcastAction(manager).invoke()
            }
        )

        if (st == null) {
            list.addView(manager.card(StatsErrorBoxBuilder(manager)))
            // Returning here also skips the telemetry card, even when telJson carries a summary.
            return
        }

        list.addView(manager.sectionHeading("Platform Snapshot"))
        list.addView(
            manager.kpiGridRow(
                "Clients" to "${st.optInt("clients", 0)} (+${st.optInt("clients_new_month", 0)}/mo)",
                "Active Projects" to "${st.optInt("projects_active", 0)} (Open Req: ${st.optInt("requests_open", 0)})"
            )
        )
        // Revenue is truncated, not rounded, before formatting: 1234.99 becomes 1234.
        list.addView(
            manager.kpiGridRow(
                "Total Revenue" to "KES ${manager.kesFmt.format(st.optDouble("revenue_total", 0.0).toLong())}",
                "Docs Generated" to "${st.optInt("documents_generated", 0)} (Subs: ${st.optInt("subscriptions_active", 0)})"
            )
        )
        list.addView(
            manager.kpiGridRow(
                "Invoices Unpaid" to "${st.optInt("invoices_unpaid", 0)} due",
                "Pending Appeals / Susp." to "${st.optInt("appeals_pending", 0)} appeals • ${st.optInt("accounts_suspended", 0)} susp."
            )
        )

        if (tl != null) {
            list.addView(manager.card(TelemetryBoxBuilder(manager, tl)))
        }

        list.addView(manager.sectionHeading("Quick Admin Popups"))
        list.addView(manager.card(ActionButtonsBoxBuilder(manager)))

        val recent = st.optJSONArray("recent_activity") ?: JSONArray()
        list.addView(manager.sectionHeading("Recent Audit Activity (${recent.length()})"))
        for (i in 0 until recent.length()) {
            // Non-object entries are skipped but still count in the heading, so 5 entries with one
            // string give a heading of 5 and 4 cards.
            val item = recent.optJSONObject(i) ?: continue
            // Only actor falls back on blank values; the other fields keep an empty string as it
            // is.
            val actor = item.optString("actor", "System").takeIf { it.isNotBlank() } ?: "System"
            val action = item.optString("action", "event")
            val entity = item.optString("entity", "")
            val eid = item.optString("entity_id", "")
            val ts = item.optString("created_at", "")
            
            list.addView(manager.card(OverviewAuditEventCard(manager, entity, ts, actor, action, eid)))
        }
    }
}
