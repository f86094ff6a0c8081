/*
 * Opens the payments page in a sheet titled Payments.
 */
package co.ke.kingshub.joriken

    class ViewReceiptAction(private val activity: MainActivity) : () -> Unit {
        override fun invoke() = activity.openAppSheet("Payments", "/payments.html")
    }
