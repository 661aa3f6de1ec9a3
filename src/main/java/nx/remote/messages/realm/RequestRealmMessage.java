package nx.remote.messages.realm;

/**
 * Asks for a new realm of a type, titled; the realm id says where the message is routed.
 */
public class RequestRealmMessage implements RealmManagementMessage {

    private static final long serialVersionUID = 1L;

    private final String realmId;

    private final String realmType;

    private final String realmTitle;

    @Override
    public String getRealmId() {
        return realmId;
    }

    public String getRealmType() {
        return realmType;
    }

    public String getRealmTitle() {
        return realmTitle;
    }

    public RequestRealmMessage(final String realmId, final String realmType, final String realmTitle) {
        super();
        this.realmId = realmId;
        this.realmType = realmType;
        this.realmTitle = realmTitle;
    }

    @Override
    public String toString() {
        return "RequestRealmMessage [realmType=" + realmType + ", realmTitle=" + realmTitle + "]";
    }

}
