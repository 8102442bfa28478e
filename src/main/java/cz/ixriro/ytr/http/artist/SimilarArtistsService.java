/*
 * Calls artist.getsimilar and collects the similar artists' names, in Last.fm's order, into a raw
 * List of Strings. An empty or textual list gives an empty List.
 */
package cz.ixriro.ytr.http.artist;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

import cz.ixriro.ytr.FeedException;

/**
 * Last.fm's artist.getsimilar: names of the artists like the given one.
 */
public class SimilarArtistsService {

    public List getSimilarArtists(String name) throws FeedException {
        JSONArray artists = LastFmRequest.list(LastFmRequest.call("artist.getsimilar", name)
                .optJSONObject("similarartists"), "artist");
        List result = new LinkedList();
        for (int i = 0; i < artists.length(); i++) {
            // An entry without a name still adds an element, so the result has one element per
            // returned artist.
            result.add(artists.optJSONObject(i).optString("name"));
        }
        return result;
    }
}
