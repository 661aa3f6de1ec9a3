package io.nextweb;

import io.nextweb.fn.Result;

/**
 * Stands in for the host's query API: a node, once the query ran.
 */
public interface Query extends Entity, Result<Node> {

}
