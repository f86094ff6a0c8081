package co.ke.kingshub.joriken

import org.json.JSONObject

/**
 * Fixes the activity, the JSON object and six values when built; run() forwards them in this exact
 * order, so the field order must match the MainActivity call.
 */
class MainActivityExternalSyntheticLambda98(private val activity: MainActivity, private val json: JSONObject, private val flag: Boolean, private val firstText: String, private val secondText: String, private val firstNumber: Int, private val secondNumber: Int, private val thirdText: String) : Runnable {
    override fun run() {
        MainActivity.`$r8$lambda$O34RglG4QlleFCJuV_2qt0oHQ1M`(activity, json, flag, firstText, secondText, firstNumber, secondNumber, thirdText)
    }
}
