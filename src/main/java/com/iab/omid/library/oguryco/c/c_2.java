package com.iab.omid.library.oguryco.c;

import android.view.View;

import androidx.annotation.NonNull;

import com.iab.omid.library.oguryco.d.f_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONObject;

/**
 * Wraps another walker, finds the root views of all active sessions and calls the wrapped
 * walker for each of them.
 */
public class c_2 implements a_2 {

  private final a_2 a;


  public c_2(a_2 walker) {
    this.a = walker;
  }

  /**
   * Returns a list of all the top views of all active sessions. The list is ordered by z-index,
   * ascending.
   */
  @NonNull
  ArrayList<View> a() {
    ArrayList<View> rootViews = new ArrayList<>();

    com.iab.omid.library.oguryco.b.a_2 sessionManager = com.iab.omid.library.oguryco.b.a_2.a();
    // Without a session manager the result is an empty list, never null.
    if (sessionManager == null) {
      return rootViews;
    }

    Collection<com.iab.omid.library.oguryco.adsession.a_2> sessions = sessionManager.c();

    // Identity map used as a set, so a root view shared by several sessions is added once.
    IdentityHashMap<View, View> rootViewMap = new IdentityHashMap<>(sessions.size() * 2 + 3);

    for (com.iab.omid.library.oguryco.adsession.a_2 session : sessions) {
      View adView = session.c();
      if (adView != null && f_2.c(adView)) {

        View rootView = adView.getRootView();
        if (rootView == null) {
          continue;
        }

        if (rootViewMap.containsKey(rootView)) {
          continue;
        }
        rootViewMap.put(rootView, rootView);

        float zIndex = f_2.a(rootView);

        // Insert it into the right place.
        int index;
        // Walks back from the end past views with a larger f_2.a value, so views with equal values
        // keep the order they were found in. E.g. values [1, 3, 5] and a new 3 insert at index 2,
        // after the existing 3.
        for (index = rootViews.size(); index > 0; index--) {
          if (f_2.a(rootViews.get(index - 1)) <= zIndex) {
            break;
          }
        }
        rootViews.add(index, rootView);
      }
    }

    return rootViews;
  }

  @Override
  public JSONObject a(View obj) {
    // Returns b_2.a(0, 0, 0, 0) for whatever view is passed.
    return com.iab.omid.library.oguryco.d.b_2.a(0, 0, 0, 0);
  }

  /**
   * rootObject and isSibling are ignored. The callback runs once per root view from a(), in that
   * order, with the wrapped walker and the same obj.
   */
  @Override
  public void a(View rootObject, JSONObject obj, a_2.a_3 callback, boolean isSibling) {
    for (View rootView : a()) {
      callback.a(rootView, a, obj);
    }
  }
}
