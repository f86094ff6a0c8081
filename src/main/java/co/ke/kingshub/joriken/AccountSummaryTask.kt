package co.ke.kingshub.joriken

import org.json.JSONObject

/**
 * Applies the signed-in account's summary on the UI thread with the values read from the session
 * check.
 */
class AccountSummaryTask(private val activity: MainActivity, private val account: JSONObject, private val isAdmin: Boolean, private val name: String, private val planLine: String, private val projects: Int, private val documents: Int, private val studioLine: String) : Runnable {
    override fun run() {
        MainActivity.applyAccountSummary(activity, account, isAdmin, name, planLine, projects, documents, studioLine)
    }
}
