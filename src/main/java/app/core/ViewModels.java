package app.core;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

/**
 * The app's view-model factory: AndroidX's, which makes both plain and Application view models.
 */
public final class ViewModels {
    public static class Factory extends ViewModelProvider.AndroidViewModelFactory {
        public Factory(Application application) {
            super(application);
        }
    }
}
