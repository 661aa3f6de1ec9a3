/*
 * The completion callback that a TaskExecutor's shutdown reports to.
 */
package app.concurrency;

import de.mxro.server.CompletionCallback;

public interface ExecutorShutdownCallback extends CompletionCallback {

}
