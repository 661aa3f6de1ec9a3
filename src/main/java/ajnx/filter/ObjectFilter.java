package ajnx.filter;

import ajnx.transport.TypeFilter;

/**
 * A filter of objects, used as the type filter of a connection.
 */
public interface ObjectFilter extends TypeFilter {

}
