/*
 * Authenticated request that sends a picture, given as a Spring MultiValueMap, through
 * uploadQuestionPicture for the signed-in user and returns the QuestionImageDto from the server.
 * Any failure is logged at info level under the CommonDataSource tag and then rethrown.
 */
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
			// Any failure is logged and passed on, so the request framework can handle or retry it.
			return dataSource.client.uploadQuestionPicture(dataSource.getCredentialsManager().getUserId(), picture);
		} catch (Exception e) {
			Log.i(CommonDataSource.class.getSimpleName(), "" + e);
			// A RuntimeException is rethrown as is, so callers see its original type; only checked
			// exceptions get the wrapper.
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e);
		}
	}
}
