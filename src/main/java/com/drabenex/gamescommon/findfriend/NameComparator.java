/*
 * Orders users by their unformatted names using the supplied Collator, so the locale rules of the
 * collator decide the order, and places users with null or empty names after named ones.
 */
package com.drabenex.gamescommon.findfriend;

import android.text.TextUtils;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import java.text.Collator;
import java.util.Comparator;

public class NameComparator implements Comparator<UserDTO>
{
	private Collator collator;
	
	public NameComparator(Collator collator)
	{
		this.collator = collator;
	}
	
    @Override
    public int compare(UserDTO userDTO1, UserDTO userDTO2)
    {
    	String name1 = userDTO1.getNameUnformatted();
    	String name2 = userDTO2.getNameUnformatted();
    	// Example: "Ana" against "" returns -1, so the named user sorts first; two empty names
    	// compare as 0.
    	if(!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2))
    	{
    		return collator.compare(name1, name2);
    	}
    	else if(!TextUtils.isEmpty(name1) && TextUtils.isEmpty(name2))
    	{
    		return -1;
    	}
    	else if(TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2))
    	{
    		return 1;
    	}
    	return 0;
        
    }

    @Override
    public boolean equals(Object o)
    {
        return false;
    }
}
