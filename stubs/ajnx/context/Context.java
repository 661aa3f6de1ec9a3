package ajnx.context;

import ajnx.callbacks.AppendCallback;
import ajnx.core.EntityImpl;
import ajnx.event.UnauthorizedEvent;
import ajnx.gateway.Gateway;
import ajnx.results.AppendResult;
import app.callbacks.LoadCallback;
import app.results.LoadedResult;
import app.results.UndefinedResult;
import io.nextweb.Entity;
import io.nextweb.Node;
import io.nextweb.Query;
import io.nextweb.Session;
import io.nextweb.fn.Fn;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.exceptions.ExceptionManager;
import io.nextweb.operations.exceptions.ImpossibleResult;
import io.nextweb.operations.exceptions.UnauthorizedResult;
import one.core.nodes.OneValue;

/**
 * Stands in for the host's node entity: the node at a URI, read with a secret, which the session's
 * gateway loads into the session's client when got.
 */
public class Context extends EntityImpl implements Node {

    private final String uri;

    private final String secret;

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public String uri() {
        return uri;
    }

    @Override
    public String getSecret() {
        return secret;
    }

    @Override
    public String secret() {
        return secret;
    }

    /**
     * A named value gives its value.
     */
    @Override
    public Object value() {
        final Object value = getSession().gateway().get(uri).in(getSession().getClient());
        return value instanceof OneValue ? ((OneValue<?>) value).getValue() : value;
    }

    /**
     * Loads the node; it is undefined if the server holds none at the URI.
     */
    @Override
    public void get(final Callback<Node> callback) {
        getSession().gateway().load(uri).withSecret(secret).in(getSession().getClient()).and(new LoadCallback() {

            @Override
            public void onLoaded(final LoadedResult<Object> result) {
                callback.onSuccess(Context.this);
            }

            @Override
            public void onUndefined(final UndefinedResult result) {
                callback.onUndefined(new io.nextweb.operations.exceptions.UndefinedResult() {
                });
            }

            @Override
            public void onUnauthorized(final UnauthorizedEvent event) {
                callback.onUnauthorized(new UnauthorizedResult(Context.this, event.getMessage()));
            }

            @Override
            public void onFailure(final Throwable error) {
                callback.onFailure(Fn.exception(Context.this, error));
            }
        });
    }

    @Override
    public Query select(final String name) {
        return getSession().getFactory().createQuery(getSession(), getExceptionManager(),
                callback -> new Context(getSession(), getExceptionManager(), uri + "/" + name, secret).get(callback));
    }

    @Override
    public Query select(final Entity entity) {
        return getSession().getFactory().createQuery(getSession(), getExceptionManager(), entity::get);
    }

    @Override
    public Query appendSafe(final Object value, final String name) {
        final String address = uri + "/" + name;
        final String parent = address.substring(0, address.lastIndexOf('/'));
        final Gateway gateway = getSession().gateway();
        return getSession().getFactory().createQuery(getSession(), getExceptionManager(), callback -> {
            if (gateway.nodeOf(parent).children().resolve(getSession().getClient()).contains(address)) {
                callback.onImpossible(new ImpossibleResult(this, "nodewithaddressalreadydefined"));
                return;
            }
            gateway.append(gateway.wrap(value).at(address)).to(parent).in(getSession().getClient())
                    .and(new AppendCallback<Object>() {

                        @Override
                        public void onSuccess(final AppendResult<Object> result) {
                            callback.onSuccess(new Context(getSession(), getExceptionManager(), address, secret));
                        }

                        @Override
                        public void onFailure(final Throwable error) {
                            callback.onFailure(Fn.exception(Context.this, error));
                        }
                    });
        });
    }

    public Context(final Session session, final ExceptionManager exceptionManager, final String uri,
            final String secret) {
        super(session, exceptionManager);
        this.uri = uri;
        this.secret = secret;
    }

}
