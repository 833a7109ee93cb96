package com.rr.rrwatchanimeonline;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric: serves the stand-in site (stubs/pages, or -Dpages=DIR), puts
 * external storage in -Dsdcard=DIR (else a new temporary folder), opens ActionmainActivity, then
 * does the steps in -Dsteps (one a line) and prints what each leaves on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		File pages = new File(System.getProperty("pages", "stubs/pages")).getAbsoluteFile();
		String sdcard = System.getProperty("sdcard", "");
		File storage = sdcard.isEmpty() ? Files.createTempDirectory("sdcard").toFile() : new File(sdcard).getAbsoluteFile();
		String[] steps = System.getProperty("steps", "").split("\n");
		// "offline" steps before any other take effect before home opens.
		int first = 0;
		for (; first < steps.length && steps[first].trim().equals("offline"); first++) {
			System.out.println("> offline");
			App.network("offline");
		}
		App app = App.start(pages, storage, ActionmainActivity.class, null);
		System.out.print(app.screen());
		for (String step : java.util.Arrays.copyOfRange(steps, first, steps.length)) {
			if (!step.trim().isEmpty()) {
				System.out.println("> " + step.trim());
				app.step(step.trim());
				System.out.print(app.screen());
			}
		}
	}
}
