/*
 * Mirrors events into one TextView: while its view exists, it listens on the default EventBus and
 * writes each matching event's text on the main thread. It loads nothing itself, and initData and
 * addListener are empty.
 */
package com.obnoria.bogueducation.fragment.curriclum;

import android.widget.TextView;

import butterknife.BindView;

import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Introduction tab of a course: shows the introduction of the chosen video, which
 * CurriculumCatalogFragment posts as event 1008 on first load and on each video tap.
 */
public class CurriculumIntroduceFragment extends BFragment {

    @BindView(R.id.tvIntor)
    TextView tvIntor;

    @Override
    protected void initView() {
        // Registered once the view exists, so an event can always be shown. The host keeps all
        // tabs alive, so this runs before the catalogue's reply posts 1008.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MessageEvent event) {
        // Only 1008 carries the introduction text; other actions are ignored.
        if (event.action == MessageEventAction.REFRESH_INTRODUCE) {
            // The payload is cast to String, so this action with a payload of any other type
            // throws ClassCastException.
            tvIntor.setText((String) event.object);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in initView; without this call the bus keeps the fragment and
        // would write into a destroyed view, and registering the same object again would throw.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_curriculum_introduce;
    }
}
