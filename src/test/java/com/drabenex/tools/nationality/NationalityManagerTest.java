/*
 * Walks every Nationality constant and checks, in the Robolectric application context, that
 * NationalityManager gives each one a nonzero name resource, a flag and a non-empty name, so a
 * constant added without its resources fails here.
 */
package com.drabenex.tools.nationality;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NationalityManagerTest {

    @Test
    public void everyNationalityTheCountryPickerListsHasANameAndAFlag() {
        Context context = RuntimeEnvironment.getApplication();
        for (Nationality nationality : Nationality.values()) {
            assertNotEquals(nationality + " has no name", 0, NationalityManager.getNameResource(context, nationality));
            assertNotNull(nationality + " has no flag", NationalityManager.getFlag(context, nationality));
            assertNotEquals("", NationalityManager.getName(context, nationality));
        }
    }
}
