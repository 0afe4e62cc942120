/*
 * Checks dp to px conversion against a fixed density.
 */
package com.lorrero.game.lib.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	@Test
	@Config(qualifiers = "xhdpi")
	public void dpToPxScalesByTheDensity() {
		// xhdpi has density 2, so 10 dp is 20 px.
		assertEquals(20, Util.dpToPx(RuntimeEnvironment.getApplication().getResources(), 10));
	}
}
