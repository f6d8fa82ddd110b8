package app.render.font;

/**
 * The fonts the HUD draws with; each names its MSDF atlas file.
 */
public enum FontStyle {
    REGULAR("regular"),
    SEMIBOLD("semibold"),
    LOGO("logo"),
    HEART("heart"),
    TIME("time"),
    BINDS("binds"),
    VC("vc"),
    CLIENT("client"),
    DRAG("drag");

    /**
     * The atlas base name, always the constant's name in lower case.
     */
    private final String fileName;

    FontStyle(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
