/*
 * Lists pending account appeals from a JSON array in a pick dialog, then opens a detail dialog for
 * the chosen appeal. Its Approve and Reject buttons pass that appeal's id to
 * manager.postClientAction. Each dialog is built on manager.activity, and the class is a () ->
 * Unit so it can be handed over as a callback.
 */
package co.ke.kingshub.joriken

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import org.json.JSONArray
import org.json.JSONObject

internal class AppealsPopup(
    private val arr: JSONArray,
    private val manager: AdminConsoleManager,
) : () -> Unit {
    override fun invoke() {
        // With no appeals, only a short toast is shown and no dialog opens.
        if (arr.length() == 0) {
            Toast.makeText(manager.activity, "No account appeals pending.", Toast.LENGTH_SHORT).show()
            return
        }
        // There is one label per array index, so the idx the list reports points straight back
        // into arr.
        val labels = Array(arr.length()) { "" }.let { labels ->
            for (i in labels.indices) {
                // A null entry still gets a label from an empty object, rendered as "#0 • Client
                // []".
                val a = arr.optJSONObject(i) ?: JSONObject()
                labels[i] = "#${a.optInt("id")} • ${a.optString("user_name", "Client")} [${a.optString("status", "")}]"
            }
            labels
        }
        AlertDialog.Builder(manager.activity)
            .setTitle("Appeals (${arr.length()})")
            .setItems(labels) { _, idx ->
                val a = arr.optJSONObject(idx) ?: return@setItems
                // The id defaults to 0 when missing, and both action paths are built from it.
                val aid = a.optInt("id")
                AlertDialog.Builder(manager.activity)
                    .setTitle("Appeal #$aid")
                    .setMessage("Reason: ${a.optString("reason")}\nStatement: ${a.optString("statement")}\nStatus: ${a.optString("status")}")
                    .setPositiveButton("Approve") { _, _ ->
                        manager.postClientAction("/admin/appeals/$aid/approve", JSONObject(), "Appeal approved.")
                    }
                    .setNegativeButton("Reject") { _, _ ->
                        manager.postClientAction("/admin/appeals/$aid/reject", JSONObject(), "Appeal rejected.")
                    }
                    .setNeutralButton("Close", null)
                    .show()
            }
            .setNegativeButton("Close", null)
            .show()
    }
}
