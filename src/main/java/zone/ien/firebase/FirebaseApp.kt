package zone.ien.firebase

/**
 * Wraps the Android [com.google.firebase.FirebaseApp] whose services this library reaches.
 */
public class FirebaseApp(
    public val androidApp: com.google.firebase.FirebaseApp,
)
