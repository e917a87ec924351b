/*
 * Fixed, ordered list of the six dashboard companion quote string resource ids, filled in the
 * constructor so any new instance already holds all six.
 */
package com.drabenex.kingdoms.domain;

import com.drabenex.kingdoms.R;

import java.util.ArrayList;

public class CompanionQuotes extends ArrayList<Integer> {

	public CompanionQuotes() {
        add(R.string.companions_dashboard_01);
        add(R.string.companions_dashboard_02);
        add(R.string.companions_dashboard_03);
        add(R.string.companions_dashboard_04);
        add(R.string.companions_dashboard_05);
        add(R.string.companions_dashboard_06);
	}
}
