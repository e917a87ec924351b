/*
 * Attributes for sending a question: its language, target countries, channel domain, question type
 * and three flags.
 */
package com.drabenex.kingdoms.tracking.attribute;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.dto.enums.QuestionType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContentSendQuestionAttributes extends BaseAttributes {

    public ContentSendQuestionAttributes(Language language, List<Country> countries, String channelDomain,
                                         QuestionType questionType, boolean languageChanged,
                                         boolean countriesAdded, boolean suggested) {
        // language must not be null, because toString is called on it.
        attributes.add("language", language.toString());
        // A null list leaves countries out, while an empty list sends an empty set.
        if (countries != null) {
            // Countries are sent as a set of constant names, so a list that names one country
            // twice gives a single entry.
            Set<String> countryNames = new HashSet<>();
            for (Country country : countries) {
                countryNames.add(country.name());
            }
            attributes.add("countries", countryNames);
        }
        attributes.add("channel_domain", channelDomain);
        // A null question type is left out.
        if (questionType != null) {
            attributes.add("question_type", questionType.name());
        }
        attributes.add("language_changed", languageChanged);
        attributes.add("countries_added", countriesAdded);
        attributes.add("suggested", suggested);
    }
}
