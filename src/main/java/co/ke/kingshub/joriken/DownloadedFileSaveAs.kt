/*
 * No-argument callback that passes the file and its MIME type to the activity's launchSaveAs.
 */
package co.ke.kingshub.joriken

import java.io.File

internal class DownloadedFileSaveAs(
	private val activity: MainActivity,
	private val file: File,
	private val mime: String,
) : () -> Unit {

	override fun invoke() {
		activity.launchSaveAs(file, mime)
	}
}
