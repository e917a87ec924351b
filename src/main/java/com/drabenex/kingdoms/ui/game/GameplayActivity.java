/*
 * Runs the play of one board tile as its own screen. createFragment reads the launching intent and
 * shows either the game-mode intro or the question at once. Each callback then does one of these:
 * swaps in the question, ends the activity with a result, or opens a report, shop or coins screen.
 * The game extra on the intent is shared state. It is read at creation and again in
 * onGoToQuestion, because the intro's callback carries only the question values.
 */
package com.drabenex.kingdoms.ui.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.GameTileResultDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.QuestionValuesDto;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.kingdoms.ui.dialog.GetMoreCoinsDialog;
import com.drabenex.kingdoms.ui.dialog.ShopDialogFactory;
import com.drabenex.kingdoms.ui.factory.report.ReportQuestionActivity;
import com.drabenex.kingdoms.ui.game.mode.GameModeDetailFragment;
import com.drabenex.kingdoms.ui.game.question.normal.QuestionFragment;
import com.drabenex.kingdoms.ui.shop.ShopActivity;
import com.drabenex.kingdoms.ui.shop.ShopFragment;

import org.parceler.Parcels;

/**
 * The play of one board tile, started by the game board for a result (request code 0): the
 * game-mode intro, then the question. It ends with the tile's result ("box_result") or, on an
 * error, with the error type and code the board reads.
 */
public class GameplayActivity extends KingdomsBaseActivity
        implements GameModeDetailFragment.Callbacks, QuestionFragment.Callbacks, GetMoreCoinsDialog.GetMoreCoinsDialogCallback {

    /**
     * Keys of the launching intent's extras and of the result intent. A caller reading the result
     * must use these same strings.
     */
    public static final String EXTRA_QUESTION_VALUES = "question_values";
    public static final String EXTRA_GAME = "game";
    public static final String EXTRA_SKIP_MODE_DETAIL = "skip_mode_detail";
    public static final String EXTRA_BOX_RESULT = "box_result";
    public static final String EXTRA_ERROR_TYPE = "error_type";
    public static final String EXTRA_ERROR_CODE = "error_code";

    /**
     * skipModeDetail goes straight to the question, as when a pending game resumes on it.
     */
    public static Intent getIntent(Context context, QuestionValuesDto questionValues, GameDto game, boolean skipModeDetail) {
        Intent intent = new Intent(context, GameplayActivity.class);
        intent.putExtra(EXTRA_QUESTION_VALUES, Parcels.wrap(questionValues));
        // The game is optional. When it is left out, the later getParcelableExtra calls for
        // EXTRA_GAME return null, and the fragments get null.
        if (game != null) {
            intent.putExtra(EXTRA_GAME, Parcels.wrap(game));
        }
        intent.putExtra(EXTRA_SKIP_MODE_DETAIL, skipModeDetail);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        // A missing flag reads as false, so the intro is shown by default.
        if (getIntent().getBooleanExtra(EXTRA_SKIP_MODE_DETAIL, false)) {
            // The question fragment takes the wrapped Parcelables as they are, while the intro
            // path below unwraps them into DTOs first; the two factories take different forms.
            return QuestionFragment.newFragment(getIntent().getParcelableExtra(EXTRA_QUESTION_VALUES), getIntent().getParcelableExtra(EXTRA_GAME));
        }
        QuestionValuesDto questionValues = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_QUESTION_VALUES));
        GameDto game = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_GAME));
        return GameModeDetailFragment.newFragment(questionValues, game);
    }

    @Override
    public void onGoToQuestion(QuestionValuesDto dto) {
        // The intro hands back only question values, so the game comes again from the launching
        // intent, still wrapped; dto is wrapped to match.
        Parcelable game = getIntent().getParcelableExtra(EXTRA_GAME);
        replaceContent(QuestionFragment.newFragment(Parcels.wrap(dto), game), false);
    }

    @Override
    public void onFinishedGameplay(GameTileResultDto result) {
        Intent data = new Intent();
        data.putExtra(EXTRA_BOX_RESULT, Parcels.wrap(result));
        // RESULT_OK always carries box_result; finish then returns control to the board with this
        // data.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onGameError(int gameExceptionType, int errorCode) {
        Intent data = new Intent();
        data.putExtra(EXTRA_ERROR_TYPE, gameExceptionType);
        data.putExtra(EXTRA_ERROR_CODE, errorCode);
        // An error ends with RESULT_CANCELED, but the data still carries both the exception type
        // and the error code.
        setResult(Activity.RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void onReport(ChannelDto channel, QuestionDTO question, String language) {
        startActivity(ReportQuestionActivity.getIntent(this, channel, question, language));
    }

    @Override
    public void onShowNotEnoughCoins() {
        // The dialog's callback is this activity, so a purchase comes back through onCoinsAdded;
        // the tag names it in the fragment manager.
        GetMoreCoinsDialog dialog = ShopDialogFactory.getCoinsDialog(this);
        dialog.setCallback(this);
        dialog.show(getSupportFragmentManager(), "get_more_coins");
    }

    /**
     * The coins bought in the dialog: the user's new total, shown by the question.
     */
    @Override
    public void onCoinsAdded(int amountOfCoins) {
        // The total is stored whatever screen is showing; only a question fragment has a coin
        // counter to refresh, so the intro is left alone.
        GameDataSource_.getInstance_(this).setCoins(amountOfCoins);
        if (getCurrentFragment() instanceof QuestionFragment) {
            ((QuestionFragment) getCurrentFragment()).updateCoinsTextView();
        }
    }

    @Override
    public void onNoMoreCrystals() {
        // Being out of crystals opens the shop straight on its crystals section rather than a
        // dialog.
        startActivity(ShopActivity.getIntent(this, ShopFragment.ShopNavigation.CRYSTALS));
    }
}
