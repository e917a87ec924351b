/*
 * Authenticated request that uploads a picture, given as a Spring MultiValueMap, for the signed-in
 * user and returns the server's ImageDto. Any failure is logged at info level. Runtime exceptions
 * are rethrown unchanged; checked ones are wrapped in a RuntimeException.
 */
package com.drabenex.kingdoms.datasource;

import android.util.Log;

import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.kingdoms.dto.ImageDto;
import com.drabenex.tools.api.datasource.APIDataSource;

import org.springframework.util.MultiValueMap;

class UploadPictureRunnable implements APIDataSource.IAuthRequestRunnable<ImageDto> {
	final CanalesDataSource dataSource;
	final MultiValueMap picture;

	UploadPictureRunnable(CanalesDataSource dataSource, MultiValueMap picture) {
		this.dataSource = dataSource;
		this.picture = picture;
	}

	@Override
	public ImageDto run() {
		// Any failure is logged and passed on, so the request framework can handle or retry it.
		try {
			return dataSource.client.uploadPicture(dataSource.getCredentialsManager().getUserId(), picture);
		} catch (Exception e) {
			// The "" + e concatenation logs the exception's toString, not its stack trace.
			Log.i(CommonDataSource.class.getSimpleName(), "" + e);
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e);
		}
	}
}
