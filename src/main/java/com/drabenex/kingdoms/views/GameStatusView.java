/*
 * Shows both sides of a match: avatar, name, nationality and a star (crown) indicator for the
 * player and for the opponent. setUp reads a GameDto and pushes its target star count, both users
 * and whose turn it is into the child views. setPlayer and setOpponent store the user and rebind
 * that side at once. The child view fields are assigned by the GameStatusView_ subclass after its
 * layout is inflated, so every setter here needs that to have happened first.
 */
package com.drabenex.kingdoms.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.KingdomsUserDto;
import com.drabenex.kingdoms.dto.UserCompanionSelectionsDto;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionFactory;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionIdToCompanionMapping;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.nationality.NationalityManager;
import com.drabenex.tools.widget.UsernameCustomFontTextView;

public class GameStatusView extends RelativeLayout {

    /**
     * Resolves each user's companion selection into the skin shown on that user's avatar.
     */
    private final CompanionFactory companionFactory = new CompanionFactory(new CompanionIdToCompanionMapping());
    protected CompanionAvatarView opponentAvatar;
    protected UsernameCustomFontTextView opponentName;
    protected TextView opponentNationality;
    protected StarsIndicatorView opponentStars;
    protected CompanionAvatarView playerAvatar;
    protected UsernameCustomFontTextView playerName;
    protected TextView playerNationality;
    protected StarsIndicatorView playerStars;
    protected CredentialsManager credentialsManager;
    private KingdomsUserDto opponent;
    protected View opponentContainer;
    private KingdomsUserDto player;
    protected View playerContainer;
    /**
     * Read by bindAvatar, so it must be set before a user is bound for the flag to reach that
     * avatar.
     */
    private boolean companionsEnabled = false;
    private int maxStars;
    
    public GameStatusView(Context context) {
        super(context);
    }

    public GameStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GameStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void addOpponentCrown(Animation.AnimationListener listener) {
        opponentStars.addCrown(listener);
    }

    public void addPlayerCrown(Animation.AnimationListener listener) {
        playerStars.addCrown(listener);
    }

    /**
     * Hands the resolved skin and the current companions flag to the avatar. The flag is copied at
     * bind time, so a later change needs a rebind.
     */
    private void bindAvatar(final CompanionAvatarView avatarImage, KingdomsUserDto user) {
        final CompanionSkinDto characterSkinPiece = companionSkinFor(user.getUserCompanionSelectionsDto());
        avatarImage.setCompanionSkin(characterSkinPiece);
        avatarImage.setCompanionsEnabled(companionsEnabled);
    }

    private CompanionSkinDto companionSkinFor(UserCompanionSelectionsDto userCompanionSelectionsDto) {

        // A user with no stored selection gets the default selection, so the lookup chain below
        // always starts from a non-null selection.
        if(null == userCompanionSelectionsDto){
            userCompanionSelectionsDto = UserCompanionSelectionsDto.defaultSelection();
        }

        // Narrows in three steps: the companion from the selection, then the selected background
        // within it, then the selected skin within that background.
        return companionFactory
                .getFromSelection(userCompanionSelectionsDto)
                .getBackgroundById(userCompanionSelectionsDto.getSelectedBackgroundId())
                .getSkinById(userCompanionSelectionsDto.getSelectedSkinId());
    }

    private void bindOpponent() {
        // A null opponent leaves the previous binding on screen unchanged.
        if (opponent != null) {
            String userName = null;
            // An opponent id of 0 is shown with the random-opponent label instead of a name.
            if (opponent.getId() == 0L) {
                userName = getContext().getString(R.string.button_random_opponent);
            } else {
                userName = opponent.getName();
            }
            opponentAvatar.setUserDto(opponent);
            bindAvatar(opponentAvatar, opponent);
            opponentName.setUsername(userName);
            Nationality nationality = opponent.getNationality();
            // Without a nationality the label is removed from layout (GONE), not just made
            // invisible.
            if (nationality != null) {
                opponentNationality.setText(NationalityManager.getName(getContext(), nationality));
                opponentNationality.setVisibility(View.VISIBLE);
            } else {
                opponentNationality.setVisibility(View.GONE);
            }
        }
    }

    private void bindPlayer() {
        // A null player leaves the previous binding on screen unchanged.
        if (player != null) {
            playerAvatar.setUserDto(player);
            bindAvatar(playerAvatar, player);
            playerName.setUsername(player.getName());
            Nationality nationality = player.getNationality();
            if (nationality != null) {
                playerNationality.setText(NationalityManager.getName(getContext(), nationality));
                playerNationality.setVisibility(View.VISIBLE);
            } else {
                playerNationality.setVisibility(View.GONE);
            }
        }
    }

    public int getMaxStars() {
        return maxStars;
    }

    /**
     * Stores the target and passes it to both indicators, so they share one maximum.
     */
    public void setMaxStars(int maxStars) {
        this.maxStars = maxStars;
        playerStars.setMaxStars(maxStars);
        opponentStars.setMaxStars(maxStars);
    }

    public void setOpponent(KingdomsUserDto opponent) {
        this.opponent = opponent;
        bindOpponent();
    }

    public void setOpponentCrowns(int opponentCrowns) {
        opponentStars.setStarCount(opponentCrowns);
    }

    public void setPlayer(KingdomsUserDto player) {
        this.player = player;
        bindPlayer();
    }

    public void setPlayerCrowns(int playerCrowns) {
        playerStars.setStarCount(playerCrowns);
    }

    @SuppressLint("NewApi")
    public void setUp(GameDto game, boolean companionsEnabled) {
        // A null game leaves the view as it was, including the companions flag.
        if (game == null) {
            return;
        }
        // Set before setPlayer and setOpponent, which read it through bindAvatar.
        this.companionsEnabled = companionsEnabled;
        // Only the opponent's indicator is reversed, mirroring it against the player's side.
        opponentStars.setReversed(true);
        setMaxStars(game.getStarsNeededToWin());
        setPlayer(game.getUser());
        setOpponent(game.getOpponent());
        // The two containers get a matched pair of backgrounds, chosen by whose turn it is.
        if (game.isMyTurn()) {
            playerContainer.setBackgroundResource(R.drawable.game_status_left_view);
            opponentContainer.setBackgroundResource(R.drawable.game_status_right_view);
        } else {
            playerContainer.setBackgroundResource(R.drawable.game_status_right_left_view);
            opponentContainer.setBackgroundResource(R.drawable.game_staus_left_right_view);
        }
    }

    /**
     * Removes one crown from the opponent's indicator and passes the listener on to it.
     */
    public void stealOpponentCrown(Animation.AnimationListener listener) {
        opponentStars.removeCrown(listener);
    }

    public void stealPlayerCrown(Animation.AnimationListener listener) {
        playerStars.removeCrown(listener);
    }
}
