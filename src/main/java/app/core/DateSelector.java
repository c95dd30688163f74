/*
 * Contract for a parcelable date selection of type S. It builds its own picker view, accepts days
 * by millisecond time, and reports its selected days and ranges, whether the selection is
 * complete, an error string, a theme, a description and a hint.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

public interface DateSelector<S> extends Parcelable {
    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, com.google.android.material.datepicker.a_2 constraints, SelectionListener<S> listener);

    Collection<Long> getSelectedDays();

    Collection<ValuePair<Long, Long>> getSelectedRanges();

    S getSelection();

    boolean isSelectionComplete();

    void select(long timeInMilliseconds);

    String getError();

    int getDefaultThemeResId(Context context);

    String getSelectionDescription(Context context);

    String getHint(Context context);
}
