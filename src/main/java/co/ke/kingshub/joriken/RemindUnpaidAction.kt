/*
 * Click action that calls the manager's reminder confirmation with a null argument.
 */
package co.ke.kingshub.joriken

internal class RemindUnpaidAction(private val manager: AdminConsoleManager) : Function0<Unit> {
    override fun invoke() { manager.confirmSendReminders(null) }
}
