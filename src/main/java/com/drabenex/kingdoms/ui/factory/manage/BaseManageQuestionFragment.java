/*
 * Shows one question from a moderation list, with its answers, correct answer, additional info and
 * channel header, and sends moderation actions to permission objects that color buttons by the
 * viewer's community role. Subclasses fill the permission fields in configurePermissions and set
 * view visibility in configureViews. init then loads the question by index if none was given,
 * builds the answer button array, applies channel info and role, and calls showQuestion. Skipping,
 * edit results and state-changing tasks all come back through fetchQuestion or showQuestion, while
 * the question list itself lives in the data source.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.datasource.QuestionDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.CommunityRoleDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.dto.enums.QuestionStatus;
import com.drabenex.kingdoms.ui.IPermissionInFragment;
import com.drabenex.kingdoms.ui.animation.CanalesAnimations;
import com.drabenex.kingdoms.ui.game.question.GameStatusManager;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.kingdoms.views.AnswerButton;
import com.drabenex.kingdoms.views.ManageQuestionButton;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.triviacommon.question.QuestionView;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseManageQuestionFragment extends NavigationFragment<BaseManageQuestionFragment.Callbacks> {

    protected CanalesDataSource canalesDataSource;
    protected QuestionDataSource questionDataSource;
    protected SoundManager soundManager;
    protected GameStatusManager gameStatusManager;
    protected CredentialsManager credentialsManager;

    protected LinearLayout buttonsLayout;
    protected ViewGroup contentLayout;
    protected View draftBanner;
    protected View publishedBanner;

    protected View actionsPanel;
    protected ManageQuestionButton editButton;
    protected ManageQuestionButton disableButton;
    protected ManageQuestionButton reviseButton;
    protected ManageQuestionButton reportsButton;
    protected ManageQuestionButton rejectButton;

    protected TextView statusView;

    protected TextView channelNameView;
    protected ImageView channelIcon;
    protected ImageView coverImage;
    protected ViewGroup contentContainer;

    protected QuestionView questionView;

    protected AnswerButton firstAnswerButton;
    protected AnswerButton secondAnswerButton;
    protected AnswerButton thirdAnswerButton;
    protected AnswerButton fourthAnswerButton;




    protected IPermissionInFragment disablePermission;
    protected IPermissionInFragment editPermission;
    protected IPermissionInFragment viewReportsPermission;
    protected IPermissionInFragment revisitPermission;
    protected IPermissionInFragment suggestedPermission;
    /**
     * Starts as the default role config so that configureRoleUi always has a role, even when no
     * channel is set and refreshRole never looks one up.
     */
    CommunityRoleDto communityRole = CommunityRoleDto.getDefaultCommunityRoleConfig();
    /**
     * Subclasses fill this in configurePermissions; refreshRole then configures every entry in
     * insertion order against the channel's role.
     */
    protected List<IPermissionInFragment> permissions = new LinkedList<IPermissionInFragment>();

    /**
     * Built in init from the four answer fields, so position i matches answer i and the zero-based
     * index from getCorrectAnswer.
     */
    private AnswerButton[] answerButtons;

    /**
     * -1 means the question was handed in directly rather than taken from the data source's list;
     * editQuestion and the skip action branch on this.
     */
    protected int questionIndex = -1;
    protected QuestionDTO currentQuestion;
    protected TextView additionalInfoLabel;
    protected ViewGroup additionalInfoContainer;
    protected TextView additionalInfoText;
    protected TextView additionalInfoLinkText;
    protected ChannelDto channel;
    protected ChannelLocalizationDto channelLocalization;
    protected QuestionStatus questionStatus;

    public interface Callbacks {
        void onReport(QuestionDTO question);

        void onEdit(QuestionDTO q);
        void onEdit(int idx);

        void onNoMoreQuestions();
        void onNextQuestion();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new DummyQuestionCallbacks(this);
    }

    /**
     * Runs FetchQuestionTask with this fragment both as the task's owner and as its execute
     * argument.
     */
    final void fetchQuestion() {
        FetchQuestionTask task = new FetchQuestionTask(BaseManageQuestionFragment.this);
        task.execute(BaseManageQuestionFragment.this);
    }

    /**
     * The channel's role is resolved through the data source and pushed to each permission object.
     * Without a channel the permissions stay unconfigured, and only configureRoleUi runs, with
     * whatever role is held.
     */
    private void refreshRole() {
        if (channel != null) {
            communityRole = canalesDataSource.getCommunityRoleDto(channel.getRole());
            // Each permission configure the button associated
            for (IPermissionInFragment permissionFragment : permissions) {
                permissionFragment.configureUI(communityRole);
            }
        }
        configureRoleUi(communityRole);
    }

    private void loadChannelInfo() {
        if (channelLocalization != null) {
            KingdomsUtils.loadCoverChannel(coverImage, channelLocalization);
            channelNameView.setText(channelLocalization.getName());
        }
    }

    protected void editQuestion() {
        // A question from the list is edited by position, so the callback can address that slot; a
        // directly supplied question is passed as an object instead.
        if (questionIndex > -1) {
            callbacks.onEdit(questionIndex);
        } else {
            callbacks.onEdit(currentQuestion);
        }
    }

    protected void revisit(){
        if(revisitPermission != null){
            revisitPermission.executeAction();
        }
    }

    /**
     * Every other field of the result stays as a new QuestionDTO leaves it, so for example the id
     * and status of the input are not carried over.
     */
    public QuestionDTO getCleanQuestionDTO(QuestionDTO input){
        //Keep only the answers, text and language of the question
        QuestionDTO retValue = new QuestionDTO();
        retValue.setAnswers(input.getAnswers());
        retValue.setText(input.getText());
        retValue.setLanguage(input.getLanguage());

        return retValue;
    }

    protected void suggestedAction(){
        if(suggestedPermission != null){
            suggestedPermission.executeAction();
        }
    }

    protected void onEditClicked() {
        editQuestion();
    }

    /**
     * Order matters here. currentQuestion must be non-null before refreshRole, because
     * configureRoleUi may read its author. The permissions must exist before refreshRole
     * configures them, and answerButtons must be built before showQuestion fills them.
     */
    protected void init() {
        if (currentQuestion == null){
            currentQuestion = questionDataSource.getQueryQuestionByIndex(questionIndex);
        }
        answerButtons = new AnswerButton[]{firstAnswerButton, secondAnswerButton, thirdAnswerButton, fourthAnswerButton};
        configurePermissions();
        loadChannelInfo();
        configureViews();
        refreshRole();

        // Tells the data source, by id, which question is shown first.
        questionDataSource.initFirstQuestionToShow(currentQuestion.getId());
        showQuestion(currentQuestion);
    }


    /* abstract methods */

    protected abstract void configureViews();

    protected abstract void configurePermissions();


    /** Listeners methods **/

    protected void disableQuestion(){
        if (disablePermission != null) {
            disablePermission.executeAction();
        }
    }

    protected void viewReports(){
        if (viewReportsPermission != null) {
            viewReportsPermission.executeAction();
        }
    }


    /**
     * For example, a correct answer of 2 highlights the third button; the value must lie between 0
     * and 3 to index answerButtons.
     */
    protected void showCorrectAnswer() {
        int nro = currentQuestion.getCorrectAnswer();
        answerButtons[nro].switchToCorrectAnswer();
    }

    protected void reportQuestion() {
        callbacks.onReport(currentQuestion);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK result for request code 1230 that carries a question under
        // "channel_edit_result" is handled; anything else is ignored.
        if (requestCode == 1230 && resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("channel_edit_result")) {
                QuestionDTO receivedQuestion = (QuestionDTO) data.getSerializableExtra("channel_edit_result");

                // If the language changed, the question leaves the current list. When questions
                // remain, the next one is fetched and the edited one is not shown. When none
                // remain, onNoMoreQuestions fires and the edited question is still shown below.
                if (data.getExtras().getBoolean("channel_edit_change_language", false)) {
                    questionDataSource.removeQuestionOfCurrentList(receivedQuestion);

                    if (!questionDataSource.hasMoreQuestions()) {
                        callbacks.onNoMoreQuestions();
                    } else {
                        fetchQuestion();
                        return;
                    }
                } else {
                    // If the language is unchanged, the edited question replaces the list entry at
                    // questionIndex before it is shown.
                    questionDataSource.setQueryQuestionAt(questionIndex, receivedQuestion);
                }

                showQuestion(receivedQuestion);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.rate_question_options_menu, menu);

        // The skip item is visible only while the data source reports more questions; showQuestion
        // invalidates the menu once the last one is reached, so this runs again and hides it.
        if (!questionDataSource.hasMoreQuestions()) {
            MenuItem skip = menu.findItem(R.id.skip);
            skip.setVisible(false);
        } else {
            MenuItem skip = menu.findItem(R.id.skip);
            skip.setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Skip always fetches another question. Only when browsing by index does the position
        // advance, for example from 3 to 4, and onNextQuestion get called. The super result is
        // returned either way.
        if (item.getItemId() == R.id.skip) {
            fetchQuestion();
            if (questionIndex >= 0){
                questionIndex++;
                callbacks.onNextQuestion();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /*
     *            ASYNC TASKS
     *
     */

    public void toInRevisionTask() {
        // All three state tasks run with this fragment as both constructor and execute argument,
        // like fetchQuestion.
        RevisionQuestionTask task = new RevisionQuestionTask(BaseManageQuestionFragment.this);
        task.execute(BaseManageQuestionFragment.this);
    }

    public void toPublishedTask() {
        PublishQuestionTask task = new PublishQuestionTask(BaseManageQuestionFragment.this);
        task.execute(BaseManageQuestionFragment.this);
    }


    public void toRejectTask() {
        RejectQuestionTask task = new RejectQuestionTask(BaseManageQuestionFragment.this);
        task.execute(BaseManageQuestionFragment.this);
    }

    protected void configureRoleUi(CommunityRoleDto role) {
        if (suggestedPermission != null) {
            // For this permission type, the extra condition is that the question's author differs
            // from the logged-in user, so the button state depends on authorship as well as role;
            // other types use the role alone.
            if (suggestedPermission.getPermission() == CommunityPermissionType.PUBLISH_SUGGESTED_QUESTION_OTHER) {
                suggestedPermission.configureUIWithCondition(role, currentQuestion.getAuthorId() != credentialsManager.getUserId());
            } else {
                suggestedPermission.configureUI(role);
            }
        }

    }

    protected void showQuestion(QuestionDTO question) {
        // A null question, such as an empty lookup, ends the flow through onNoMoreQuestions
        // instead of drawing anything.
        if (question == null) {
            callbacks.onNoMoreQuestions();
        } else {
            currentQuestion = question;
            List<String> answersQuestion = currentQuestion.getAnswers();
            questionView.setQuestion(currentQuestion.getText());
            if(currentQuestion.isImageQuestion()){
                gameStatusManager.loadQuestionImage(currentQuestion,questionView);

            }else{
                questionView.removeQuestionImage();
            }

            // The answer list must have at most four entries; buttons past its size are not
            // reloaded here.
            for (int i = 0; i < answersQuestion.size(); i++) {
                answerButtons[i].loadData(answersQuestion.get(i), i);
            }

            showCorrectAnswer();
            animateIn();

            if (!questionDataSource.hasMoreQuestions()) {
                // Reaching the last question invalidates the menu so that onCreateOptionsMenu
                // hides the skip item.
                getActivity().supportInvalidateOptionsMenu();
            }

            reportsButton.setReportsCount(currentQuestion.getCountReports());

            //Load additional_info
            additionalInfoLabel.setVisibility(View.GONE);
            // The label and container are hidden first, and then either the info text or the link
            // can show them again. For example, with empty info text and a link on a non-community
            // channel, the label, container and link show while the text stays gone.
            additionalInfoContainer.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(currentQuestion.getAdditionalInfo())) {
                additionalInfoLabel.setVisibility(View.VISIBLE);
                additionalInfoContainer.setVisibility(View.VISIBLE);
                additionalInfoText.setVisibility(View.VISIBLE);
                additionalInfoText.setText(currentQuestion.getAdditionalInfo());
            } else {
                additionalInfoText.setVisibility(View.GONE);
            }

            // The link text appears only for non-community channels. With no channel set, it
            // stays hidden.
            if (!TextUtils.isEmpty(currentQuestion.getAdditionalInfoLinkText()) && channel != null && !channel.isCommunity()) {
                additionalInfoLabel.setVisibility(View.VISIBLE);
                additionalInfoContainer.setVisibility(View.VISIBLE);
                additionalInfoLinkText.setVisibility(View.VISIBLE);
                additionalInfoLinkText.setText(currentQuestion.getAdditionalInfoLinkText());
            } else {
                additionalInfoLinkText.setVisibility(View.GONE);
            }
            // Applied again for each question because the suggested-permission condition depends
            // on the current question's author.
            configureRoleUi(communityRole);
        }
    }

    /**
     * Every one of the four buttons animates in, whatever the answer count. The info label and
     * container get separate animation instances so they can start 800 ms and 1000 ms after the
     * rest.
     */
    private void animateIn() {
        soundManager.play(R.raw.sfx_question_in);

        contentLayout.startAnimation(CanalesAnimations.getAppearFromTopAnimation());

        for (int i = 0; i < answerButtons.length; i++) {
            answerButtons[i].startShowInAnimation(null);
        }

        if (currentQuestion.hasAdditionalInfo()) {
            Animation first = CanalesAnimations.getAnswerAnimationIn();
            Animation second = CanalesAnimations.getAnswerAnimationIn();

            first.setStartOffset(800);
            second.setStartOffset(1000);

            additionalInfoLabel.startAnimation(first);
            additionalInfoContainer.startAnimation(second);
        }
    }

     /* (inner classes) PermissionManageQuestionFragment */

    protected abstract class PermissionManageQuestionFragment extends IPermissionInFragment{

        /**
         * Ties a permission type to one button. The enable and disable hooks only switch the
         * button's coloring, and a missing permission shows nothing, because showErrorNoPermission
         * is empty.
         */
        protected ManageQuestionButton button;

        public PermissionManageQuestionFragment(CommunityPermissionType permission, ManageQuestionButton button) {
            super(permission);
            this.button = button;
        }

        @Override
        public void showErrorNoPermission(){

        }

        @Override
        public void configureDisablePermission() {
            button.setColored(false);
        }

        @Override
        public void configureEnablePermission() {
            button.setColored(true);
        }
    }

    /*Inner classes */

    protected class PermissionManageQuestionFragmentEditQuestion extends PermissionManageQuestionFragment{
        public PermissionManageQuestionFragmentEditQuestion(CommunityPermissionType permission){
            // editButton is read when this object is built, so the subclass must create it only
            // after the button views are bound.
            super(permission, editButton);
        }

        @Override
        public void executeAction() {
            BaseManageQuestionFragment.this.editQuestion();
        }
    }

    protected class PermissionManageQuestionFragmentViewReports extends BaseManageQuestionFragment.PermissionManageQuestionFragment{

        public PermissionManageQuestionFragmentViewReports(CommunityPermissionType permission){
            super(permission, reportsButton);
        }

        @Override
        public void executeAction() {
            // The view-reports action goes to reportQuestion, which passes the current question to
            // the onReport callback.
            BaseManageQuestionFragment.this.reportQuestion();
        }
    }
}
