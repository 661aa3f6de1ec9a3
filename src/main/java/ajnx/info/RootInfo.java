package ajnx.info;

/**
 * The root a session works under.
 */
public interface RootInfo {

}
