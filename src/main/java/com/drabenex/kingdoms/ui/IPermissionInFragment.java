package com.drabenex.kingdoms.ui;

import com.drabenex.kingdoms.dto.CommunityRoleDto;
import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;

/**
 * Subclasses supply the action and the no-permission error; the enable and disable hooks do
 * nothing unless overridden. roleDto is dereferenced, so it must not be null.
 */
public abstract class IPermissionInFragment
{
    protected CommunityPermissionType permission;

    public IPermissionInFragment(CommunityPermissionType permission){
        this.permission = permission;
    }

    //Executes desactivation and activate of buttons
    public void configureUI(CommunityRoleDto roleDto){
        if( roleDto.can(permission)){
            configureEnablePermission();
        }
        else{
            configureDisablePermission();
        }
    }

    //Executes desactivation and activate of buttons with a condition checked too
    public void configureUIWithCondition(CommunityRoleDto roleDto, boolean condition){
        // Buttons are enabled only when the role has the permission and condition is true.
        if( roleDto.can(permission) && condition){
            configureEnablePermission();
        }
        else{
            configureDisablePermission();
        }
    }

    //Only executes function if user has permission
    public void executeActionIfCan(CommunityRoleDto roleDto){
        // Without the permission nothing happens and no error is shown.
        if( roleDto.can(permission)){
            executeAction();
        }
    }

    //Executes function if user has permission or show an error if not have it
    public void executeActionIfCanOrShowError(CommunityRoleDto roleDto){
        if( roleDto.can(permission)){
            executeAction();
        }
        else{
            showErrorNoPermission();
        }
    }

    public CommunityPermissionType getPermission(){
        return permission;
    }

    public void configureEnablePermission(){}
    public void configureDisablePermission(){}
    public abstract void executeAction();
    public abstract void showErrorNoPermission();
}
