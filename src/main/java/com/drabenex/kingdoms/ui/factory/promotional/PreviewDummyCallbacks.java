package com.drabenex.kingdoms.ui.factory.promotional;

/**
 * Callbacks that ignore the close request, used while the preview has no host.
 */
class PreviewDummyCallbacks implements AdditionalInfoPreviewFragment.Callbacks {
	private final AdditionalInfoPreviewFragment fragment;

	PreviewDummyCallbacks(AdditionalInfoPreviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPreviewClose() {
	}
}
