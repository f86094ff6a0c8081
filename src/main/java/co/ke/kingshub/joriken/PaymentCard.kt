/*
 * Renders one payment as a card with a gateway and invoice badge carrying the status, the amount
 * and client as title, and a receipt line. Tapping the box opens a dialog that repeats every field
 * plus the raw created_at value.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import org.json.JSONObject

/** Payment entry with invoice receipt card */
internal class PaymentCard(
    private val manager: AdminConsoleManager,
    private val gw: String,
    private val inv: String,
    private val st: String,
    private val amt: Long,
    private val cli: String,
    private val rcpt: String,
    private val p: JSONObject,
) : (LinearLayout) -> Unit {
    override fun invoke(box: LinearLayout) {
        // The badge flag is true only for the exact string COMPLETED; PaymentsBuilder uppercases
        // status, so a server value of completed also matches.
        box.addView(
            manager.badgeRow(
                "$gw • INV $inv",
                st,
                st == "COMPLETED"
            )
        )
        box.addView(manager.titleText("KES ${manager.kesFmt.format(amt)} — $cli", 14.5f))
        box.addView(manager.subText("Receipt: $rcpt • ${p.optString("created_at", "")}", 11.5f))
        
        box.setOnClickListener {
            AlertDialog.Builder(manager.activity)
                .setTitle("Payment Details")
                .setMessage("Client: $cli\nInvoice: $inv\nAmount: KES ${manager.kesFmt.format(amt)}\nGateway: $gw\nReceipt: $rcpt\nStatus: $st\nDate: ${p.optString("created_at", "")}")
                .setPositiveButton("Close", null)
                .show()
        }
    }
}
