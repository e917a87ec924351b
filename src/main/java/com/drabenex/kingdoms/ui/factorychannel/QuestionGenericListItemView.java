/*
 * Renders one question row: its text, like, dislike and report counts, language, country icon,
 * last editor, a relative or absolute modification time, and status-specific layout. update fills
 * everything from a QuestionDTO and ends by calling one of the three status methods. Each status
 * method toggles which count containers show and stores a pair of color resource ids and action
 * labels. setLeftToRightAction and setRightToLeftAction later read those stored colors, so they
 * show the colors of whichever status method ran last. The child view fields are assigned by the
 * subclass's onViewChanged, so they are null until that has run.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.utils.CountryResourceMapper;
import com.drabenex.kingdoms.utils.KingdomsUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class QuestionGenericListItemView extends RelativeLayout {

    protected TextView questionText;

    protected TextView language;

    protected ImageView countryFlag;

    protected TextView thumbUpText;

    protected TextView thumbDownText;

    protected TextView rejectTotalText;

    protected TextView leftToRightActionText;

    protected TextView rightToLeftActionText;

    protected ViewGroup actionInfoContainer;

    protected ViewGroup questionInfoContainer;

    protected ViewGroup approvedInRevisionLayout;

    protected TextView editorText;

    protected TextView modificationDateText;

    protected ViewGroup totalRejectedContainer;

    protected ViewGroup totalAcceptedRevisedContainer;

    /**
     * Color resource ids, not resolved colors, set by acceptedViews, rejectedViews or
     * revisionedViews and resolved in the two set...Action methods. They are 0 until a status
     * method has run.
     */
    private int leftToRightColor;
    private int rightToLeftColor;

    public QuestionGenericListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QuestionGenericListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionGenericListItemView(Context context) {
        super(context);
    }

    /**
     * Approved state: the left-to-right action is labelled disable on red, and the right-to-left
     * action is labelled in revision on pink.
     */
    public void acceptedViews() {
        inRevisionAcceptViews();

        leftToRightColor = R.color.red;
        rightToLeftColor = R.color.pink;
        rightToLeftActionText.setText(R.string.in_revision_status);
        leftToRightActionText.setText(R.string.disable);
    }

    public View getQuestionInfoContainer() {
        return questionInfoContainer;
    }

    /**
     * Shared by the approved and in-revision states: shows the approved/in-revision block and the
     * accepted-revised totals, and hides the rejected totals.
     */
    public void inRevisionAcceptViews() {
        approvedInRevisionLayout.setVisibility(View.VISIBLE);
        totalAcceptedRevisedContainer.setVisibility(View.VISIBLE);
        totalRejectedContainer.setVisibility(View.GONE);
    }


    /**
     * Rejected state: shows the rejected totals and hides the accepted-revised ones.
     * approvedInRevisionLayout is left as it was, so a recycled row keeps whatever visibility a
     * previous bind gave it.
     */
    public void rejectedViews() {
        totalRejectedContainer.setVisibility(View.VISIBLE);
        totalAcceptedRevisedContainer.setVisibility(View.GONE);

        leftToRightColor = R.color.pink;
        rightToLeftColor = R.color.green;
        rightToLeftActionText.setText(R.string.publish);
        leftToRightActionText.setText(R.string.in_revision_status);
    }

    /**
     * In-revision state: disable on salmon for left-to-right, publish on green for right-to-left.
     */
    public void revisionedViews() {
        inRevisionAcceptViews();

        leftToRightColor = R.color.salmon;
        rightToLeftColor = R.color.green;
        rightToLeftActionText.setText(R.string.publish);
        leftToRightActionText.setText(R.string.disable);
    }

    /**
     * Colors both the action strip and this whole row with the stored left-to-right color and
     * shows only that action's label. INVISIBLE keeps the hidden label's space in the layout.
     */
    public void setLeftToRightAction() {
        actionInfoContainer.setBackgroundColor(getContext().getResources().getColor(leftToRightColor));
        setBackgroundColor(getContext().getResources().getColor(leftToRightColor));
        leftToRightActionText.setVisibility(View.VISIBLE);
        rightToLeftActionText.setVisibility(View.INVISIBLE);
    }

    public void setRightToLeftAction() {
        actionInfoContainer.setBackgroundColor(getContext().getResources().getColor(rightToLeftColor));
        setBackgroundColor(getContext().getResources().getColor(rightToLeftColor));
        rightToLeftActionText.setVisibility(View.VISIBLE);
        leftToRightActionText.setVisibility(View.INVISIBLE);
    }

    /**
     * Every branch below sets the same views that a previous bind may have set, because a recycled
     * row keeps its old state. Paths that skip a view leave the old value on screen.
     */
    public void update(QuestionDTO questionDTO) {
        this.questionText.setText(questionDTO.getText());
        // Appending "" turns the number into a String, so TextView.setText(CharSequence) is called
        // rather than the setText(int) overload that expects a resource id.
        this.thumbDownText.setText(KingdomsUtils.getNormalizedNumber(questionDTO.getUnLikes()) + "");
        this.thumbUpText.setText(KingdomsUtils.getNormalizedNumber(questionDTO.getLikes()) + "");
        this.rejectTotalText.setText(KingdomsUtils.getNormalizedNumber(questionDTO.getCountReports()) + "");
        this.language.setText(LanguageResourceMapper.getByString(questionDTO.getLanguage()).getNameResource());

        // Several countries get a generic locations icon tinted gray2, with an empty content
        // description.
        if (questionDTO.getCountries().size() > 1) {
            countryFlag.setContentDescription("");
            countryFlag.setImageResource(R.drawable.locations);
            countryFlag.setColorFilter(getResources().getColor(R.color.gray2), PorterDuff.Mode.SRC_ATOP);
        } else {
            // This path reads entry 0 and expects exactly one country; an empty list makes get(0)
            // throw.
            Country countryCode = questionDTO.getCountries().get(0);
            // A null entry skips the icon update, so the image from a previous bind stays.
            if (countryCode != null) {
                CountryResourceMapper country = CountryResourceMapper.getByCode(countryCode);
                countryFlag.setContentDescription(getResources().getString(country.getNameResource()));

                // GX uses the global icon tinted gray2; any other country uses its flag with the
                // tint cleared, removing a tint left by a recycled row.
                if (countryCode == Country.GX) {
                    countryFlag.setImageResource(R.drawable.global_habilitado);
                    countryFlag.setColorFilter(getResources().getColor(R.color.gray2), PorterDuff.Mode.SRC_ATOP);
                }
                else {
                    countryFlag.setImageResource(country.getFlagResource());
                    countryFlag.setColorFilter(null);
                }
            }
        }

        if (questionDTO.getLastEditor() != null) {
            String name;
            // A non-empty Facebook id selects the Facebook name; otherwise the visible username is
            // used.
            if (!TextUtils.isEmpty(questionDTO.getLastEditor().getFacebook_id())) {
                name = questionDTO.getLastEditor().getFacebook_name();
            }
            else {
                name = questionDTO.getLastEditor().getVisibleUsername();
            }

            String modifiedBy = getResources().getString(R.string.modified_by_x, name);
            Spannable spannable = new SpannableString(modifiedBy);
            // The bold span covers the last name.length() characters, so it assumes the formatted
            // text ends with the name. Example: a 20-character result with a 5-character name is
            // bolded from 15 to 20.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), modifiedBy.length() - name.length(),
                    modifiedBy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editorText.setVisibility(VISIBLE);
            editorText.setText(spannable);
        }
        else {
            editorText.setVisibility(GONE);
        }

        Date modificationDate = questionDTO.getModificationDate();
        // Age in milliseconds. The thresholds are 1 minute (60000), 1 hour (3600000), 24 hours
        // (86400000) and 48 hours (172800000).
        long diff = new Date().getTime() - modificationDate.getTime();
        if (diff < 60000) {
            modificationDateText.setText(getResources().getString(R.string.just_now));
        }
        else if (diff < 3600000) {
            // Integer division floors the value; for example, diff 150000 gives 2 minutes, and
            // that count picks the plural form and fills the text.
            int min = (int) (diff / 60000);
            modificationDateText.setText(getResources().getQuantityString(R.plurals.x_min_ago, min, min));
        }
        else if (diff < 86400000) {
            // For example, diff 7500000 gives 2 hours.
            int hours = (int) (diff / 3600000);
            modificationDateText.setText(getResources().getQuantityString(R.plurals.x_hr_ago, hours, hours));
        }
        else if (diff < 172800000) {
            modificationDateText.setText(getResources().getString(R.string.yesterday));
        }
        else {
            Calendar now = Calendar.getInstance();
            // Date.getYear counts from 1900, so adding 1900 gives the calendar year. Dates from
            // the current year omit the year, and Locale.US keeps the month abbreviations in
            // English.
            if (now.get(Calendar.YEAR) == (modificationDate.getYear() + 1900)) {
                SimpleDateFormat format = new SimpleDateFormat("MMM dd", Locale.US);
                modificationDateText.setText(format.format(modificationDate));
            }
            else {
                SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
                modificationDateText.setText(format.format(modificationDate));
            }
        }

        // A status with no case here skips all three status methods, so colors, labels and
        // container visibility stay as the last bind set them.
        switch (questionDTO.getStatus()) {
            case APPROVED:
                acceptedViews();
                break;
            case IN_REVISION:
                revisionedViews();
                break;
            case REJECTED:
                rejectedViews();
                break;
        }
    }

}
