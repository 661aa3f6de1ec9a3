package nx.rpcclienturlconnection.internal;

public final class UrlValidator {

    public static final boolean isAllowedUrl(final String url) {
        // Plain localhost URLs are accepted, by the host that a connection to them reaches.
        if ((url.startsWith("http://") || url.startsWith("https://")) && hostOf(url).equals("localhost")) {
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

        if (fullName.indexOf("/") == -1)
            return false;

        // drop the first label of the host name
        fullName = hostOf(url);
        fullName = fullName.substring(fullName.indexOf(".") + 1);

        return fullName.equals("rpc-one.example") || fullName.equals("rpc-two.example")
                || fullName.equals("rpc-three.example") || fullName.equals("rpc-four.example")
                || fullName.equals("rpc-five.example") || fullName.equals("localhost");
    }

    /**
     * The host that a connection to the URL reaches, or "" for a URL that cannot be read.
     */
    private static String hostOf(final String url) {
        try {
            return new java.net.URL(url).getHost();
        } catch (final java.net.MalformedURLException e) {
            return "";
        }
    }

}
