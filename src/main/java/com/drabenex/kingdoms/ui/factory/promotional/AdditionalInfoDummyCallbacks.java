/*
 * No-op implementation of AdditionalInfoFragment.Callbacks that
 * AdditionalInfoFragment.getDummyCallbacks returns; onPreview and onSave ignore the question they
 * receive.
 */
package com.drabenex.kingdoms.ui.factory.promotional;

import com.drabenex.kingdoms.dto.QuestionDTO;

class AdditionalInfoDummyCallbacks implements AdditionalInfoFragment.Callbacks{
	private final AdditionalInfoFragment fragment;

	AdditionalInfoDummyCallbacks(AdditionalInfoFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onPreview(QuestionDTO question) {

	}

	@Override
	public void onSave(QuestionDTO modifiedQuestion) {

	}
}
