/*
 * Shows a static explanation of community channels: a fixed title text above a list with one row
 * per community role. Each row is built from the role enum's name and description strings, and
 * nothing is loaded from the network.
 */
package com.drabenex.kingdoms.ui.channel.profile.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.enums.CommunityRoleType;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * What a community channel is: its players earn reputation and, with it, the roles from peasant to
 * king, each described here.
 */
public class CommunityChannelInfoActivity extends KingdomsBaseActivity {

    private static final String EXTRA_DOMAIN = "channel_domain";

    public static Intent getIntent(Context context, String channelDomain) {
        Intent intent = new Intent(context, CommunityChannelInfoActivity.class);
        intent.putExtra(EXTRA_DOMAIN, channelDomain);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so an application or service context can also use this intent.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_channel_activity);
        ((TextView) findViewById(R.id.community_title)).setText(R.string.community_info_text);
        List<String> rows = new ArrayList<>();
        for (CommunityRoleType role : CommunityRoleType.values()) {
            // DUMMY is skipped. Every other role becomes a row of its name and, on a second line,
            // its description, in the enum's declaration order.
            if (role != CommunityRoleType.DUMMY) {
                rows.add(getString(role.getRoleNameResId()) + "\n" + getString(role.getRoleDescriptionResId()));
            }
        }
        ((ListView) findViewById(R.id.community_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
