/*
 * Records the forced-update screen, where the Type given to the constructor picks one of two event
 * ids; the user's version can be added as a parameter.
 */
package com.drabenex.gamescommon.analyticsevent;

public class ForceUpdateEvent extends CommonBaseEvent {
    public enum Type{
        SHOW,
        OK
    }

    public ForceUpdateEvent(Type type) {
        super();
        // Only SHOW picks "update_forced_show"; OK, and also null (which == compares without
        // throwing), picks "update_forced_ok".
        if(type == Type.SHOW){
            this.setEventId("update_forced_show");
        }
        else{
            this.setEventId("update_forced_ok");
        }
    }

    public void setUserVersion(String userVersion){
        this.setParameter("user_version", userVersion);
    }

}
