/*
 * Checked exception whose message the image generators copy into their status field.
 */
package com.ss.asset.error;

public class ImageFolderException extends Exception
{ public ImageFolderException(String message)
  { super(message);
  } // ctor
}
