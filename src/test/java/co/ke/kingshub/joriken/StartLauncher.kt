/*
 * Builds the activity against the chosen backend and waits for the auth gate or the offline
 * screen. Sign-in runs outside the WebView; its session cookie goes into CookieManager, and the
 * redirect target is reported to the WebView client as a finished page.
 */
package co.ke.kingshub.joriken

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.ImageView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The start command's host part, not a test (the default test run leaves it out): builds MainActivity
 * under Robolectric pointed at the backend (-Dbackend, default the app's own setting), signs in as the
 * login page's form would with -Demail and -Dpassword, and prints what the screen then shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartLauncher {
    @Test
    fun start() {
        val url = System.getProperty("backend", MainActivity.DEFAULT_BASE_URL)
        // Committed synchronously before the activity is built, so its first load already uses
        // this URL.
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE).edit()
            .putString(MainActivity.KEY_BASE_URL, url).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val b = activity.binding
        waitFor { b.authGateHeader.isShown || b.offlineLayout.isShown }
        // waitFor gives up without failing, so this check is what reports that neither screen
        // appeared.
        check(b.authGateHeader.isShown) { "The backend at $url can't be reached: start it with python3 stubs/backend.py" }
        val form = "email=" + URLEncoder.encode(System.getProperty("email", ""), "UTF-8") +
            "&password=" + URLEncoder.encode(System.getProperty("password", ""), "UTF-8")
        val login = (URL("$url/auth/login").openConnection() as HttpURLConnection).apply {
            // Redirects are not followed, so the 302 with its Set-Cookie and Location can be read
            // here.
            instanceFollowRedirects = false
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write(form.toByteArray()) }
        }
        check(login.responseCode == 302) { "Sign-in refused for ${System.getProperty("email")}" }
        CookieManager.getInstance().setCookie(url, login.getHeaderField("Set-Cookie"))
        shadowOf(b.webView).webViewClient.onPageFinished(b.webView, login.getHeaderField("Location").let { "$url$it" })
        // Ready once the client greeting has text, or, for an admin, once the admin list holds
        // more than one child and its first is not a TextView.
        waitFor { b.tvWelcome.text.isNotEmpty() || (b.nativeAdminList.childCount > 1 && b.nativeAdminList.getChildAt(0) !is TextView) }
        waitFor { b.tvBellBadge.text.isNotEmpty() || b.adminTopBar.isShown }
        println("\n===== ${activity.getString(R.string.app_name)}: what the screen shows =====")
        print(b.root, "")
    }

    /**
     * Polls up to 1000 times, draining the main looper and sleeping 10 ms between checks, then
     * returns silently.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    private fun print(v: View, indent: String) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) println(indent + v.text.toString().replace("\n", "\n$indent"))
        if (v is ImageView) v.contentDescription?.let { println("$indent[$it]") }
        // Indent deepens by two spaces only under groups with a background, other than the root,
        // so boxed groups nest in the output.
        if (v is ViewGroup) for (i in 0 until v.childCount) print(v.getChildAt(i), if (v.background != null && v !== v.rootView) "$indent  " else indent)
    }
}
