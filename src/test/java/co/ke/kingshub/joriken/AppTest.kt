/*
 * Each test gets a fresh fixture whose URL is saved into the app's preferences before launch, and
 * the fixture is stopped afterwards. All waiting is done by polling: the main looper is drained, a
 * condition is checked, and the loop sleeps, so callbacks posted from background work run on the
 * test thread. Dialog and view helpers walk the live view tree and match exact text.
 */
package co.ke.kingshub.joriken

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Starts MainActivity against the fixture, as the app is run here, and finds and clicks views by their text. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val backend = Backend()
    lateinit var activity: MainActivity

    @Before
    fun pointAppAtFixture() {
        // commit() writes synchronously, so the activity built later in launch() reads the fixture
        // URL.
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE)
            .edit().putString(MainActivity.KEY_BASE_URL, backend.url).commit()
    }

    @After
    fun stopFixture() = backend.stop()

    fun signIn() = CookieManager.getInstance().setCookie(backend.url, "sid=test-session")

    /**
     * setup() drives the activity through create, start and resume before the wait begins.
     */
    fun launch(ready: (MainActivity) -> Boolean): MainActivity {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await { ready(activity) }
        return activity
    }

    /**
     * Up to 1500 rounds of draining the main looper and then sleeping 10 ms, which is about 15 s
     * of sleep, before failing.
     */
    fun await(condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    fun View.shown() = visibility == View.VISIBLE

    /**
     * Depth-first search in child order that returns the first exact full-text match. Any view
     * that is not VISIBLE hides its whole subtree.
     */
    fun find(text: String, root: View = activity.binding.root): View? =
        if (root.visibility != View.VISIBLE) null
        else if (root is TextView && root.text.toString() == text) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(text, g.getChildAt(it)) } }

    fun click(text: String, root: View = activity.binding.root) {
        await { find(text, root) != null }
        find(text, root)!!.performClick()
    }

    fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Counts shown dialogs before the action and returns the newest once the count grows. In
     * nested use the outer count is taken first, so it returns the deepest dialog, for example the
     * third of three opened.
     */
    fun nextDialog(action: () -> Unit): AlertDialog {
        val shown = ShadowDialog.getShownDialogs().size
        action()
        await { ShadowDialog.getShownDialogs().size > shown }
        return dialog()
    }

    fun AlertDialog.press(which: Int) = getButton(which).performClick()

    fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Pre-order walk from the decor view that includes the root, so list order matches layout
     * order.
     */
    fun <T : View> AlertDialog.all(type: Class<T>, root: View = window!!.decorView): List<T> =
        (if (type.isInstance(root)) listOf(type.cast(root)!!) else emptyList()) +
            ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(type, g.getChildAt(it)) } } ?: emptyList())

    /**
     * Only the latest toast is compared.
     */
    fun awaitToast(text: String) = await { ShadowToast.getTextOfLatestToast() == text }

    fun awaitCall(route: String): Backend.Call {
        await { backend.call(route) != null }
        return backend.call(route)!!
    }

    /**
     * The fixture prefix is removed so tests compare bare paths such as
     * "/admin.html?section=overview".
     */
    fun loadedUrl() = shadowOf(activity.binding.webView).lastLoadedUrl.removePrefix(backend.url)
}
