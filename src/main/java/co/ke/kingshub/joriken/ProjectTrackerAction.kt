/*
 * Opens the project progress page in a sheet titled Project Tracker.
 */
package co.ke.kingshub.joriken

    class ProjectTrackerAction(private val activity: MainActivity) : () -> Unit {
        override fun invoke() = activity.openAppSheet("Project Tracker", "/progress.html")
    }
