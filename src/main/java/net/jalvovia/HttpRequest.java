/*
 * Sends an HTTPS GET and returns its status and body. execute appends params as a URL-encoded
 * query to the base URL, opens the connection with 10-second timeouts and adds the headers
 * collected by addHeader. It reads the body as UTF-8 and closes the stream and connection in all
 * cases. Headers must be added before execute to be sent.
 */
package net.jalvovia;

import logging.SdkLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequest {

    private final String url;
    /**
     * Must not be null, because buildQuery iterates it; query order follows the map's own
     * iteration order.
     */
    private final Map<String, String> params;
    /**
     * Adding a header name twice keeps only the last value.
     */
    private final Map<String, String> headers;


    public HttpRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Keys are appended as given and only values go through URLEncoder, where a space becomes a
     * plus; a null value gives key=. Example: q="a b" and n=null give q=a+b&n=.
     */
    private String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder queryBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        if (!iterator.hasNext()) {
            return "";
        }

        // Append first parameter
        Map.Entry<String, String> firstEntry = iterator.next();
        queryBuilder.append(firstEntry.getKey())
                .append("=")
                .append(firstEntry.getValue() != null ? URLEncoder.encode(firstEntry.getValue(), "UTF-8") : "");

        // Append remaining parameters
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            queryBuilder.append("&")
                    .append(entry.getKey())
                    .append("=")
                    .append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }

        return queryBuilder.toString();
    }


    /**
     * Examples with query a=1: a base ending in /p gives /p?a=1; /p?x=2 gives /p?x=2&a=1; /p?x=2&
     * gives /p?x=2&a=1.
     */
    private String appendQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
        String query = buildQuery(params);
        if (query.isEmpty()) {
            return url;
        }

        if (url.contains("?")) {
            if (url.endsWith("&")) {
                return url + query;
            }
            return url + "&" + query;
        }

        return url + "?" + query;
    }


    /**
     * Decodes as UTF-8 whatever charset the server declares, reading 8192-character chunks until
     * read returns -1.
     */
    private String readStream(InputStream inputStream) throws IOException {
        Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        char[] rawBuffer = new char[8192];
        StringBuilder output = new StringBuilder();
        int read;
        while ((read = reader.read(rawBuffer)) != -1) {
            output.append(rawBuffer, 0, read);
        }
        return output.toString();
    }

    public HttpResponse execute() throws IOException {
        HttpsURLConnection connection = null;
        InputStream inputStream = null;
        String response = null;
        try {
            String urlWithParams = appendQuery(url, params);
            SdkLogger.getLogger().debug("GET Request URL: " + urlWithParams);
            String url = urlWithParams;
            URL urlObj = new URL(url);
            // The cast needs an https URL; the connection for any other scheme is not an
            // HttpsURLConnection.
            connection = (HttpsURLConnection) urlObj.openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            connection.connect();
            // For an error status getInputStream throws IOException, so execute throws instead of
            // returning that status.
            int statusCode = connection.getResponseCode();
            inputStream = connection.getInputStream();
            if (inputStream != null) {
                response = readStream(inputStream);
            }
            return new HttpResponse(statusCode, response);
        } finally {
            if ( inputStream != null ) inputStream.close();
            if ( connection != null ) connection.disconnect();
        }
    }


    public HttpRequest addHeader(String header, String value){
        this.headers.put(header, value);
        return this;
    }

}
