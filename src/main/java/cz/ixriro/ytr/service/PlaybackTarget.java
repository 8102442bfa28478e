package cz.ixriro.ytr.service;

/**
 * Describes where to step
 */
public enum PlaybackTarget {
	/**
	 * Selects which item findPlaylistItem returns and which way the radio position moves.
	 */
	CURRENT, PREVIOUS, NEXT;
}
