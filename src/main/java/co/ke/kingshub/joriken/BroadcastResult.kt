/*
 * Turns a broadcast response into a long toast, then reloads notifications if that tab is open.
 */
package co.ke.kingshub.joriken

import android.widget.Toast
import org.json.JSONObject

internal class BroadcastResult(
    private val res: JSONObject?,
    private val manager: AdminConsoleManager,
) : () -> Unit {
    override fun invoke() {
        // A non-blank "message" wins; otherwise ok gives the success text; otherwise "error", else
        // "Failed to send.".
        val msg = res?.optString("message", "")?.takeIf { it.isNotBlank() }
            ?: if (res != null && res.optBoolean("ok")) "Notification delivered!"
            else res?.optString("error", null) ?: "Failed to send."
        Toast.makeText(manager.activity, msg, Toast.LENGTH_LONG).show()
        if (manager.currentTab == "notifications") manager.loadNotifications()
    }
}
