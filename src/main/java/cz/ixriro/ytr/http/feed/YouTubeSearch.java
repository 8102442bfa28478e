/*
 * Queries YouTube's video search through JsonRequest and turns each result that offers a usable
 * stream into a FeedItem. searchArtistFeed does the request and the filtering. The two search
 * methods build a query and keep only the first playable hit, giving null when there is none.
 */
package cz.ixriro.ytr.http.feed;

import android.net.Uri;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cz.ixriro.ytr.FeedException;
import cz.ixriro.ytr.http.JsonRequest;

/**
 * YouTube's video search in its v2 JSON-C form. The address is the setting ytr.youtube.url.
 */
public class YouTubeSearch {

    public static final String DEFAULT_URL = "http://gdata.youtube.com/feeds/api/videos";

    /**
     * Each playable video as a FeedItem. A video's content maps format to stream URL; the mobile
     * streams, formats 6 and 1, are taken, and a video with neither is left out.
     */
    public static List searchArtistFeed(String query) throws FeedException {
        // The query is URL-encoded, and the base address is read on each call, so a property set
        // later takes effect.
        String address = System.getProperty("ytr.youtube.url", DEFAULT_URL) + "?v=2&alt=jsonc&q=" + Uri.encode(query);
        JSONObject data = JsonRequest.get(address).optJSONObject("data");
        // A missing data or items field gives an empty list rather than an error.
        JSONArray items = data == null ? null : data.optJSONArray("items");
        List result = new LinkedList();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            JSONObject content = item == null ? null : item.optJSONObject("content");
            // Format 6 wins when both are present, because the inner lookup of 1 only serves as
            // the fallback when 6 is absent.
            String stream = content == null ? null : content.optString("6", content.optString("1", null));
            if (stream != null) {
                FeedItem feedItem = new FeedItem();
                feedItem.setTitle(item.optString("title"));
                feedItem.setUrl(stream);
                result.add(feedItem);
            }
        }
        return result;
    }

    public static FeedItem searchByArtistAndTrack(String artist, String track) throws FeedException {
        // Artist and track are joined with one space into a free-text query, e.g. Coldplay and
        // Clocks search "Coldplay Clocks".
        return first(searchArtistFeed(artist + " " + track));
    }

    public static FeedItem searchByArtist(String artist) throws FeedException {
        return first(searchArtistFeed(artist));
    }

    private static FeedItem first(List found) {
        return found.isEmpty() ? null : (FeedItem) found.get(0);
    }
}
