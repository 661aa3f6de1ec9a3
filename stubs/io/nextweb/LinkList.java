package io.nextweb;

import java.util.ArrayList;

/**
 * Stands in for the host's list of links.
 */
public class LinkList extends ArrayList<Link> {

    private static final long serialVersionUID = 1L;

}
