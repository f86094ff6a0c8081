/*
 * Drives the admin console end to end against the stubbed backend: each test signs in as an admin,
 * registers the routes the tab under test reads and writes, opens that tab, works its rows and
 * popups, and checks the exact request bodies, toasts and texts that come back. Stubs are
 * registered before open() launches the activity, or before the click that needs them, so every
 * screen finds its data on its first load. Nested dialogs are reached by chaining nextDialog
 * calls, and list reloads are proven by counting repeated GET calls.
 */
package co.ke.kingshub.joriken

import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.widget.EditText
import android.widget.Spinner
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class AdminConsoleTest : AppTest() {
    /**
     * Shared success body for routes whose response the console only needs to accept.
     */
    private val ok = """{"ok":true}"""
    /**
     * The !! throws until the activity has built its console, so only read this after open().
     */
    private val console get() = activity.adminConsole!!

    @Before
    fun signInAsAdmin() {
        // The "admin" role on /me is what the console flow depends on. Stats and telemetry feed
        // the Overview: 20000.9 must appear as "KES 20,000", and an empty actor must appear as
        // "System" and "SYSTEM".
        backend.on("GET /me", """{"ok":true,"user":{"id":1,"name":"Root","email":"root@hub.co","role":"admin"}}""")
            .on("GET /admin/stats", """{"ok":true,"stats":{"clients":4,"clients_new_month":2,"revenue_total":20000.9,
                "recent_activity":[{"actor":"","action":"broadcast","entity":"","entity_id":"0"}]}}""")
            .on("GET /admin/telemetry", """{"ok":true,"summary":{"total":3,"active":1,"inactive":1,"uninstalled":1},
                "installations":[{"install_ref":"abc","app_version":"1.0","status":"active"}]}""")
        // The cookie must exist before open() launches the activity.
        signIn()
    }

    /**
     * Waits for the first stats load to settle, as either the snapshot or the error card, so the
     * tab switch does not race it. The click is limited to the top bar so text elsewhere with the
     * same label cannot match.
     */
    private fun open(tab: String) {
        launch { it.adminConsole != null }
        await { find("Platform Snapshot") != null || find("Could not load admin stats") != null }
        click(tab, activity.binding.adminTopBar)
    }

    /**
     * Parses the body of the first recorded call to the route.
     */
    private fun body(route: String) = JSONObject(awaitCall(route).body)

    @Test
    fun consoleShowsOverviewSwitchesTabsRefreshesAndSignsOut() {
        open("Clients")
        val b = activity.binding
        assertTrue(b.adminTopBar.shown() && b.nativeAdminScroll.shown())
        assertFalse(b.bottomNav.shown() || b.heroHeader.shown())
        assertEquals("Admin • Root (root@hub.co)", b.tvAdminIdentity.text)
        // Tab ids are lowercase, while the top-bar labels are capitalised.
        assertEquals("clients", console.currentTab)
        await { find("No registered clients found.") != null }
        // Refresh reloads the current tab, so a second GET /admin/clients is the proof.
        b.btnAdminRefresh.performClick()
        await { backend.calls.count { it.route == "GET /admin/clients" } == 2 }
        click("Overview", b.adminTopBar)
        // "4 (+2/mo)" combines clients 4 with clients_new_month 2.
        await { find("4 (+2/mo)") != null }
        listOf("KES 20,000", "Active: 1  •  Inactive: 1  •  Uninstalled: 1", "System — broadcast", "SYSTEM").forEach { assertNotNull(it, find(it)) }
        // Registered just before the click because only sign-out calls it.
        backend.on("POST /auth/logout", ok)
        b.btnAdminSignOut.performClick()
        await { b.authGateHeader.shown() }
        assertFalse(b.adminTopBar.shown())
    }

    @Test
    fun overviewWithoutStatsShowsErrorCardThatOpensWebConsole() {
        // Registered again with a 500 before launch, so the Overview opens on its error card.
        backend.on("GET /admin/stats", """{"ok":false,"error":"boom"}""", 500)
        open("Overview")
        await { find("Could not load admin stats") != null }
        click("Open Full Web Console")
        assertEquals("/admin.html?section=overview", loadedUrl())
        // Back from the web page must return to the native console and not to the client screens.
        activity.binding.btnHeaderBack.performClick()
        assertTrue(activity.binding.adminTopBar.shown())
    }

    @Test
    fun clientPopupAppliesAccountActionAndSavesEdits() {
        // Client 9 has only a name. The tests act on client 5.
        backend.on("GET /admin/clients", """{"ok":true,"clients":[{"id":9,"name":"Old"},{"id":5,"name":"Ann","email":"ann@x.co","status":"active","account_type":"pro"}]}""")
            .on("POST /admin/clients/5/suspend", ok).on("POST /admin/clients/5", ok)
        open("Clients")
        await { find("Ann") != null }
        // Ann's manage button is the fourth child, index 3, of the row that holds her name.
        val manage = { (find("Ann")!!.parent as android.view.ViewGroup).getChildAt(3).performClick(); Unit }
        // The manage popup's positive button opens the account-action dialog. nextDialog returns
        // the newest dialog, which is that second one.
        val action = nextDialog { nextDialog(manage).press(BUTTON_POSITIVE) }
        // The action dialog's two fields, in order, are reason and note.
        action.all(EditText::class.java).forEachIndexed { i, e -> e.setText(listOf("Late payment", "Pay INV-2")[i]) }
        action.press(BUTTON_POSITIVE)
        assertEquals("""{"reason":"Late payment","note":"Pay INV-2"}""", awaitCall("POST /admin/clients/5/suspend").body)
        awaitToast("Client suspended.")
        // A successful action reloads the client list.
        await { backend.calls.count { it.route == "GET /admin/clients" } == 2 }
        await { find("Ann") != null }
        // The neutral button opens the edit form instead.
        val edit = nextDialog { nextDialog(manage).press(BUTTON_NEUTRAL) }
        edit.all(EditText::class.java)[0].setText("Ann B")
        edit.press(BUTTON_POSITIVE)
        // Fields the client lacks are sent as "", and status "active" is sent as active true.
        assertEquals("""{"name":"Ann B","email":"ann@x.co","company":"","account_type":"pro","phone":"","active":true}""", awaitCall("POST /admin/clients/5").body)
        awaitToast("Client details saved.")
    }

    @Test
    fun requestPopupUpdatesStatusAndConverts() {
        // The convert route answers 409, so the failure path's toast can be checked.
        backend.on("GET /admin/requests", """{"ok":true,"requests":[{"id":3,"reference":"REQ-3","title":"Logo","user_name":"Ann","budget":25000}]}""")
            .on("PATCH /admin/requests/3", ok).on("POST /admin/requests/3/convert", """{"ok":false,"error":"Already converted."}""", 409)
        open("Requests")
        // A budget of 25000 is shown as "KES 25,000".
        await { find("Client: Ann • Budget: KES 25,000") != null }
        val popup = nextDialog { click("Inspect & Manage") }
        // Status option 2 maps to "accepted".
        popup.all(Spinner::class.java)[0].setSelection(2)
        popup.press(BUTTON_POSITIVE)
        assertEquals("accepted", body("PATCH /admin/requests/3").getString("status"))
        awaitToast("Request updated & client notified.")
        nextDialog { click("Inspect & Manage") }.press(BUTTON_NEUTRAL)
        // The server's error text is what the user sees.
        awaitToast("Already converted.")
    }

    @Test
    fun projectPopupUpdatesProgressAndStatus() {
        // Stored progress is 40, which the second update falls back to.
        backend.on("GET /admin/projects", """{"ok":true,"projects":[{"id":9,"reference":"PRJ-9","status":"active","progress":40}]}""")
            .on("PATCH /admin/projects/9", ok)
        open("Projects")
        val popup = nextDialog { click("Update Progress / Status") }
        popup.all(EditText::class.java)[0].setText("75")
        // Spinner index 2 maps to "done".
        popup.all(Spinner::class.java)[0].setSelection(2)
        popup.press(BUTTON_POSITIVE)
        assertEquals("""{"progress":75,"status":"done"}""", awaitCall("PATCH /admin/projects/9").body)
        awaitToast("Project updated!")
        val emptied = nextDialog { click("Update Progress / Status") }
        // An empty progress field sends the project's stored 40, with its current status "active".
        emptied.all(EditText::class.java)[0].setText("")
        // Cleared so awaitCall finds the second PATCH and not the first.
        backend.calls.clear()
        emptied.press(BUTTON_POSITIVE)
        assertEquals("""{"progress":40,"status":"active"}""", awaitCall("PATCH /admin/projects/9").body)
    }

    @Test
    fun paymentsShowDetailsAndSendUnpaidReminders() {
        backend.on("GET /admin/payments", """{"ok":true,"payments":[{"amount":5000,"status":"completed","client_name":"Ann","invoice_number":"INV-2","receipt_no":"QL1"}]}""")
            .on("POST /admin/payments/reminders", """{"ok":true,"message":"Reminders sent to 2 client(s)."}""")
        open("Payments")
        await { find("KES 5,000 — Ann") != null }
        // The row, which is the parent of the amount text, opens the details.
        val details = nextDialog { (find("KES 5,000 — Ann")!!.parent as android.view.View).performClick() }
        assertTrue(details.message().contains("Receipt: QL1"))
        nextDialog { click("Send Unpaid Invoice Reminders") }.press(BUTTON_POSITIVE)
        awaitToast("Reminders sent to 2 client(s).")
        // The reminders POST carries no fields.
        assertEquals("{}", backend.call("POST /admin/payments/reminders")!!.body)
    }

    @Test
    fun documentsRegenerate() {
        backend.on("GET /admin/documents", """{"ok":true,"documents":[{"id":4,"title":"Plan","status":"failed","client_name":"Ann"}]}""")
            .on("POST /admin/documents/4/regenerate", ok)
        open("Documents")
        nextDialog { click("Regenerate Popup") }.press(BUTTON_POSITIVE)
        // The toast names the document id, 4.
        awaitToast("Regenerated #4!")
        await { backend.calls.count { it.route == "GET /admin/documents" } == 2 }
    }

    @Test
    fun notificationHistoryResendsAsNewBroadcast() {
        backend.on("GET /admin/notifications", """{"ok":true,"notifications":[{"title":"Hello","body":"World","type":"developer","user_name":"Ann"}]}""")
            .on("POST /admin/notifications/broadcast", """{"ok":true,"message":"Notification sent to 2 client(s)."}""")
        open("Notifications")
        await { find("Hello") != null }
        // Tapping a history row opens its details. The positive button opens a compose dialog
        // prefilled with the same title and body.
        val compose = nextDialog { nextDialog { (find("Hello")!!.parent as android.view.View).performClick() }.press(BUTTON_POSITIVE) }
        assertEquals(listOf("Hello", "World"), compose.all(EditText::class.java).map { it.text.toString() })
        compose.press(BUTTON_POSITIVE)
        // user_name is dropped: only title, body and type are resent.
        assertEquals("""{"title":"Hello","body":"World","type":"developer"}""", awaitCall("POST /admin/notifications/broadcast").body)
        awaitToast("Notification sent to 2 client(s).")
        await { backend.calls.count { it.route == "GET /admin/notifications" } == 2 }
    }

    @Test
    fun telemetryListsReadOnlyInstallRecords() {
        open("Overview")
        await { find("APP INSTALLATIONS (READ-ONLY)") != null }
        (find("APP INSTALLATIONS (READ-ONLY)")!!.parent.parent as android.view.View).performClick()
        assertEquals("apptelemetry", console.currentTab)
        await { find("Device Telemetry (1)") != null }
        // Rows read as "install_ref • app_version".
        val record = nextDialog { (find("abc • 1.0")!!.parent.parent as android.view.View).performClick() }
        assertTrue(record.message().startsWith("Ref: abc\nVersion: 1.0"))
    }

    @Test
    fun moreToolsRunAppealsServicesMailAndTrialSweep() {
        backend.on("GET /admin/appeals", """{"ok":true,"appeals":[{"id":2,"user_name":"Ann","status":"pending"}]}""").on("POST /admin/appeals/2/approve", ok)
            .on("GET /admin/services", """{"ok":true,"services":[{"code":"video","title":"Video","status":"coming_soon"}]}""").on("PATCH /admin/services/video", ok)
            .on("GET /admin/mail", """{"ok":true,"recent":[{"status":"queued","to_email":"ann@x.co","subject":"Reminder"}]}""")
            .on("GET /admin/trials", """{"ok":true,"trials":[],"suspended":[{"id":3,"name":"Brian","email":"b@x.co"}],"last_sweep":"Never"}""")
            .on("POST /admin/trials/sweep", ok)
        open("More")
        val appeals = nextDialog { click("Account Appeals") }
        // Tapping appeal 0 opens a confirm dialog, and its positive button approves.
        nextDialog { appeals.listView.performItemClick(null, 0, 0) }.press(BUTTON_POSITIVE)
        awaitToast("Appeal approved.")
        // Tapping a coming_soon service flips it to live at once, with no confirm.
        nextDialog { click("Services Live / Coming Soon") }.listView.performItemClick(null, 0, 0)
        assertEquals("""{"status":"live"}""", awaitCall("PATCH /admin/services/video").body)
        awaitToast("Video -> live")
        // The outbox lists each mail as "[STATUS] to — subject", with the status uppercased.
        assertTrue(nextDialog { click("Mail Outbox") }.message().startsWith("[QUEUED] ann@x.co — Reminder"))
        val trials = nextDialog { click("Trials & Sweep") }
        assertTrue(trials.message().contains("Suspended Accounts: 1\nLast Sweep: Never\n\n• Suspended #3: Brian (b@x.co)"))
        // The trials dialog's positive button opens a sweep confirmation, and pressing that runs
        // the sweep.
        nextDialog { trials.press(BUTTON_POSITIVE) }.press(BUTTON_POSITIVE)
        awaitToast("Trial lifecycle sweep completed.")
        click("Open Web Console")
        assertEquals("/admin.html?section=overview", loadedUrl())
    }
}
