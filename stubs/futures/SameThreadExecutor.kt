// Stand-in for Guava's DirectExecutor: runs each task on the calling thread.
package futures

import java.util.concurrent.Executor

enum class SameThreadExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        command.run()
    }

    override fun toString(): String = "MoreExecutors.directExecutor()"
}
