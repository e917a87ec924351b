/*
 * Picks a random dashboard list position for a native ad and fills an analytics event describing
 * the choice. Sections are indexed by type, then types 0, 2 and 3 are tried in that order, and the
 * ad lands after a random item of the first non-empty one. adUnitType is static state that is
 * copied into each successful event.
 */
package com.drabenex.gamescommon.dashboard.nativeads;

import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.drabenex.gamescommon.analyticsevent.NativeAdEvent;
import com.drabenex.gamescommon.dashboard.impl.ListSuggestedOpponent;
import com.drabenex.gamescommon.dashboard.impl.converter.IGameSectionConvertable;
import com.drabenex.gamescommon.dashboard.impl.populator.IGamePopulable;
import com.drabenex.tools.widget.adapter.ListSection;

import java.util.List;
import java.util.Random;

public class NativeAdsHelper {

    /**
     * Position value meaning no ad is inserted. It is returned when there are no sections, or when
     * types 0, 2 and 3 are all empty.
     */
    public static final int NOT_SHOW = -1;

    private static final Random random = new Random();
    private static String adUnitType;

    /**
     * Returns an index after a random item of a section. posTemp is where the section starts, a
     * header adds one row, and nextInt adds 1..itemCount. Example: posTemp 6 with a header and 3
     * items yields 8, 9 or 10. itemCount must be positive, and each caller checks that first.
     */
    private static int calculatePosition(final int posTemp, final int itemCount, final boolean header) {
        return posTemp + (header ? 1 : 0) + (random.nextInt(itemCount) + 1);
    }

    public static <T extends IGamePopulable & IGameSectionConvertable> NativeAdObject getNativeAdPosition(
            final List<ListSection<T>> sectionDTOList, final List<ListSuggestedOpponent> suggestedOpponents, final boolean showTitle) {

        NativeAdObject nativeAdObject = new NativeAdObject();
        NativeAdEvent event = new NativeAdEvent();
        nativeAdObject.setEvent(event);

        if (sectionDTOList == null || sectionDTOList.size() == 0) {
            event.setEventId("fail_native");
            nativeAdObject.setPositionToShow(NOT_SHOW);
        } else {
            event.setFrom("dashboard");
            event.setEventId("show_native");
            event.setFormat(adUnitType);
            SparseIntArray sparseIntArray = new SparseIntArray(sectionDTOList.size());
            SparseBooleanArray headers = new SparseBooleanArray(sectionDTOList.size());

            for (ListSection<T> sectionDTO : sectionDTOList) {
                // Keys are section types. A repeated type overwrites the earlier count and header
                // flag, and a type missing from the list reads back as 0 items and no header.
                sparseIntArray.put(sectionDTO.getSectionType(), sectionDTO.getSectionItems().size());
                headers.put(sectionDTO.getSectionType(), sectionDTO.isShowSectionView());
            }

            // Offset of the first game section in the list
            int posTemp = 0 + (showTitle ? 1 : 0) + 1 + (suggestedOpponents.size() > 0 ? suggestedOpponents.size() + 2 : 0);

            if (sparseIntArray.get(0) > 0) {
                event.setTable("your_turn");
                nativeAdObject.setPositionToShow(calculatePosition(posTemp, sparseIntArray.get(0), headers.get(0)));
                return nativeAdObject;
            }
            // Reached only when section 0 is empty. One row is still added to the offset before
            // the later sections.
            posTemp++;

            // Section 1 never hosts the ad. Its items and header are only counted so later
            // positions skip past them.
            if (sparseIntArray.get(1) > 0) {
                posTemp += (sparseIntArray.get(1)) + (headers.get(1) ? 1 : 0);
            }

            if (sparseIntArray.get(2) > 0) {
                event.setTable("their_turn");
                nativeAdObject.setPositionToShow(calculatePosition(posTemp, sparseIntArray.get(2), headers.get(2)));
                return nativeAdObject;
            }

            // Uses the same offset as section 2, which is empty at this point and so adds no rows.
            if (sparseIntArray.get(3) > 0) {
                event.setTable("finished_games");
                nativeAdObject.setPositionToShow(calculatePosition(posTemp, sparseIntArray.get(3), headers.get(3)));
                return nativeAdObject;
            }

            event.setEventId("fail_native");
            nativeAdObject.setPositionToShow(NOT_SHOW);

        }
        return nativeAdObject;
    }

    public static void setAdUnitType(final String adUnitType) {
        NativeAdsHelper.adUnitType = adUnitType;
    }
}
