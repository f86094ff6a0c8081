/*
 * No-argument callback that deletes the file, then reopens the downloaded-files sheet.
 */
package co.ke.kingshub.joriken

import java.io.File

internal class DownloadedFileDelete(
	private val file: File,
	private val activity: MainActivity,
) : () -> Unit {

	override fun invoke() {
		file.delete()
		// The sheet is reopened even if delete() returned false.
		activity.openDownloadedFilesSheet()
	}
}
