/*
 * A mutable holder tying a language to the ids of a flag image, a name text and a tick view, plus
 * the flag drawable and name string to show. setLanguage fills code, language, flag and name from
 * a LanguageResourceMapper; the Context overload picks the flag by the stored nationality. equals
 * compares only the code.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.tools.nationality.Nationality;

public class Flag
{
	/**
	 * setLanguage sets this to the language enum's name; equals compares only this field.
	 */
	public String code;
	public int flagResourceId;
	public Language language;
	public int imageViewId;
	public int textResourceId;
	/**
	 * setLanguage stores the mapper's name string resource here.
	 */
	public int textResourceString;
	public int tickResourceId;

	public Flag( int imageViewId, int textResourceId, String code, int flagResourceId, int textResourceString, int tickResourceId )
	{
		this.code = code;
		this.flagResourceId = flagResourceId;
		this.imageViewId = imageViewId;
		this.textResourceId = textResourceId;
		this.textResourceString = textResourceString;
		this.tickResourceId = tickResourceId;
	}

	private int resolveFlagResource(Context context, LanguageResourceMapper languageResource)
	{
		CredentialsManager credentialsManager = CredentialsManager_.getInstance_(context);
		if (credentialsManager.getNationality() != null)
		{
			// For PT, a PT nationality gets the Portugal flag and any other the Brazil flag; for
			// EN, US gets the US flag and any other the UK flag.
			String code = languageResource.getCode().toString();
			String nat = credentialsManager.getNationality().toString();

			if (code.compareTo(Language.PT.name()) == 0)
			{
				return nat.compareTo(Nationality.PT.name()) == 0 ?
						R.drawable.country_pt : R.drawable.country_br;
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

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Flag))
			return false;
		String otherCode = ((Flag) obj).code;
		// Two flags whose codes are both null are equal.
		return this.code == null ? otherCode == null : this.code.equals(otherCode);
	}

	public void setLanguage(LanguageResourceMapper languageResource)
	{
		code = languageResource.getCode().name();
		language = languageResource.getCode();
		flagResourceId = languageResource.getFlagResource();
		textResourceString = languageResource.getNameResource();
	}

	public void setLanguage(Context context,LanguageResourceMapper languageResource)
	{
		code = languageResource.getCode().name();
		language = languageResource.getCode();
		// Unlike the one-argument overload, the flag may depend on the nationality held in
		// CredentialsManager.
		flagResourceId = resolveFlagResource(context, languageResource);
		textResourceString = languageResource.getNameResource();
	}

    /**
     * Leaves code null, so until setLanguage runs, this flag equals any other flag without a code.
     */
    public Flag(int imageViewId, int textResourceId)
    {
    	this.imageViewId = imageViewId;
    	this.textResourceId = textResourceId;
    }

    public Flag(int imageViewId, int textResourceId, int tickResourceId)
    {
    	this.imageViewId = imageViewId;
    	this.textResourceId = textResourceId;
    	this.tickResourceId = tickResourceId;
    }
}
