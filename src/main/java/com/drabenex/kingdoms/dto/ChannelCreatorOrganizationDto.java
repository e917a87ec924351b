/*
 * Organization name and numeric id, filled and copied by its parcelable wrapper.
 */
package com.drabenex.kingdoms.dto;

import java.io.Serializable;

public class ChannelCreatorOrganizationDto implements Serializable{

    //CHECKSTYLE:OFF
    protected String name;
    protected long id;
    //CHECKSTYLE:ON

}
