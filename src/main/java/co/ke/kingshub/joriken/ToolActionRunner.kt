/*
 * Wraps any no-argument lambda so it can be passed as a Function0 action.
 */
package co.ke.kingshub.joriken

internal class ToolActionRunner(private val action: () -> Unit) : Function0<Unit> {
    override fun invoke() = action.invoke()
}
