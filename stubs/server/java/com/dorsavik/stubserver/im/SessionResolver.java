// Stand-in for the app's IM server (see IMServer): how it learns who a stream belongs to.
package com.dorsavik.stubserver.im;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ties the IM stand-in to the accounts of the backend: the backend stand-in implements this over
 * its own sessions and couples; {@link InMemory} serves standalone use.
 */
public interface SessionResolver {

    /** The user id of a live session (the app's {@code sid}), or null if there is none. */
    Long userOf(String session);

    /** The partner's user id, or null while the user is not paired. */
    Long partnerOf(long userId);

    /** Sessions and couples kept in two maps. */
    class InMemory implements SessionResolver {
        private final Map<String, Long> sessions = new ConcurrentHashMap<>();
        private final Map<Long, Long> partners = new ConcurrentHashMap<>();

        public InMemory session(String session, long userId) {
            sessions.put(session, userId);
            return this;
        }

        public InMemory pair(long a, long b) {
            partners.put(a, b);
            partners.put(b, a);
            return this;
        }

        public InMemory unpair(long a) {
            Long b = partners.remove(a);
            if (b != null) {
                partners.remove(b, a);
            }
            return this;
        }

        @Override
        public Long userOf(String session) {
            return session == null ? null : sessions.get(session);
        }

        @Override
        public Long partnerOf(long userId) {
            return partners.get(userId);
        }
    }
}
