/*
 * Checks the message centre against the stub server. Each MessageListFragment tab is found by its
 * messageType, and its MessageListPresenter's list and page number are read. One test checks
 * per-type listing and paging on scroll. The other checks that tapping an unread row marks it read
 * on the server and hides its red dot.
 */
package com.oblatix.app.moudle.message;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.oblatix.app.AppTestBase;
import com.oblatix.app.R;

import org.junit.Test;

import messaging.MessageListPresenter;
import server.StubServer;

/** Job 6.5: messages by type, paged, marked read. */
public class MessageJobsTest extends AppTestBase {
    /**
     * Searches the fragments the activity holds for the list whose messageType matches. It fails
     * the test with an AssertionError rather than return null.
     */
    MessageListFragment tab(MessageActivity messages, int type) {
        for (Fragment fragment : messages.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageListFragment && ((MessageListFragment) fragment).messageType == type) {
                return (MessageListFragment) fragment;
            }
        }
        throw new AssertionError("no tab for type " + type);
    }

    static MessageListPresenter presenter(MessageListFragment tab) {
        return (MessageListPresenter) tab.presenter;
    }

    @Test
    public void eachTabListsItsMessagesAndScrollingLoadsTheNextPage() {
        // Adds alarm-type messages so that the type-2 list is longer than one page.
        server.addMessages(StubServer.SEED_MOBILE, 2, 11);
        signIn();
        MessageActivity messages = launch(MessageActivity.class);
        MessageListFragment system = tab(messages, 1);
        await(() -> presenter(system).messages.size() == 1);
        assertEquals("欢迎使用智能家居", presenter(system).messages.get(0).content);

        messages.tlMessageTab.getTabAt(1).select();
        MessageListFragment alarms = tab(messages, 2);
        // The first page holds 10 messages with the newest, "第11条", at the top.
        await(() -> presenter(alarms).messages.size() == 10);
        assertEquals("第11条", presenter(alarms).messages.get(0).content);
        alarms.rvMessages.scrollToPosition(alarms.messageAdapter.getItemCount() - 1);
        // Scrolling to the last row loads page 2, and the list grows to 12.
        await(() -> presenter(alarms).messages.size() == 12);
        assertEquals(2, presenter(alarms).pageNum);
        alarms.rvMessages.scrollToPosition(alarms.messageAdapter.getItemCount() - 1);
        // Scrolling to the end again only brings the adapter to 13 items while pageNum stays 2, so
        // no third page is requested.
        await(() -> alarms.messageAdapter.getItemCount() == 13);
        assertEquals(2, presenter(alarms).pageNum);
    }

    @Test
    public void tappingAnUnreadMessageMarksItReadAndClearsItsDot() {
        signIn();
        MessageActivity messages = launch(MessageActivity.class);
        MessageListFragment system = tab(messages, 1);
        await(() -> presenter(system).messages.size() == 1 && system.rvMessages.getChildCount() > 0);
        View dot = system.rvMessages.getLayoutManager().findViewByPosition(0).findViewById(R.id.v_red_point);
        assertEquals(View.VISIBLE, dot.getVisibility());
        tap(system.rvMessages, 0, 0);
        // server.messages(1) lists the type-1 messages on the server. The tap must set isRead to 1
        // there before the dot is checked.
        await(() -> server.messages(1).get(0).get("isRead").getAsInt() == 1);
        await(() -> system.rvMessages.getLayoutManager().findViewByPosition(0).findViewById(R.id.v_red_point).getVisibility() != View.VISIBLE);
    }
}
