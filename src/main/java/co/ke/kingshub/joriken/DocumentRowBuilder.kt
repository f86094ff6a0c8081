/*
 * Fills a card with one document order's badge, title and client line, plus a button whose confirm
 * dialog asks the server to regenerate that order's files. The POST runs on the manager's IO
 * executor, and the toast and document reload go back through manager.ui.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import org.json.JSONObject

class DocumentRowBuilder(
    private val manager: AdminConsoleManager, private val id: Int,
    private val tpl: String, private val st: String, private val title: String,
    private val cli: String, private val d: JSONObject
) : Function1<LinearLayout, Unit> {
    override fun invoke(box: LinearLayout) {
        // The badge is flagged only for an exact, case-sensitive READY status.
        box.addView(manager.badgeRow("#$id • $tpl", st, st == "READY"))
        box.addView(manager.titleText(title, 14.5f))
        box.addView(manager.subText("Client: $cli • ${d.optString("created_at", "")}", 12f))
        box.addView(manager.outlineBtn("Regenerate Popup") {
            AlertDialog.Builder(manager.activity).setTitle("Document Order #$id")
                .setMessage("Title: $title\nTemplate: $tpl\nClient: $cli\nStatus: $st\n\nRegenerate PDF & DOCX files cleanly on server?")
                .setPositiveButton("Regenerate Files") { _, _ -> manager.ioExecutor.execute {
                    // An empty JSON body is sent.
                    val rr = manager.apiRequest("POST", "/admin/documents/$id/regenerate", JSONObject())
                    // A null response or false ok shows the server's error text, else Failed.; the
                    // list reloads either way.
                    manager.ui { Toast.makeText(
                        manager.activity,
                        if (rr?.optBoolean("ok") == true) "Regenerated #$id!" else rr?.optString("error", null) ?: "Failed.",
                        Toast.LENGTH_SHORT
                    ).show(); manager.loadDocuments() }
                } }.setNegativeButton("Close", null).show()
        })
    }
}
