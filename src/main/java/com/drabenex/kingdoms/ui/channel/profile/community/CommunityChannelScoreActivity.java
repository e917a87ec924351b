/*
 * Lists reputation scores once the community configuration arrives. onCreate shows an empty list
 * and starts a background load; on success showScores turns each configured action into a row with
 * its name, score and optional maximum. The back arrow follows the show-back extra and is shown
 * when that extra is absent.
 */
package com.drabenex.kingdoms.ui.channel.profile.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.dto.CommunityActionScoreDto;
import com.drabenex.kingdoms.dto.CommunityConfigDto;
import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The reputation points of a community channel, from the community configuration: what each
 * action earns (or costs), and its limit when it has one.
 */
public class CommunityChannelScoreActivity extends KingdomsBaseActivity {

    private static final String EXTRA_DOMAIN = "channel_domain";
    private static final String EXTRA_SHOW_BACK = "show_back";

    public static Intent getIntent(Context context, String channelDomain, boolean showBack) {
        Intent intent = new Intent(context, CommunityChannelScoreActivity.class);
        intent.putExtra(EXTRA_DOMAIN, channelDomain);
        intent.putExtra(EXTRA_SHOW_BACK, showBack);
        // FLAG_ACTIVITY_NEW_TASK is added for non-Activity contexts, which need it to start an
        // activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Filled only by showScores, which replaces all rows at once.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_channel_activity);
        ((TextView) findViewById(R.id.community_title)).setText(getString(R.string.community_score_title, getIntent().getStringExtra(EXTRA_DOMAIN)));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.community_list)).setAdapter(adapter);
        new AuthDialogErrorManagedAsyncTask<CommunityChannelScoreActivity, CommunityConfigDto>(getString(R.string.loading)) {
            @Override
            public CommunityConfigDto doInBackground() {
                return CanalesDataSource_.getInstance_(getAppContext()).checkForCommunityConfigDto();
            }

            @Override
            protected void onSuccess(CommunityChannelScoreActivity activity, CommunityConfigDto config) {
                activity.showScores(config);
            }
        }.execute(this);
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        // getBooleanExtra defaults to true, so an intent without the extra still shows the up
        // arrow.
        actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra(EXTRA_SHOW_BACK, true));
    }

    void showScores(CommunityConfigDto config) {
        List<String> rows = new ArrayList<>();
        if (config != null && config.getActions() != null) {
            // Rows follow the iteration order of the map returned by getActions.
            for (Map.Entry<String, CommunityActionScoreDto> action : config.getActions().entrySet()) {
                int name = CommunityPermissionType.get(action.getKey()).getActionNameResId();
                // An action is skipped when its name resource is 0 or it has no score. An action
                // with a score of 0 is not null, so it still shows.
                if (name == 0 || action.getValue().getScore() == null) {
                    continue;
                }
                // Example: an action with score 5 and max score 50 gives its name, a colon and 5,
                // followed by the max-score text formatted with 50.
                String row = getString(name) + ": " + action.getValue().getScore();
                if (action.getValue().getMaxScore() != null) {
                    row += " " + getString(R.string.community_max_score, action.getValue().getMaxScore());
                }
                rows.add(row);
            }
        }
        // A null config or null action map yields an empty list.
        adapter.clear();
        adapter.addAll(rows);
    }
}
