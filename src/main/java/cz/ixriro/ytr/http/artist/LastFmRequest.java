/*
 * Builds Last.fm API addresses from system properties, fetches them through JsonRequest and turns
 * Last.fm's error answers into FeedException. It also normalises the API's list fields into
 * JSONArrays for the artist services. Callers run call first and then apply list to a child object
 * of its answer.
 */
package cz.ixriro.ytr.http.artist;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import cz.ixriro.ytr.FeedException;
import cz.ixriro.ytr.http.JsonRequest;

/**
 * One call of Last.fm's web API 2.0 about an artist. The address and the api key are the settings
 * ytr.lastfm.url and ytr.lastfm.apikey.
 */
final class LastFmRequest {

    static final String DEFAULT_URL = "http://ws.audioscrobbler.com/2.0/";

    /**
     * Throws FeedException on a failed request and on Last.fm's error answer.
     */
    static JSONObject call(String method, String artist) throws FeedException {
        // The properties are read on every call, so setting them later redirects the requests that
        // follow. Only the artist and the key are URL-encoded; the method name goes in as given.
        String address = System.getProperty("ytr.lastfm.url", DEFAULT_URL) + "?method=" + method + "&artist="
                + Uri.encode(artist) + "&api_key=" + Uri.encode(System.getProperty("ytr.lastfm.apikey", ""))
                + "&format=json";
        JSONObject answer = JsonRequest.get(address);
        // JsonRequest parses error bodies even from 4xx statuses, so this check is what turns them
        // into exceptions.
        if (answer.has("error")) {
            throw new FeedException("Last.fm error " + answer.optInt("error") + ": " + answer.optString("message"));
        }
        return answer;
    }

    /**
     * Last.fm gives a list of one as a bare object, and an empty list as text.
     */
    static JSONArray list(JSONObject parent, String key) {
        // Example: {"artist":[a,b]} gives [a,b], and {"artist":{...}} gives a one-element array. A
        // text value, a missing key or a null parent each give an empty array.
        JSONArray array = parent == null ? null : parent.optJSONArray(key);
        if (array == null) {
            array = new JSONArray();
            if (parent != null && parent.optJSONObject(key) != null) {
                array.put(parent.optJSONObject(key));
            }
        }
        return array;
    }
}
