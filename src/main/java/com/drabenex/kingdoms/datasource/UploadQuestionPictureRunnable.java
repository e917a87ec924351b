package com.drabenex.kingdoms.datasource;

import android.util.Log;

import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.kingdoms.dto.QuestionImageDto;
import com.drabenex.tools.api.datasource.APIDataSource;

import org.springframework.util.MultiValueMap;

class UploadQuestionPictureRunnable implements APIDataSource.IAuthRequestRunnable<QuestionImageDto> {
	final CanalesDataSource dataSource;
	final MultiValueMap picture;

	UploadQuestionPictureRunnable(CanalesDataSource dataSource, MultiValueMap picture) {
		this.dataSource = dataSource;
		this.picture = picture;
	}

	@Override
	public QuestionImageDto run() {
		try {
			// Any failure is logged and turned into null, so callers must treat a null image as a
			// failed upload.
			return dataSource.client.uploadQuestionPicture(dataSource.getCredentialsManager().getUserId(), picture);
		} catch (Exception e) {
			Log.i(CommonDataSource.class.getSimpleName(), "" + e);
			return null;
		}
	}
}
