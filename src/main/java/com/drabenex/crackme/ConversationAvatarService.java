/*
 * Contract for building a ConversationAvatar from an inflater and a parent view, with the attach
 * flag passed through.
 */
package com.drabenex.crackme;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drabenex.crackme.ui.component.ConversationAvatar;

public interface ConversationAvatarService {
    ConversationAvatar create(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot);
}
