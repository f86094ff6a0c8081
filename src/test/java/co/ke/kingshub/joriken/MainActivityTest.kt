/*
 * Exercises MainActivity under Robolectric against the local Backend fixture. Each test registers
 * canned JSON for the routes the screen will request, then launches, taps views, waits for text
 * and checks both the screen and the requests the app sent. Unregistered routes get the fixture's
 * 404 body, which some tests use to force a failure. Registering a route again replaces its answer
 * for later requests, so a failing response can be switched to a working one before a retry.
 */
package co.ke.kingshub.joriken

import android.app.Activity
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import co.ke.kingshub.joriken.databinding.ActivityMainBinding
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class MainActivityTest : AppTest() {
    private val me = """{"ok":true,"user":{"id":2,"name":"Jane","email":"jane@acme.co","role":"client"},"plan_name":"Pro","projects_count":3,"documents_count":1,"templates_unlocked":4}"""
    private val ok = """{"ok":true}"""

    /**
     * Uses the native home scroll showing as the launch condition, so any route the first screen
     * requests must be registered before calling it.
     */
    private fun home(): MainActivity {
        backend.on("GET /me", me)
        signIn()
        return launch { it.binding.nativeHomeScroll.shown() }
    }

    /**
     * A freshly inflated layout checks the bottom menu, and colorPrimary is resolved from the
     * activity theme to confirm it is joriken_red.
     */
    @Test
    fun startShowsSignedInHomeWithRealLayoutAndTheme() {
        backend.on("GET /notifications", """{"ok":true,"unread":2,"notifications":[]}""")
        home()
        val b = ActivityMainBinding.inflate(LayoutInflater.from(activity))
        assertEquals(5, b.bottomNav.menu.size())
        val primary = TypedValue().also { activity.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, it, true) }
        assertEquals(activity.getColor(R.color.joriken_red), primary.data)
        with(activity.binding) {
            assertEquals("Hi, Jane", tvWelcome.text)
            assertEquals("Pro Plan • jane@acme.co", tvAccountSub.text)
            assertEquals("3", tvStatProjects.text)
            assertEquals("Document", tvStatDocsLabel.text)
            assertEquals("Pro tier • 4 templates unlocked", tvDocStudioSub.text)
            assertFalse(splashLayout.shown() || adminTopBar.shown())
            // The badge fills from a separate /notifications request, so it is awaited rather than
            // read with the other fields.
            await { tvBellBadge.shown() }
            assertEquals("2", tvBellBadge.text)
        }
        // The session from signIn must reach /me as a cookie; the key is lower case because
        // Backend lowercases header names.
        assertEquals("sid=test-session", backend.call("GET /me")!!.headers["cookie"])
    }

    /**
     * A 401 from /me opens the gate on the login page; only a finished page outside the gate
     * closes it and brings up native home.
     */
    @Test
    fun noSessionOpensAuthGateUntilAPageOutsideItFinishes() {
        backend.on("GET /me", """{"ok":false,"error":"Not signed in."}""", 401)
        launch { it.binding.authGateHeader.shown() }
        val b = activity.binding
        val client = shadowOf(b.webView).webViewClient
        assertEquals("/login.html", loadedUrl())
        b.btnAuthToggle.performClick()
        assertEquals("/register.html", loadedUrl())
        backend.on("GET /me", me)
        signIn()
        // Finishing the login page itself must leave the gate open, even though the session is now
        // valid.
        client.onPageFinished(b.webView, backend.url + "/login.html")
        assertTrue(b.authGateHeader.shown())
        client.onPageFinished(b.webView, backend.url + "/dashboard.html")
        await { b.nativeHomeScroll.shown() }
        assertFalse(b.authGateHeader.shown())
    }

    @Test
    fun backendDownShowsOfflineAndRetryTriesAgain() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS, 0)
        // The URL of a fixture that is already stopped, so the port refuses connections and the
        // first load fails.
        prefs.edit().putString(MainActivity.KEY_BASE_URL, Backend().apply { stop() }.url).commit()
        launch { it.binding.offlineLayout.shown() }
        assertNotNull(find(activity.getString(R.string.offline_title)))
        // Retry can only succeed if it reads the base URL again, since the live backend is set
        // only now.
        prefs.edit().putString(MainActivity.KEY_BASE_URL, backend.url).commit()
        backend.on("GET /me", me)
        signIn()
        activity.binding.retryButton.performClick()
        await { activity.binding.nativeHomeScroll.shown() }
    }

    @Test
    fun heartbeatIsSignedAndKeepsItsInstallRef() {
        backend.on("POST /telemetry/heartbeat", ok)
        launch { backend.call("POST /telemetry/heartbeat") != null }
        val first = backend.call("POST /telemetry/heartbeat")!!
        // X-Signature must be the lowercase hex HMAC-SHA256 of the exact body bytes under
        // DEFAULT_HEARTBEAT_KEY, so the body cannot be reformatted after signing.
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(MainActivity.DEFAULT_HEARTBEAT_KEY.toByteArray(), "HmacSHA256")) }
        assertEquals(mac.doFinal(first.body.toByteArray()).joinToString("") { "%02x".format(it) }, first.headers["x-signature"])
        val ref = JSONObject(first.body).getString("install_ref")
        assertTrue(ref.matches(Regex("[0-9a-f]{64}")))
        // A second activity sends its own heartbeat, which must carry the same install_ref, so the
        // ref outlives a single activity.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await { backend.calls.count { it.route == "POST /telemetry/heartbeat" } == 2 }
        assertEquals(ref, JSONObject(backend.call("POST /telemetry/heartbeat")!!.body).getString("install_ref"))
    }

    /**
     * The documents stat card switches the bottom nav to the studio tab; picking home again
     * restores the home scroll.
     */
    @Test
    fun homeCardsOpenTheirTabs() {
        home()
        activity.binding.statDocs.performClick()
        assertEquals(R.id.nav_studio, activity.binding.bottomNav.selectedItemId)
        assertTrue(activity.binding.nativeFeedScroll.shown())
        activity.binding.bottomNav.selectedItemId = R.id.nav_home
        assertTrue(activity.binding.nativeHomeScroll.shown())
    }

    /**
     * The Brand tile filters to Brand services; Video Ads is coming_soon, so its card offers a
     * launch reminder instead of a request.
     */
    @Test
    fun servicesFilterByDirectorateAndSearchAndActOnEachCard() {
        backend.on("GET /services", """{"ok":true,"services":[{"code":"logo","title":"Logo Design","directorate":"Brand","status":"live","price":12500},
            {"code":"video","title":"Video Ads","directorate":"Media","status":"coming_soon"},{"code":"ds","title":"Studio","directorate":"Document Studio"}]}""")
            .on("POST /services/video/remind", ok)
        home().binding.tileBrand.performClick()
        await { find("Logo Design") != null }
        assertNull(find("Video Ads"))
        // With the filter back on All, searching "video" leaves only Video Ads, whose reminder is
        // confirmed through a dialog before it posts.
        click("All")
        activity.binding.etServiceSearch.setText("video")
        assertNull(find("Logo Design"))
        nextDialog { click("Remind Me at Launch") }.press(BUTTON_POSITIVE)
        awaitToast("We'll notify you when Video Ads launches.")
        activity.binding.etServiceSearch.setText("")
        click("Request Service")
        // The request link carries the service code and a professional tier.
        assertEquals("/request-service.html?service=logo&tier=professional", loadedUrl())
        activity.binding.btnHeaderBack.performClick()
        // A service in the Document Studio directorate opens the studio tab instead of a web page.
        click("Open Document Studio")
        assertEquals(R.id.nav_studio, activity.binding.bottomNav.selectedItemId)
    }

    /**
     * Document 7 is ready with can_docx, so it offers PDF and DOCX; the failed draft offers Edit &
     * Retry; included templates show UNLOCKED with their tier, others an unlock prompt naming it.
     */
    @Test
    fun docStudioListsDocumentsAndTemplatesAndDownloads() {
        backend.on("GET /studio", """{"ok":true,"documents":[{"id":7,"title":"Q3 Report/Final","status":"ready","can_docx":true},{"id":8,"title":"Draft","status":"failed"}],
            "templates":[{"code":"inv","name":"Invoice","included":true,"tier_name":"Free"},{"code":"t","name":"Tender","included":false,"tier_name":"Business"}]}""")
            .on("GET /documents/7/download?format=pdf", "%PDF-1.4 report")
        home().binding.bottomNav.selectedItemId = R.id.nav_studio
        await { find("Open / Save PDF") != null }
        listOf("UNLOCKED • Free", "Unlock with Business", "Edit & Retry", "Downloads (0)").forEach { assertNotNull(it, find(it)) }
        click("Open / Save PDF")
        await { shadowOf(activity).peekNextStartedActivity() != null }
        val view = shadowOf(activity).nextStartedActivity
        // The PDF opens through ACTION_VIEW with a content URI rather than a file path.
        assertEquals(Intent.ACTION_VIEW to "application/pdf", view.action to view.type)
        assertEquals("content", view.data!!.scheme)
        // The title "Q3 Report/Final" becomes the file name Q3_Report_Final, with the space and
        // slash replaced.
        assertEquals("%PDF-1.4 report", File(activity.downloadedDocsDir(), "Q3_Report_Final.pdf").readText())
        // No DOCX route is registered, so that download gets a 404; the copy already on disk must
        // survive the failure.
        val earlier = File(activity.downloadedDocsDir(), "Q3_Report_Final.docx").apply { writeText("earlier copy") }
        click("DOCX")
        awaitToast("Download failed. Please try again.")
        assertEquals("earlier copy", earlier.readText())
    }

    @Test
    fun downloadsSheetListsNewestFirstAndSavesAsAndDeletes() {
        backend.on("GET /studio", """{"ok":true}""")
        home()
        val dir = activity.downloadedDocsDir()
        // Modification times of 1,000,000 and 2,000,000 ms put new.docx above old.pdf, and the
        // button label counts both files.
        File(dir, "old.pdf").apply { writeText("old"); setLastModified(1_000_000) }
        File(dir, "new.docx").apply { writeText("new"); setLastModified(2_000_000) }
        activity.binding.bottomNav.selectedItemId = R.id.nav_studio
        val sheet = nextDialog { click("Downloads (2)") }
        val root = sheet.window!!.decorView
        val names = sheet.all(android.widget.TextView::class.java).map { it.text.toString() }.filter { it.endsWith("pdf") || it.endsWith("docx") }
        assertEquals(listOf("new.docx", "old.pdf"), names)
        click("Save As", root)
        val picker = shadowOf(activity).nextStartedActivity
        // Save As hands the file name to the system picker as the suggested title.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT to "new.docx", picker.action to picker.getStringExtra(Intent.EXTRA_TITLE))
        val picked = File(dir.parentFile, "picked.docx")
        // A file URI returned from the picker makes the app copy the bytes there and confirm with
        // a toast.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        assertEquals("new", picked.readText())
        awaitToast("Saved new.docx")
        // Delete removes the file, and the sheet that appears next still lists the remaining one.
        val after = nextDialog { click("Delete", root) }
        assertFalse(File(dir, "new.docx").exists())
        assertNotNull(find("old.pdf", after.window!!.decorView))
    }

    @Test
    fun projectsTabListsProjectsAndRequests() {
        // Status and progress render as "ACTIVE • 40%"; an empty requests list shows its own empty
        // message.
        backend.on("GET /projects", """{"ok":true,"projects":[{"reference":"PRJ-1","title":"Campaign","status":"active","progress":40}],"requests":[]}""")
        home().binding.btnViewProjects.performClick()
        await { find("ACTIVE • 40%") != null }
        assertNotNull(find("No service requests yet."))
        click("+ New Service Request")
        assertEquals("/request-service.html", loadedUrl())
    }

    @Test
    fun walletTabShowsInvoicesWithPayOrReceiptAndPayments() {
        // Amounts show as KES with thousands separators; the unpaid invoice offers payment on the
        // payments page, the paid one a receipt.
        backend.on("GET /wallet", """{"ok":true,"balance_due":12500,"invoices":[{"number":"INV-1","status":"unpaid","total":12500,"balance":12500},
            {"number":"INV-2","status":"paid","total":3000,"balance":0}],"payments":[{"status":"completed","amount":3000,"receipt_no":"QK7"}]}""")
        home().binding.statWallet.performClick()
        await { find("Pay KES 12,500 via M-Pesa") != null }
        listOf("Outstanding balance: KES 12,500", "View Receipt", "COMPLETED", "KES 3,000").forEach { assertNotNull(it, find(it)) }
        click("Pay KES 12,500 via M-Pesa")
        assertEquals("/payments.html", loadedUrl())
    }

    @Test
    fun notificationsMarkOneOrAllRead() {
        // Notification 5 is unread and gets Mark as Read; 6 has a link, which becomes View Project
        // on the progress page.
        backend.on("GET /notifications", """{"ok":true,"unread":1,"notifications":[{"id":5,"title":"Invoice due","category":"billing","is_read":false},
            {"id":6,"title":"Done","is_read":true,"link":"progress.html"}]}""").on("POST /notifications/read", ok)
        home().binding.btnBell.performClick()
        click("Mark as Read")
        // Marking one posts its id in an ids array, while marking all posts an empty object.
        assertEquals("""{"ids":[5]}""", awaitCall("POST /notifications/read").body)
        assertEquals("1", activity.binding.tvBellBadge.text)
        click("View Project")
        assertEquals("/progress.html", loadedUrl())
        activity.binding.btnHeaderBack.performClick()
        click("Mark All as Read")
        awaitToast("All notifications marked as read.")
        assertEquals("{}", backend.call("POST /notifications/read")!!.body)
    }

    /**
     * The Plans tile opens the web section with header and pull-to-refresh; the header refresh
     * reloads the WebView once.
     */
    @Test
    fun appSheetRefreshesGoesBackAndShowsOfflineOnAFailedPage() {
        val b = home().binding
        b.tilePlans.performClick()
        assertTrue(b.appSectionHeader.shown() && b.swipeRefresh.shown())
        assertEquals("Plans & Pricing" to "/plans.html", b.tvSectionTitle.text to loadedUrl())
        b.btnHeaderRefresh.performClick()
        assertEquals(1, shadowOf(b.webView).reloadInvocations)
        // A main-frame GET for the shown page, fed to onReceivedError with a connection failure,
        // must switch to the offline screen.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(backend.url + "/plans.html")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(b.webView).webViewClient.onReceivedError(b.webView, request, object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_CONNECT
            override fun getDescription() = "refused"
        })
        assertTrue(b.offlineLayout.shown())
        // Navigating away first shows that retry reloads the failed URL, not whatever the WebView
        // last held.
        b.webView.loadUrl("about:blank")
        b.retryButton.performClick()
        assertEquals("/plans.html", loadedUrl())
        b.btnHeaderBack.performClick()
        assertTrue(b.nativeHomeScroll.shown())
    }

    /**
     * Sign-out posts /auth/logout, clears the backend's cookies and opens the auth gate.
     */
    @Test
    fun signOutEndsSessionClearsCookiesAndOpensAuthGateOnce() {
        backend.on("POST /auth/logout", ok)
        val b = home().binding
        b.btnSignOut.performClick()
        await { b.authGateHeader.shown() }
        assertNotNull(backend.call("POST /auth/logout"))
        assertNull(CookieManager.getInstance().getCookie(backend.url))
        // After two idle seconds nothing has replaced about:blank, so no delayed navigation opened
        // the gate again.
        b.webView.loadUrl("about:blank")
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals("about:blank", shadowOf(b.webView).lastLoadedUrl)
    }

    /**
     * A 500 shows the server's error text with Try Again; once the route answers ok with no
     * projects, retrying shows the empty state.
     */
    @Test
    fun aFeedThatFailsOffersTryAgain() {
        backend.on("GET /projects", """{"ok":false,"error":"Server error"}""", 500)
        home().binding.statProjects.performClick()
        await { find("Try Again") != null }
        assertNotNull(find("Server error"))
        backend.on("GET /projects", """{"ok":true}""")
        click("Try Again")
        await { find("No projects yet.") != null }
    }
}
