package co.ke.kingshub.joriken

/**
 * Sends the install heartbeat off the UI thread with the install times, reference, app version and
 * account fixed when it was built.
 */
class InstallHeartbeatTask(private val activity: MainActivity, private val firstInstall: Long, private val lastUpdate: Long, private val installRef: String, private val appVersion: String, private val account: String) : Runnable {
    override fun run() {
        MainActivity.sendInstallHeartbeat(activity, firstInstall, lastUpdate, installRef, appVersion, account)
    }
}
