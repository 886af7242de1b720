package app.config;

/**
 * The project ships its config as plain JSON; no decoder for hidden config is written, so the
 * text is handed back unchanged.
 */
public class ConfigDecoder {

    public static String decode(String text) {
        return text;
    }
}
