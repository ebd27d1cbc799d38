/*
 * Provides a CoroutineScope on the main dispatcher backed by a SupervisorJob, optionally made a
 * child of a given parent Job.
 */
package com.android.manicureuser.http

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

class CoroutineSupport(parent: Job? = null) : CoroutineScope {

    /**
     * As a supervisor, one failing child does not cancel its siblings. Cancelling the parent
     * cancels this scope too.
     */
    private val job: Job = if (parent == null) {
        SupervisorJob()
    } else {
        SupervisorJob(parent)
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * After destroy the job stays cancelled, so later launches here are cancelled at once.
     * cancelChildren stops running work but keeps the scope usable.
     */
    fun destroy() {
        job.cancel()
    }

    fun cancelChildren() {
        job.cancelChildren()
    }
}
