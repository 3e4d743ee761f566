/*
 * Routes the homes screen's clicks, with one instance per index, and also serves as the home
 * chooser's select listener. accept handles 1 as back, 2 as a switch between manage and normal
 * mode, and every other index as add a home. onItemSelected ignores the index and sends the picked
 * home as the new default, and SetDefaultSubscriber reloads the list when the request succeeds.
 */
package familymanage;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.oblatix.app.R;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.moudle.addspace.AddSpaceActivity;
import com.oblatix.app.moudle.familymanage.FamilyManagementActivity;

import app.ui.DialogUtils;
import client.ApiClient;
import io.reactivex.functions.Consumer;
import observer.RxTransformers;

/**
 * The homes screen: 0 a home picked in the chooser becomes the default, 1 back, 2 manage/finish,
 * 3 add a home.
 */
public final class FamilyManagementClick implements Consumer<Object>, DialogUtils.OnSelectListener<Space> {
    public final FamilyManagementActivity activity;
    public final int index;

    public FamilyManagementClick(FamilyManagementActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void accept(Object click) {
        FamilyManagementPresenter presenter = (FamilyManagementPresenter) activity.presenter;
        switch (index) {
            case 1:
                activity.finish();
                return;
            case 2:
                // The mode is kept on the activity, so each click flips it; the label then shows
                // the action the next click will take.
                activity.manageMode = !activity.manageMode;
                activity.tvActionBarFunc.setText(!activity.manageMode ? R.string.management : R.string.finish);
                // The list is drawn again in the new mode only once spaces have loaded; before
                // that only the label changes.
                if (presenter.spaces != null) {
                    activity.showSpaceList(presenter.spaces);
                }
                return;
            default:
                Intent intent = new Intent(activity, AddSpaceActivity.class);
                // The space_type extra tells the add screen to create a home rather than a room.
                intent.putExtra("space_type", Space.SPACE_TYPE_HOME);
                activity.startActivity(intent);
        }
    }

    @Override
    public boolean onItemSelected(Space space, int position) {
        FamilyManagementPresenter presenter = (FamilyManagementPresenter) activity.presenter;
        // SetDefaultSubscriber hides this loading on both success and failure.
        presenter.view.showLoading();
        JsonObject params = new JsonObject();
        params.addProperty("spaceId", space.spaceId);
        SetDefaultSubscriber subscriber = new SetDefaultSubscriber(presenter);
        ApiClient.getService().setDefaultSpace(params).compose(RxTransformers.ioToMain).subscribe(subscriber);
        // Tied to the presenter so the request is cancelled with it.
        presenter.addDisposable(subscriber);
        return true;
    }
}
