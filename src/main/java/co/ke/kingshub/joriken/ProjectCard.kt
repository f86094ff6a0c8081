/*
 * Shows one project with a reference badge holding status and progress percent, a title, and a
 * client and deadline line. A button opens the project popup for the raw object.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import org.json.JSONObject

/** Individual project console panel card */
internal class ProjectCard(
    private val manager: AdminConsoleManager,
    private val ref: String,
    private val st: String,
    private val prog: Int,
    private val title: String,
    private val client: String,
    private val p: JSONObject,
) : (LinearLayout) -> Unit {
    override fun invoke(box: LinearLayout) {
        // Because the builder uppercases status and defaults it to active, a missing status reads
        // ACTIVE and sets the flag.
        box.addView(manager.badgeRow(ref, "$st • $prog%", st == "ACTIVE" || st == "DONE"))
        box.addView(manager.titleText(title, 15f))
        box.addView(manager.subText("Client: $client • Due ${p.optString("deadline", "TBD")}", 12f))
        
        box.addView(
            manager.outlineBtn("Update Progress / Status") { UpdateProjectAction(manager, p).invoke() }
        )
    }
}
