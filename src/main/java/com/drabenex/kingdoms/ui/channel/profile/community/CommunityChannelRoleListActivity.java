/*
 * Lists community roles once the community configuration arrives. onCreate shows an empty list and
 * starts a background load; on success showRoles turns each configured role into a text row with
 * its minimum reputation and allowed privileges. The role extra narrows the list to one role type.
 * The back arrow follows the show-back extra and is shown when that extra is absent.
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
import com.drabenex.kingdoms.dto.CommunityConfigDto;
import com.drabenex.kingdoms.dto.CommunityRoleActionDto;
import com.drabenex.kingdoms.dto.CommunityRoleDto;
import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.dto.enums.CommunityRoleType;
import com.drabenex.kingdoms.ui.KingdomsBaseActivity;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The roles of a community channel, from the community configuration: each role with the
 * reputation it needs and the privileges it grants; only the given role when one is given.
 */
public class CommunityChannelRoleListActivity extends KingdomsBaseActivity {

    private static final String EXTRA_DOMAIN = "channel_domain";
    private static final String EXTRA_ROLE = "role";
    private static final String EXTRA_SHOW_BACK = "show_back";

    /**
     * roleType may be null to list every role; it travels as a serializable extra and is read back
     * in showRoles.
     */
    public static Intent getIntent(Context context, String channelDomain, CommunityRoleType roleType, boolean showBack) {
        Intent intent = new Intent(context, CommunityChannelRoleListActivity.class);
        intent.putExtra(EXTRA_DOMAIN, channelDomain);
        intent.putExtra(EXTRA_ROLE, roleType);
        intent.putExtra(EXTRA_SHOW_BACK, showBack);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Starts empty and is filled only by showRoles, which replaces its whole content.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_channel_activity);
        ((TextView) findViewById(R.id.community_title)).setText(getString(R.string.community_roles_title, getIntent().getStringExtra(EXTRA_DOMAIN)));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.community_list)).setAdapter(adapter);
        new AuthDialogErrorManagedAsyncTask<CommunityChannelRoleListActivity, CommunityConfigDto>(getString(R.string.loading)) {
            @Override
            public CommunityConfigDto doInBackground() {
                return CanalesDataSource_.getInstance_(getAppContext()).checkForCommunityConfigDto();
            }

            @Override
            protected void onSuccess(CommunityChannelRoleListActivity activity, CommunityConfigDto config) {
                activity.showRoles(config);
            }
        }.execute(this);
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra(EXTRA_SHOW_BACK, true));
    }

    void showRoles(CommunityConfigDto config) {
        // A null extra means no filter, so every non-DUMMY role is listed.
        CommunityRoleType selected = (CommunityRoleType) getIntent().getSerializableExtra(EXTRA_ROLE);
        List<String> rows = new ArrayList<>();
        if (config != null && config.getRoles() != null) {
            for (CommunityRoleDto role : config.getRoles()) {
                // Rows follow the order of config.getRoles(). A role is skipped when its type is
                // DUMMY or differs from the selected one. For example, with a role selected, a
                // config of five roles yields one row for each entry of that type and none for the
                // rest.
                CommunityRoleType type = CommunityRoleType.get(role.getRoleName());
                if (type == CommunityRoleType.DUMMY || (selected != null && selected != type)) {
                    continue;
                }
                StringBuilder row = new StringBuilder(getString(type.getRoleNameResId()));
                // A null minimum reputation leaves out the bracketed part, so the row is just the
                // role name.
                if (role.getMinReputation() != null) {
                    row.append(" (").append(getString(R.string.community_min_reputation, role.getMinReputation())).append(")");
                }
                if (role.getActions() != null) {
                    for (CommunityRoleActionDto action : role.getActions()) {
                        // A privilege name resource of 0 means there is no text. Such actions, and
                        // disallowed ones, add no bullet; each remaining action adds a new line
                        // starting with a bullet.
                        int privilege = CommunityPermissionType.get(action.getCommunityAction()).getPrivilegeNameResId();
                        if (action.isAllowed() && privilege != 0) {
                            row.append("\n• ").append(getString(privilege));
                        }
                    }
                }
                rows.add(row.toString());
            }
        }
        // clear then addAll replaces the rows; a null config or null role list leaves the list
        // empty.
        adapter.clear();
        adapter.addAll(rows);
    }
}
