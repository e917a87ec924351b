/*
 * Lets the user mark which of a drafted question's four answers is correct, then send it as a new
 * question or save it as an edit. Two static factories pick the mode; once views are bound, init
 * fills the header, image and answer buttons. Tapping an answer stores its index on the question
 * and reveals the menu item, whose selection goes through onSendQuestion to the send or edit
 * callback. The additional-info link hands the draft to a callback, and a request-code-0 result
 * copies returned info back before the label is refreshed.
 */
package com.drabenex.kingdoms.ui.factory.suggest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.CommunityRoleDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.ui.game.question.GameStatusManager;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.kingdoms.views.AnswerButton;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.triviacommon.question.QuestionView;

import java.util.List;

public class SuggestQuestionSelectFragment extends NavigationFragment<SuggestQuestionSelectFragment.Callbacks> {

    protected CustomFontTextView headerSubtitle;

    protected TextView headerTitle;

    protected TextView addPromoText;

    protected ImageView channelCover;

    protected QuestionView questionView;

    protected AnswerButton answerButton1;

    protected AnswerButton answerButton2;

    protected AnswerButton answerButton3;

    protected AnswerButton answerButton4;

    protected QuestionDTO question;
    protected QuestionDTO oldQuestion;
    protected String selectedImagePath;
    protected ChannelDto channel;
    protected ChannelLocalizationDto channelLocalization;

    /**
     * Boxed so it can be read straight from the argument bundle; false means a new question, true
     * an edit that needs oldQuestion.
     */
    protected Boolean editing = false;

    AnswerButton[] answerButtons;

    CanalesDataSource channelsDataSource;

    protected GameStatusManager gameStatusManager;

    /**
     * Kept across menu rebuilds: onCreateOptionsMenu reads it each time setMenuVisible invalidates
     * the menu.
     */
    private boolean menuItemVisible = false;

    /**
     * New-question mode: editing is false and no old question is stored, so oldQuestion stays
     * null; init and onSendQuestion only touch it when editing.
     */
    public static Fragment getNewFragment(QuestionDTO questionDTO, String selectedImagePath, ChannelDto channel, ChannelLocalizationDto channelLocalizationDto ) {
        final SuggestQuestionSelectFragment fragment = SuggestQuestionSelectFragment_.builder().
                                                                              isEditing( false ).
                                                                              mQuestionDTO( questionDTO ).
                                                                              mChannelDto( channel ).
                                                                              mChannelLocalizationDto( channelLocalizationDto ).
                                                                              mSelectedImagePath( selectedImagePath ).
                                                                              build();
        return fragment;
    }

    /**
     * Edit mode: the save item shows from the start and sending reports both the edited draft and
     * oldQuestion.
     */
    public static Fragment getNewFragment(QuestionDTO newQuestion, String selectedImagePath, QuestionDTO oldQuestion, ChannelDto channel, ChannelLocalizationDto channelLocalization) {
        final SuggestQuestionSelectFragment fragment = SuggestQuestionSelectFragment_.builder().
                isEditing( true ).
                mQuestionDTO( newQuestion ).
                mOldQuestionDTO( oldQuestion ).
                mChannelDto( channel ).
                mChannelLocalizationDto( channelLocalization ).
                mSelectedImagePath( selectedImagePath ).
                build();
        return fragment;
    }

    /**
     * Hands the current draft and image path to the callback; onActivityResult copies returned
     * info back only for request code 0.
     */
    public void addPromoTextClicked() {
        callbacks.onAddPromoText( question, selectedImagePath );
    }

    protected void init() {
        // Falls back to the channel's default localization when none was passed in.
        final ChannelLocalizationDto localization = getLocalization();

        headerSubtitle.setText( localization.getName() );
        KingdomsUtils.loadCoverChannel(channelCover, localization);

        updateTitle();

        questionView.setQuestion( question.getText() );
        if (!TextUtils.isEmpty(selectedImagePath)) {
            //first we try to load the new question image from the selected image path
            questionView.setQuestionImage( selectedImagePath );
        }
        else if (question.isImageQuestion()) {
            //next, if no image path was selected, we try to
            //load the question's own image
            gameStatusManager.loadQuestionImage( question, questionView );
        }
        else {
            //we then remove image view from question
            questionView.removeQuestionImage();
        }

        // Built here because the four button fields are only assigned once views are bound.
        answerButtons = new AnswerButton[]{answerButton1, answerButton2, answerButton3, answerButton4};
        AnswerButton.OnAnswerClickListener answerClickListener = new AnswerButton.OnAnswerClickListener() {
            @Override
            public void onAnswerClicked(AnswerButton answerButton, int answerIndex) {
                    // The index is 0-based: tapping the third button stores 2 as the correct
                    // answer.
                    question.setCorrectAnswer(answerIndex);
                    // All buttons go to the selected state first, then only the tapped one is
                    // switched to correct.
                    for (AnswerButton clickableAnswerButton : answerButtons) {
                        clickableAnswerButton.switchToSelectedAnswer();
                    }
                    answerButton.switchToCorrectAnswer();
                    setMenuVisible(true);
            }
        };
        // Needs at least four answers; answer i is loaded into button i with i as its index.
        List<String> answers = question.getAnswers();
        for(int i=0; i<answerButtons.length; i++){
            answerButtons[i].loadData(answers.get(i), i);
            answerButtons[i].setAnswerClickListener( answerClickListener );
        }

        // The old correct index picks a button directly, so it must be 0 to 3; a negative value
        // skips both the label change and the highlight.
        if (editing && oldQuestion.getCorrectAnswer() >= 0) {
            if (oldQuestion.hasAdditionalInfo()) {
                addPromoText.setText(R.string.edit_add_info);
            }
            else {
                addPromoText.setText(R.string.include_add_info);
            }
            answerButtons[oldQuestion.getCorrectAnswer()].switchToCorrectAnswer();
        }
        // ORs the underline flag into the existing paint flags so other flags stay set.
        addPromoText.setPaintFlags(addPromoText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Edit mode shows the menu item at once; a new question keeps it hidden until an answer is
        // tapped.
        setMenuVisible(editing);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );

        // Only request code 0 is handled; any other code does nothing here.
        switch( requestCode ) {
            case 0:
                if (resultCode == Activity.RESULT_OK && data.hasExtra("result_question") ) {//todo: add constants
                    final QuestionDTO questionDTO = (QuestionDTO) data.getSerializableExtra("result_question");

                    // Only the three additional-info fields are copied; the rest of the draft,
                    // including the chosen correct answer, is kept.
                    question.setAdditionalInfo( questionDTO.getAdditionalInfo() );
                    question.setAdditionalInfoLink( questionDTO.getAdditionalInfoLink() );
                    question.setAdditionalInfoLinkText( questionDTO.getAdditionalInfoLinkText() );
                }
                // The label is refreshed even when the result was not OK, so it matches the
                // draft's current info.
                if (question.hasAdditionalInfo()) {
                    addPromoText.setText(R.string.edit_add_info);
                }
                else{
                    addPromoText.setText(R.string.include_add_info);
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Mode decides the menu: send_menu with its send item for a new question, save_account
        // with its save item for an edit; either item's visibility comes from menuItemVisible.
        if (editing == false)  {
            inflater.inflate(R.menu.send_menu, menu);
            MenuItem item = menu.findItem(R.id.send);
            item.setVisible(menuItemVisible);
        }
        else {
            inflater.inflate(R.menu.save_account, menu);
            MenuItem item = menu.findItem(R.id.save);
            item.setVisible(menuItemVisible);
        }
    }

    private void setMenuVisible(boolean visible) {
        menuItemVisible = visible;
        invalidateOptionsMenu();
    }

    private void invalidateOptionsMenu() {

        // Skipped while the fragment is detached; the stored flag is still applied on the next
        // menu build.
        if( getActivity() != null )
            getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        // Send and save take the same path; onSendQuestion picks the callback by mode, and true
        // marks the selection handled.
        if (item.getItemId() == R.id.send) {
            onSendQuestion();
            return true;
        }
        else if (item.getItemId() == R.id.save) {
            onSendQuestion();
            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    public void onSendQuestion() {
        // Edit mode passes oldQuestion alongside the edited draft; a new question passes only the
        // draft and image path.
        if( editing )
            callbacks.onEditQuestion( question, oldQuestion, selectedImagePath );
        else
            callbacks.onSendQuestion( question, selectedImagePath );
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onSendQuestion( final QuestionDTO question, final String selectedImagePath ) {}


            @Override
            public void onEditQuestion(QuestionDTO question, QuestionDTO oldQuestion, String selectedImagePath) {

            }

            @Override
            public void onAddPromoText( final QuestionDTO question, String selectedImagePath ) {}

        };
    }


    private boolean canCreateQuestion() {
        // The role lookup is null-checked before use, and all three conditions must hold, so a
        // non-community channel never counts as able to create.
        final CommunityRoleDto communityRole = channelsDataSource.getCommunityRoleDto(channel.getRole());

        return ( communityRole != null )
                && channel.isCommunity()
                && communityRole.can(CommunityPermissionType.CREATE_SELF_PUBLISHED_QUESTION);
    }

    private ChannelLocalizationDto getLocalization() {
        if (channelLocalization != null) {
            return channelLocalization;
        }
        else {
            return channel.getDefaultLocalization();
        }
    }

    /**
     * Edit mode shows the edit title; otherwise a role allowed to self-publish in a community
     * channel gets the add title and any other the suggest title.
     */
    private void updateTitle() {
        if (editing) {
            headerTitle.setText(R.string.edit_question);
        } else {
            headerTitle.setText(canCreateQuestion() ? R.string.add_question_plural : R.string.suggest_question);
        }
    }

    /**
     * Receivers of the three user actions; each gets the current draft and image path, and edits
     * also get the original question.
     */
    public interface Callbacks {
        void onSendQuestion( final QuestionDTO question, String selectedImagePath );
        void onEditQuestion(QuestionDTO question, QuestionDTO oldQuestion, String selectedImagePath);
        void onAddPromoText( final QuestionDTO question, String selectedImagePath );
    }
}
