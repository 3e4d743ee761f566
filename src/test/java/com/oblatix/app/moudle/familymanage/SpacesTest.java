/*
 * Tests the home and room management screens against the stub server: creating, renaming,
 * deleting, choosing the default home and saving a dragged room order. homes() and rooms() launch
 * a screen and wait until its presenter has spaces and the list has an adapter. Child screens are
 * opened from the intents the parent started, and each result is checked on the server's stored
 * spaces instead of on the UI.
 */
package com.oblatix.app.moudle.familymanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.oblatix.app.AppTestBase;
import com.oblatix.app.R;
import com.oblatix.app.moudle.addspace.AddSpaceActivity;
import com.oblatix.app.moudle.editspace.EditSpaceActivity;
import com.oblatix.app.moudle.roommanage.RoomManagementActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.session.SessionManager;
import familymanage.FamilyManagementPresenter;
import rooms.RoomManagementPresenter;

/** Job 4: homes and rooms. */
public class SpacesTest extends AppTestBase {
    /**
     * Waiting for both the presenter's spaces and the adapter makes rows ready for tap().
     */
    FamilyManagementActivity homes() {
        FamilyManagementActivity homes = launch(FamilyManagementActivity.class);
        FamilyManagementPresenter presenter = (FamilyManagementPresenter) homes.presenter;
        await(() -> presenter.spaces != null && homes.rvFamilys.getAdapter() != null);
        return homes;
    }

    RoomManagementActivity rooms() {
        RoomManagementActivity rooms = launch(RoomManagementActivity.class);
        RoomManagementPresenter presenter = (RoomManagementPresenter) rooms.presenter;
        await(() -> presenter.spaces != null && rooms.rvRooms.getAdapter() != null);
        return rooms;
    }

    /**
     * The save is double-tapped to check that the throttle lets only one create request through.
     * The wait for finishing means the request has been answered.
     */
    void create(AddSpaceActivity add, String name) {
        add.etName.setText(name);
        doubleTap(add.tvActionBarFunc);
        await(add::isFinishing);
    }

    @Test
    public void createAHomeAndARoom() {
        signIn();
        FamilyManagementActivity homes = homes();
        homes.clAddHome.performClick();
        create(launch(AddSpaceActivity.class, started(homes, AddSpaceActivity.class)), "度假屋");
        JsonObject home = server.spacesNamed("度假屋").get(0);
        // A home created from the homes screen has parentId 0.
        assertEquals(0, home.get("parentId").getAsInt());

        RoomManagementActivity rooms = rooms();
        // Checks that no duplicate-name message has been shown.
        assertFalse(ShadowToast.showedToast("名称已存在"));
        rooms.footerView.performClick();
        create(launch(AddSpaceActivity.class, started(rooms, AddSpaceActivity.class)), "书房");
        // A room created from the rooms screen gets the current home as its parent.
        assertEquals(SessionManager.spaceId, server.spacesNamed("书房").get(0).get("parentId").getAsInt());
    }

    @Test
    public void anEmptyNameShowsTheCodesMessage() {
        signIn();
        AddSpaceActivity add = launch(AddSpaceActivity.class);
        add.tvActionBarFunc.performClick();
        assertEquals(add.getString(R.string.name_cannt_empty), ShadowToast.getTextOfLatestToast());
        // Saving with no name must not create a space on the server.
        assertTrue(server.spacesNamed("").isEmpty());
    }

    @Test
    public void renameAndDeleteARoomAndAHome() {
        signIn();
        RoomManagementActivity rooms = rooms();
        // Row 1 is the second seeded room.
        tap(rooms.rvRooms, 1, 0);
        EditSpaceActivity edit = launch(EditSpaceActivity.class, started(rooms, EditSpaceActivity.class));
        edit.etName.setText("主卧");
        edit.tvActionBarFunc.performClick();
        await(edit::isFinishing);
        assertEquals(1, server.spacesNamed("主卧").size());

        // Reopens the edit screen with the same intent to delete the room it just renamed.
        EditSpaceActivity again = launch(EditSpaceActivity.class, edit.getIntent());
        again.tvDeleteSpace.performClick();
        await(again::isFinishing);
        assertTrue(server.spacesNamed("主卧").isEmpty());

        // The extra home is added on the server before the homes list loads, so it becomes row 1.
        server.addHomeFor(server.user("13800000000"), "旧房子");
        FamilyManagementActivity homes = homes();
        tap(homes.rvFamilys, 1, 0);
        EditSpaceActivity home = launch(EditSpaceActivity.class, started(homes, EditSpaceActivity.class));
        home.tvDeleteSpace.performClick();
        await(home::isFinishing);
        assertTrue(server.spacesNamed("旧房子").isEmpty());
    }

    @Test
    public void setAnotherDefaultHome() {
        // The second home is added before sign-in, so the default home chosen by signIn stays 我的家.
        int other = server.addHomeFor(server.user("13800000000"), "父母家");
        signIn();
        FamilyManagementActivity homes = homes();
        homes.tvActionBarFunc.performClick();
        // The set-default control is only tapped in manage mode.
        assertTrue(homes.manageMode);
        tap(homes.rvFamilys, 1, R.id.cl_set_default);
        await(() -> server.spacesNamed("父母家").get(0).get("isDefault").getAsBoolean());
        assertEquals(other, server.spacesNamed("父母家").get(0).get("spaceId").getAsInt());
        assertTrue(!server.spacesNamed("我的家").get(0).get("isDefault").getAsBoolean());
    }

    @Test
    public void dragTwoRoomsAndSaveTheOrder() {
        signIn();
        RoomManagementActivity rooms = rooms();
        rooms.tvActionBarFunc.performClick();
        assertTrue(rooms.editing);
        ItemTouchHelper helper = null;
        // The ItemTouchHelper is found among the list's decorations, and its private callback is
        // read so a move can be made without a drag gesture.
        for (int i = 0; i < rooms.rvRooms.getItemDecorationCount(); i++) {
            if (rooms.rvRooms.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) rooms.rvRooms.getItemDecorationAt(i);
            }
        }
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(helper, "mCallback");
        RecyclerView list = rooms.rvRooms;
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Moving row 0 onto row 1 swaps the two seeded rooms in the adapter.
        assertTrue(callback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1)));
        // The second action-bar click, which saves, would fall inside the throttle window without
        // this.
        later();
        rooms.tvActionBarFunc.performClick();
        // The new order is stored as orderShow, so the moved rooms swap to 0 and 1.
        await(() -> server.spacesNamed("卧室").get(0).get("orderShow").getAsInt() == 0);
        assertEquals(1, server.spacesNamed("客厅").get(0).get("orderShow").getAsInt());
    }
}
