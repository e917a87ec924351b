/*
 * Returns a new, empty options-menu Builder on each call, never a shared one.
 */
package com.drabenex.crackme.menu.factory;

import com.drabenex.crackme.menu.OptionsMenuConfiguration;

public class OptionsMenuFactory {

    public static OptionsMenuConfiguration.Builder provideOptionsMenuConfigurationBuilder() {
        return new OptionsMenuConfiguration.Builder();
    }
}
