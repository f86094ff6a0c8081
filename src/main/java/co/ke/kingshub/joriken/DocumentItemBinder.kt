/*
 * Fills a given LinearLayout with one document's card: a badge row, title, creation line and a
 * horizontal action row, all built through MainActivity helpers. The template name and creation
 * time come from the JSON record with fallbacks, while the status, title, DOCX flag and id come
 * from the constructor.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import org.json.JSONObject
import java.util.Locale

internal class DocumentItemBinder(private val activity: MainActivity, private val doc: JSONObject, private val status: String, private val title: String, private val canDocx: Boolean, private val docId: Int) : (LinearLayout) -> Unit {
    override fun invoke(box: LinearLayout) {
        val templateName = doc.optString("template_name", "Document")
        // ROOT locale keeps the badge casing the same on every device language.
        // Highlighted only for exactly "ready", which is case-sensitive.
        box.addView(activity.makeBadgeRow(templateName, status.uppercase(Locale.ROOT), status == "ready"))
        box.addView(activity.makeTitleText(title, 15.0f))
        // A missing created_at shows just "Created ".
        box.addView(activity.makeSubText("Created " + doc.optString("created_at", ""), 11.5f))
        val row = LinearLayout(activity)
        row.orientation = LinearLayout.HORIZONTAL
        if (status == "ready") {
            row.addView(activity.makePrimaryBtn("Open / Save PDF") {
                // Each character outside letters, digits, dot, underscore and hyphen becomes an
                // underscore, so "Offer Letter: Q1" saves as "Offer_Letter__Q1.pdf".
                activity.downloadDocumentFromNative(docId, "pdf", Regex("[^a-zA-Z0-9._-]").replace(title, "_") + ".pdf")
            })
            if (canDocx) {
                val btn = activity.makeOutlineBtn("DOCX") {
                    activity.downloadDocumentFromNative(docId, "docx", Regex("[^a-zA-Z0-9._-]").replace(title, "_") + ".docx")
                }
                (btn.layoutParams as? LinearLayout.LayoutParams)?.marginStart = activity.dp(8)
                row.addView(btn)
            }
        }
        val btn2 = activity.makeOutlineBtn(if (status == "ready") "Edit" else "Edit & Retry") {
            activity.openAppSheet("Edit Document", "/workspace.html?edit=" + docId)
        }
        (btn2.layoutParams as? LinearLayout.LayoutParams)?.marginStart = if (status == "ready") activity.dp(8) else 0
        row.addView(btn2)
        box.addView(row)
    }
}
