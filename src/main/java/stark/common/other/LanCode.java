/*
 * Each constant pairs a lowercase code, or "auto" for AUTO, with an English display name. getName
 * returns this field, not the enum's name(): EN.getName() is "English" while EN.name() is "EN".
 */
package stark.common.other;

/**
 * The languages text can be translated from and to; AUTO asks for the source to be detected.
 */
public enum LanCode {
    AUTO("auto", "Auto"),
    EN("en", "English"),
    ZH("zh", "Chinese"),
    ES("es", "Spanish"),
    FR("fr", "French"),
    DE("de", "German"),
    IT("it", "Italian"),
    PT("pt", "Portuguese"),
    RU("ru", "Russian"),
    JA("ja", "Japanese"),
    KO("ko", "Korean");

    private final String code;
    private final String name;

    LanCode(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /** The ISO 639-1 code, such as "en". */
    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
