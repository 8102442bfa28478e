/*
 * Calls artist.gettoptracks and turns each returned track, in Last.fm's order, into a PlaylistItem
 * carrying an artist and a title. An empty or textual track list gives an empty List.
 */
package cz.ixriro.ytr.http.artist;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cz.ixriro.ytr.FeedException;
import cz.ixriro.ytr.feed.PlaylistItem;

/**
 * Last.fm's artist.gettoptracks: the artist's most played tracks.
 */
public class TopTracksService {

    /**
     * Each PlaylistItem has the artist's name as Last.fm writes it and the track's title.
     */
    public List getTopTracks(String name) throws FeedException {
        JSONArray tracks = LastFmRequest.list(LastFmRequest.call("artist.gettoptracks", name)
                .optJSONObject("toptracks"), "track");
        List result = new LinkedList();
        for (int i = 0; i < tracks.length(); i++) {
            JSONObject track = tracks.optJSONObject(i);
            PlaylistItem item = new PlaylistItem();
            JSONObject artist = track.optJSONObject("artist");
            // Falls back to the queried name when a track has no artist object, or has one without
            // a name, so every item gets an artist.
            item.setArtist(artist == null ? name : artist.optString("name", name));
            item.setTrackTitle(track.optString("name"));
            result.add(item);
        }
        return result;
    }
}
