/*
 * Click action that opens the manager's broadcast popup with its default arguments.
 */
package co.ke.kingshub.joriken

internal class ComposeBroadcastAction(private val manager: AdminConsoleManager) : Function0<Unit> {
    override fun invoke() { manager.showBroadcastPopup() }
}
