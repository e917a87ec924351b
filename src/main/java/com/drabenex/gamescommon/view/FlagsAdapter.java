/*
 * A BaseAdapter over a list of Language values; each row shows the language's name and flag. Rows
 * reuse convertView when one is given, and every bind attaches a new FlagClickListener holding
 * this adapter and the row position, with selectListener kept for that click path. setFlagsList
 * swaps the list and refreshes the rows.
 */
package com.drabenex.gamescommon.view;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;

import java.util.List;

public class FlagsAdapter extends BaseAdapter {

	/**
	 * The caller's list is held directly, so changes made to it outside show up on the next
	 * refresh.
	 */
	private List<Language> languages;
	FlagsListLayout.OnItemFlagSelectListener selectListener;

	public FlagsAdapter(List<Language> list, FlagsListLayout.OnItemFlagSelectListener listener )
	{
		languages = list;
		selectListener = listener;
	}

	@Override
	public int getCount()
	{
		return languages.size();
	}

	@Override
	public Object getItem( int position )
	{
		return languages.get( position );
	}

	@Override
	public long getItemId( int position )
	{
		// Ids are positions, so they change whenever the list is replaced.
		return position;
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent )
	{
		Language language = (Language) getItem( position );
		ViewGroup itemLayout;
        if ( convertView == null )
        {
            // attachToRoot false: the row is returned, and the list attaches it.
            itemLayout = (ViewGroup) LayoutInflater.from( parent.getContext() ).inflate( R.layout.flags_list_item, parent, false );
        }
        else
        {
            itemLayout = (ViewGroup) convertView;
        }

        // Reset on every bind so a recycled row reports its current position, not the one it was
        // first built for.
        itemLayout.setOnClickListener( new FlagClickListener(this, position ) );

        LanguageResourceMapper languageResourceMapper = LanguageResourceMapper.getByCode( language );

        TextView nameText = (TextView) itemLayout.findViewById( R.id.flag_name );
        nameText.setText(languageResourceMapper.getNameResource());

        ImageView flag = (ImageView) itemLayout.findViewById(R.id.flag_image);
        // The flag id may depend on the stored nationality through FlagUtils.
        Drawable flagDrawable = itemLayout.getResources().getDrawable(FlagUtils.getLanguageFlag(parent.getContext(), languageResourceMapper) );
        flag.setImageDrawable(flagDrawable);


        return itemLayout;
	}

	public void setFlagsList( List<Language> flagsList )
	{
		this.languages = flagsList;
		notifyDataSetChanged();
	}
}
