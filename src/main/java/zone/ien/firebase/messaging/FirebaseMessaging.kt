package zone.ien.firebase.messaging

/**
 * Firebase Messaging wrapper for managing device registration
 * tokens and topic subscriptions.
 */
public class FirebaseMessaging(
    private val delegate: com.google.firebase.messaging.FirebaseMessaging,
) {

    public companion object {

        /**
         * Returns the [FirebaseMessaging] instance for the default ([FirebaseApp][zone.ien.firebase.FirebaseApp]).
         */
        public fun getInstance(): FirebaseMessaging =
            FirebaseMessaging(com.google.firebase.messaging.FirebaseMessaging.getInstance())

        /**
         * Returns the [FirebaseMessaging] instance for the given [FirebaseApp][zone.ien.firebase.FirebaseApp].
         */
        public fun getInstance(app: zone.ien.firebase.FirebaseApp): FirebaseMessaging =
            FirebaseMessaging(app.androidApp.get(com.google.firebase.messaging.FirebaseMessaging::class.java)!!)
    }

    // ---- Properties -----------------------------------------------------------------------------------------------

    /** Whether FCM auto-initialization (i.e. automatic device token generation) is enabled. */
    public var isAutoInitEnabled: Boolean
        get() = delegate.isAutoInitEnabled
        set(value) {
            // Passing true can trigger token generation right away if none exists yet.
            delegate.setAutoInitEnabled(value)
        }

    /**
     * Whether delivery metrics are exported to BigQuery.
     */
    public var isDeliveryMetricsExportToBigQueryEnabled: Boolean
        get() = delegate.deliveryMetricsExportToBigQueryEnabled()
        set(value) {
            delegate.setDeliveryMetricsExportToBigQuery(value)
        }

    // ---- Suspend functions ------------------------------------------------------------------------------------

    /**
     * Retrieves the current FCM registration token for this device.
     *
     * If one does not exist, this triggers initialization of a new token.
     */
    public suspend fun getToken(): String {
        // Suspends until the token task completes; a failed task rethrows its exception here, so
        // callers must handle errors such as no network.
        return delegate.token.await()
    }

    /**
     * Deletes the FCM registration token of this device.
     */
    public suspend fun deleteToken() {
        // After this completes, a later getToken call may yield a different token, so any
        // server-side copy of the old one needs replacing.
        delegate.deleteToken().await()
    }

    /**
     * Subscribes to the given [topic] for FCM messaging.
     *
     * Messages sent to the topic will be received by this device.
     */
    public suspend fun subscribeToTopic(topic: String) {
        // Completes only once the subscription task finishes; failures, such as an invalid topic
        // name, surface as thrown exceptions.
        delegate.subscribeToTopic(topic).await()
    }

    /**
     * Unsubscribes from the given [topic] for FCM messaging.
     */
    public suspend fun unsubscribeFromTopic(topic: String) {
        delegate.unsubscribeFromTopic(topic).await()
    }
}
