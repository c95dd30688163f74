package app.core;

import android.view.inputmethod.EditorInfo;

/** Sets the content MIME types of an {@link EditorInfo}. */
public final class EditorInfoHelper {

  /**
   * Stores the array reference as is, so later changes to it are seen by the EditorInfo.
   */
  public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
    editorInfo.contentMimeTypes = contentMimeTypes;
  }
}
