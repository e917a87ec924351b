/*
 * GET request for ad configuration: the game and user ids fill the path, the tablet flag and tags
 * go in the query, and the body is parsed into AdManagerConfigurationRepresentation.
 */
package com.drabenex.ads.manager.infrastructure.protocol;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;
import retrofit2.http.Path;

public interface AdManagerV2RetrofitClient {
   @GET("games/{game_id}/advertising/v2/users/{user_id}/platforms/android")
   Call<AdManagerConfigurationRepresentation> getAds(@Path("game_id") String gameId, @Path("user_id") long userId, @Query("is_tablet") boolean isTablet, @Query("tags") String tags);
}
