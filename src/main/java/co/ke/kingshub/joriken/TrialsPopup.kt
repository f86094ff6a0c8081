/*
 * Builds a text summary of trial counts, suspended accounts and the last sweep time in one dialog.
 * Its buttons start a sweep via manager.runTrialSweepPopup or open the web admin "trial" tab.
 */
package co.ke.kingshub.joriken

import androidx.appcompat.app.AlertDialog
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.min

internal class TrialsPopup(
    private val trials: JSONArray,
    private val susp: JSONArray,
    private val res: JSONObject?,
    private val manager: AdminConsoleManager,
) : () -> Unit {
    override fun invoke() {
        val sb = StringBuilder()
        // The counts use the full array lengths, and "Never" stands in when the response has no
        // "last_sweep".
        sb.append("Active Trials: ").append(trials.length())
            .append("\nSuspended Accounts: ").append(susp.length())
            .append("\nLast Sweep: ").append(res?.optString("last_sweep", "Never"))
            .append("\n\n")
        // At most 8 suspended accounts are listed, e.g. 12 suspended gives the count 12 but 8
        // lines. A null entry is skipped yet still uses one of the 8 slots.
        for (i in 0 until min(susp.length(), 8)) {
            val u = susp.optJSONObject(i) ?: continue
            sb.append("• Suspended #").append(u.optInt("id")).append(": ")
                .append(u.optString("name")).append(" (").append(u.optString("email")).append(")\n")
        }
        AlertDialog.Builder(manager.activity)
            .setTitle("Trial Lifecycle Console")
            .setMessage(sb.toString())
            .setPositiveButton("Run Trial Sweep Now") { _, _ -> manager.runTrialSweepPopup() }
            .setNeutralButton("Open Web Trial Tab") { _, _ -> manager.onOpenWebAdmin("trial") }
            .setNegativeButton("Close", null)
            .show()
    }
}
