/*
 * Holds one instance of each feed, created with the holder. The getters return those same
 * instances on every call.
 */
package cz.ixriro.ytr.feed;

public final class FeedSources {
    private SingleArtistFeed singleArtist = new SingleArtistFeed();

    private SimilarArtistFeed similarArtist = new SimilarArtistFeed();

    private LibraryFeed library = new LibraryFeed();

    private SearchFeed youtube = new SearchFeed();

    public final SingleArtistFeed getSingleSearchFeed() {
        return this.singleArtist;
    }

    public final SimilarArtistFeed getSimilarSearchFeed() {
        return this.similarArtist;
    }

    public final LibraryFeed getLibraryFeed() {
        return this.library;
    }

    public final SearchFeed getYouTubeFeed() {
        return this.youtube;
    }

}
