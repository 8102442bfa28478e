/*
 * Stand-in for TitleProvider of the ViewFlow widget library (org.taptwo.android.widget), which no
 * registry serves: gives TitleFlowIndicator the title of each view of a ViewFlow.
 */
package org.taptwo.android.widget;

public interface TitleProvider {

    String getTitle(int position);
}
