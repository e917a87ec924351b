/*
 * Stand-in for the Appboy (Braze) SDK's news feed Card (not served by any registry): a card's id,
 * title and text, and whether the user has seen it.
 */
package com.appboy.models.cards;

public class Card {

    private final String id;
    private final String title;
    private final String description;
    private boolean viewed;

    public Card(String id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean getViewed() {
        return viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }
}
