/*
 * Opens the schedule activity for project 1 and checks its three lists, competitions
 * (classify_list), months (date_list) and races (match_list). Each is checked both as rendered
 * text and through SportRaceDateFilterViewModel, taken from the activity's ViewModelProvider so it
 * is the instance the activity itself uses. Tests wait for list counts, then click a month or
 * focus a competition and poll until the view model's content holds races with the expected key
 * words. One test makes the backend unavailable during a month click to check that the failed
 * month loads when picked again.
 */
package com.tv.overseas.hltv.sport;

import static com.tv.overseas.hltv.personal.Session.advance;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.overseas.hltv.R;
import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.sport.bean.SportRaceContentDateBean;
import com.tv.overseas.hltv.sport.filter.SportRaceDateFilterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.SportRaceDateFilterViewModel;

/** The schedule: competitions, months and the month's races by day, filtered by keys and clicks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class SportRaceDateFilterActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    private SportRaceDateFilterActivity start(String projectId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportRaceDateFilterActivity.class)
                .putExtra("id", projectId).putExtra("image", "");
        return Robolectric.buildActivity(SportRaceDateFilterActivity.class, intent).setup().get();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only text views whose own visibility is VISIBLE are collected; an ancestor's visibility
        // is not checked.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void thisMonthIsPreselectedAndItsRacesShowByDayWithTheirStatus() {
        SportRaceDateFilterActivity activity = start("1");
        // Returns the view model already scoped to the activity, not a new one, so its state is
        // what the screen shows.
        SportRaceDateFilterViewModel vm = new ViewModelProvider(activity).get(SportRaceDateFilterViewModel.class);
        RecyclerView classify = activity.findViewById(R.id.classify_list);
        RecyclerView matches = activity.findViewById(R.id.match_list);
        // Three competitions are expected, and more than two race rows show that the preselected
        // month has loaded.
        waitFor(() -> count(classify) == 3 && count(matches) > 2);

        assertEquals("全部赛事", texts(classify).get(0));
        // The month is taken from the device clock in yyyyMM form, the form getOriginDate is
        // compared in.
        String thisMonth = new SimpleDateFormat("yyyyMM", Locale.getDefault()).format(new Date());
        assertEquals(thisMonth, vm.getSelDate().getOriginDate());
        assertTrue(vm.getSelDate().isSelected());
        // the football race on now (5003) is live; the most recently started race is selected
        waitFor(() -> texts(matches).contains("正在进行"));
        assertTrue(texts(matches).contains("红星队"));
        SportRaceContentDateBean.SportMatchList selected = vm.getSelMatch();
        // The selected race must already have started, measured against the current wall-clock
        // time in milliseconds.
        assertTrue(selected.getStartTime() <= System.currentTimeMillis());
    }

    @Test
    public void aClickedMonthAndAFocusedCompetitionReloadTheRaces() {
        SportRaceDateFilterActivity activity = start("1");
        SportRaceDateFilterViewModel vm = new ViewModelProvider(activity).get(SportRaceDateFilterViewModel.class);
        RecyclerView classify = activity.findViewById(R.id.classify_list);
        RecyclerView dates = activity.findViewById(R.id.date_list);
        RecyclerView matches = activity.findViewById(R.id.match_list);
        waitFor(() -> count(classify) == 3 && count(dates) > 0 && count(matches) > 2);

        // the earliest month holds the ended first-round race (集锦/回放)
        dates.getChildAt(0).performClick();
        // Exactly one key word, 第1轮, means the earliest month holds that single round, and its
        // ended status label confirms the rows were redrawn.
        waitFor(() -> keyWords(vm).equals(List.of("第1轮")) && texts(matches).contains("集锦/回放"));

        // 冠军杯 (competition 12) after the 600 ms debounce: only its races
        classify.getChildAt(2).requestFocus();
        // The emptiness check stops allMatch from passing on an empty list before the reload
        // arrives.
        waitFor(() -> !keyWords(vm).isEmpty() && keyWords(vm).stream().allMatch("小组赛"::equals));
    }

    @Test
    public void aMonthWhoseRacesFailedToLoadLoadsWhenPickedAgain() throws InterruptedException {
        SportRaceDateFilterActivity activity = start("1");
        SportRaceDateFilterViewModel vm = new ViewModelProvider(activity).get(SportRaceDateFilterViewModel.class);
        RecyclerView dates = activity.findViewById(R.id.date_list);
        RecyclerView matches = activity.findViewById(R.id.match_list);
        waitFor(() -> count(dates) > 0 && count(matches) > 2);

        // While the backend is unavailable the month request fails; the sleep and the advance give
        // the failure time to be handled before the backend returns.
        TestBackend.get().setUnavailable(true);
        dates.getChildAt(0).performClick();
        Thread.sleep(500);
        advance(100);
        TestBackend.get().setUnavailable(false);
        // The same month is clicked again, and it must load now, so a failed month is not kept as
        // already loaded.
        dates.getChildAt(0).performClick();
        waitFor(() -> keyWords(vm).equals(List.of("第1轮")));
    }

    private static List<String> keyWords(SportRaceDateFilterViewModel vm) {
        List<String> out = new ArrayList<>();
        // The value is null before the first load, in which case an empty list is returned.
        List<SportRaceContentDateBean.SportMatchImpl> items = vm.getContentLiveData().getValue();
        if (items == null) return out;
        // Content mixes entry types; only SportMatchList entries add a key word, and all others
        // are skipped.
        for (Object item : items) {
            if (item instanceof SportRaceContentDateBean.SportMatchList) out.add(((SportRaceContentDateBean.SportMatchList) item).getKeyWord());
        }
        return out;
    }
}
