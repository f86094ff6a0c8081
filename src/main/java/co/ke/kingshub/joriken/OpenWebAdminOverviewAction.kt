/*
 * Click action that calls onOpenWebAdmin with the overview section.
 */
package co.ke.kingshub.joriken

internal class OpenWebAdminOverviewAction(private val manager: AdminConsoleManager) : Function0<Unit> {
    override fun invoke() { manager.onOpenWebAdmin("overview") }
}
