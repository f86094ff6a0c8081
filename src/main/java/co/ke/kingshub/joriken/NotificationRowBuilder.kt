/*
 * Fills one notification card with a badge row of type and timestamp, the title, and a recipient
 * and body summary.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog

internal class NotificationRowBuilder(private val manager: AdminConsoleManager, private val type: String, private val ts: String, private val title: String, private val rec: String, private val body: String) : Function1<LinearLayout, Unit> {
    override fun invoke(box: LinearLayout) {
        // The badge is accented only for type DEVELOPER, which arrives already uppercased from
        // NotificationsListFiller.
        box.addView(manager.badgeRow(type, ts, type == "DEVELOPER"))
            box.addView(manager.titleText(title, 14.5f))
            box.addView(manager.subText("To: $rec\n$body", 12f))
            // Tapping shows a dialog with the full details; Resend as New reopens the broadcast
            // popup prefilled with this title and body.
            box.setOnClickListener {
                AlertDialog.Builder(manager.activity)
                    .setTitle(title)
                    .setMessage("Type: $type\nRecipient: $rec\nDate: $ts\n\n$body")
                    .setPositiveButton("Resend as New") { _, _ -> manager.showBroadcastPopup(title = title, body = body) }
                    .setNegativeButton("Close", null)
                    .show()
            }
    }
}
