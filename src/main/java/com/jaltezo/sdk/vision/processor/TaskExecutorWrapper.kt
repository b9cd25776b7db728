package com.jaltezo.sdk.vision.processor

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Hands commands to the wrapped executor while flag is set. MLProcessorBase clears the flag in
 * stop() and sets it in reset(), so listeners of frames still in flight do nothing once the
 * processor has stopped.
 */
class TaskExecutorWrapper(private val executor: Executor) : Executor {
    val flag = AtomicBoolean(true)

    override fun execute(command: Runnable) {
        if (!flag.get()) return
        // Checked again when the command runs: stop() may come between hand-over and run.
        executor.execute {
            if (flag.get()) command.run()
        }
    }
}
