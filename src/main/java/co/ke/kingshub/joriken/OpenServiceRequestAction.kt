/*
 * Opens the service request form page in an app sheet.
 */
package co.ke.kingshub.joriken

    class OpenServiceRequestAction(private val activity: MainActivity) : () -> Unit {
        override fun invoke() = activity.openAppSheet("New Service Request", "/request-service.html")
    }
