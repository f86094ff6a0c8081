/*
 * Routes a service tap. A dir of exactly "Document Studio" selects the studio tab, and any other
 * dir opens the request-service page for this code at the professional tier.
 */
package co.ke.kingshub.joriken

internal class OpenServiceAction(private val dir: String, private val activity: MainActivity, private val title: String, private val code: String) : () -> Unit {
    override fun invoke() {
        if (dir == "Document Studio") {
            activity.selectTab(R.id.nav_studio)
        } else {
            activity.openAppSheet(title, "/request-service.html?service=" + code + "&tier=professional")
        }
    }
}
