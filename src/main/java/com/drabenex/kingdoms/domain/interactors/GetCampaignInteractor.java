/*
 * Returns the user's campaign and tests it against one or more tags.
 */
package com.drabenex.kingdoms.domain.interactors;

public interface GetCampaignInteractor {
    String getCampaing();

    boolean isTaggedInCampaign(String... tags);
}
