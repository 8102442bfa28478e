/*
 * Holds four fixed arrays of attribute resource ids from R.attr, grouped by the kind of theme
 * value their names point to: transport-control states, styles, colors and sizes. The arrays are
 * public, static and mutable, so every user shares the same instances.
 */
package cz.ixriro.ytr;

public final class AttrIds {

    /**
     * A caller that resolves values through one of these arrays reads each value back by its
     * position in that array, so reordering entries shifts those positions.
     */
    public static final int[] themeAttrIds = { R.attr.theme_transportControlPlayNormal, R.attr.theme_transportControlPlayPressed,
            R.attr.theme_transportControlPlayDisabled, R.attr.theme_transportControlPauseNormal, R.attr.theme_transportControlPausePressed,
            R.attr.theme_transportControlNextNormal, R.attr.theme_transportControlNextPressed };

    public static final int[] styleAttrIds = { R.attr.theme_styleText, R.attr.theme_styleOnlineHeader, R.attr.theme_styleLineText,
            R.attr.theme_styleButton, R.attr.theme_styleButtonYT, R.attr.theme_styleHeader, R.attr.theme_styleHeaderMiniPlayer, R.attr.theme_styleHeaderListBox,
            R.attr.theme_styleProgress, R.attr.theme_styleButtonFav, R.attr.theme_stylePlayBackButtons };

    public static final int[] colorAttrIds = { R.attr.theme_colorOptionRegular, R.attr.theme_colorHintText, R.attr.theme_colorHeaderArtist,
            R.attr.theme_colorBgArtist, R.attr.theme_colorLine };

    public static final int[] sizeAttrIds = { R.attr.theme_sizeTextNormal };
}
