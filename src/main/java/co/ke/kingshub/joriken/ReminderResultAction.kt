/*
 * Shows a reminder request's outcome as a long toast, preferring a non-blank server message.
 */
package co.ke.kingshub.joriken

import android.widget.Toast
import org.json.JSONObject

class ReminderResultAction(
    private val res: JSONObject?,
    private val manager: AdminConsoleManager
) : Function0<Unit> {
    override fun invoke() {
        val message = res?.optString("message", "")
        if (!message.isNullOrBlank()) {
            Toast.makeText(manager.activity, message, Toast.LENGTH_LONG).show()
        } else {
            // Without a message, ok true gives fixed success text, otherwise the error field or a
            // default.
            Toast.makeText(manager.activity, if (res?.optBoolean("ok") == true) "Reminders dispatched." else res?.optString("error", null) ?: "Could not send reminders.", Toast.LENGTH_LONG).show()
        }
    }
}
