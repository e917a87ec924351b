package com.drabenex.gamescommon.dashboard.newui;

import android.view.View;
import android.view.ViewGroup;

/**
 * One row of the new dashboard list: it holds its data, names its view type, builds its view and
 * fills it.
 */
public abstract class DashboardItem<T> {

    protected T object;

    public DashboardItem(T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }

    public abstract int getType();

    public abstract View createView(ViewGroup parent);

    public abstract void populateView(View view);
}
