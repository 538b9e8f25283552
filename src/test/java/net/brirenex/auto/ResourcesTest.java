/*
 * Checks under Robolectric that resources compiled into the generated R class of
 * net.brirenex.auto.v2 resolve by name: app_name looked up by identifier equals the generated R
 * field and reads back as BrireNex Auto.
 */
package net.brirenex.auto;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appResourcesBuiltByAaptAreReadByName() {
        Context context = RuntimeEnvironment.getApplication();
        int id = context.getResources().getIdentifier("app_name", "string", "net.brirenex.auto.v2");
        assertEquals(net.brirenex.auto.v2.R.string.app_name, id);
        assertEquals("BrireNex Auto", context.getString(id));
    }
}
