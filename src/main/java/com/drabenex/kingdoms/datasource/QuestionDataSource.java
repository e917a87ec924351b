/*
 * Holds three question lists, a paged query list walked by questionIndex, a rate list and a
 * translate list, and runs each server call by handing a request object built on this instance to
 * executeAuthRequest. shouldLoadQuestions stores the current filters, which fetchQuestions later
 * sends with queryPage in pages of 40, the same size hasMorePages divides by. The approve, reject
 * and in-revision methods set a status and send the content edit, and reject and in-revision also
 * drop the question from the loaded list. isQuestionEdited and isForceRefresh let callers see that
 * the list changed.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import android.text.TextUtils;

import com.drabenex.gamescommon.DrabenexGamesDataSource;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.datasource.errorhandler.CanalesErrorHandler;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.QuestionListDTO;
import com.drabenex.kingdoms.dto.QuestionProcessedResponseDto;
import com.drabenex.kingdoms.dto.QuestionQueryListDto;
import com.drabenex.kingdoms.dto.QuestionRatingDto;
import com.drabenex.kingdoms.dto.QuestionReportListDTO;
import com.drabenex.kingdoms.dto.ReportedQuestionDto;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.dto.enums.QuestionSorting;
import com.drabenex.kingdoms.dto.enums.QuestionStatus;
import com.bumptech.glide.Glide;
import com.drabenex.tools.api.datasource.URLManager;
import com.drabenex.tools.api.errorhandler.APIErrorHandler;
import com.drabenex.utils.Utils;

import java.util.List;

public class QuestionDataSource extends DrabenexGamesDataSource {

    /**
     * The signed-in user's credentials, for the requests this data source runs.
     */
    CredentialsManager getCredentialsManager() {
        return credentialsManager;
    }

    /**
     * refreshBaseURL copies urlManager's base URL into canalesClient.
     */
    protected CanalesClient canalesClient;
    protected URLManager urlManager;

    protected QuestionListDTO translateList = null;
    protected QuestionQueryListDto rateList = null;
    /**
     * The loaded query result; every method here reads only its first result entry,
     * getResult().get(0).
     */
    public QuestionQueryListDto mQuestionQueryListDto;

    /**
     * Filters of the last load, compared by shouldLoadQuestions and sent by fetchQuestions;
     * channelId stays -1 until shouldLoadQuestions stores a value.
     */
    private QuestionSorting sorting = QuestionSorting.modification_date;
    private String channelFilter = "";
    private String countriesFilter = "";
    private QuestionStatus status = QuestionStatus.IN_REVISION;
    private String query = "";
    private long channelId = -1;

    /**
     * One-based page counters; with 40 questions per page, page n covers entries up to n*40.
     */
    int queryPage = 1;
    int ratePage = 1;
    /**
     * Cursor into the first result's question list; getNextQuestion increments it before reading.
     */
    int questionIndex = 0;

    /**
     * When true, hasMorePages and hasMoreQuestions both report false whatever the totals say.
     */
    boolean pagesExhausted = false;

    /**
     * Set true only when removeQuestionOfCurrentList triggered a page fetch; adding or removing a
     * question clears it first.
     */
    private boolean forceRefresh = false;
    private boolean questionEdited = false;

    /**
     * Inserts into the first result's question list and keeps totalEntries in step, so
     * hasMorePages and hasMoreQuestions count the new entry; nothing happens when no list is
     * loaded.
     */
    public void addQuestionOnCurrentList(int position, QuestionDTO question) {

        if (mQuestionQueryListDto != null && mQuestionQueryListDto.getResult() != null && !mQuestionQueryListDto.getResult().isEmpty()) {
            if (mQuestionQueryListDto.getResult().get(0).getQuestionDtos() != null) {
                List<QuestionDTO> list = mQuestionQueryListDto.getResult().get(0).getQuestionDtos();
                // A position past the end is clamped, e.g. position 50 on a 30-item list inserts
                // at 30 instead of throwing.
                int pos = (position > list.size()) ? list.size() : position;
                list.add(pos, question);
                questionIndex++;
                forceRefresh = false;
                mQuestionQueryListDto.setTotalEntries(mQuestionQueryListDto.getTotalEntries() + 1);
            }
        }
    }

    /**
     * Marks the question approved, sets senderId as its id, sends the content edit and flags
     * questionEdited. Unlike reject and in-revision it keeps the question in the loaded list, and
     * the edit call's result is discarded.
     */
    public QuestionQueryListDto approveQuestion(long category, String country, long senderId, QuestionDTO questionDTO) {

        questionDTO.setStatus(QuestionStatus.APPROVED);
        questionDTO.setId(senderId);
        editQuestionContent(category, senderId, country, questionDTO);
        setQuestionEdited(true);

        return mQuestionQueryListDto;
    }

    /**
     * Returns whatever executeAuthRequest yields for the edit request; the header variant below
     * works the same way without text.
     */
    public QuestionDTO editQuestionContent(long questionId, long categoryId, String text, QuestionDTO question) {

        return executeAuthRequest(new EditQuestionContentRequest(this, questionId, categoryId, text, question));
    }

    public QuestionDTO editQuestionHeader(long questionId, long categoryId, QuestionDTO question) {

        return executeAuthRequest(new EditQuestionHeaderRequest(this, questionId, categoryId, question));
    }

    public String getCountriesFilter() {
        // Adds GX to a non-empty filter, e.g. "ES,AR" becomes "ES,AR,GX"; an empty filter stays
        // empty.
        return countriesFilter + (TextUtils.isEmpty(countriesFilter) ? "" : "," + Country.GX.name());
    }

    public QuestionQueryListDto getMoreQuestions() {

        // Called by getNextQuestion and removeQuestionOfCurrentList when the loaded list runs
        // short and hasMorePages is true.
        return executeAuthRequest(new LoadMoreQuestionsRequest(this));
    }

    /**
     * Advances the cursor first. If it runs past the loaded list and more pages exist, one page is
     * fetched and the item at the new index is read. Returns null when nothing is loaded, or when
     * the end is reached with no pages left or an empty next page.
     */
    public QuestionDTO getNextQuestion() {

        // Relies on the first result's getQuestionDtos() being non-null; the size is read again
        // after any fetch so the second check sees the list as it stands then.
        if (mQuestionQueryListDto != null && mQuestionQueryListDto.getResult() != null && !mQuestionQueryListDto.getResult().isEmpty()) {
            questionIndex++;
            if ((questionIndex >= mQuestionQueryListDto.getResult().get(0).getQuestionDtos().size()) && hasMorePages()) {
                getMoreQuestions();
            }
            if (questionIndex < mQuestionQueryListDto.getResult().get(0).getQuestionDtos().size())
                return mQuestionQueryListDto.getResult().get(0).getQuestionDtos().get(questionIndex);
        }
        return null;
    }

    public QuestionDTO getNextRateQuestion(long category, Language language, Country country) {

        // rateList must be non-null here, since hasMorePageToRate reads it unchecked when no local
        // item is left. Local items are served first, and a remote fetch runs only once they are
        // gone.
        if ((!hasQuestionToRate() && hasMorePageToRate())) {

            return executeAuthRequest(new NextQuestionToRateRunnable(this, category, language, country));
        } else if (hasQuestionToRate()) {
            QuestionDTO question = getRateQuestionDtos().get(0);
            // Removing the head makes the list a queue, so each question is handed out once.
            getRateQuestionDtos().remove(0);
            return question;
        }

        return null;
    }

    public QuestionDTO getNextTranlateQuestion() {
        // Same queue behaviour for translations: the head is returned and dropped, and the result
        // is null once the list is empty or unset.
        if (translateList != null && translateList.getList() != null && !translateList.getList().isEmpty()) {
            QuestionDTO question = translateList.getList().get(0);
            translateList.getList().remove(0);
            return question;
        }
        return null;
    }

    public QuestionDTO getQueryQuestionByIndex(int i) {

        QuestionDTO result = null;

        // Bounds are checked against getList() of the first result, e.g. i=5 on a 5-item list
        // returns null.
        if (i < 0 || mQuestionQueryListDto == null || mQuestionQueryListDto.getResult() == null || mQuestionQueryListDto.getResult().isEmpty() || i >= mQuestionQueryListDto.getResult().get(0).getList().size())
            return null;

        result = mQuestionQueryListDto.getResult().get(0).getList().get(i);

        return result;
    }

    public QuestionReportListDTO getQuestionReports(long channelId, String questionId) {

        return executeAuthRequest(new GetQuestionReportsRequest(this, channelId, questionId));
    }

    public QuestionQueryListDto getQuestionsByChannel(long channelId, String query, String countries, QuestionStatus questionStatus, String channel, QuestionSorting sorting) {

        return executeAuthRequest(new QueryQuestionsRequest(this, channelId, query, countries, questionStatus, channel, sorting));
    }

    public boolean hasMorePageToRate() {
        // No null check on rateList; e.g. 95 entries on page 2 gives 95 > 80, true, and on page 3
        // gives 95 > 120, false.
        return rateList.getTotalEntries() > ratePage * 40;
    }

    public boolean hasMorePages() {

        // An unloaded list counts as having pages, so a first fetch can run; e.g. 85 entries on
        // page 2 gives 85 > 80, true.
        return (!pagesExhausted && (mQuestionQueryListDto == null || mQuestionQueryListDto.getTotalEntries() > queryPage * 40));
    }

    public boolean hasMoreQuestions() {
        // Compares the cursor with the server's total, not the loaded size; e.g. 85 entries with
        // questionIndex 84 gives false, since that is the last one.
        return !pagesExhausted && (mQuestionQueryListDto != null && questionIndex < mQuestionQueryListDto.getTotalEntries() - 1);
    }

    public boolean hasQuestionToRate() {
        return rateList != null && rateList.getResult() != null && !rateList.getResult().isEmpty() &&
                rateList.getResult().get(0).getList() != null && !rateList.getResult().get(0).getList().isEmpty();
    }

    public boolean hasQuestionToTranslate() {
        return translateList != null && translateList.getList() != null && !translateList.getList().isEmpty();
    }

    /**
     * Removes the question before its id is overwritten, so the equals-based removal sees the
     * object as it came in; questionEdited is not set here.
     */
    public QuestionQueryListDto inRevisionQuestion(long category, String country, long senderId, QuestionDTO questionDTO) {

        questionDTO.setStatus(QuestionStatus.IN_REVISION);
        removeQuestionOfCurrentList(questionDTO);
        questionDTO.setId(senderId);
        editQuestionContent(category, senderId, country, questionDTO);
        return mQuestionQueryListDto;
    }

    public void initFirstIndexQuestionToShow(int indexFirst) {

        questionIndex = indexFirst;
    }

    /**
     * Linear search by id over the loaded question list; if there is no match or nothing is
     * loaded, the cursor goes to 0.
     */
    public void initFirstQuestionToShow(long questionId) {

        if (mQuestionQueryListDto != null && mQuestionQueryListDto.getResult() != null && !mQuestionQueryListDto.getResult().isEmpty()) {
            List<QuestionDTO> list = mQuestionQueryListDto.getResult().get(0).getQuestionDtos();

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == questionId) {
                    questionIndex = i;
                    initFirstIndexQuestionToShow(questionIndex);
                    return;
                }
            }
        }
        questionIndex = 0;
        initFirstIndexQuestionToShow(questionIndex);
    }

    public void invalidateQuestions() {
        // Dropping the list makes the next shouldLoadQuestions call return true and makes
        // hasMorePages treat the data as unloaded.
        mQuestionQueryListDto = null;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public boolean isQuestionEdited() {
        return questionEdited;
    }

    public QuestionDTO loadRateQuestions(long category, Language language, Country country) {
        // The rate page counter restarts at 1 before the first-page request runs.
        ratePage = 1;
        return executeAuthRequest(new QuestionToRateRunnable(this, category, language, country));
    }

    public void loadTranslateQuestions(long quizId, Language from, Language to) {

        executeAuthRequest(new TranslateQuestionsRequest(this, quizId, from, to));
    }

    /**
     * Preloads images through Glide at screen width with every variant cached on disk. Null
     * entries and non-image or base-URL-less questions are skipped, but the list itself must be
     * non-null.
     */
    public void preloadQuestionImages(List<QuestionDTO> questionDTOList) {

        for (QuestionDTO question : questionDTOList) {
            if (question != null && question.isImageQuestion() && !TextUtils.isEmpty(question.getBaseUrl()) && !question.getBaseUrl().isEmpty()) {
                Glide.with(context)
                        .load(question.getImage())
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .listener(new QuestionImageLoadListener(this))
                        .preload(Utils.getWidthScreen(context), Integer.MIN_VALUE);
            }
        }

    }

    @Override
    public void refreshBaseURL() {

        // Must run after the base URL changes so later client calls use it.
        canalesClient.setRootUrl(urlManager.getBaseURL());
    }

    public QuestionQueryListDto rejectQuestion(long category, String country, long senderId, QuestionDTO questionDTO) {

        questionDTO.setStatus(QuestionStatus.REJECTED);
        removeQuestionOfCurrentList(questionDTO);
        questionDTO.setId(senderId);
        editQuestionContent(category, senderId, country, questionDTO);
        setQuestionEdited(true);
        return mQuestionQueryListDto;
    }

    /**
     * Removes by equals; on success the cursor and totalEntries drop by one. When 10 or fewer
     * loaded questions remain and pages are left, another page is fetched and forceRefresh is set,
     * e.g. 11 loaded becoming 10 triggers it. Returns the list, or null if none is loaded.
     */
    public QuestionQueryListDto removeQuestionOfCurrentList(QuestionDTO question) {
        forceRefresh = false;
        if (mQuestionQueryListDto != null && mQuestionQueryListDto.getResult() != null && !mQuestionQueryListDto.getResult().isEmpty()) {
            if (mQuestionQueryListDto.getResult().get(0).getQuestionDtos() != null) {
                List<QuestionDTO> list = mQuestionQueryListDto.getResult().get(0).getQuestionDtos();

                if (list.remove(question)) {
                    questionIndex--;
                    if (hasMorePages() && 10 >= list.size()) {
                        getMoreQuestions();
                        forceRefresh = true;
                    }
                    // The total drops after the fetch, so hasMorePages above still used the old
                    // total.
                    mQuestionQueryListDto.setTotalEntries(mQuestionQueryListDto.getTotalEntries() - 1);
                }
            }
        }
        return mQuestionQueryListDto;
    }

    public void reportQuestion(ReportedQuestionDto report) {

        executeAuthRequest(new ReportQuestionRunnable(this, report));
    }

    public void sendQuestionRating(QuestionRatingDto request) {

        executeAuthRequest(new SendQuestionRatingRequest(this, request));
    }

    public QuestionProcessedResponseDto sendSuggestedQuestion(long category, QuestionDTO questionDTO) {

        return executeAuthRequest(new SuggestQuestionRequest(this, category, questionDTO));
    }

    public void sendTranslatedQuestion(long channel, long question, QuestionDTO translatedQuestion) {

        executeAuthRequest(new SendTranslatedQuestionRequest(this, question, channel, translatedQuestion));
    }

    public void setQueryQuestionAt(int i, QuestionDTO questionDTO) {

        // Same bounds as getQueryQuestionByIndex; an index out of range is ignored without error.
        if (i < 0 || mQuestionQueryListDto == null || mQuestionQueryListDto.getResult() == null || mQuestionQueryListDto.getResult().isEmpty() || i >= mQuestionQueryListDto.getResult().get(0).getList().size())
            return;
        mQuestionQueryListDto.getResult().get(0).getList().set(i, questionDTO);
    }

    public void setQuestionEdited(boolean questionEdited) {
        this.questionEdited = questionEdited;
    }

    public boolean shouldLoadQuestions(long channelId, String channelFilter, String countries, QuestionStatus questionStatus, String query, QuestionSorting sorting) {

        boolean doLoad = false;
        // Only the query is compared ignoring case, e.g. "Kings" after "kings" causes no reload.
        // Any other difference stores all six values and returns true; queryPage and questionIndex
        // are not reset here.
        if (mQuestionQueryListDto == null || this.channelId != channelId || !TextUtils.equals(this.channelFilter, channelFilter) || !TextUtils.equals(this.countriesFilter, countries) || this.status != questionStatus ||
                !this.query.equalsIgnoreCase(query) || sorting != this.sorting) {
            this.channelId = channelId;
            this.channelFilter = channelFilter;
            this.countriesFilter = countries;
            this.status = questionStatus;
            this.query = query;
            this.sorting = sorting;
            doLoad = true;
        }
        return doLoad;
    }

    /**
     * Picks one of four client calls: query search or channel listing, each with or without
     * channelFilter. The country filter is sent only with channelFilter, and 40 per page matches
     * the hasMorePages arithmetic.
     */
    final QuestionQueryListDto fetchQuestions() {
        if (TextUtils.isEmpty(query)) {
            if (TextUtils.isEmpty(channelFilter)) {
                return canalesClient.getQuestionsByChannel(credentialsManager.getUserId(), channelId, 40, queryPage, status, sorting);
            } else {
                return canalesClient.getQuestionsByChannel(credentialsManager.getUserId(), channelId, channelFilter, getCountriesFilter(), 40, queryPage, status, sorting);
            }
        } else {
            if (TextUtils.isEmpty(channelFilter)) {
                return canalesClient.getQuestionsByQuery(credentialsManager.getUserId(), channelId, 40, queryPage, status, query, sorting);
            } else {
                return canalesClient.getQuestionsByQuery(credentialsManager.getUserId(), channelId, channelFilter, getCountriesFilter(), 40, queryPage, status, query, sorting);
            }
        }
    }

    final List<QuestionDTO> getRateQuestionDtos() {
        // Unchecked: rateList, its first result and that result's question list must exist.
        return rateList.getResult().get(0).getQuestionDtos();
    }

    final boolean hasCurrentQuestions() {
        // rateList itself must be non-null; only its result list and first entry are checked.
        return rateList.getResult() != null && !rateList.getResult().isEmpty()
                && !rateList.getResult().get(0).getList().isEmpty();
    }

    @Override
    protected APIErrorHandler createErrorHandler() {
        return new CanalesErrorHandler();
    }

    public void afterInject() {
        // Run by the generated subclass once canalesClient exists, so the client shares this data
        // source's RestTemplate.
        canalesClient.setRestTemplate(getRestTemplate());
    }

}
