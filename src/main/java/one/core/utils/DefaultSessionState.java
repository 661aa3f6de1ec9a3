package one.core.utils;

import java.util.List;

import ajnx.info.RootInfo;
import ajnx.session.SessionState;

/**
 * The state of a session: its name (the API key it was made with), the types its values may have
 * and its root.
 */
public class DefaultSessionState implements SessionState {

    private final String name;

    private final List<Class<?>> types;

    private RootInfo root;

    @Override
    public RootInfo getRoot() {
        return root;
    }

    @Override
    public void setRoot(final RootInfo root) {
        this.root = root;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Class<?>> getTypes() {
        return types;
    }

    public DefaultSessionState(final String name, final List<Class<?>> types) {
        super();
        this.name = name;
        this.types = types;
    }

}
