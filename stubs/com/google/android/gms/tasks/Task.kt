// Stand-in for Play services' Task: a task finished when made, with a result or a failure.
package com.google.android.gms.tasks

/**
 * A finished task holding the [outcome] of its work.
 */
public class Task<T>(
    private val outcome: Result<T>,
) {
    /** Whether the work gave a result. */
    public val isSuccessful: Boolean get() = outcome.isSuccess

    /** The result; throws the failure when there is none. */
    public val result: T get() = outcome.getOrThrow()

    /** The failure, or null. */
    public val exception: Exception? get() = outcome.exceptionOrNull() as Exception?

    /** Hands this task to [listener]. */
    public fun addOnCompleteListener(listener: (Task<T>) -> Unit) {
        // Runs at once; Play services calls back later.
        listener(this)
    }
}
