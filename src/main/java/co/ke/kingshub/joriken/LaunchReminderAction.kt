/*
 * A deferred action that passes its stored code and title to the activity's
 * promptServiceLaunchReminder.
 */
package co.ke.kingshub.joriken

internal class LaunchReminderAction(private val activity: MainActivity, private val code: String, private val title: String) : () -> Unit {
    override fun invoke() {
        activity.promptServiceLaunchReminder(code, title)
    }
}
