/*
 * Fills a read-only card summarising app installations from a telemetry JSON object, showing any
 * missing count as 0.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout
import org.json.JSONObject

internal class TelemetryBoxBuilder(private val manager: AdminConsoleManager, private val tel: JSONObject) : Function1<LinearLayout, Unit> {
    override fun invoke(box: LinearLayout) {
        box.addView(manager.badgeRow("APP INSTALLATIONS (READ-ONLY)", "${tel.optInt("total", 0)} TOTAL", accent = true))
            box.addView(manager.titleText("Active: ${tel.optInt("active", 0)}  •  Inactive: ${tel.optInt("inactive", 0)}  •  Uninstalled: ${tel.optInt("uninstalled", 0)}", 14f))
            box.addView(manager.subText("Protected read-only telemetry. Tap to inspect device breakdown.", 11.5f))
            // Tapping the card only switches to the apptelemetry tab; it does not act on the data.
            box.setOnClickListener { manager.selectTab("apptelemetry") }
    }
}
