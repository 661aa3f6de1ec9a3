package nx.rpcclienturlconnection.internal;

public final class UrlValidator {

    public static final boolean isAllowedUrl(final String url) {
        // Plain localhost URLs are accepted before any host parsing.
        if (url.equals("http://localhost") || url.equals("https://localhost")
                || url.startsWith("http://localhost/") || url.startsWith("https://localhost/")
                || url.startsWith("http://localhost:") || url.startsWith("https://localhost:")) {
            return true;
        }

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return false;
        }

        String fullName;

        if (url.startsWith("http://"))
            fullName = url.replaceFirst("http://", "");
        else
            fullName = url.replaceFirst("https://", "");

        // drop the first label of the host name
        fullName = fullName.substring(fullName.indexOf(".") + 1);

        if (fullName.indexOf("/") == -1)
            return false;

        else {
            fullName = fullName.substring(0, fullName.indexOf("/"));

            if (fullName.indexOf(":") != -1) {
                fullName = fullName.substring(0, fullName.indexOf(":"));
            }
        }

        return fullName.equals("rpc-one.example") || fullName.equals("rpc-two.example")
                || fullName.equals("rpc-three.example") || fullName.equals("rpc-four.example")
                || fullName.equals("rpc-five.example") || fullName.equals("localhost");
    }

}
