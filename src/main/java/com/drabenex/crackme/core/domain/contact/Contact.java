/*
 * Describes one chat user: profile fields fixed at construction, plus favorite and blocked flags
 * that can change afterwards. Identity rests only on the id, so two contacts with the same id are
 * equal whatever their other fields hold. The class is Serializable, so whole instances can be
 * stored or passed between components.
 */
package com.drabenex.crackme.core.domain.contact;

/**
 * A chat user as the server describes it in a contacts result.
 */
public class Contact implements java.io.Serializable {

    private final String id;
    private final String name;
    private final String socialName;
    private final String facebookId;
    private final String photoUrl;
    private final long lastActivity;
    private boolean favorite;
    private boolean blocked;
    private final boolean hasCrackMe;
    private final boolean showsFacebookPicture;

    public Contact(String id, String name, String socialName, String facebookId, String photoUrl, long lastActivity,
                   boolean favorite, boolean blocked, boolean hasCrackMe, boolean showsFacebookPicture) {
        this.id = id;
        this.name = name;
        this.socialName = socialName;
        this.facebookId = facebookId;
        this.photoUrl = photoUrl;
        this.lastActivity = lastActivity;
        this.favorite = favorite;
        this.blocked = blocked;
        this.hasCrackMe = hasCrackMe;
        this.showsFacebookPicture = showsFacebookPicture;
    }

    public Contact(String id) {
        // A minimal contact known only by id: no name, photo or Facebook data, activity 0, not
        // favorite or blocked, and marked as having the chat.
        this(id, null, null, null, null, 0, false, false, true, false);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSocialName() {
        return socialName;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public long getLastActivity() {
        return lastActivity;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Friend and favorite share one flag, so makeFriend and unmakeFriend also change what
     * isFavorite reports.
     */
    public boolean isFriend() {
        return favorite;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void makeFriend() {
        favorite = true;
    }

    public void unmakeFriend() {
        favorite = false;
    }

    public void block() {
        blocked = true;
    }

    public void unblock() {
        blocked = false;
    }

    public boolean hasCrackMe() {
        return hasCrackMe;
    }

    public boolean showsFacebookPicture() {
        return showsFacebookPicture;
    }

    @Override
    public boolean equals(Object o) {
        // A contact with a null id equals nothing, not even itself; comparing against a contact
        // whose id is null simply gives false.
        return o instanceof Contact && id != null && id.equals(((Contact) o).id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and every contact with a null id
        // hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Contact{id='" + id + "', name='" + name + "'}";
    }
}
