/*
 * Forwards the fragment's onResume to every registered ResumeListener. The weak-keyed set holds
 * listeners without keeping them alive, so a registration drops out once its listener is
 * garbage-collected. Adding the same listener twice keeps one entry.
 */
package app.core;

import android.app.Fragment;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ListenerFragment extends Fragment {
  public final Set<ResumeListener> listeners =
      Collections.newSetFromMap(new WeakHashMap<ResumeListener, Boolean>());

  public void addListener(ResumeListener resumeListener) {
    listeners.add(resumeListener);
  }

  @Override
  public void onResume() {
    super.onResume();
    for (ResumeListener listener : listeners) {
      if (listener != null) {
        listener.onResume();
      }
    }
  }
}
