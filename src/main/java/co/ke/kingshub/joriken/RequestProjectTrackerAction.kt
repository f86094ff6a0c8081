/*
 * Opens the same progress page as the project card's tracker button.
 */
package co.ke.kingshub.joriken

    class RequestProjectTrackerAction(private val activity: MainActivity) : () -> Unit {
        override fun invoke() = activity.openAppSheet("Project Tracker", "/progress.html")
    }
