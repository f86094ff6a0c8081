/*
 * Fills a card box with the billing-reminder title, an explanation and a button that runs
 * RemindUnpaidAction; NotificationsListFiller hands it to manager.card.
 */
package co.ke.kingshub.joriken

import android.widget.LinearLayout

internal class ReminderBoxBuilder(private val manager: AdminConsoleManager) : Function1<LinearLayout, Unit> {
    override fun invoke(box: LinearLayout) {
        box.addView(manager.titleText("Automated Billing Reminders", 15f))
            box.addView(manager.subText("Send immediate payment reminder alerts + optional email to all clients with unpaid or overdue invoices.", 12f))
            box.addView(manager.primaryBtn("Remind All Unpaid Invoices", true, RemindUnpaidAction(manager)))
    }
}
