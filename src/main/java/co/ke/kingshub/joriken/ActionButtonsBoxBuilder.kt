/*
 * Fills a card with a two-by-two grid of quick actions made from two horizontal rows: send
 * notification and payment reminders, then trial sweep and web console.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout

internal class ActionButtonsBoxBuilder(private val manager: AdminConsoleManager) : Function1<LinearLayout, Unit> {
    override fun invoke(box: LinearLayout) {
        val r1 = LinearLayout(manager.activity)
            r1.orientation = LinearLayout.HORIZONTAL
            r1.addView(manager.primaryBtn("Send Notification", onClick = SendNotificationAction(manager)).apply {
                // Width 0 with weight 1 splits the row evenly between the two buttons; the end
                // margin leaves a 6dp gap between them.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { marginEnd = manager.dp(6) }
            })
            r1.addView(manager.outlineBtn("Payment Reminders", onClick = PaymentRemindersAction(manager)).apply {
                // No margin on the second button, so the row ends flush with the card edge.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            })
            box.addView(r1)

            val r2 = LinearLayout(manager.activity)
            r2.orientation = LinearLayout.HORIZONTAL
            // Top padding puts 8dp between the two rows.
            r2.setPadding(0, manager.dp(8), 0, 0)
            r2.addView(manager.outlineBtn("Trial Sweep", onClick = TrialSweepAction(manager)).apply {
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { marginEnd = manager.dp(6) }
            })
            r2.addView(manager.outlineBtn("Web Console", onClick = WebConsoleAction(manager)).apply {
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            })
            box.addView(r2)
    }
}
