/*
 * Pairs a message's string key-value data with its optional notification content.
 */
package zone.ien.firebase.messaging

public class RemoteMessage(
    public val data: Map<String, String>,
    public val notification: Notification?,
)
