/*
 * Clears the list and adds a heading counting the "projects" array. Each object entry then becomes
 * one ProjectCard, or a placeholder message appears when the array is empty or absent.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import org.json.JSONArray
import org.json.JSONObject

internal class ProjectsBuilder(
    private val list: LinearLayout,
    private val res: JSONObject?,
    private val manager: AdminConsoleManager,
) : () -> Unit {
    override fun invoke() {
        list.removeAllViews()
        val rows = res?.optJSONArray("projects") ?: JSONArray()
        list.addView(manager.sectionHeading("All Projects (${rows.length()})"))
        if (rows.length() == 0) list.addView(manager.loadingView("No projects created yet."))
        else {
            for (i in 0 until rows.length()) {
                val p = rows.optJSONObject(i) ?: continue
                val ref = p.optString("reference", "PROJECT")
                // Uppercasing lets ProjectCard compare against ACTIVE and DONE whatever case the
                // server sends.
                val st = p.optString("status", "active").uppercase()
                val prog = p.optInt("progress", 0)
                val title = p.optString("title", "Project")
                // A present but empty client_name is kept as it is, not replaced by user_name.
                val client = p.optString("client_name", p.optString("user_name", "Client"))
                
                list.addView(
                    manager.card(
                        ProjectCard(manager, ref, st, prog, title, client, p)
                    )
                )
            }
        }
    }
}
