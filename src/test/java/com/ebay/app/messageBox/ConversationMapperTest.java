/*
 * Checks how raw conversations from the API become Conversation objects. ConversationListMapper
 * maps a whole list, and the config's conversation mapper maps a single item. The result depends
 * on shared state: the user signed in to UserManager decides who the counter-party is, which
 * messages are "mine" and who reported whom. ConversationRepository supplies the ad location of a
 * conversation already held under the same id. setUp fills both stores, and tearDown signs out so
 * the user does not carry into other tests.
 */
package com.ebay.app.messageBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ebay.app.common.config.DefaultAppConfig;
import com.ebay.app.messageBox.models.Conversation;
import com.ebay.app.messageBox.models.ConversationList;
import com.ebay.app.messageBox.models.MBChatMessage;
import com.ebay.app.messageBox.models.RawConversation;
import com.ebay.app.messageBox.models.RawConversationList;
import com.ebay.app.messageBox.models.RawMessage;
import com.ebay.app.messageBox.repositories.ConversationRepository;
import com.ebay.app.userAccount.UserManager;
import com.ebay.app.userAccount.models.ContactInformation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConversationMapperTest {
    private RawConversation raw;

    @Before
    public void setUp() {
        // A conversation held under id "c1" is the only source of the ad location "loc-7"; the raw
        // one carries none.
        Conversation held = new Conversation();
        held.setConversationId("c1");
        held.setAdId("ad-1");
        held.setAdLocationId("loc-7");
        ConversationRepository.getInstance().put(held);

        raw = new RawConversation();
        raw.id = "c1";
        raw.adId = "ad-1";
        raw.adSubject = "Bike";
        raw.adOwnerId = "seller-1";
        raw.adOwnerName = "Sam";
        raw.adOwnerEmail = "sam@example.com";
        raw.adReplierId = "buyer-2";
        raw.adReplierName = "Bea";
        raw.adReplierEmail = "bea@example.com";
        raw.unreadCount = "3";
        raw.sellerFlagged = true;
        // Newer message first, as the API may send them; the owner's reply has no sender id.
        raw.mRawMessages = Arrays.asList(
                message("m2", "2020-01-02T03:04:05.123Z", null, "TO_BUYER"),
                message("m1", "2020-01-01T10:00:00.000Z", "buyer-2", "TO_OWNER"));
    }

    @After
    public void tearDown() {
        UserManager.getInstance().signOut();
    }

    private static RawMessage message(String id, String time, String senderId, String direction) {
        RawMessage message = new RawMessage();
        message.id = id;
        message.message = "text " + id;
        message.postTimeStamp = time;
        message.senderId = senderId;
        message.direction = direction;
        return message;
    }

    /**
     * Signs in with the given id, plus a real name, an email and contact details all derived from
     * it.
     */
    private static void signIn(String userId) {
        UserManager.getInstance().signIn(userId, "real-" + userId, userId + "@example.com",
                new ContactInformation(userId + "@example.com"));
    }

    @Test
    public void mapsConversationsForOwnerAndBuyer() {
        signIn("seller-1");
        RawConversation unreadless = new RawConversation();
        unreadless.id = "c2";
        unreadless.adId = "ad-2";
        // A non-numeric unread count maps to 0 instead of failing.
        unreadless.unreadCount = "x";
        RawConversationList rawList = new RawConversationList();
        rawList.mRawConversations = Arrays.asList(raw, unreadless);

        // Mapped from the ad owner's side, since "seller-1" is signed in.
        ConversationList list = new ConversationListMapper().mapFromRaw(rawList);

        assertEquals(2, list.size());
        Conversation owner = list.get(0);
        assertEquals("Bea", owner.getCounterPartyName());
        assertEquals("buyer-2", owner.getCounterPartyId());
        assertEquals("bea@example.com", owner.getCounterPartyEmail());
        // The owner gets the unread count "3" parsed to 3, while the buyer below gets 0 from the
        // same raw data.
        assertEquals(3, owner.getNumberOfUnreadMessages());
        // sellerFlagged marks the seller's report: it is reportedByMe for the owner and
        // reportedByCounterParty for the buyer.
        assertTrue(owner.getReportedByMe());
        assertFalse(owner.getReportedByCounterParty());
        assertEquals("loc-7", owner.getAdLocationId());
        List<MBChatMessage> messages = owner.getConversationList();
        // Messages come out oldest first, although the raw list had m2 first.
        assertEquals("m1", messages.get(0).getId());
        assertEquals("m2", messages.get(1).getId());
        // 1577934245123 is the epoch milliseconds of m2's timestamp read as UTC, keeping its .123
        // fraction.
        assertEquals(1577934245123L, messages.get(1).getSentDate().getTime());
        assertFalse(messages.get(0).getMyMessage());
        // m2 has no sender id yet counts as the owner's message; m1, sent by "buyer-2", does not.
        assertTrue(messages.get(1).getMyMessage());
        assertEquals(MBChatMessage.MBMessageStatus.SENT, messages.get(1).getStatus());
        assertEquals("c1", messages.get(1).getConversationId());
        assertEquals(0, list.get(1).getNumberOfUnreadMessages());
        // "c2" has no held conversation, so it gets no ad location.
        assertNull(list.get(1).getAdLocationId());

        // Switching user re-maps the same raw conversation from the buyer's side, flipping the
        // counter-party, the reports and message ownership.
        signIn("buyer-2");
        Conversation buyer = DefaultAppConfig.getInstance().getConversationMapper().toConversation(raw);

        assertEquals("Sam", buyer.getCounterPartyName());
        assertEquals("seller-1", buyer.getCounterPartyId());
        assertFalse(buyer.getReportedByMe());
        assertTrue(buyer.getReportedByCounterParty());
        assertTrue(buyer.getConversationList().get(0).getMyMessage());
        assertFalse(buyer.getConversationList().get(1).getMyMessage());
        assertEquals(0, buyer.getNumberOfUnreadMessages());
        assertTrue(buyer.getHaveMessagesPopulated());
        assertEquals("loc-7", buyer.getAdLocationId());

        // A null raw list gives an empty list from ConversationListMapper but null from the
        // config's mapper.
        assertTrue(new ConversationListMapper().mapFromRaw(null).isEmpty());
        assertNull(DefaultAppConfig.getInstance().getConversationMapper().mapFromRaw(null));
    }
}
