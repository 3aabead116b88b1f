/*
 * Checks the contact screen against the stub server. After user 1001 follows 1004, the list shows
 * followed users by name and filters as the search text changes. Tapping a contact opens
 * ChatActivity with that user's id, and a search with no match shows a not-found empty view.
 */
package org.dralador.market.account;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.view.impl.ContactActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Contacts: the users one follows, sorted, searchable, each opening a chat. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    /**
     * Package prefix of the activity classes, used to compare the component names of started
     * intents.
     */
    private static final String IMPL = "org.dralador.market.ui.view.impl.";

    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    @Test
    public void contactsAreTheFollowedUsersAndSearchable() {
        TestApp.login(server, "1001");
        // Adds a follow from 1001 to 1004 so Dave joins the list. The two rows expected, Bob
        // before Dave, include one follow not added here.
        JsonObject dave = new JsonObject();
        dave.addProperty("user_id", "1001");
        dave.addProperty("like_user_id", "1004");
        server.table("showoff_follows").getAsJsonArray().add(dave);
        Activity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // Layout runs on every poll because rows only become children once laid out. The list is
        // then laid out again to read the settled rows.
        Wait.until(() -> Account.laidOut(contacts, R.id.contactList).getChildCount() == 2);
        RecyclerView list = Account.laidOut(contacts, R.id.contactList);
        assertEquals("Bob", Account.text(list.getChildAt(0), R.id.name));
        assertEquals("Dave", Account.text(list.getChildAt(1), R.id.name));

        // Filtering happens on setText with no wait, so the very next layout shows only the match
        // for "Da", Dave, whose tap starts the chat.
        Account.type(contacts, R.id.searchInput, "Da");
        list = Account.laidOut(contacts, R.id.contactList);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        Intent chat = shadowOf(contacts).getNextStartedActivity();
        assertEquals(IMPL + "ChatActivity", chat.getComponent().getClassName());
        assertEquals("1004", chat.getStringExtra("user_id"));

        // With no match, the list's empty view shows the contact_not_found text.
        Account.type(contacts, R.id.searchInput, "zz");
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.emptyView).getVisibility());
        assertEquals(contacts.getString(R.string.contact_not_found), Account.text(contacts.findViewById(R.id.emptyView), R.id.emptyText));
    }

}
