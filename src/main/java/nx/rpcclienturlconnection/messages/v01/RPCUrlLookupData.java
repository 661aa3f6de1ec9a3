package nx.rpcclienturlconnection.messages.v01;

import java.io.Serializable;
import java.util.List;

import ajnx.collections.ListStore;

/**
 * URL lists by realm id, as a server hands them to a client.
 */
public class RPCUrlLookupData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ListStore<List<String>> urls = new ListStore<List<String>>();

    public ListStore<List<String>> getUrls() {
        return urls;
    }

}
