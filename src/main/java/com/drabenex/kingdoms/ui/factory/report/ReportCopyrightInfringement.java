package com.drabenex.kingdoms.ui.factory.report;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.text.style.CustomTypefaceSpan;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.tools.Typefaces;
import com.drabenex.tools.navigation.NavigationFragment;

public class ReportCopyrightInfringement extends NavigationFragment<ReportCopyrightInfringement.Callbacks> {

    protected String title;

    protected ChannelDto channelDto;

    protected SoundManager soundManager;

    protected TextView specificationText;

    protected TextView titleView;
    protected TextView subtitleView;
    protected ImageView channelCover;

    /**
     * Resolved in init before any span is applied, because applySpan reads it for every colour
     * span.
     */
    private int color;

    public static ReportCopyrightInfringement getNewFragment(String title, ChannelDto channelDto) {
        return ReportCopyrightInfringement_.builder().title(title).mChannelDto(channelDto).build();
    }

    public void init() {
        subtitleView.setText(title);
        color = ContextCompat.getColor(getContext(), R.color.primary);

        // Always uses the default localization and ignores any language.
        ChannelLocalizationDto channelLocalizationDto = channelDto.getLocalization();
        KingdomsUtils.loadCoverChannel(channelCover, channelLocalizationDto);

        titleView.setText(R.string.report);

        String bodyText = getString(R.string.copyright_infringement_txt);
        Spannable text = new SpannableString(bodyText);

        // Highlights the copyright e-mail address inside the body text
        int emailIndex = bodyText.indexOf(getContext().getString(R.string.copyright_email));
        // applySpan treats end as inclusive and adds 1, so the span covers 33 characters. For an
        // emailIndex of 10, it runs from 10 up to, but not including, 43.
        applySpan(text, emailIndex, emailIndex + 33 - 1);

        // Applies the same colour and font to each bullet character found in the body.
        highlight("\u2022", bodyText, text);

        specificationText.setText(text);

    }

    private void highlight(String toSearch, String bodyText, Spannable text) {
        // Each search restarts at index + 1, so the loop moves forward and ends when indexOf
        // returns -1. Because applySpan adds 1 to end, a bullet at 5 gets a span over positions 5
        // and 6.
        int index = bodyText.indexOf(toSearch);
        while (index >= 0) {
            applySpan(text, index, index + 1);
            index = bodyText.indexOf(toSearch, index + 1);
        }
    }

    /**
     * end is inclusive, so both spans stop at end + 1. The colour span is exclusive at both ends
     * and the typeface span is inclusive at its end, so text inserted right after the range takes
     * the font but not the colour. The typeface is fetched through Typefaces.get on each call.
     */
    private void applySpan(Spannable text, int start, int end) {
        ForegroundColorSpan fontColor = new ForegroundColorSpan(color);
        text.setSpan(fontColor, start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final Typeface px26MikadoBold = Typefaces.get(getContext(), "MikadoBlack.otf");
        text.setSpan(new CustomTypefaceSpan("", px26MikadoBold), start, end + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    public void okButtonClick() {
        callbacks.onOkClicked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the framework does not call onCreateOptionsMenu and the OK item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.ok_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.ok) {
            okButtonClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new ReportCopyrightCallbacksAdapter(this);
    }

    /**
     * The host's reply to OK. getDummyCallbacks supplies a ReportCopyrightCallbacksAdapter built
     * around this fragment.
     */
    public interface Callbacks {
        void onOkClicked();
    }

}
