/*
 * Told, once a SequentialProcessor has stopped, that it succeeded or which failure ended it.
 */
package app.processing;

import de.mxro.server.CompletionCallback;

public interface ProcessorShutdownCallback extends CompletionCallback {

}
