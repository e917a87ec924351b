/*
 * Picker item that wraps a Language. Its name and flag resources come from LanguageResourceMapper,
 * looked up by that language on each call. The one-argument constructor marks the item as not
 * default.
 */
package com.drabenex.kingdoms.ui.factory.widget.picker;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;

/**
 * A language in a picker, with its name and flag; isDefault marks a channel's default language.
 */
public class PickerItemLanguage extends PickerItem {

    private final Language language;
    /**
     * ItemPickerLanguageDialog reads this flag to show the row in bold.
     */
    private final boolean isDefault;

    public PickerItemLanguage(Language language) {
        this(language, false);
    }

    public PickerItemLanguage(Language language, boolean isDefault) {
        this.language = language;
        this.isDefault = isDefault;
    }

    public Language getLanguage() {
        return language;
    }

    public boolean isDefault() {
        return isDefault;
    }

    @Override
    public int getStringId() {
        return LanguageResourceMapper.getByCode(language).getNameResource();
    }

    @Override
    public int getIconId() {
        return LanguageResourceMapper.getByCode(language).getFlagResource();
    }
}
