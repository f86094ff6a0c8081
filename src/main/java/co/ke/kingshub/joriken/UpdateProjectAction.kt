/*
 * Binds one project JSON object so that invoking it opens the manager's project popup.
 */
package co.ke.kingshub.joriken

import org.json.JSONObject

/** Update project state action */
internal class UpdateProjectAction(
    private val manager: AdminConsoleManager,
    private val p: JSONObject,
) : () -> Unit {
    override fun invoke() {
        manager.showProjectPopup(p)
    }
}
