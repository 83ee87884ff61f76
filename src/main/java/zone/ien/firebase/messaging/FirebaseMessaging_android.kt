/*
 * Lets suspend functions wait on Play services Task objects, resuming with the task's result or
 * throwing its failure.
 */
package zone.ien.firebase.messaging

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { cont ->
    addOnCompleteListener { task ->
        if (task.isSuccessful) {
            cont.resume(task.result)
        } else {
            // A failed task that carries no exception still gets a generic one, so the caller
            // fails instead of waiting forever.
            cont.resumeWithException(task.exception ?: Exception("FCM Task failed with unknown exception"),
            )
        }
    }
}
