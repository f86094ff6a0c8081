/*
 * Invoking it asks the manager to confirm reminders, passing null.
 */
package co.ke.kingshub.joriken

/** Confirm batch reminder dialogue */
internal class SendRemindersAction(
    private val manager: AdminConsoleManager,
) : () -> Unit {
    override fun invoke() {
        manager.confirmSendReminders(null)
    }
}
