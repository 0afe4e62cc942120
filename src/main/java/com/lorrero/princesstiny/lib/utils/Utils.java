/*
 * Lists saved pictures for the gallery and the full-screen view, which both index into this list.
 */
package com.lorrero.princesstiny.lib.utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class Utils {

	/**
	 * The JPEGs that ShowScreenActivity saved into its folder on external storage, by name; empty
	 * when the folder is missing.
	 */
	public static ArrayList<String> getFilePaths() {
		ArrayList<String> filePaths = new ArrayList<String>();
		File[] files = new File(Environment.getExternalStorageDirectory(), "Coloring Book Princess").listFiles();
		if (files != null) {
			// listFiles gives no fixed order, so sorting by path keeps a position pointing at the
			// same file in the gallery and the full-screen screen.
			Arrays.sort(files);
			for (File file : files) {
				if (file.getName().toLowerCase().endsWith(".jpg"))
					filePaths.add(file.getAbsolutePath());
			}
		}
		return filePaths;
	}
}
