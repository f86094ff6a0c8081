/*
 * Fills a given LinearLayout with one template card: a category and lock-state badge, the template
 * name, and a single action button chosen by the included flag.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import org.json.JSONObject

internal class TemplateItemBinder(private val activity: MainActivity, private val t: JSONObject, private val included: Boolean, private val tierName: String, private val tCode: String) : (LinearLayout) -> Unit {
    override fun invoke(box: LinearLayout) {
        val category = t.optString("category_label", "Business")
        // For tierName "Pro", this gives "UNLOCKED • Pro" when included and "LOCKED • Pro"
        // otherwise. included is also passed as the badge row's third argument.
        val tierLabel = if (included) "UNLOCKED • " + tierName else "LOCKED • " + tierName
        box.addView(activity.makeBadgeRow(category, tierLabel, included))
        val name = t.optString("name", "Template")
        box.addView(activity.makeTitleText(name, 14.5f))
        val btn = if (included) {
            activity.makePrimaryBtn("Create Document") {
                // The sheet title falls back to "Document Studio" when the record has no name.
                activity.openAppSheet(t.optString("name", "Document Studio"), "/workspace.html?tpl=" + tCode)
            }
        } else {
            activity.makeOutlineBtn("Unlock with " + tierName) {
                activity.openAppSheet("Plans & Pricing", "/plans.html")
            }
        }
        box.addView(btn)
    }
}
