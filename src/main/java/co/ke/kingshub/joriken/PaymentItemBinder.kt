/*
 * Adds one payment's views to a card: a gateway and status badge, the amount in KES, and the
 * receipt number with its time. A missing gateway falls back to M-PESA, and a missing amount shows
 * as KES 0.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import org.json.JSONObject

    class PaymentItemBinder(
        private val activity: MainActivity,
        private val p: JSONObject
    ) : (LinearLayout) -> Unit {
        override fun invoke(box: LinearLayout) {
            // The highlight checks the raw status for exactly completed. So Completed displays as
            // COMPLETED but is not highlighted.
            box.addView(activity.makeBadgeRow(p.optString("gateway", "M-PESA").uppercase(), p.optString("status", "").uppercase(), p.optString("status") == "completed"))
            box.addView(activity.makeTitleText("KES ${activity.kesFmt.format(p.optLong("amount", 0))}", 15.5f))
            box.addView(activity.makeSubText("Receipt: ${p.optString("receipt_no", "--")} • ${p.optString("created_at", "")}", 12.0f))
        }
    }
