/*
 * Tab page that shows a fixed title and one line of text through PlainFragment.
 */
package com.syriza.finzg19f9.ui;

public class MapFragment extends PlainFragment {

    public MapFragment() {
        super("地图", "地图页：地图需由地图服务提供，本版本未接入地图服务。");
    }

    public static MapFragment newInstance() {
        return new MapFragment();
    }
}
