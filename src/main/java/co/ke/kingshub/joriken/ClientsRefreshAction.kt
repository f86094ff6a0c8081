/*
 * Rebuilds a list layout from a clients response: it clears old rows, adds a counted heading, then
 * one card per client whose button opens the manager's client popup. A null response or missing
 * array counts as empty and shows a placeholder.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class ClientsRefreshAction(
    private val list: LinearLayout,
    private val res: JSONObject?,
    private val manager: AdminConsoleManager
) : Function0<Unit> {
    override fun invoke() {
        list.removeAllViews(); val clients = res?.optJSONArray("clients") ?: JSONArray()
        list.addView(manager.sectionHeading("Clients (${clients.length()})"))
        if (clients.length() == 0) { list.addView(manager.loadingView("No registered clients found.")); return }
        for (i in 0 until clients.length()) {
            // Entries that are not objects are skipped, so the heading count can exceed the cards
            // shown.
            val c = clients.optJSONObject(i) ?: continue; val id = c.optInt("id", 0)
            val name = c.optString("name", "Client"); val email = c.optString("email", "")
            // Root locale keeps the uppercase stable on any device language.
            val plan = c.optString("account_type", "free").uppercase(Locale.ROOT)
            val status = c.optString("status", "active").uppercase(Locale.ROOT)
            val company = c.optString("company", "")
            list.addView(manager.card { box ->
                box.addView(manager.badgeRow("#$id • $plan", status, status == "ACTIVE"))
                // The company is appended in parentheses only when it is not blank.
                val title = if (company.isNotBlank()) "$name ($company)" else name
                box.addView(manager.titleText(title, 14.5f))
                box.addView(manager.subText("$email • ${c.optString("phone", "")}", 12f))
                box.addView(manager.outlineBtn("Manage Client Popup") { manager.showClientPopup(c) })
            })
        }
    }
}
