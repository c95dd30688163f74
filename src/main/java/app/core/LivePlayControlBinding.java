/*
 * Holds the two views of the live play control layout. inflate builds the layout, adds it to the
 * parent only when asked, and then passes the root to bind. bind looks up the channel image and
 * the program text by id and builds the binding only when it finds both. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tv.overseas.hltv.live.R;

/**
 * View binding of the live_play_control layout.
 */
public final class LivePlayControlBinding implements ViewBinding {
  public final View rootView;

  public final ImageView channelImage;

  public final TextView programText;

  public LivePlayControlBinding(View rootView, ImageView channelImage, TextView programText) {
    this.rootView = rootView;
    this.channelImage = channelImage;
    this.programText = programText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LivePlayControlBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards means the inflater
    // returns the layout's own root, not the parent, so bind searches the right tree.
    View root = inflater.inflate(R.layout.live_play_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LivePlayControlBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.channel_image;
      ImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.program_text;
      TextView programText = ViewBindings.findChildViewById(rootView, id);
      if (programText == null) {
        break missingId;
      }

      return new LivePlayControlBinding(rootView, channelImage, programText);
    }
    // getResourceName turns the int id into its full resource name, so the message says which view
    // is missing rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
