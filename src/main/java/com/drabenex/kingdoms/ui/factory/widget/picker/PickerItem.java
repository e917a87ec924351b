package com.drabenex.kingdoms.ui.factory.widget.picker;

/**
 * A row of a picker dialog: the string resource of its name and the drawable of its icon.
 */
public abstract class PickerItem {

    public abstract int getStringId();

    public abstract int getIconId();
}
