/*
 * Fallback returned by RateQuestionWarningFragment.getDummyCallbacks: close, continue, underage
 * and terms-of-use all do nothing, so a button press that reaches this object has no effect.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.enums.Country;

class DummyRateQuestionWarningCallbacks implements RateQuestionWarningFragment.Callbacks {
    final RateQuestionWarningFragment fragment;

    DummyRateQuestionWarningCallbacks(RateQuestionWarningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCloseRateQuestionWarningFragment() {

    }

    @Override
    public void onContinue(ChannelDto channelDto, Language language, Country country) {

    }

    @Override
    public void onUnderage() {

    }

    @Override
    public void onRateTermsOfUse() {

    }
}
