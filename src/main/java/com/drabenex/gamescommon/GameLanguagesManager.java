/*
 * Keeps the available languages cached in memory and persisted in preferences as one string, with
 * a semicolon after each entry.
 */
package com.drabenex.gamescommon;

import java.util.Arrays;
import java.util.List;

public class GameLanguagesManager {

	DrabenexGamesPreferences preferences;
    private List<String> availableLanguages = null;

	public List<String> getAvailableLanguages() {
		// On the first read the stored string is split on ";". For example, "en;es;" gives [en,
		// es], because split drops the trailing empty entry. If nothing is stored, the result
		// stays null and the lookup repeats on the next call.
		if (availableLanguages == null) {
			String storedValue = preferences.getString("availableLanguages", null);
            if (storedValue != null)
                availableLanguages = Arrays.asList(storedValue.split(";"));
		}
		return availableLanguages;
	}

	public void setAvailableLanguages(List<String> langs) {
        availableLanguages = langs;
        String storedValue = "";
        // Each entry gets ";" after it, so ["en","es"] is stored as "en;es;".
        for(String lang : langs)
            storedValue += lang + ";";
        preferences.putString("availableLanguages", storedValue);
	}

}
