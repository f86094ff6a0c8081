/*
 * Rebuilds the payments list from a response holding a "payments" array. A hero card comes first,
 * and its button asks the manager to confirm sending reminders with a null argument. Each payment
 * object then becomes a PaymentCard, with display defaults for missing fields.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import org.json.JSONArray
import org.json.JSONObject

internal class PaymentsBuilder(
    private val list: LinearLayout,
    private val manager: AdminConsoleManager,
    private val res: JSONObject?,
) : () -> Unit {
    override fun invoke() {
        list.removeAllViews()
        list.addView(
            manager.heroCard(
                "Payments & Billing Console",
                "Review completed M-Pesa/card transactions or dispatch payment reminders across unpaid invoices.",
                "Send Unpaid Invoice Reminders"
            ) {
                manager.confirmSendReminders(null)
            }
        )
        // A null response or a missing array yields an empty one, which leads to the no-records
        // message.
        val pays = res?.optJSONArray("payments") ?: JSONArray()
        list.addView(manager.sectionHeading("Payment Transactions (${pays.length()})"))
        
        if (pays.length() == 0) {
            list.addView(manager.loadingView("No payment records yet."))
        } else {
            // At most 50 cards are built while the heading shows the full count: 120 payments give
            // a heading of 120 and 50 cards.
            for (i in 0 until minOf(pays.length(), 50)) {
                val p = pays.optJSONObject(i) ?: continue
                val amt = p.optLong("amount", 0L)
                val gw = p.optString("gateway", "M-PESA").uppercase()
                val st = p.optString("status", "pending").uppercase()
                val cli = p.optString("client_name", p.optString("client_email", "Client"))
                val inv = p.optString("invoice_number", "--")
                val rcpt = p.optString("receipt_no", "--")
                
                list.addView(manager.card(PaymentCard(manager, gw, inv, st, amt, cli, rcpt, p)))
            }
        }
    }
}
