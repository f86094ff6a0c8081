/*
 * Lists services with their status in a pick dialog. Tapping one sends a PATCH that flips its
 * status between "live" and "coming_soon". The request runs through manager.ioExecutor, and its
 * result is reported in a toast inside manager.ui.
 */
package co.ke.kingshub.joriken

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import org.json.JSONArray
import org.json.JSONObject

internal class ServicesPopup(
    private val svcs: JSONArray,
    private val manager: AdminConsoleManager,
) : () -> Unit {
    override fun invoke() {
        // An empty array shows nothing at all, neither dialog nor toast.
        if (svcs.length() == 0) return
        val labels = Array(svcs.length()) { "" }.let { labels ->
            for (i in labels.indices) {
                // A null entry still gets a label from an empty object, so it reads " []".
                val s = svcs.optJSONObject(i) ?: JSONObject()
                labels[i] = "${s.optString("title")} [${s.optString("status").uppercase()}]"
            }
            labels
        }
        AlertDialog.Builder(manager.activity)
            .setTitle("Services Status (${svcs.length()})")
            .setItems(labels) { _, idx ->
                val s = svcs.optJSONObject(idx) ?: return@setItems
                // Any status other than "live" becomes "live" (e.g. "paused" → "live"). A missing
                // status counts as "live", so it becomes "coming_soon".
                val code = s.optString("code")
                // Toggle the service between "live" and "coming_soon"
                val next = if (s.optString("status", "live") == "live") "coming_soon" else "live"
                manager.ioExecutor.execute {
                    // pr may be null, and then the toast reads "Failed".
                    val pr = manager.apiRequest("PATCH", "/admin/services/$code", JSONObject().put("status", next))
                    // Only the toast names the new status. The svcs entry itself keeps the old
                    // one, so labels built from this array again still show it.
                    manager.ui {
                        Toast.makeText(
                            manager.activity,
                            if (pr != null && pr.optBoolean("ok")) "${s.optString("title")} -> $next" else "Failed",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            .setNegativeButton("Close", null)
            .show()
    }
}
