/*
 * Calls openAppSheet with the title "Document Studio" and the bare /workspace.html path.
 */
package co.ke.kingshub.joriken

internal class NewDocumentAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.openAppSheet("Document Studio", "/workspace.html")
    }
}
