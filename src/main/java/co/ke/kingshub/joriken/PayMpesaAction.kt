/*
 * Opens the payments page in a sheet titled for M-Pesa.
 */
package co.ke.kingshub.joriken

    class PayMpesaAction(private val activity: MainActivity) : () -> Unit {
        override fun invoke() = activity.openAppSheet("M-Pesa Payment", "/payments.html")
    }
