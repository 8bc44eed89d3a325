package net.meldarix.app.inventory;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void appResourcesLoadWithTheFixedSubmitId() {
        assertEquals(2131231271, R.id.ll_submit);
        assertEquals("ll_submit", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(2131231271));
    }
}
