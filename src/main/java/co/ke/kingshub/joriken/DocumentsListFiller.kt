/*
 * Clears the given layout and refills it from a JSON document-orders response: a counted heading,
 * then either a placeholder or one card per order built by DocumentRowBuilder.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject

internal class DocumentsListFiller(private val list: LinearLayout, private val res: JSONObject?, private val manager: AdminConsoleManager) : Function0<Unit> {
    override fun invoke() {
        list.removeAllViews()
            // A null response or missing array gives an empty array, so the heading shows (0).
            val docs = res?.optJSONArray("documents") ?: JSONArray()
            list.addView(manager.sectionHeading("Document Studio Orders (${docs.length()})"))
            if (docs.length() == 0) {
                list.addView(manager.loadingView("No document orders yet."))
            } else {
                // At most 50 cards are built while the heading counts every order, e.g. 80 orders
                // shows (80) with 50 cards.
                for (i in 0 until min(docs.length(), 50)) {
                    val d = docs.optJSONObject(i) ?: continue
                    val id = d.optInt("id", 0)
                    val title = d.optString("title", "Document")
                    val tpl = d.optString("template_name", d.optString("template_code", ""))
                    val cli = d.optString("client_name", d.optString("user_name", "Client"))
                    val status = d.optString("status", "ready").uppercase()
                    list.addView(manager.card(DocumentRowBuilder(manager, id, tpl, status, title, cli, d)))
                }
            }
    }
}
