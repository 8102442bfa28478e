/*
 * Fetches a URL with 15-second connect and read timeouts, reads the whole body into memory and
 * parses it as one JSON object. Error statuses still yield a parsed body, so callers can inspect
 * it. Every failure, from a bad URL through I/O to a body that is not a JSON object, reaches the
 * caller as a FeedException.
 */
package cz.ixriro.ytr.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import cz.ixriro.ytr.FeedException;

/**
 * GETs a URL and parses its answer as one JSON object.
 */
public final class JsonRequest
{
    public static JSONObject get(final String address) throws FeedException {
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                // Last.fm sends its error answers with a 4xx status and a JSON body.
                final InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
                        : connection.getErrorStream();
                // getErrorStream gives null when an error status came with no body, so the status
                // code is reported instead of reading a null stream.
                if (in == null) {
                    throw new FeedException("Empty answer. Status: " + connection.getResponseCode());
                }
                final ByteArrayOutputStream body = new ByteArrayOutputStream();
                final byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1;) {
                    body.write(buffer, 0, n);
                }
                in.close();
                // The bytes are always decoded as UTF-8, whatever charset the response declares. A
                // body that is not a JSON object makes JSONObject throw, and the general catch
                // below wraps that.
                return new JSONObject(body.toString("UTF-8"));
            } finally {
                // Runs on both the return and the throw paths, so the connection is released
                // either way.
                connection.disconnect();
            }
        } catch (FeedException fex) {
            // Rethrown as is, so the empty-answer message is not wrapped a second time by the
            // general catch below.
            throw fex;
        } catch (Exception ex) {
            throw new FeedException("Request failed. URL: " + address, ex);
        }
    }
}
