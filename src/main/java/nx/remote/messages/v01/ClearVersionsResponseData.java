package nx.remote.messages.v01;

import nx.remote.messages.RemoteResponse;

/**
 * Reply to a ClearVersionsMessageData: how many versions were removed, or why it failed.
 */
public class ClearVersionsResponseData implements RemoteResponse {

    private static final long serialVersionUID = 1L;

    public boolean isFail = false;
    public boolean isSuccess = false;
    public int noOfRemovedVersions;
    public Throwable exception;

    @Override
    public String toString() {
        return "ClearVersionsResponse [isFail=" + isFail + ", isSuccess=" + isSuccess + ", noOfRemovedVersions="
                + noOfRemovedVersions + ", exception=" + exception + "]";
    }

}
