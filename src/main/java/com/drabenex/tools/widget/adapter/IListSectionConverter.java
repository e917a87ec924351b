package com.drabenex.tools.widget.adapter;

import java.util.List;

/**
 * Groups a source (S) into the list sections of items of T.
 */
public interface IListSectionConverter<S, T> {

    List<ListSection<T>> convertSections(S source);
}
