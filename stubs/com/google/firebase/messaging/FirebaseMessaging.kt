// Stand-in for the Firebase SDK's FirebaseMessaging: it keeps each app's token, settings and topics in memory
// in place of the FCM backend.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import java.util.UUID

/**
 * Cloud Messaging for one [FirebaseApp].
 */
public class FirebaseMessaging internal constructor() {
    private var tokenValue: String? = null
    private var autoInit = true
    private var metricsExport = false
    private val topics = HashSet<String>()

    /** Whether auto-init is on; it is at first. */
    public val isAutoInitEnabled: Boolean get() = autoInit

    /** Turning it on makes a token if there is none yet. */
    public fun setAutoInitEnabled(enable: Boolean) {
        autoInit = enable
        if (enable) currentToken()
    }

    /** Whether delivery metrics are exported to BigQuery; off at first. */
    public fun deliveryMetricsExportToBigQueryEnabled(): Boolean = metricsExport

    /** Turns that export on or off. */
    public fun setDeliveryMetricsExportToBigQuery(enable: Boolean) {
        metricsExport = enable
    }

    /** The token, made when first asked for and kept until [deleteToken]. */
    public val token: Task<String> get() = finish { currentToken() }

    /** Deletes the token. */
    public fun deleteToken(): Task<Unit> = finish { tokenValue = null }

    /** Adds a valid [topic]. */
    public fun subscribeToTopic(topic: String): Task<Unit> = finish { topics.add(valid(topic)) }

    /** Removes a valid [topic]. */
    public fun unsubscribeFromTopic(topic: String): Task<Unit> = finish { topics.remove(valid(topic)) }

    /**
     * A random UUID here; the SDK gets its token from FCM.
     */
    private fun currentToken(): String = tokenValue ?: UUID.randomUUID().toString().also { tokenValue = it }

    private fun <T> finish(work: () -> T): Task<T> = Task(runCatching(work))

    private fun valid(topic: String): String = topic.removePrefix("/topics/").also {
        require(it.matches(topicName)) { "Invalid topic name: $topic" }
    }

    public companion object {
        private val topicName = Regex("[a-zA-Z0-9_.~%-]{1,900}")

        /** Returns the instance for the default app. */
        @JvmStatic
        public fun getInstance(): FirebaseMessaging = FirebaseApp.getInstance().get(FirebaseMessaging::class.java)
    }
}
