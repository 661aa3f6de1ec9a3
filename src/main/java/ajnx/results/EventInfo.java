/*
 * Read-only view of an event's type, name, value and id.
 */
package ajnx.results;

public interface EventInfo {

    public String getType();

    public String getName();

    public String getValue();

    public String getId();

}
