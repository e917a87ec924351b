package com.drabenex.tools.widget.adapter;

/**
 * A list entry that a filter matches by this text.
 */
public interface IFilterableSource {

    String getFilterableSource();
}
