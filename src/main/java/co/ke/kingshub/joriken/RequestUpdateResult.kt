/*
 * Reports a request update outcome in a short toast, then reloads the request list whatever the
 * result.
 */
package co.ke.kingshub.joriken

import android.widget.Toast
import org.json.JSONObject

internal class RequestUpdateResult(private val manager: AdminConsoleManager, private val res: JSONObject?) : () -> Unit {
    override fun invoke() {
        Toast.makeText(
            manager.activity,
            if (res != null && res.optBoolean("ok")) "Request updated & client notified." else (res?.optString("error", null) ?: "Update failed."),
            Toast.LENGTH_SHORT
        ).show()
        manager.loadRequests()
    }
}
