package co.ke.kingshub.joriken

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import org.json.JSONArray
import org.json.JSONObject

/**
 * The admin console that MainActivity runs for an admin account: the top bar, the tab strip and the
 * cards in nativeAdminList, all fed from the backend's /admin paths.
 */
class AdminConsoleManager(val activity: MainActivity, private val account: JSONObject) {
    private val b = activity.binding
    private val list get() = b.nativeAdminList
    val ioExecutor get() = activity.ioExecutor
    val kesFmt get() = activity.kesFmt
    var currentTab = "overview"
    private var clients = JSONArray()
    private var selectedClient = JSONObject()
    private val tabs = mapOf("overview" to b.btnAdminTabOverview, "clients" to b.btnAdminTabClients, "requests" to b.btnAdminTabRequests,
        "projects" to b.btnAdminTabProjects, "payments" to b.btnAdminTabPayments, "docs" to b.btnAdminTabDocs,
        "notifications" to b.btnAdminTabNotifications, "apptelemetry" to b.btnAdminTabTelemetry, "more" to b.btnAdminTabMore)

    fun start() {
        b.tvAdminIdentity.text = "Admin • ${account.optString("name", "Admin")} (${account.optString("email")})"
        tabs.forEach { (key, tab) -> tab.setOnClickListener { selectTab(key) } }
        b.btnAdminRefresh.setOnClickListener { selectTab(currentTab) }
        b.btnAdminSignOut.setOnClickListener { activity.signOut() }
        activity.currentScreen = { show() }
        selectTab("overview")
    }

    private fun show() = activity.showOnly(b.adminTopBar, b.nativeAdminScroll)

    fun selectTab(key: String) {
        currentTab = key
        show()
        tabs.forEach { (k, tab) ->
            tab.setTypeface(null, if (k == key) Typeface.BOLD else Typeface.NORMAL)
            tab.setBackgroundColor(if (k == key) ContextCompat.getColor(activity, R.color.joriken_red) else Color.TRANSPARENT)
        }
        when (key) {
            "overview" -> {
                loading()
                ioExecutor.execute {
                    val stats = apiRequest("GET", "/admin/stats", null)
                    val tel = apiRequest("GET", "/admin/telemetry", null)
                    ui(OverviewBuilder(list, stats, tel, this))
                }
            }
            "clients" -> loadClients()
            "requests" -> loadRequests()
            "projects" -> loadProjects()
            "payments" -> load("/admin/payments") { PaymentsBuilder(list, this, it) }
            "docs" -> loadDocuments()
            "notifications" -> loadNotifications()
            "apptelemetry" -> load("/admin/telemetry") { TelemetryRefreshAction(list, it, this) }
            else -> showTools()
        }
    }

    private fun loading() {
        list.removeAllViews()
        list.addView(loadingView("Loading…"))
    }

    private fun load(path: String, render: (JSONObject?) -> () -> Unit) {
        loading()
        call("GET", path, null, render)
    }

    private fun call(method: String, path: String, body: JSONObject?, then: (JSONObject?) -> () -> Unit) =
        ioExecutor.execute { ui(then(apiRequest(method, path, body))) }

    fun loadClients() = load("/admin/clients") { res ->
        clients = res?.optJSONArray("clients") ?: JSONArray()
        ClientsRefreshAction(list, res, this)
    }

    fun loadRequests() = load("/admin/requests") { RequestListRenderer(list, it, this) }

    fun loadProjects() = load("/admin/projects") { ProjectsBuilder(list, it, this) }

    fun loadDocuments() = load("/admin/documents") { DocumentsListFiller(list, it, this) }

    fun loadNotifications() = load("/admin/notifications") { NotificationsListFiller(list, this, it) }

    private fun showTools() {
        list.removeAllViews()
        list.addView(sectionHeading("Admin Tools"))
        list.addView(card { box ->
            box.addView(titleText("Console Tools", 15f))
            box.addView(subText("Appeals, service status, mail outbox, trials and the full web console.", 12f))
            listOf(
                "Account Appeals" to ToolActionRunner { call("GET", "/admin/appeals", null) { AppealsPopup(it?.optJSONArray("appeals") ?: JSONArray(), this) } },
                "Services Live / Coming Soon" to ToolActionRunner { call("GET", "/admin/services", null) { ServicesPopup(it?.optJSONArray("services") ?: JSONArray(), this) } },
                "Mail Outbox" to ToolActionRunner { call("GET", "/admin/mail", null) { MailOutboxPopup(it?.optJSONArray("recent") ?: JSONArray(), this) } },
                "Trials & Sweep" to ToolActionRunner {
                    call("GET", "/admin/trials", null) { TrialsPopup(it?.optJSONArray("trials") ?: JSONArray(), it?.optJSONArray("suspended") ?: JSONArray(), it, this) }
                },
                "Open Web Console" to ToolActionRunner { onOpenWebAdmin("overview") },
            ).forEach { (label, action) -> box.addView(outlineBtn(label, true, action)) }
        })
    }

    fun postClientAction(path: String, body: JSONObject, okMessage: String) =
        call("POST", path, body) { PostClientActionResult(this, it, okMessage) }

    fun showClientPopup(client: JSONObject) {
        selectedClient = client
        val index = (0 until clients.length()).firstOrNull { clients.opt(it) === client } ?: -1
        AlertDialog.Builder(activity).setTitle("Client #${client.optInt("id")} • ${client.optString("name")}")
            .setMessage("Email: ${client.optString("email")}\nPhone: ${client.optString("phone")}\nCompany: ${client.optString("company")}\n" +
                "Plan: ${client.optString("account_type")}\nStatus: ${client.optString("status")}\nJoined: ${client.optString("created_at")}")
            .setPositiveButton("Account Action") { _, _ -> showAccountActionPopup(client, index) }
            .setNeutralButton("Edit Client") { _, _ -> showEditClientPopup(client) }
            .setNegativeButton("Close", null).show()
    }

    private fun showAccountActionPopup(client: JSONObject, index: Int) {
        val action = spinner(listOf("suspend", "reactivate"), if (client.optString("status") == "active") "suspend" else "reactivate")
        val reason = input("Reason")
        val note = input("Note to the client (optional)")
        AlertDialog.Builder(activity).setTitle("Account Action • ${client.optString("name")}").setView(form(action, reason, note))
            .setPositiveButton("Apply", AdminConsolePopupClickListener(this, action, reason, note, index))
            .setNegativeButton("Cancel", null).show()
    }

    private fun showEditClientPopup(client: JSONObject) {
        val name = input("Name", client.optString("name"))
        val email = input("Email", client.optString("email"))
        val company = input("Company", client.optString("company"))
        val plan = spinner(PLANS, client.optString("account_type", "free"))
        val phone = input("Phone", client.optString("phone"))
        val active = CheckBox(activity).apply { text = "Account active"; isChecked = client.optString("status", "active") == "active" }
        AlertDialog.Builder(activity).setTitle("Edit Client #${client.optInt("id")}").setView(form(name, email, company, plan, phone, active))
            .setPositiveButton("Save", AdminConsoleSaveClickListener(name, email, this, company, plan, phone, active))
            .setNegativeButton("Cancel", null).show()
    }

    fun showRequestPopup(request: JSONObject) {
        val id = request.optInt("id")
        val status = spinner(REQUEST_STATUSES, request.optString("status", "submitted"))
        AlertDialog.Builder(activity).setTitle(request.optString("reference", "Request #$id"))
            .setMessage("${request.optString("title")}\nClient: ${request.optString("user_name")}\nService: ${request.optString("service_title")}\n" +
                "Budget: KES ${kesFmt.format(request.optLong("budget"))}\n\n${request.optString("details")}")
            .setView(form(status))
            .setPositiveButton("Update Status") { _, _ ->
                call("PATCH", "/admin/requests/$id", JSONObject().put("status", status.selectedItem.toString())) { RequestUpdateResult(this, it) }
            }
            .setNeutralButton("Convert to Project") { _, _ -> call("POST", "/admin/requests/$id/convert", JSONObject()) { ProjectCreatedResult(this, it) } }
            .setNegativeButton("Close", null).show()
    }

    fun showProjectPopup(project: JSONObject) {
        val progress = input("Progress (0-100)", project.optInt("progress").toString()).apply { inputType = InputType.TYPE_CLASS_NUMBER }
        val status = spinner(PROJECT_STATUSES, project.optString("status", "active"))
        AlertDialog.Builder(activity).setTitle("${project.optString("reference")} • ${project.optString("title")}").setView(form(progress, status))
            .setPositiveButton("Save") { _, _ ->
                val body = JSONObject().put("progress", progress.text.toString().toIntOrNull() ?: project.optInt("progress")).put("status", status.selectedItem.toString())
                call("PATCH", "/admin/projects/${project.optInt("id")}", body) { ProjectUpdateResult(this, it) }
            }
            .setNegativeButton("Close", null).show()
    }

    fun showBroadcastPopup(title: String = "", body: String = "") {
        val titleInput = input("Title", title)
        val bodyInput = input("Message", body)
        AlertDialog.Builder(activity).setTitle("Broadcast Notification").setView(form(titleInput, bodyInput))
            .setPositiveButton("Send to All Clients") { _, _ ->
                val msg = JSONObject().put("title", titleInput.text.toString().trim()).put("body", bodyInput.text.toString().trim()).put("type", "developer")
                call("POST", "/admin/notifications/broadcast", msg) { BroadcastResult(it, this) }
            }
            .setNegativeButton("Cancel", null).show()
    }

    fun confirmSendReminders(clientId: Int?) {
        AlertDialog.Builder(activity).setTitle("Send Payment Reminders")
            .setMessage("Notify each client with an unpaid invoice balance and queue a reminder email?")
            .setPositiveButton("Send Reminders") { _, _ ->
                call("POST", "/admin/payments/reminders", JSONObject().apply { if (clientId != null) put("client_id", clientId) }) { ReminderResultAction(it, this) }
            }
            .setNegativeButton("Cancel", null).show()
    }

    fun runTrialSweepPopup() {
        AlertDialog.Builder(activity).setTitle("Trial Sweep").setMessage("Suspend every account whose trial has ended and record the sweep?")
            .setPositiveButton("Run Sweep") { _, _ -> call("POST", "/admin/trials/sweep", JSONObject()) { TrialSweepResult(this, it) } }
            .setNegativeButton("Cancel", null).show()
    }

    fun onOpenWebAdmin(section: String) = activity.openAppSheet("Web Admin Console", "/admin.html?section=$section")

    fun apiRequest(method: String, path: String, body: JSONObject?) = activity.requestJson(method, activity.baseUrl + path, body)

    fun ui(block: () -> Unit) = activity.runOnUiThread { block() }

    fun dp(v: Int) = activity.dp(v)

    fun card(builder: (LinearLayout) -> Unit) = activity.makeCard(builder)

    fun badgeRow(label: String, badge: String, accent: Boolean) = activity.makeBadgeRow(label, badge, accent)

    fun titleText(text: String, sp: Float) = activity.makeTitleText(text, sp)

    fun subText(text: String, sp: Float, colorHex: String = "#64748B") = activity.makeSubText(text, sp, colorHex)

    fun primaryBtn(text: String, fullWidth: Boolean = false, onClick: () -> Unit) = activity.makePrimaryBtn(text, fullWidth, onClick)

    fun outlineBtn(text: String, fullWidth: Boolean = false, onClick: () -> Unit) = activity.makeOutlineBtn(text, fullWidth, onClick)

    fun sectionHeading(text: String) = activity.makeHeading(text)

    fun loadingView(text: String) = subText(text, 13f).apply { setPadding(0, dp(12), 0, dp(12)) }

    fun heroCard(title: String, text: String, button: String, onClick: () -> Unit) =
        activity.makeHeroCard(title, text, primaryBtn(button, true, onClick))

    fun kpiGridRow(left: Pair<String, String>, right: Pair<String, String>) = LinearLayout(activity).apply {
        listOf(left, right).forEachIndexed { i, (label, value) ->
            addView(card { it.addView(subText(label, 11.5f)); it.addView(titleText(value, 14.5f)) }.apply {
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
                    bottomMargin = dp(8)
                    if (i == 1) marginStart = dp(8)
                }
            })
        }
    }

    private fun input(hint: String, value: String = "") = EditText(activity).apply { this.hint = hint; setText(value) }

    private fun spinner(items: List<String>, selected: String) = Spinner(activity).apply {
        adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, items)
        setSelection(maxOf(0, items.indexOf(selected)))
    }

    private fun form(vararg views: View) = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(dp(20), dp(8), dp(20), 0)
        views.forEach { addView(it) }
    }

    companion object {
        private val PLANS = listOf("free", "pro", "business")
        private val REQUEST_STATUSES = listOf("submitted", "reviewing", "accepted", "in_progress", "delivered", "rejected")
        private val PROJECT_STATUSES = listOf("active", "paused", "done")

        fun onPopupDialogClick(manager: AdminConsoleManager, spinner: Spinner, reasonInput: EditText, noteInput: EditText, index: Int, dialog: DialogInterface, which: Int) {
            val client = manager.clients.optJSONObject(index) ?: return
            val action = spinner.selectedItem.toString()
            val body = JSONObject().put("reason", reasonInput.text.toString().trim()).put("note", noteInput.text.toString().trim())
            manager.postClientAction("/admin/clients/${client.optInt("id")}/$action", body, if (action == "suspend") "Client suspended." else "Client reactivated.")
        }

        fun onSaveDialogClick(nameInput: EditText, emailInput: EditText, manager: AdminConsoleManager, companyInput: EditText, planSpinner: Spinner, phoneInput: EditText, activeBox: CheckBox, dialog: DialogInterface, which: Int) {
            val body = JSONObject().put("name", nameInput.text.toString().trim()).put("email", emailInput.text.toString().trim())
                .put("company", companyInput.text.toString().trim()).put("account_type", planSpinner.selectedItem.toString())
                .put("phone", phoneInput.text.toString().trim()).put("active", activeBox.isChecked)
            manager.postClientAction("/admin/clients/${manager.selectedClient.optInt("id")}", body, "Client details saved.")
        }
    }
}
