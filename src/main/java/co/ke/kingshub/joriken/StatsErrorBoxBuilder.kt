/*
 * Fills the card shown when admin stats fail to load: a title, a retry hint and a button that
 * opens the web console overview.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout

internal class StatsErrorBoxBuilder(private val manager: AdminConsoleManager) : Function1<LinearLayout, Unit> {
    override fun invoke(box: LinearLayout) {
        box.addView(manager.titleText("Could not load admin stats", 15f))
        box.addView(manager.subText("Pull or tap Refresh to retry connecting to /admin/stats.", 12f))
        box.addView(manager.primaryBtn("Open Full Web Console", onClick = OpenWebAdminOverviewAction(manager)))
    }
}
