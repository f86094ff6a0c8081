/*
 * Click action that opens the manager's trial sweep popup.
 */
package co.ke.kingshub.joriken

internal class TrialSweepAction(private val manager: AdminConsoleManager) : Function0<Unit> {
    override fun invoke() { manager.runTrialSweepPopup() }
}
