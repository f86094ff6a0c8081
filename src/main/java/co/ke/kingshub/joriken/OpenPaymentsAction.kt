/*
 * Opens the payments page in an app sheet.
 */
package co.ke.kingshub.joriken

    class OpenPaymentsAction(private val activity: MainActivity) : () -> Unit {
        override fun invoke() = activity.openAppSheet("Payments & M-Pesa", "/payments.html")
    }
