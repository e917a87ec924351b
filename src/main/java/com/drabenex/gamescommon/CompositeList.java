package com.drabenex.gamescommon;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

/**
 * A read-only view of several lists one after the other. It reads the lists at each call, so
 * changes made to them show through.
 */
public class CompositeList<T> extends AbstractList<T> {

    private final List<List<? extends T>> lists;

    @SafeVarargs
    public CompositeList(List<? extends T>... lists) {
        this.lists = Arrays.asList(lists);
    }

    @Override
    public T get(int index) {
        if (index < 0) {
            throw new IndexOutOfBoundsException("index " + index);
        }
        int offset = index;
        for (List<? extends T> list : lists) {
            if (offset < list.size()) {
                return list.get(offset);
            }
            offset -= list.size();
        }
        throw new IndexOutOfBoundsException("index " + index + ", size " + size());
    }

    @Override
    public int size() {
        int size = 0;
        for (List<? extends T> list : lists) {
            size += list.size();
        }
        return size;
    }
}
