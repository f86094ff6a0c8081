package co.ke.kingshub.joriken

import android.widget.Toast
import org.json.JSONObject

internal class TrialSweepResult(private val manager: AdminConsoleManager, private val res: JSONObject?) : () -> Unit {
    override fun invoke() {
        // Shows the server's "error" text on failure, or the fallback when res is null or has none.
        Toast.makeText(
            manager.activity,
            if (res != null && res.optBoolean("ok")) "Trial lifecycle sweep completed." else (res?.optString("error", null) ?: "Sweep failed."),
            Toast.LENGTH_LONG
        ).show()
    }
}
