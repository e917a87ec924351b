/*
 * List-screen analytics event whose id the caller picks, typically one of the four view or action
 * constants. Setters then add "type", "amount" and "action" parameters.
 */
package com.drabenex.gamescommon.analyticsevent;

public class ListEvent extends CommonBaseEvent {  
    /**
     * Event ids for the constructor; the later constants are values for the setters.
     */
    public static String FRIEND_LIST_VIEW = "friend_list_view";
    public static String FRIEND_LIST_ACTION = "friend_list_action";

    public static String BLOCK_LIST_VIEW = "block_list_view";
    public static String BLOCK_LIST_ACTION = "block_list_action";

    public static String OWN = "own";
    public static String FRIEND = "friend";
    public static String OTHER = "other";

    public static String VIEW_PROFILE = "view_profile";
    public static String UNBLOCK = "unblock";
    public static String CHAT = "chat";

    private static String typeKey = "type";
    private static String amountKey = "amount";
    private static String actionKey = "action";
    
    /**
     * The caller supplies the id, for example ListEvent.BLOCK_LIST_VIEW gives "block_list_view".
     */
    public ListEvent(String eventId) {
        super();
        this.setEventId(eventId);
    }
    
    public void setAction(String action) {
        this.setParameter(this.actionKey, action);
    }
    
    /**
     * String.valueOf turns the int into its decimal text, so 3 becomes "3".
     */
    public void setAmount(int amount) {
        this.setParameter(this.amountKey, String.valueOf(amount));
    }
    
    public void setType(String type) {
        
        this.setParameter(this.typeKey, type);
    }

}
