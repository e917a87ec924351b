/*
 * Runs the channel and question data sources against a local game server, each test with a fresh
 * SignedInStandIn. Before each test, "owner" signs in and creates the channel "rivers". Tests
 * switch users by calling signIn with another name, and the data source calls that follow act as
 * that user, so the order of signIn and calls matters. Some assertions read the server's state
 * maps, keyed by id, directly, to see what no data source call exposes.
 */
package com.drabenex.kingdoms.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.QuestionRatingDto;
import com.drabenex.kingdoms.dto.RankingListDto;
import com.drabenex.kingdoms.dto.ReportedChannelDto;
import com.drabenex.kingdoms.dto.ReportedQuestionDto;
import com.drabenex.kingdoms.dto.enums.ChannelDisapprovalReason;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.dto.enums.QuestionDisapprovalReason;
import com.drabenex.kingdoms.dto.enums.Vote;
import com.drabenex.kingdoms.server.StandInQuestions;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Channels and their questions as the channel screens ask for them (CanalesDataSource_,
 * QuestionDataSource_), against the game-server stand-in: create, follow, report, rank; suggest,
 * moderate, rate and report questions.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {

    /**
     * Recreated before each test, so server state never carries over between tests.
     */
    private SignedInStandIn standIn;
    private CanalesDataSource channels;
    private QuestionDataSource questions;
    private long ownerId;
    /**
     * Created by "owner" in setup; every test works on this channel.
     */
    private ChannelDto channel;

    @Before
    public void ownerCreatesAChannel() throws Exception {
        standIn = new SignedInStandIn();
        // Both data sources come from their generated getInstance_ with the test application and
        // go to the signed-in server.
        channels = CanalesDataSource_.getInstance_(SignedInStandIn.app());
        questions = QuestionDataSource_.getInstance_(SignedInStandIn.app());
        ownerId = standIn.signIn("owner");
        ChannelLocalizationDto localization = new ChannelLocalizationDto();
        localization.setName("Rivers");
        localization.setLanguage("EN");
        localization.setDomain("rivers");
        // Runs while "owner" is signed in, which makes that user the channel's owner.
        channel = channels.createChannel(localization);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void createdChannelIsFoundAndFollowedUntilUnfollowed() {
        assertTrue(channel.isOwner());
        assertEquals(channel.getId(), channels.getChannelByDomain("rivers").getId());
        // From here on, calls act as "fan".
        long fanId = standIn.signIn("fan");

        channels.addFollower(channel.getId());

        // Page 0 of the fan's followed channels; the first entry must be the new channel.
        ChannelDto followed = channels.getFollowedChannels(fanId, 0).getList().get(0);
        assertEquals(channel.getId(), followed.getId());
        assertTrue(channels.getChannel(channel.getId()).isFollowing());
        // Only the fan follows; creating the channel did not add the owner as a follower.
        assertEquals(1, channels.getChannel(channel.getId()).getFollowers());
        channels.removeFollower(channel.getId());
        assertFalse(channels.getChannel(channel.getId()).isFollowing());
    }

    @Test
    public void reportsOfTheChannelReachItsOwnerOnly() {
        standIn.signIn("fan");
        ReportedChannelDto report = new ReportedChannelDto(channel.getId());
        report.setErrorType(ChannelDisapprovalReason.SPAM);
        channels.reportChannel(report);
        // Any RuntimeException counts as the refusal; if no exception is thrown, fail ends the
        // test.
        try {
            channels.getChannelReports(channel.getId(), "EN");
            fail("a user who does not own the channel read its reports");
        } catch (RuntimeException expected) {
        }

        standIn.signIn("owner");
        // One SPAM report, from the fan, now visible to the signed-in owner.
        assertEquals(1, channels.getChannelReports(channel.getId(), "EN").getReports().get(0).getQuantity());
        assertEquals("SPAM", channels.getChannelReports(channel.getId(), "EN").getReports().get(0).getReportType());
    }

    @Test
    public void suggestionWaitsForTheOwnerThenIsPlayedReportedAndRanked() {
        long authorId = standIn.signIn("author");
        QuestionDTO question = new QuestionDTO();
        question.setText("Longest river?");
        question.setAnswers(Arrays.asList("Nile", "Ebro", "Po", "Rhine"));
        question.setCorrectAnswer(0);
        // The suggestion is accepted as one processed item but is not yet published.
        assertEquals(1, questions.sendSuggestedQuestion(channel.getId(), question).getTotalProcessed());
        // Takes the only entry in the server's suggested questions to learn its id.
        JsonObject suggested = (JsonObject) standIn.server.state().data("suggested_questions").values().iterator().next();
        long questionId = suggested.get("id").getAsLong();
        assertEquals("IN_REVISION", suggested.get("status").getAsString());
        // Not yet among the published questions while it is in revision.
        assertNull(standIn.server.state().data("questions").get(questionId));

        standIn.signIn("owner");
        QuestionDTO approved = new QuestionDTO();
        approved.setText("Longest river?");
        // The owner approves it as the suggestion's id, sending only the text.
        questions.approveQuestion(channel.getId(), "ES", questionId, approved);
        // Approval publishes the question under the same id.
        assertNotNull(standIn.server.state().data("questions").get(questionId));
        RankingListDto ranking = channels.getCommunityChannelRanking(channel.getId());
        // The author leads the channel's community ranking.
        assertEquals(authorId, (long) ranking.getResult().get(0).getUser().getId());
        // The community configuration's points: 2 for the suggestion, 10 for its publication.
        assertEquals(12, ranking.getResult().get(0).getScore());

        standIn.signIn("player");
        ReportedQuestionDto report = new ReportedQuestionDto();
        report.setQuestionId(questionId);
        report.setErrorType(QuestionDisapprovalReason.WRONG_ANSWER);
        questions.reportQuestion(report);
        // The player's WRONG_ANSWER report is read back as the report type.
        assertEquals("WRONG_ANSWER", questions.getQuestionReports(questionId, "EN").getReports().get(0).getReportType());
    }

    @Test
    public void ratingAWholePageThenFindingTheNextPageEmptyEndsTheRating() {
        // 41 questions, one more than the number rated below.
        for (int i = 0; i < 41; i++) {
            StandInQuestions.add(standIn.server, channel.getId(), "EN", "Question " + i, "a", "b", "c", "d");
        }
        standIn.signIn("rater");
        // The first question to rate, loaded as "rater".
        QuestionDTO question = questions.loadRateQuestions(channel.getId(), Language.EN, Country.GX);
        // Each pass rates the current question, then asks for the next one; after the 40th pass,
        // question holds the last answer, which must be null.
        for (int rated = 0; rated < 40; rated++) {
            questions.sendQuestionRating(new QuestionRatingDto(question.getId(), Language.EN, Vote.POSITIVE));
            question = questions.getNextRateQuestion(channel.getId(), Language.EN, Country.GX);
        }
        // The 40 rated questions leave the stand-in's list, so its second page comes back empty.
        assertNull(question);
    }
}
