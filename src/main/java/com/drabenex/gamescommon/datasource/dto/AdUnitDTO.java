/*
 * A serializable holder that pairs an ad unit's name and id with the mediator type that serves it,
 * read back through getters.
 */
package com.drabenex.gamescommon.datasource.dto;

import com.drabenex.gamescommon.mediation.MediationManager;

import java.io.Serializable;

public class AdUnitDTO implements Serializable
{
    protected String name;
    protected MediationManager.AdMediatorType mediator;
    protected String id;

    /**
     * Leaves name, mediator and id null, so every getter returns null for an instance built this
     * way.
     */
    public AdUnitDTO()
    {
    }

    public AdUnitDTO(final String name, final MediationManager.AdMediatorType mediator, final String id)
    {
        this.name = name;
        this.mediator = mediator;
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public MediationManager.AdMediatorType getMediator()
    {
        return mediator;
    }

    public String getId()
    {
        return id;
    }
}
