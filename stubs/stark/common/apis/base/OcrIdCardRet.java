/*
 * Stand-in for the cloud recognition service's result, which can't be had here: the fields read
 * from an ID card, each a Word whose text may be missing.
 */
package stark.common.apis.base;

public class OcrIdCardRet {
    public WordsResult words_result;

    public static class Word {
        public String words;
    }

    public static class WordsResult {
        public Word name;
        public Word gender;
        public Word nation;
        public Word birthDate;
        public Word address;
        public Word idNumber;
        public Word signOrg;
        public Word startDate;
        public Word endDate;
    }
}
