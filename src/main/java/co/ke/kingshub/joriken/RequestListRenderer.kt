/*
 * Rebuilds a LinearLayout from a response's "requests" array: a heading, then one card per request
 * via manager.card and RequestCard, or a placeholder when empty.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import org.json.JSONArray
import org.json.JSONObject

internal class RequestListRenderer(
    private val list: LinearLayout,
    private val res: JSONObject?,
    private val manager: AdminConsoleManager,
) : () -> Unit {
    override fun invoke() {
        // Old views are cleared first, so invoking again replaces the list instead of appending to
        // it.
        list.removeAllViews()
        val reqs = res?.optJSONArray("requests") ?: JSONArray()
        // The heading counts every array slot, including null ones that get no card.
        list.addView(manager.sectionHeading("Client Service Requests (${reqs.length()})"))
        if (reqs.length() == 0) {
            list.addView(manager.loadingView("No service requests submitted yet."))
            return
        }
        for (i in 0 until reqs.length()) {
            val r = reqs.optJSONObject(i) ?: continue
            val id = r.optInt("id", 0)
            // Without a reference, the id is used, e.g. id 42 gives "#42".
            val ref = r.optString("reference", "#$id")
            val status = r.optString("status", "submitted").uppercase()
            val title = r.optString("title", "Service Request")
            // The name is taken from "user_name", then "client_name", then "Client".
            val client = r.optString("user_name", r.optString("client_name", "Client"))
            val budget = r.optLong("budget", 0)
            list.addView(manager.card(RequestCard(manager, ref, status, title, client, budget, r)))
        }
    }
}
