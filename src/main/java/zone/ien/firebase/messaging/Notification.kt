/*
 * Holds a message's notification title and body, either of which may be null.
 */
package zone.ien.firebase.messaging

public class Notification(
    public val title: String?,
    public val body: String?,
)
