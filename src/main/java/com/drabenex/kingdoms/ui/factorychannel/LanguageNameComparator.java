/*
 * Orders language codes by their localized display names. Each code is mapped to a name resource,
 * the name is resolved through the fragment's resources, and the two names are compared with a
 * collator for the device's default locale.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import com.drabenex.gamescommon.language.LanguageResourceMapper;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class LanguageNameComparator implements Comparator<String> {
    final ChannelCreateFragment fragment;

    LanguageNameComparator(ChannelCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(String l1, String l2) {
        String s1 = fragment.getString(LanguageResourceMapper.getByString(l1).getNameResource());
        String s2 = fragment.getString(LanguageResourceMapper.getByString(l2).getNameResource());
        // The Collator gives locale-aware alphabetical order rather than raw char order, and a new
        // instance is fetched on each comparison.
        return Collator.getInstance(Locale.getDefault()).compare(s1, s2);
    }
}
