/*
 * Background task for channel games that fetches the player's weekly ranking position and then
 * reveals the ranking row inside the end fragment's results panel. It shows the position, or the
 * no-points view when the position is not positive.
 */
package com.drabenex.kingdoms.ui.game;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.WeeklyRankingPositionDto;
import com.drabenex.tools.taskv2.ManagedAsyncTask;

class WeeklyRankingTask extends ManagedAsyncTask<GameEndFragment, WeeklyRankingPositionDto> {
    /**
     * Held so that doInBackground can read game and canalesDataSource; onPostExecute instead uses
     * the fragment passed to it.
     */
    final GameEndFragment endFragment;

    WeeklyRankingTask(GameEndFragment fragment) {
        super();
        endFragment = fragment;
    }

    @Override
    public Object doInBackground() throws Exception {
        // setResults starts this task only when the game has a channel, which this lookup relies
        // on; the query uses the channel id and the game's language code.
        return endFragment.canalesDataSource.getWeeklyRankingPosition(endFragment.game.getChannel().getId(), endFragment.game.getLanguageCode());
    }

    @Override
    protected void onPostExecute(GameEndFragment fragment, WeeklyRankingPositionDto weeklyRankingPositionDto) {
        super.onPostExecute(fragment, weeklyRankingPositionDto);

        RelativeLayout game_end_ranking_container = (RelativeLayout) fragment.results_view.findViewById(R.id.game_end_ranking_container);
        game_end_ranking_container.setVisibility(View.VISIBLE);

        TextView game_end_ranking_position = (TextView) game_end_ranking_container.findViewById(R.id.game_end_ranking_position);
        // A position of 0 or below counts as no ranking: for example, 0 hides the number and shows
        // game_end_ranking_no_points instead, while 3 shows "3".
        if(weeklyRankingPositionDto.getPosition() > 0){
            game_end_ranking_position.setText(String.valueOf(weeklyRankingPositionDto.getPosition()));
        } else {
            game_end_ranking_position.setVisibility(View.GONE);
            game_end_ranking_container.findViewById(R.id.game_end_ranking_no_points).setVisibility(View.VISIBLE);
        }
    }
}
