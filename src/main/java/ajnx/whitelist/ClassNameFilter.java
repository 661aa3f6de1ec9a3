/*
 * Accepts an object only when its exact runtime class name is in the given set, so subclasses of
 * listed classes do not match.
 */
package ajnx.whitelist;

import ajnx.filter.ObjectFilter;

import java.util.Set;

final class ClassNameFilter implements ObjectFilter {
    final Set classNames;

    ClassNameFilter(Set classNames) {
        this.classNames = classNames;
    }

    @Override
    public boolean accepts(Object o) {
        return this.classNames.contains(o.getClass().getName());
    }
}
