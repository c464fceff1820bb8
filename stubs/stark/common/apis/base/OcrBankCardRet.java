/*
 * Stand-in for the cloud recognition service's result, which can't be had here: a read bank card.
 */
package stark.common.apis.base;

public class OcrBankCardRet {
    public String bank_name;
    public String bank_card_number;
}
