package com.drabenex.gamescommon.language;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.drabenex.gamescommon.R;

import java.util.Locale;

/**
 * The name and the flag to show for each content language.
 */
public enum LanguageResourceMapper {
    EN(Language.EN, R.string.language_english, R.drawable.language_flag_english),
    EN_UK(Language.EN_UK, R.string.language_english_uk, R.drawable.language_flag_english_uk),
    ES(Language.ES, R.string.language_spanish, R.drawable.language_flag_spanish),
    PT(Language.PT, R.string.language_portuguese, R.drawable.language_flag_portuguese),
    PT_BR(Language.PT_BR, R.string.language_portuguese_br, R.drawable.language_flag_portuguese_br),
    FR(Language.FR, R.string.language_french, R.drawable.language_flag_french),
    IT(Language.IT, R.string.language_italian, R.drawable.language_flag_italian),
    DE(Language.DE, R.string.language_german, R.drawable.language_flag_german),
    CA(Language.CA, R.string.language_catalan, R.drawable.language_flag_catalan),
    NL(Language.NL, R.string.language_dutch, R.drawable.language_flag_dutch);

    private final Language code;
    private final int nameResource;
    private final int flagResource;

    LanguageResourceMapper(Language code, int nameResource, int flagResource) {
        this.code = code;
        this.nameResource = nameResource;
        this.flagResource = flagResource;
    }

    public Language getCode() {
        return code;
    }

    public int getNameResource() {
        return nameResource;
    }

    public int getFlagResource() {
        return flagResource;
    }

    /**
     * The string of the resource as it reads in this language (its locale: "PT_BR" is pt-BR), not
     * in the device's.
     */
    public String getString(Resources resources, int resId) {
        String[] parts = code.name().split("_");
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(parts.length > 1 ? new Locale(parts[0].toLowerCase(Locale.US), parts[1]) : new Locale(parts[0].toLowerCase(Locale.US)));
        try {
            return new Resources(resources.getAssets(), resources.getDisplayMetrics(), configuration).getString(resId);
        } finally {
            // The assets are shared: they are set back to the given resources' own configuration.
            resources.updateConfiguration(resources.getConfiguration(), resources.getDisplayMetrics());
        }
    }

    /**
     * The entry of the language; the default language's for null or a language with no entry.
     */
    public static LanguageResourceMapper getByCode(Language language) {
        for (LanguageResourceMapper mapper : values()) {
            if (mapper.code == language) {
                return mapper;
            }
        }
        return getByCode(Language.DEFAULT);
    }

    /**
     * The entry of the language code ("PT_BR", any case), as Language.get reads it.
     */
    public static LanguageResourceMapper getByString(String code) {
        return getByCode(Language.get(code));
    }
}
