/*
 * Decides from the name alone whether a listed file counts as a picture, by its last suffix; the
 * directory argument is never looked at.
 */
package com.ss.asset.generator;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the image names that both generators read. Suffixes are matched case-sensitively, so
 * a name such as "A.JPG" is skipped.
 */
public class ImageFileNameFilter implements FilenameFilter {
	public boolean accept(File dir, String name) {
		return name.endsWith(".jpg") || name.endsWith(".jpeg") ||
				name.endsWith(".png") || name.endsWith(".gif");
	}
}
