/*
 * A row view for one language: it inflates a layout holding a flag image, a tick and a name.
 * setLanguage fills the name and flag, using FlagUtils for the flag, and resets the row to
 * unselected. showTick and hideTick mark selection by showing or hiding the tick and setting alpha
 * to 1 or 0.6.
 */
package com.drabenex.gamescommon.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;

public class FlagItemView extends LinearLayout {

	protected ImageView flagImage;

	protected ImageView tickImage;

	protected TextView nameText;

	public FlagItemView( Context context )
	{
		super( context );
		inflateLayout();
	}

	public FlagItemView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		inflateLayout();
	}

	public FlagItemView( Context context, AttributeSet attrs, int defStyleAttr )
	{
		super( context, attrs, defStyleAttr );
		inflateLayout();
	}

	@TargetApi( Build.VERSION_CODES.LOLLIPOP )
	public FlagItemView( Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes )
	{
		// The four-argument LinearLayout constructor exists only from API 21; the annotation
		// quiets lint, so callers must check the version.
		super( context, attrs, defStyleAttr, defStyleRes );
		inflateLayout();
	}

	private void inflateLayout()
	{
		// Each constructor calls this, so the three fields are set before any setter runs; the
		// layout is inflated into this view as its parent.
		LinearLayout.inflate( getContext(), R.layout.common_flag_item_layout, this );
		flagImage = (ImageView) findViewById( R.id.flag_image );
		tickImage = (ImageView) findViewById( R.id.flag_tick );
		nameText = (TextView) findViewById( R.id.flag_name );
	}

	public void hideTick()
	{
		setAlpha( 0.6f );
		tickImage.setVisibility( View.INVISIBLE );
	}

	public void setLanguage( Language language )
	{
		LanguageResourceMapper languageResource = LanguageResourceMapper.getByCode( language );


		nameText.setText(languageResource.getNameResource());

		// The flag may vary with the user's stored nationality; see FlagUtils.
		int resLanguage = FlagUtils.getLanguageFlag( getContext(), languageResource );
		flagImage.setImageResource( resLanguage);

		// A new language starts unselected; call showTick afterwards to mark it.
		hideTick();
	}

	public void setTextColor( int color){
		nameText.setTextColor( color );
	}

	public void showTick()
	{
		setAlpha( 1f );
		tickImage.setVisibility( View.VISIBLE );
	}

}
