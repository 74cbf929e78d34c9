/*
 * Runs the whole card loop of PKMakeCardThread and replaces its three hooks. The site-2 step reads
 * instead of writing. The good-or-bad choice applies the sort dialog's conditions. Recording does
 * nothing. A matching card is counted good and sent to a normal box exactly as a good card would
 * be when making.
 */
package com.seltarel.esmcs.thread;

import com.seltarel.csfrm.vo.CallResult;
import com.seltarel.esmcs.exception.RwJniException;
import com.seltarel.esmcs.ui.dialog.PKSortCardDialog;
import com.seltarel.esmcs.vo.AnalyzeVo;
import com.seltarel.esmcs.vo.BoxStateVo;
import com.seltarel.esmcs.vo.SiteStatusVo;
import com.seltarel.esmcs.vo.SortCardCondVo;

/**
 * Card sorting: reads each card at site 2 and matches it against the sort conditions; matching
 * cards go to the boxes set normal, the others (damaged cards among them, unless sorting for
 * damaged cards) to the boxes set invalid.
 */
public class PKSortCardThread extends PKMakeCardThread {

    public PKSortCardThread(PKSortCardDialog dialog, BoxStateVo[] boxStateVos, SiteStatusVo siteStatusVo) {
        super(dialog, boxStateVos, siteStatusVo);
    }

    @Override
    protected CallResult encodeCard() throws RwJniException {
        return rwDeviceService.readCard(null);
    }

    @Override
    protected boolean isGoodCard(CallResult callResult) {
        SortCardCondVo cond = ((PKSortCardDialog) dialog).getSortConditions();
        if (!callResult.isSuccess()) {
            // A failed read counts as a match only when sorting for damaged cards. With that flag
            // set, every card that reads successfully goes to the invalid boxes.
            return "1".equals(cond.getIsBad());
        }
        AnalyzeVo card = (AnalyzeVo) callResult.getObj();
        String logicalId = card.getcLogicalID().trim();
        // The last eight characters of the trimmed logical ID are the sequence number compared
        // below; a shorter ID is used whole.
        String seqNo = logicalId.substring(Math.max(0, logicalId.length() - 8));
        return !"1".equals(cond.getIsBad())
                && equalsOrAny(cond.getIssueStatus(), card.getbIssueStatus())
                && equalsOrAny(cond.getTicketType(), card.getcTicketType())
                && equalsOrAny(cond.getStatus(), card.getbStatus())
                && inRange(cond.getIssueBeginDate().replace("-", ""), cond.getIssueEndDate().replace("-", ""), card.getcIssueDate().trim())
                && (cond.getLifeBeginCycle().isEmpty() || card.getTradeCount() >= Long.parseLong(cond.getLifeBeginCycle()))
                && (cond.getLifeEndCycle().isEmpty() || card.getTradeCount() <= Long.parseLong(cond.getLifeEndCycle()))
                && inRange(cond.getCardBeginSeqNo(), cond.getCardEndSeqNo(), seqNo);
    }

    private static boolean equalsOrAny(String cond, String value) {
        return cond.isEmpty() || cond.equals(value.trim());
    }

    private static boolean inRange(String begin, String end, String value) {
        // Bounds and value compare as strings, so they order as numbers only as digit strings of
        // equal length. For example, 00000105 lies between 00000100 and 00000200.
        return (begin.isEmpty() || value.compareTo(begin) >= 0) && (end.isEmpty() || value.compareTo(end) <= 0);
    }

    /**
     * Sorting records no order.
     */
    @Override
    protected void recordCard(CallResult callResult, boolean good) {
    }
}
