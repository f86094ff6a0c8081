/*
 * Click action that opens the manager's broadcast popup with default arguments.
 */
package co.ke.kingshub.joriken

internal class SendBroadcastAction(private val manager: AdminConsoleManager) : Function0<Unit> {
    override fun invoke() { manager.showBroadcastPopup() }
}
