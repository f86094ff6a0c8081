/*
 * Fills a given LinearLayout with the studio tools card: a title, a description, a row with
 * profile and downloads buttons, and an upgrade button below the row. Each button opens a sheet
 * through MainActivity.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout

internal class StudioToolsBoxBuilder(private val activity: MainActivity) : (LinearLayout) -> Unit {
    override fun invoke(box: LinearLayout) {
        box.addView(activity.makeTitleText("Profile Logo, Downloads & Plans", 15.0f))
        box.addView(activity.makeSubText("Upload your company logo to stamp files, view saved downloads, or upgrade tier.", 12.0f))
        val files = activity.downloadedDocsDir().listFiles()
        // listFiles gives null when the folder is missing or unreadable, and then the label reads
        // "Downloads (0)". The count includes every entry and is taken once, when the card is
        // built.
        val dlCount = files?.size ?: 0
        val row = LinearLayout(activity)
        row.orientation = LinearLayout.HORIZONTAL
        row.addView(activity.makeOutlineBtn("Photo & Logo") {
            activity.openAppSheet("My Profile & Logo", "/profile.html")
        })
        val btn = activity.makePrimaryBtn("Downloads (" + dlCount + ")") {
            activity.openDownloadedFilesSheet()
        }
        (btn.layoutParams as? LinearLayout.LayoutParams)?.marginStart = activity.dp(8)
        row.addView(btn)
        box.addView(row)
        box.addView(activity.makeOutlineBtn("Upgrade Plan", true) {
            activity.openAppSheet("Document Studio Plans", "/plans.html")
        })
    }
}
