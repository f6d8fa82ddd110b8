package net.minecraft;

/** Stand-in for the connect screen: connecting closes the open screen and joins the server as the join command does. */
public class class_412 {
    private class_412() {
    }

    /** connect(parent, client, address, info, quickPlay, cookieStorage). */
    public static void method_36877(class_437 parent, class_310 client, class_639 address, class_642 info, boolean quickPlay, class_9112 cookieStorage) {
        // Joins at once, where the game first shows a connecting screen.
        client.method_1507(null);
        standin.game.Game.join(client, address.method_2952());
    }
}
