/*
 * Shows one request with its reference and status badge, title, and a client and budget line. An
 * Inspect & Manage button opens the request popup for the raw object.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import org.json.JSONObject

/** Individual request panel */
internal class RequestCard(
    private val manager: AdminConsoleManager,
    private val ref: String,
    private val status: String,
    private val title: String,
    private val client: String,
    private val budget: Long,
    private val r: JSONObject,
) : (LinearLayout) -> Unit {
    override fun invoke(box: LinearLayout) {
        // The badge flag matches ACCEPTED or DELIVERED exactly, case included.
        box.addView(manager.badgeRow(ref, status, status == "ACCEPTED" || status == "DELIVERED"))
        box.addView(manager.titleText(title, 15f))
        box.addView(manager.subText("Client: $client • Budget: KES ${manager.kesFmt.format(budget)}", 12f))
        
        box.addView(
            manager.outlineBtn("Inspect & Manage") { InspectRequestAction(manager, r).invoke() }
        )
    }
}
