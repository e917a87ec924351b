/*
 * Contract for components that take a Toolbar to work with.
 */
package com.drabenex.tools.toolbar;

import androidx.appcompat.widget.Toolbar;

public interface CustomToolbar {
    void setToolbar(Toolbar toolbar);
}
