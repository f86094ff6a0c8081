/*
 * Passes the stored file and its MIME type to the activity's file opener.
 */
package co.ke.kingshub.joriken

import java.io.File

    class OpenDownloadedFileAction(private val activity: MainActivity, private val f: File, private val mime: String) : () -> Unit {
        override fun invoke() = activity.openDownloadedFile(f, mime)
    }
