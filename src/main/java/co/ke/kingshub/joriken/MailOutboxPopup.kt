/*
 * Summarises recent outbox entries as text in one dialog, which offers a jump to the web admin
 * "mail" tab.
 */
package co.ke.kingshub.joriken

import androidx.appcompat.app.AlertDialog
import org.json.JSONArray
import kotlin.math.min

internal class MailOutboxPopup(
    private val recent: JSONArray,
    private val manager: AdminConsoleManager,
) : () -> Unit {
    override fun invoke() {
        val sb = StringBuilder()
        // At most 10 lines are listed while the title counts every entry: 25 recent gives "(25
        // recent)" and 10 lines.
        for (i in 0 until min(recent.length(), 10)) {
            // Null entries are skipped. If every listed slot is null, the message falls back to
            // "No queued mail logs.".
            val m = recent.optJSONObject(i) ?: continue
            sb.append("[${m.optString("status").uppercase()}] ${m.optString("to_email")} — ${m.optString("subject")}\n")
        }
        AlertDialog.Builder(manager.activity)
            .setTitle("Mail Outbox (${recent.length()} recent)")
            .setMessage(if (sb.isEmpty()) "No queued mail logs." else sb.toString())
            .setPositiveButton("Full Mail Tab") { _, _ -> manager.onOpenWebAdmin("mail") }
            .setNegativeButton("Close", null)
            .show()
    }
}
