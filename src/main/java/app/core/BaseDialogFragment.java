package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialogs. It keeps the host as its context and a main-thread handler whose
 * messages go to handleScrollMessage.
 */
public class BaseDialogFragment extends DialogFragment {
    public Context context;
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        handleScrollMessage(msg);
        return true;
    });

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public void handleScrollMessage(Message msg) {
    }

    /** Told of each user action in the dialog; nothing to do by default. */
    public void onUserAction() {
    }

    /** Dialogs that show their own progress, such as the time-shift one, need nothing more here. */
    public void showLoading() {
    }

    public void hideDialog() {
        dismissAllowingStateLoss();
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
