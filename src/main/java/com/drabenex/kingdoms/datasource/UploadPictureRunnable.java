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
		// Any failure is logged and turned into null, so callers must treat a null image as a
		// failed upload.
		try {
			return dataSource.client.uploadPicture(dataSource.getCredentialsManager().getUserId(), picture);
		} catch (Exception e) {
			Log.i(CommonDataSource.class.getSimpleName(), "" + e);
			return null;
		}
	}
}
