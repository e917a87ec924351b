package com.drabenex.kingdoms.ui.versus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.dependencyinjection.UserInteractorFactory_;
import com.drabenex.kingdoms.ui.game.board.GameBoardFragment;

/**
 * The versus screen shown before the first turn of a new game against a chosen opponent: the
 * player and the opponent (the one the board stored under the id it hands over), each with name
 * and avatar. Leaving it (its play button or back) tells the board it has been shown.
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
        CredentialsManager credentials = CredentialsManager_.getInstance_(this);
        showPlayer(R.id.versus_user_avatar, R.id.versus_user_name, credentials.getUserId(),
                UserInteractorFactory_.getInstance_(this).createGetMyUsernameInteractor().getDisplayableUserName(), credentials.getPhotoUrl());
        UserInteractorFactory_.getInstance_(this).createGetOpponentInteractor().execute(getIntent().getLongExtra(EXTRA_OPPONENT_ID, 0))
                .ifPresent(opponent -> showPlayer(R.id.versus_opponent_avatar, R.id.versus_opponent_name, opponent.getUserId(), opponent.getName(), null));
        findViewById(R.id.versus_play_button).setOnClickListener(view -> finishShown());
    }

    @Override
    public void onBackPressed() {
        finishShown();
    }

    private void showPlayer(int avatarId, int nameId, long userId, String name, String photoUrl) {
        UserDTO user = new UserDTO(userId);
        user.setUsername(name);
        user.setPhotoUrl(photoUrl);
        ((AvatarView) findViewById(avatarId)).displayIconImage(user);
        ((TextView) findViewById(nameId)).setText(name);
    }

    private void finishShown() {
        Intent result = new Intent();
        result.putExtra(GameBoardFragment.EXTRA_VERSUS_SCREEN_HAS_BEEN_SHOWN, true);
        setResult(RESULT_OK, result);
        finish();
    }
}
