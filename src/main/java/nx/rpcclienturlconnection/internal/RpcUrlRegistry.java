/*
 * Holds the URL lists that MessageRouter routes by, keyed by realm id, with three fixed keys for
 * realm management, login and seed traffic. Lists enter through registerUrls, either directly or
 * through loadUrls from a server update, and each URL must pass UrlValidator before its list is
 * stored.
 */
package nx.rpcclienturlconnection.internal;

import java.util.List;

import ajnx.collections.ListStore;
import ajnx.optional.UrlOptional;
import ajnx.optional.UrlOptionals;
import ajnx.rpc.UrlRegistry;
import nx.rpcclienturlconnection.messages.v01.RPCUrlLookupData;

public class RpcUrlRegistry implements UrlRegistry {

    private final ListStore<List<String>> urlsByRealm;

    /**
     * Returns an empty optional for an unknown realm, which groupMessages turns into an error.
     */
    public UrlOptional<List<String>> findUrls(final String realm) {

        final List<String> urls = urlsByRealm.find(realm);

        if (urls != null)
            return UrlOptionals.of(urls);

        return UrlOptionals.<List<String>> empty();
    }

    private final void validateUrl(final String url) {
        if (UrlValidator.isAllowedUrl(url)) {

        } else {
            throw new IllegalStateException("Prohibited RPC URL [" + url + "]");
        }
    }

    public void loadUrls(final RPCUrlLookupData data) {

        for (final String realmId : data.getUrls().keys()) {
            registerUrls(realmId, data.getUrls().get(realmId));
        }

    }

    public void registerUrls(final String realmId, final List<String> urls) {
        // Every URL is checked before the put, so one prohibited URL throws and the realm's
        // earlier list stays in place.
        for (final String url : urls) {
            validateUrl(url);
        }
        urlsByRealm.put(realmId, urls);

    }

    public List<String> getRealmUrls() {
        return urlsByRealm.get("realmrpc");
    }

    public List<String> getLoginUrls() {
        return urlsByRealm.get("loginrpc");
    }

    public List<String> getSeedUrls() {
        return urlsByRealm.get("seedrpc");
    }

    public RpcUrlRegistry() {
        super();
        this.urlsByRealm = new ListStore<List<String>>();
    }

}
