import kotlinx.coroutines.runBlocking
import zone.ien.firebase.messaging.FirebaseMessaging

/**
 * Prints the token, subscribes to each topic in [args], then deletes the token and prints the new one.
 */
public fun main(args: Array<String>): Unit = runBlocking {
    val messaging = FirebaseMessaging.getInstance()
    println("token: ${messaging.getToken()}")
    for (topic in args) {
        // Caught inside the loop so that one refused topic does not stop later ones.
        try {
            messaging.subscribeToTopic(topic)
            println("subscribed: $topic")
        } catch (e: IllegalArgumentException) {
            println("refused: ${e.message}")
        }
    }
    // After deletion the next getToken gives a fresh token.
    messaging.deleteToken()
    println("new token: ${messaging.getToken()}")
}
