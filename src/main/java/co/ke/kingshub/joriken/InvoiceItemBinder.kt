/*
 * Adds one invoice's views to a card container: a badge row, the total, the balance due and one
 * action button. The caller passes the status, total and balance already worked out, and the
 * invoice JSON is read only for its number, which falls back to INVOICE.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import org.json.JSONObject

    class InvoiceItemBinder(
        private val activity: MainActivity,
        private val inv: JSONObject,
        private val st: String,
        private val total: Long,
        private val bal: Long
    ) : (LinearLayout) -> Unit {
        override fun invoke(box: LinearLayout) {
            // The badge is highlighted only when the status is exactly PAID, so a lowercase paid
            // is not highlighted.
            box.addView(activity.makeBadgeRow(inv.optString("number", "INVOICE"), st, st == "PAID"))
            box.addView(activity.makeTitleText("Total KES ${activity.kesFmt.format(total)}", 16.0f))
            box.addView(activity.makeSubText("Balance Due: KES ${activity.kesFmt.format(bal)}", 12.5f))
            // A positive balance offers the M-Pesa payment sheet. A balance of 0 or less gives
            // View Receipt instead.
            val btn = if (bal > 0) activity.makePrimaryBtn("Pay KES ${activity.kesFmt.format(bal)} via M-Pesa") { PayMpesaAction(activity)() }
                      else activity.makeOutlineBtn("View Receipt") { ViewReceiptAction(activity)() }
            box.addView(btn)
        }
    }
