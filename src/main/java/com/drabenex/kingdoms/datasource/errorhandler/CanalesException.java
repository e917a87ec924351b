/*
 * Wraps a Spring HTTP status failure as this module's API exception and maps its status code to an
 * Android string resource for display.
 */
package com.drabenex.kingdoms.datasource.errorhandler;

import android.util.SparseIntArray;

import com.drabenex.kingdoms.R;
import com.drabenex.tools.api.exception.BaseAPIException;

import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.RestClientException;

public class CanalesException extends BaseAPIException {

	private static final long serialVersionUID = 1L;

	private static final SparseIntArray errorMessages;

	static {
		errorMessages = new SparseIntArray();
		errorMessages.put(301, R.string.your_friend_account);
	}

	/**
	 * The argument must be an HttpStatusCodeException at run time; any other RestClientException
	 * makes the cast throw ClassCastException.
	 */
	public CanalesException(RestClientException e) {
		super((HttpStatusCodeException) e);
	}

	@Override
	public int getErrorMessage() {
		// Only code 301 has an entry; SparseIntArray.get returns 0 for any other code, the same
		// value getDefaultErrorMessage gives.
		return errorMessages.get(getCode());
	}
	
    @Override
	public int getDefaultErrorMessage() {
		return 0;
	}
}
