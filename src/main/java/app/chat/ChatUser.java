package app.chat;

/**
 * One side of a conversation as the message list response names it: from_/to_ name, image and
 * type.
 */
public class ChatUser {
    public final String name;
    public final String image;
    public final int type;

    public ChatUser(String name, String image, int type) {
        this.name = name;
        this.image = image;
        this.type = type;
    }
}
