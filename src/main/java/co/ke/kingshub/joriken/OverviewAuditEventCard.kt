/*
 * Fills a card box with one audit event's badge, actor/action title and optional target line.
 * Tapping anywhere on the box opens a dialog repeating the same fields.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog

/** Audit event item card */
internal class OverviewAuditEventCard(
    private val manager: AdminConsoleManager,
    private val entity: String,
    private val ts: String,
    private val actor: String,
    private val action: String,
    private val eid: String,
) : (LinearLayout) -> Unit {
    override fun invoke(box: LinearLayout) {
        // A blank entity shows as SYSTEM; any other entity is uppercased, e.g. project becomes
        // PROJECT.
        box.addView(
            manager.badgeRow(
                entity.uppercase().ifBlank { "SYSTEM" },
                ts,
                false
            )
        )
        box.addView(manager.titleText("$actor — $action", 14f))
        // Blank ids and exactly "0" get no target line, though the dialog below still prints the
        // raw id.
        if (eid.isNotBlank() && eid != "0") box.addView(manager.subText("Target ID: #$eid", 11.5f))
        
        box.setOnClickListener {
            AlertDialog.Builder(manager.activity)
                .setTitle("Audit Event Details")
                .setMessage("Actor: $actor\nAction: $action\nEntity: $entity #$eid\nTimestamp: $ts")
                .setPositiveButton("Close", null)
                .show()
        }
    }
}
