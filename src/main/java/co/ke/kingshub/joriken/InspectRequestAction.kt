/*
 * Binds one request JSON object so that invoking it opens the manager's request popup.
 */
package co.ke.kingshub.joriken

import org.json.JSONObject

/** Inspect request details action */
internal class InspectRequestAction(
    private val manager: AdminConsoleManager,
    private val r: JSONObject,
) : () -> Unit {
    override fun invoke() {
        manager.showRequestPopup(r)
    }
}
