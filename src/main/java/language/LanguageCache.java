/*
 * Keeps a comma-separated list of LanCode names in a named preferences store and builds language
 * lists from it. saveSelected only updates the static pending string, and later reads already see
 * that string. commit writes it out and clears it, so choices without a commit are lost when the
 * process ends.
 */
package language;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stark.common.other.LanCode;

/**
 * The languages offered as translation targets, and the ones chosen lately (newest first), kept
 * in shared preferences. saveSelected notes a choice; commit stores it.
 */
public class LanguageCache {

    private static final String SP_NAME = "language_cache";
    private static final String KEY_SELECTED = "selected";
    private static final List<LanCode> GENERAL = Arrays.asList(LanCode.EN, LanCode.ZH, LanCode.ES, LanCode.FR, LanCode.JA);
    private static String sPending;

    /** The count languages chosen last, newest first, filled up with the general languages. */
    public static List<LanCode> getLanCodes(int count) {
        List<LanCode> codes = readSelected();
        for (LanCode code : GENERAL) {
            if (!codes.contains(code)) codes.add(code);
        }
        // Saved codes come first, then the general ones not yet present in their fixed order: with
        // EN,FR saved, count 3 gives EN, FR, ZH. The copy lets callers change the result.
        return new ArrayList<>(codes.subList(0, Math.min(count, codes.size())));
    }

    public static List<LanCode> getGeneralLanguages() {
        return new ArrayList<>(GENERAL);
    }

    public static List<LanCode> getAllLanguages() {
        List<LanCode> all = new ArrayList<>(Arrays.asList(LanCode.values()));
        all.remove(LanCode.AUTO);
        return all;
    }

    public static void saveSelected(LanCode code) {
        List<LanCode> codes = readSelected();
        codes.remove(code);
        // Removing and then inserting at 0 moves a repeat to the front instead of listing it
        // twice: FR,EN plus EN gives EN,FR.
        codes.add(0, code);
        StringBuilder sb = new StringBuilder();
        for (LanCode c : codes) {
            if (sb.length() > 0) sb.append(',');
            sb.append(c.name());
        }
        sPending = sb.toString();
    }

    public static void commit() {
        if (sPending != null) {
            // The true flag asks SPUtils to commit synchronously rather than apply in the
            // background.
            SPUtils.getInstance(SP_NAME).put(KEY_SELECTED, sPending, true);
            sPending = null;
        }
    }

    private static List<LanCode> readSelected() {
        String saved = sPending != null ? sPending : SPUtils.getInstance(SP_NAME).getString(KEY_SELECTED, "");
        List<LanCode> codes = new ArrayList<>();
        // Names that match no LanCode are skipped, so stale or missing entries drop out.
        for (String name : saved.split(",")) {
            for (LanCode code : LanCode.values()) {
                if (code.name().equals(name)) codes.add(code);
            }
        }
        return codes;
    }
}
