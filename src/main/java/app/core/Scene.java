package app.core;

import android.view.ViewGroup;

import androidx.transition.R;

public class Scene {

  /**
   * The root view of the scene.
   */
  public ViewGroup sceneRoot;

  /**
   * The action to run when this scene is exited.
   */
  public Runnable exitAction;

  /**
   * Retrieve the previous scene set for this root, if exists.
   *
   * @param sceneRoot The root of the
   *      View hierarchy for which the current scene should be found.
   * @return The Scene currently set on this View hierarchy. A null return value
   *      means that the current View hierarchy has not been set with a Scene.
   *
   * @see #setCurrentScene(ViewGroup, Scene)
   */
  public static Scene getCurrentScene(ViewGroup sceneRoot) {
    // The current scene is kept as a tag on the root view, so each root has at most one.
    return (Scene) sceneRoot.getTag(R.id.transition_current_scene);
  }

  /**
   * Sets the current scene to the given value.
   *
   * @param sceneRoot The root of the View hierarchy owning this scene
   * @param scene The current scene, to be set as a tag on the scene's root View
   *
   * @see #getCurrentScene(ViewGroup)
   */
  public static void setCurrentScene(ViewGroup sceneRoot, Scene scene) {
    sceneRoot.setTag(R.id.transition_current_scene, scene);
  }

  /**
   * Exit the scene represented by this object.
   * This runs the Scene's exit action if this is the current scene of its root
   * and an exit action is set.
   */
  public void exit() {
    // A scene that was replaced on its root no longer runs its exit action. sceneRoot must be set
    // before calling.
    if (getCurrentScene(sceneRoot) == this && exitAction != null) {
      exitAction.run();
    }
  }

}
