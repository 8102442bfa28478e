package cz.ixriro.ytr.ui;

/**
 * One of the supported search actions.
 * 
 */
public enum SearchAction {
    /** Search sources for a single search item. */
    SEARCH_SINGLE,
    /** Search sources for similar items. */
    SEARCH_SIMILAR,
    /** Search YouTube. */
    SEARCH_YOUTUBE,
    /** Stop bound player. */
    STOP,
    /** Play on bound player. */
    PLAY,
}
