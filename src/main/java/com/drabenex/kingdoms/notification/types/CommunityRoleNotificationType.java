/*
 * Builds a notification telling the user they reached a new role in a community, from the
 * community name, role key and optional channel id in the push bundle. Tapping opens the community
 * tab of the dashboard, with the channel id added only when one was given. The message resolves
 * the role key to a localized role name. The notification is not stackable, so the stacked message
 * and summary are null.
 */
package com.drabenex.kingdoms.notification.types;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.core.app.NotificationCompat;

import com.drabenex.gamescommon.database.entity.NotificationsCache;
import com.drabenex.gamescommon.notification.NotificationReceiver;
import com.drabenex.gamescommon.notification.type.BaseNotificationType;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.enums.CommunityRoleType;
import com.drabenex.kingdoms.notification.NotificationType;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity;

public class CommunityRoleNotificationType extends BaseNotificationType {

    /**
     * 0 marks "no channel". It stays 0 unless the bundle's data.CID yields another value.
     */
    protected long channelId=0;
    protected String communityName;
    protected String roleKey;


    public CommunityRoleNotificationType(Context context, Bundle bundle) {
        super(context, bundle);
        this.communityName = decode(getRawString(bundle, "data.CN"));
        this.roleKey = decode(getRawString(bundle, "data.RL"));
        channelId=getLong(bundle, "data.CID");

    }

    @Override
    public void addActions(NotificationCompat.Builder notificationBuilder,
                           NotificationReceiver.NotificationStatus status) {

        notificationBuilder.setContentIntent(getCommunityTabAction());

    }


    @Override
    public NotificationsCache createNotificationCache() {
        // Nothing is added to the base cache record for this type.
        return super.createNotificationCache();
    }

    public PendingIntent getCommunityTabAction(){
        Intent intent = DashboardTabsActivity.getIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        intent.putExtra("NOTIFICATION_ID", getNotificationId());
        intent.putExtra("go_to_community_tab",true);
        // The channelId extra is added only when the id is nonzero, so with a zero id the
        // dashboard opens the community tab without a channel.
        if(channelId!=0){
            intent.putExtra("channelId", channelId);
        }
        // The time-based request code and FLAG_ONE_SHOT make a fresh, single-use PendingIntent on
        // each call.
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);
    }

    @Override
    public int getNotificationId() {
        return NotificationType.NotificationId.COMMUNITY.getId();
    }

    @Override
    public SpannableString getNotificationMessage() {
        // The role key is mapped to a CommunityRoleType. Its name resource is then formatted with
        // the community name into the message.
        CommunityRoleType role = CommunityRoleType.get(roleKey);
        return SpannableString.valueOf(context.getResources().getString(R.string.noti_reach_new_role_OLD, context.getString(role.getRoleNameResId()), communityName));
    }

    @Override
    public SpannableString getNotificationStackedMessage() {
        return null;
    }

    @Override
    public SpannableString getSummary(NotificationReceiver.NotificationStatus status, Object... params) {
        return null;
    }

    @Override
    public boolean stackable() {
        return false;
    }

}
