package co.ke.kingshub.joriken

/**
 * Fixes the activity and five values when built; run() passes them on unchanged and in this order.
 */
class MainActivityExternalSyntheticLambda7(private val activity: MainActivity, private val firstValue: Long, private val secondValue: Long, private val firstText: String, private val secondText: String, private val thirdText: String) : Runnable {
    override fun run() {
        MainActivity.`$r8$lambda$c9yvK2FdQ3DTJq2gu96_qha7YOw`(activity, firstValue, secondValue, firstText, secondText, thirdText)
    }
}
