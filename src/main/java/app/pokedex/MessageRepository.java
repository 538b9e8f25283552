/*
 * Wraps a MessageDao and exposes it to callers as a public field.
 */
package app.pokedex;

public final class MessageRepository {
    public final MessageDao messageDao;

    public MessageRepository(final MessageDao messageDao) {
        this.messageDao = messageDao;
    }
}
