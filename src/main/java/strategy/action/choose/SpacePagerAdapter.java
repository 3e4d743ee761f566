/*
 * Feeds a ViewPager with one page per space. Each page is a three-column grid of that space's
 * devices, backed by its own DeviceChooseAdapter that shares the presenter. Pages are built fresh
 * in instantiateItem, and the page view itself serves as the key object, which is why
 * isViewFromObject compares by identity. selectedDevices is not filled here; ChooseResultConsumer
 * rebuilds it from the checked entries in devices.
 */
package strategy.action.choose;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblatix.app.R;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.moudle.strategyactionchoose.DeviceChooseAdapter;

import java.util.ArrayList;
import java.util.List;

import app.session.SessionManager;
import decoration.GridSpacingDecoration;

public class SpacePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public List<Space> spaces;
    public List<Device> devices;
    public DeviceChoosePresenter chooser;

    public final ArrayList<Device> selectedDevices = new ArrayList<>();

    public SpacePagerAdapter(List<Space> spaces, List<Device> devices, DeviceChoosePresenter chooser) {
        this.spaces = spaces;
        this.devices = devices;
        this.chooser = chooser;
    }

    @Override
    public int getCount() {
        // spaces must be non-null; there is exactly one page per space.
        return spaces.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();

        View pageView = LayoutInflater.from(context).inflate(R.layout.layout_choose_pager, container, false);
        RecyclerView recycler = pageView.findViewById(R.id.rv_choose_pager);
        Space space = spaces.get(position);

        // Orientation 1 is vertical, so the grid scrolls down in rows of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        int orientation = 1;
        gridLayoutManager.setOrientation(orientation);
        recycler.setLayoutManager(gridLayoutManager);

        // the count is read again on every pass, as items are removed inside the loop
        for (int i = 0; i < recycler.getItemDecorationCount(); i++) {

            int size = recycler.getItemDecorationCount();
            if (i < 0 || i >= size) {
                String message = i + " is an invalid index for size " + size;
                throw new IndexOutOfBoundsException(message);
            }

            int count = recycler.getItemDecorationCount();
            if (i < 0 || i >= count) {
                String error = i + " is an invalid index for size " + count;
                throw new IndexOutOfBoundsException(error);
            }

            recycler.removeItemDecorationAt(i);
        }

        // One spacing decoration is added with three spans and a dp_10 gap converted to pixels,
        // outer edges included.
        int space_10dp = context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        int spanCount = 3;
        boolean includeEdge = true;
        recycler.addItemDecoration(new GridSpacingDecoration(spanCount, space_10dp, includeEdge));

        ArrayList<Device> roomDevices = new ArrayList<>();
        // A space named by the escaped literal receives every device; any other space receives
        // only devices with its spaceId. For example, devices d1 in space 2 and d2 in space 5 give
        // [d1] on space 2's page and [d1, d2] on that literal-named page.
        if (!SessionManager.isListEmpty(devices)) {

            for (Device device : devices) {
                if (TextUtils.equals(space.spaceName, "\u5168\u90e8")) {
                    roomDevices.add(device);
                } else if (device.spaceId == space.spaceId) {
                    roomDevices.add(device);
                }
            }
        }

        DeviceChoosePresenter presenter = this.chooser;
        DeviceChooseAdapter adapter = new DeviceChooseAdapter(roomDevices, presenter);
        recycler.setAdapter(adapter);

        // The page is added to the container before it is returned as its own key.
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so the grids
        // reflect changed spaces or devices.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from space names, so tab labels follow the order of spaces.
        Space space = spaces.get(position);
        return space.spaceName;
    }
}
