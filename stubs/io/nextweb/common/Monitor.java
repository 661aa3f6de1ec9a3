package io.nextweb.common;

import io.nextweb.fn.Result;
import io.nextweb.fn.Success;

/**
 * Stands in for the host's running monitor of a node.
 */
public interface Monitor {

    public Result<Success> stop();

}
