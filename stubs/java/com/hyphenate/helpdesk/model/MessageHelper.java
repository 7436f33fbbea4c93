// Stand-in for the Hyphenate (Easemob) customer-service chat SDK, an outside service that no
// registry serves: it lets the app's code run, with only the members this app calls.
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;

public class MessageHelper {

    /** The agent who sent the message, or null. */
    public static AgentInfo getAgentInfo(Message message) {
        return message.agentInfo();
    }
}
