/*
 * Image reference read by Gson, with the hash under the JSON key image and the url under url. The
 * loaded flag is transient, so Java serialization skips it.
 */
package com.drabenex.kingdoms.dto;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageDto implements Serializable
{
	private static final long serialVersionUID = 7951466666069792874L;
	
	@SerializedName("image")
	protected String imageHash;
	
	protected String url;
	protected transient boolean loaded = false;
	
	public String getImageHash() 
	{
		return imageHash;
	}
	
	public String getUrl()
	{
		return url;
	}
	
	public boolean isLoaded() {
		return loaded;
	}
	
	public void setImageHash(String imageHash) 
	{
		this.imageHash = imageHash;
	}
	
	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
	
	public void setUrl(String url) 
	{
		this.url = url;
	}

	@Override
	public String toString()
	{
	    // A null or empty hash gives an empty string; otherwise url and hash are joined, so "img/"
	    // and "abc" give "img/abc".
	    if(TextUtils.isEmpty(imageHash))
            return "";
        
		return url + imageHash;
	}
}
