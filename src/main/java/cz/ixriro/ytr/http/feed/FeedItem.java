/*
 * Serializable holder that pairs a video's title with the stream URL YouTubeSearch chose. Both
 * fields start null and are set through plain setters.
 */
package cz.ixriro.ytr.http.feed;

import java.io.Serializable;

/**
 * One video found on YouTube: its title and a stream URL the player can open.
 */
public final class FeedItem implements Serializable
{
    private String title;
    private String url;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(final String url) {
        this.url = url;
    }
}
