package net.minecraft;

/** Stand-in for a server address, kept as written. */
public final class class_639 {
    private final String address;

    private class_639(String address) {
        this.address = address;
    }

    /** parse. */
    public static class_639 method_2950(String address) {
        // Kept whole, unlike Minecraft, which splits host and port.
        return new class_639(address);
    }

    /** getAddress. */
    public String method_2952() {
        return address;
    }
}
