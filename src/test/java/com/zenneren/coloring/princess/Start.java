/*
 * The "screenshot" system property overrides the output path. Host.launch returns the menu that
 * MainActivity opens, not MainActivity itself.
 */
package com.zenneren.coloring.princess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher under Robolectric and writes what opens to
 * target/screenshot.png: mvn test -Dtest=Start. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Host.screenshot(Host.launch(), System.getProperty("screenshot", "target/screenshot.png"));
	}
}
