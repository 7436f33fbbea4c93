// Stand-in for the Hyphenate (Easemob) customer-service chat SDK, an outside service that no
// registry serves: it lets the app's code run, with only the members this app calls.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.model.AgentInfo;

/** A chat message: its direction, sender and, for agents' messages, the agent's details. */
public class Message {

    public enum Direct {
        SEND,
        RECEIVE
    }

    private final Direct mDirect;
    private final String mFrom;
    private final AgentInfo mAgentInfo;

    public Message(Direct direct, String from, AgentInfo agentInfo) {
        mDirect = direct;
        mFrom = from;
        mAgentInfo = agentInfo;
    }

    public Direct direct() {
        return mDirect;
    }

    public String from() {
        return mFrom;
    }

    /** For MessageHelper. */
    public AgentInfo agentInfo() {
        return mAgentInfo;
    }
}
