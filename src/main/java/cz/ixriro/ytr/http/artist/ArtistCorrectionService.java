/*
 * Asks Last.fm for an artist name's corrected spelling through LastFmRequest and returns the name
 * of the first correction's artist.
 */
package cz.ixriro.ytr.http.artist;

import org.json.JSONArray;

import cz.ixriro.ytr.FeedException;

/**
 * Last.fm's artist.getcorrection: the right spelling of an artist's name.
 */
public class ArtistCorrectionService {

    /**
     * @return the corrected name, or null when Last.fm knows no such artist
     */
    public String getCorrectedArtist(String name) throws FeedException {
        JSONArray corrections = LastFmRequest.list(LastFmRequest.call("artist.getcorrection", name)
                .optJSONObject("corrections"), "correction");
        // An empty list and a first correction without an artist object both mean no correction.
        // list() has already turned a missing or textual corrections field into an empty array.
        if (corrections.length() == 0 || corrections.optJSONObject(0).optJSONObject("artist") == null) {
            return null;
        }
        return corrections.optJSONObject(0).optJSONObject("artist").optString("name", null);
    }
}
