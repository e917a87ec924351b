/*
 * Coordinates Facebook gifting. It checks for new gifts, opens request or gift dialogs through
 * FacebookManager, and accepts received or asked gifts, reporting outcomes through IGiftingResult.
 * The work is handed to task and callback objects that are given this manager, so they share its
 * injected fields. Recipient filtering reads per-user timestamps stored as JSON maps in the
 * usersTimeouts shared preferences, with separate entries for senders and receivers. The
 * package-private fields are filled by the GiftingManager_ subclass, and context must be set
 * before any timeout lookup.
 */
package com.drabenex.gamescommon.social;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.analyticsevent.SentFBGiftNotification;
import com.drabenex.gamescommon.analyticsevent.SentFBRequestNotification;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.gifting.dto.GiftActionDTO;
import com.drabenex.gamescommon.gifting.dto.GiftItemDTO;
import com.drabenex.gamescommon.gifting.dto.GiftsDTO;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GiftingManager {

    public interface IGiftingManagerListener {
        public void onNewGifts(GiftsDTO gifts);
    }

    public interface IGiftingResult {
        public void onSuccess();

        public void onError(Exception ex);
    }

    /**
     * Name of the preferences file. SENDERS and RECEIVERS are keys inside it, and each holds a
     * JSON map from user id to a millisecond timestamp compared against System.currentTimeMillis.
     */
    public static final String USERS_TIMEOUTS = "usersTimeouts";
    public static final String SENDERS = "senders";
    public static final String RECEIVERS = "receivers";

    FacebookManager facebookManager;

    CommonDataSource commonDataSource;

    AnalyticsLogger analyticsLogger;

    FacebookActions facebookActions;

    Context context;

    public void checkNewGifts(Fragment fragment, IGiftingManagerListener listener) {
        new CheckNewGiftsTask(this, listener).execute(fragment);
    }

    public void chooseFromFBAndPostAction(Fragment fragment, String message, GiftActionDTO.Action action, int timeout, GiftItemDTO.GiftType type, IGiftingResult result) {
        // The users stored within the timeout window for this action are passed to the
        // multi-request dialog. PostActionCallback receives the outcome along with the action,
        // gift type and result listener.
        facebookManager.sendMultipleRequest(fragment.getActivity(), message, getRecentTimeoutUsers(action, timeout), new PostActionCallback(this, action, fragment, type, result));
    }

    public void sendGiftToSelectedFriends(Fragment fragment, String message, String[] fbRequestUsers, GiftItemDTO.GiftType giftType, IGiftingResult gameActionCompleted) {
        facebookManager.sendGift(fragment.getActivity(), message, fbRequestUsers, new SendGiftCallback(this, giftType, fragment, gameActionCompleted));
    }

    /**
     * timeout is a boxed Long and is handed to ReceivedGiftsTask as given, null included.
     */
    public void acceptReceivedGifts(Fragment fragment, Long timeout, IGiftingResult result) {
        new ReceivedGiftsTask(this, timeout, result).execute(fragment);
    }

    public void acceptAskedGifts(Fragment fragment, String message, Long timeout, String[] fbRequestUsers, IGiftingResult gameActionCompleted) {
        facebookManager.sendGift(fragment.getActivity(), message, fbRequestUsers, new AskedGiftsCallback(this, fragment, timeout, gameActionCompleted));
    }

    /**
     * SEND reads the senders map and every other action reads receivers. A user is returned when
     * less than timeoutInMillis has passed since its stored time: with a 3600000 timeout, an entry
     * stored 1000000 ms ago is kept and one stored 4000000 ms ago is dropped.
     */
    private String[] getRecentTimeoutUsers(GiftActionDTO.Action action, int timeoutInMillis) {
        HashMap<String, Long> timeouts;
        if (action == GiftActionDTO.Action.SEND) {
            timeouts = loadUserTimeouts(SENDERS);
        } else {
            timeouts = loadUserTimeouts(RECEIVERS);
        }

        ArrayList<String> users = new ArrayList<String>();

        for (Map.Entry<String, Long> entry : timeouts.entrySet()) {
            long timePassed = System.currentTimeMillis() - entry.getValue();
            if (timePassed < timeoutInMillis)
                users.add(entry.getKey());
        }

        return users.toArray(new String[users.size()]);

    }

    /**
     * Tags a request-notification event carrying the friend count; analyticsLogger must be
     * non-null here, since it is used without a check.
     */
    final void trackSentRequestNotification(int giftingFriends) {
        SentFBRequestNotification event = new SentFBRequestNotification();
        event.setFriends(giftingFriends);
        analyticsLogger.tagEvent(event);
    }

    private HashMap<String, Long> loadUserTimeouts(String key) {
        SharedPreferences prefs = context.getSharedPreferences(USERS_TIMEOUTS, Context.MODE_PRIVATE);
        // A missing key gives the empty default, which returns a new empty map instead of parsing.
        String json = prefs.getString(key, "");
        if (json.length() == 0)
            return new HashMap<String, Long>();
        // The TypeToken keeps the generic map type, so Gson produces Long values rather than its
        // default number type.
        Type type = new TypeToken<HashMap<String, Long>>() {}.getType();
        Gson gson = AppUtils.getGson();
        return gson.fromJson(json, type);
    }

    private void trackSentGiftNotification(int giftingFriends) {
        SentFBGiftNotification event = new SentFBGiftNotification();
        event.setFriends(giftingFriends);
        analyticsLogger.tagEvent(event);
    }
}
