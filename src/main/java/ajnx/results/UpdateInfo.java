/*
 * Read-only key and value, both strings, describing an update.
 */
package ajnx.results;

public interface UpdateInfo {

    public String getKey();

    public String getValue();

}
