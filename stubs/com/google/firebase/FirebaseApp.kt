// Stand-in for the Firebase SDK's FirebaseApp: it holds one instance of each component class.
package com.google.firebase

/**
 * A Firebase app; [getInstance] is the default one.
 */
public class FirebaseApp {
    private val components = HashMap<Class<*>, Any>()

    /** Returns this app's one instance of [type], made on first use. */
    public fun <T : Any> get(type: Class<T>): T =
        type.cast(components.getOrPut(type) { type.getDeclaredConstructor().newInstance() })

    public companion object {
        // Made eagerly; the SDK's default app needs initializing first.
        private val default = FirebaseApp()

        /** Returns the default app. */
        @JvmStatic
        public fun getInstance(): FirebaseApp = default
    }
}
