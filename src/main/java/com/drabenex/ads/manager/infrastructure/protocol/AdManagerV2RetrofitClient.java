package com.drabenex.ads.manager.infrastructure.protocol;

import o.c.e_2;
import o.c.q;
import retrofit2.Call;
import retrofit2.http.Path;

public interface AdManagerV2RetrofitClient {
   /**
    * Fetches the ad configuration for one game and user on the Android platform path.
    */
   @e_2("games/{game_id}/advertising/v2/users/{user_id}/platforms/android")
   Call<AdManagerConfigurationRepresentation> getAds(@Path("game_id") String gameId, @Path("user_id") long userId, @q("is_tablet") boolean isTablet, @q("tags") String tags);
}
