/*
 * Callback that opens the auth gate at most once through the shared loadedAuth flag, and does
 * nothing while the activity is finishing or destroyed.
 */
package co.ke.kingshub.joriken

import kotlin.jvm.internal.Ref

internal class PerformSignOutLoadAuthOnce(
	private val loadedAuth: Ref.BooleanRef,
	private val activity: MainActivity,
) : () -> Unit {

	override fun invoke() {
		if (loadedAuth.element) {
			return
		}
		if (activity.isFinishing || activity.isDestroyed) {
			return
		}
		// The flag is set before opening, so later calls return early at the first check.
		loadedAuth.element = true
		activity.openAuthGate(false, true)
	}
}
