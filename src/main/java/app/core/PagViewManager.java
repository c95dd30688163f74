/*
 * Attaches PAGView instances to a ListenerFragment in their Activity, one fragment per
 * FragmentManager. A fragment added with commitAllowingStateLoss may not be findable by tag right
 * away, so a new fragment is also held in fragmentRequests. A message posted to the main-looper
 * handler later removes that entry, and calls in between reuse the pending fragment instead of
 * adding a second one. Views whose context is not an Activity are ignored.
 */
package app.core;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import org.libpag.PAGView;

public class PagViewManager implements Handler.Callback {
    public static final PagViewManager instance = new PagViewManager();

    public static PagViewManager getInstance() {
        return instance;
    }

    public final Map<FragmentManager, ListenerFragment> fragmentRequests = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper(), this);

    /**
     * 将视图交给所在 Activity 的监听 Fragment 管理
     */
    public void attachView(PAGView pagView) {
        if (pagView.getContext() instanceof Activity) {
            FragmentManager fm = ((Activity) pagView.getContext()).getFragmentManager();
            // Checks the pending map first, then the tag lookup; a new fragment is created only
            // when both miss.
            ListenerFragment current = fragmentRequests.get(fm);
            if (current == null) {
                // 查找已添加的 Fragment
                current = (ListenerFragment) fm.findFragmentByTag(FRAGMENT_TAG);
                if (current == null) {
                    current = new ListenerFragment();
                    fragmentRequests.put(fm, current);
                    fm.beginTransaction().add(current, FRAGMENT_TAG).commitAllowingStateLoss();
                    // Queued on the main looper after the commit call; handling it drops the map
                    // entry, so later lookups go through findFragmentByTag.
                    handler.obtainMessage(ID_REMOVE_FRAGMENT_MANAGER, fm).sendToTarget();
                }
            }

            current.addListener(pagView);
        }
    }

    private static final String FRAGMENT_TAG = "io.pag.manager";
    private static final int ID_REMOVE_FRAGMENT_MANAGER = 1;

    @Override
    public boolean handleMessage(Message message) {
        boolean handled = true;

        if (message.what == ID_REMOVE_FRAGMENT_MANAGER) {
            FragmentManager fm = (FragmentManager) message.obj;
            FragmentManager key = fm;
            ListenerFragment fragment = (ListenerFragment) fm.findFragmentByTag(FRAGMENT_TAG);
            if (!fm.isDestroyed()) {
                fragmentRequests.get(fm);
            }
            fragmentRequests.remove(key);
        } else {
            handled = false;
        }

        return handled;
    }

}
