/*
 * Groups five static handler methods, each taking an Action and a LifecycleOwner; callers reach
 * them through the class name without an instance.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public final class ActionHandlers {

    public static void applyFirst(Action s, LifecycleOwner lr) {

    }

    public static void applySecond(Action s, LifecycleOwner lr){

    }

    public static void applyThird(Action s,LifecycleOwner lr){

    }

    public static void applyFourth(Action s,LifecycleOwner lr){

    }

    public static void applyFifth(Action s,LifecycleOwner lr){

    }

}
