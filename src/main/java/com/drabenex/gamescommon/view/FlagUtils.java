/*
 * Static helpers that turn the device locale into a language code and choose flag drawables.
 * getLanguageDefault builds a code from the default Locale, and getLanguageFlag picks a flag,
 * refining Portuguese and English by the nationality held in CredentialsManager.
 */
package com.drabenex.gamescommon.view;

import android.annotation.SuppressLint;
import android.content.Context;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.tools.nationality.Nationality;

import java.util.Locale;

public class FlagUtils {

	@SuppressLint("DefaultLocale")
	public static String getLanguageDefault()
	{
		Locale locale = Locale.getDefault();
		// The lint suppression covers toUpperCase without an explicit locale; en_GB gives EN and
		// GB.
		String language = locale.getLanguage().toUpperCase();
		String country = locale.getCountry().toUpperCase();

		String defaultCountry = Locale.UK.getCountry();

		if ( language.equals( Language.EN.name()) )
		{
			// E.g. en_GB gives EN_UK, pt_BR gives PT_BR, while en_US gives EN, pt_PT gives PT and
			// fr_FR gives FR; the result need not name a Language constant.
			if ( country.equals( defaultCountry ) )
			{
				return Language.EN_UK.name();
			}
		}
		else if ( language.equals( Language.PT.name()) )
		{
			if ( country.equals( "BR" ) )
			{
				return Language.PT_BR.name();
			}
		}

		return language;

    }

    public static int  getLanguageFlag(Context context, LanguageResourceMapper languageResource){

        CredentialsManager credentialsManager = CredentialsManager_.getInstance_(context);
        if (credentialsManager.getNationality() != null)
        {
            String code = languageResource.getCode().toString();
            String nat = credentialsManager.getNationality().toString();

            if (code.compareTo(Language.PT.name()) == 0)
            {
                // Here PT falls back to the Portugal flag unless the nationality is BR; EN falls
                // back to the UK flag unless it is US.
                return nat.compareTo(Nationality.BR.name()) == 0 ?
                        R.drawable.country_br : R.drawable.country_pt ;
            }

            if (code.compareTo(Language.EN.name()) == 0)
            {
                return nat.compareTo(Nationality.US.name()) == 0 ?
                        R.drawable.country_us : R.drawable.country_gb;
            }
        }

        // Other languages, or no stored nationality, use the mapper's own flag.
        return languageResource.getFlagResource();

    }
    public static int getLanguageFlag(Context context, Language language){
        // Resolves the mapper for the enum, then applies the same nationality rules.
        LanguageResourceMapper resource = LanguageResourceMapper.getByCode(language);
        return getLanguageFlag(context, resource);
    }
}
