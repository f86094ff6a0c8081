package co.ke.kingshub.joriken

import android.util.TypedValue
import android.view.LayoutInflater
import co.ke.kingshub.joriken.databinding.ActivityMainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MainActivityTest : AppTest() {
    private val me = """{"ok":true,"user":{"id":2,"name":"Jane","email":"jane@acme.co","role":"client"},"plan_name":"Pro","projects_count":3,"documents_count":1,"templates_unlocked":4}"""

    @Test
    fun startShowsSignedInHomeWithRealLayoutAndTheme() {
        backend.on("GET /me", me).on("GET /notifications", """{"ok":true,"unread":2,"notifications":[]}""")
        signIn()
        launch { it.binding.tvWelcome.text.isNotEmpty() }
        val b = ActivityMainBinding.inflate(LayoutInflater.from(activity))
        assertEquals(5, b.bottomNav.menu.size())
        val primary = TypedValue().also { activity.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, it, true) }
        assertEquals(activity.getColor(R.color.joriken_red), primary.data)
        with(activity.binding) {
            assertEquals("Hi, Jane", tvWelcome.text)
            assertEquals("Pro Plan • jane@acme.co", tvAccountSub.text)
            assertEquals("3", tvStatProjects.text)
            assertEquals("Document", tvStatDocsLabel.text)
            assertTrue(nativeHomeScroll.shown() && !splashLayout.shown())
            await { tvBellBadge.shown() }
            assertEquals("2", tvBellBadge.text)
        }
        assertEquals("sid=test-session", backend.call("GET /me")!!.headers["Cookie"])
    }
}
