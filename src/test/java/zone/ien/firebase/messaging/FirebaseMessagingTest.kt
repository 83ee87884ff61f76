package zone.ien.firebase.messaging

import kotlinx.coroutines.runBlocking
import zone.ien.firebase.FirebaseApp
import kotlin.test.*

class FirebaseMessagingTest {
    private fun newApp() = FirebaseApp(com.google.firebase.FirebaseApp())

    @Test
    fun getInstanceIsOnePerApp() = runBlocking {
        val app = newApp()
        val token = FirebaseMessaging.getInstance(app).getToken()
        assertEquals(token, FirebaseMessaging.getInstance(app).getToken())
        assertEquals(FirebaseMessaging.getInstance().getToken(), FirebaseMessaging.getInstance().getToken())
        // The default app's token is a separate random UUID, so it differs from the fresh app's
        // token.
        assertNotEquals(FirebaseMessaging.getInstance().getToken(), token)
    }

    @Test
    fun tokenIsKeptUntilDeleted() = runBlocking {
        val messaging = FirebaseMessaging.getInstance(newApp())
        val token = messaging.getToken()
        assertEquals(token, messaging.getToken())
        messaging.deleteToken()
        assertNotEquals(token, messaging.getToken())
    }

    @Test
    fun settingsReadBackWhatIsSet() {
        val messaging = FirebaseMessaging.getInstance(newApp())
        messaging.isAutoInitEnabled = false
        messaging.isDeliveryMetricsExportToBigQueryEnabled = true
        assertFalse(messaging.isAutoInitEnabled)
        assertTrue(messaging.isDeliveryMetricsExportToBigQueryEnabled)
    }

    @Test
    fun topicNamesAreChecked() = runBlocking {
        val messaging = FirebaseMessaging.getInstance(newApp())
        messaging.subscribeToTopic("news")
        messaging.unsubscribeFromTopic("/topics/news")
        // The space is outside the allowed characters, and "" fails the 1-to-900 length rule.
        for (topic in listOf("bad topic", "")) {
            assertFailsWith<IllegalArgumentException> { messaging.subscribeToTopic(topic) }
        }
    }
}
