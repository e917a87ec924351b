package com.drabenex.kingdoms.ui.versus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.game.board.GameBoardFragment;

/**
 * The versus screen shown before the first turn of a new game against a chosen opponent. Leaving
 * it (its play button or back) tells the board it has been shown.
 */
public class VersusActivity extends AppCompatActivity {

    public static final String EXTRA_OPPONENT_ID = "opponent_id";

    public static Intent getIntent(Context context, long opponentId) {
        Intent intent = new Intent(context, VersusActivity.class);
        intent.putExtra(EXTRA_OPPONENT_ID, opponentId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.versus_activity);
        findViewById(R.id.versus_play_button).setOnClickListener(view -> finishShown());
    }

    @Override
    public void onBackPressed() {
        finishShown();
    }

    private void finishShown() {
        Intent result = new Intent();
        result.putExtra(GameBoardFragment.EXTRA_VERSUS_SCREEN_HAS_BEEN_SHOWN, true);
        setResult(RESULT_OK, result);
        finish();
    }
}
